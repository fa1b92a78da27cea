/*
 * Exercises the signed-in user's list screens (follows, notices, messages, topics), plus settings
 * and the service tab, against the backend reached through post and backend calls. loaded waits
 * until a RecyclerView holds a BaseQuickAdapter with exactly the expected number of items, then
 * returns that adapter; most tests call it before touching rows. opensPage taps a row and checks
 * that a WebViewActivity came up with the expected title and with server's base URL plus the
 * relative path as its last loaded URL. One test puts a Recorder between the app and the backend
 * to send an empty second page and count the list requests.
 */
package com.zm.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.EasyHttp;
import com.zm.model.entity.MyFollowEntity;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.activity.MessageActivity;
import com.zm.model.ui.activity.ModelDetailActivity;
import com.zm.model.ui.activity.MyFollowActivity;
import com.zm.model.ui.activity.NotificationActivity;
import com.zm.model.ui.activity.SelectedTopicsActivity;
import com.zm.model.ui.activity.SettingActivity;
import com.zm.model.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPagesTest extends MineTestBase {

    private static BaseQuickAdapter<?, ?> loaded(final RecyclerView rv, final int size) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check keeps the condition from throwing while no adapter is set yet; an
                // exact size means a list that overshoots never passes either.
                return rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == size;
            }
        });
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /** Taps the row and checks the page opened for it: its title and the URL loaded. */
    private static void opensPage(Activity from, View row, String title, String url) {
        click(row);
        Activity page = next(from);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals(title, ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // The URL is compared whole, so url is given relative to the base, e.g. page/notice/1.
        assertEquals(server.getBaseUrl() + url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void myFollowsListTheModelsAndReloadAfterAnUnfollowInTheDetail() {
        loginAs("13800000000", "123456");
        // Models 1 and 5 are followed through the API before the screen opens, so the list must
        // hold two rows: 刘佳怡 first in the data and 林小雨 second on screen.
        post("api/jsonapi/FollowModel", form("token", backendToken(), "modelId", "1"));
        post("api/jsonapi/FollowModel", form("token", backendToken(), "modelId", "5"));
        MyFollowActivity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView rv = follows.findViewById(R.id.rv);
        List<?> data = loaded(rv, 2).getData();
        assertEquals("刘佳怡", ((MyFollowEntity) data.get(0)).getName());
        assertEquals("林小雨", ((TextView) rows(rv).get(1).findViewById(R.id.tv_name)).getText().toString());

        // The detail page of the first followed model must first show 已关注; tapping it unfollows,
        // and the list underneath must then hold only 林小雨.
        click(rows(rv).get(0));
        final ModelDetailActivity detail = (ModelDetailActivity) next(follows);
        final TextView follow = detail.findViewById(R.id.tv_guan_zhu);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已关注".equals(follow.getText().toString());
            }
        });
        click(follow);
        assertEquals("林小雨", ((MyFollowEntity) loaded(rv, 1).getData().get(0)).getName());
    }

    @Test
    public void noticesShowTheDotUntilTappedAndOpenTheirPage() {
        loginAs("13900000000", "123456");
        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv = notices.findViewById(R.id.rv);
        loaded(rv, 10);
        // All ten rows of the first page start unread, so each shows the dot.
        for (View row : rows(rv)) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.view_oval).getVisibility());
        }
        opensPage(notices, rows(rv).get(0), "平台服务协议更新", "page/notice/1");
        // Only the tapped row loses its dot; the second row stays unread.
        assertEquals(View.GONE, rows(rv).get(0).findViewById(R.id.view_oval).getVisibility());
        assertEquals(View.VISIBLE, rows(rv).get(1).findViewById(R.id.view_oval).getVisibility());
        // With twelve notices the second page has loaded too, and the backend reports noticeCount
        // 0 although only the first notice was opened.
        loaded(rv, 12);
        assertEquals(0, backend("My").optInt("noticeCount"));
    }

    @Test
    public void aLaterPageWithoutAListAddsNothingToFollowsOrNotices() throws Exception {
        loginAs("13600000000", "123456");
        // Ten follows, models 2 to 11, fill exactly one first page of ten, so the screen goes on
        // to ask for page 2.
        for (int id = 2; id <= 11; id++) {
            post("api/jsonapi/FollowModel", form("token", backendToken(), "modelId", "" + id));
        }
        Recorder recorder = new Recorder(server.getBaseUrl());
        // From here EasyHttp sends every call through the recorder, which forwards all but the
        // ones it is told to answer.
        EasyHttp.getInstance().setBaseUrl(recorder.url());
        try {
            for (String list : Arrays.asList("MyModel", "NoticeList")) {
                // A reply with code 0 and no list; the pattern hits the recorded form of a page-2
                // call, e.g. MyModel?token=...&page=2, and each answer is used once.
                recorder.answer(list + ".*page=2", "{\"code\":0,\"msg\":\"\"}");
            }
            for (Class<? extends Activity> screen : Arrays.asList(MyFollowActivity.class, NotificationActivity.class)) {
                RecyclerView rv = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.rv);
                loaded(rv, 10);
                // rows and settle must make the list ask for page 2: the two calls counted per
                // list below are page 1 and page 2.
                rows(rv);
                settle();
                // Still ten, as the page without a list adds nothing.
                assertEquals(10, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
            }
            assertEquals(2, recorder.calls("MyModel").size());
            assertEquals(2, recorder.calls("NoticeList").size());
        } finally {
            // stop runs in finally so the port and threads are freed even when an assertion fails.
            recorder.stop();
        }
    }

    @Test
    public void messagesListAndOpenTheirPage() {
        loginAs("13800000000", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = messages.findViewById(R.id.rv);
        loaded(rv, 4);
        // The fourth message is unread and shows the dot, while the second is the one opened
        // below.
        assertEquals(View.VISIBLE, rows(rv).get(3).findViewById(R.id.view_oval).getVisibility());
        opensPage(messages, rows(rv).get(1), "你关注的模特更新了照片", "page/message/2");
        // msgCount is 0 after a single message was opened.
        assertEquals(0, backend("My").optInt("msgCount"));
    }

    @Test
    public void topicsInTheFindTabAndTheTopicsScreenOpenTheirPage() {
        // mainOn and tabView select the main screen's tab by its label; topic 3 is the third row
        // of the find tab.
        MainActivity main = mainOn("发现");
        RecyclerView rv = tabView(main, "发现").findViewById(R.id.rv);
        loaded(rv, 10);
        opensPage(main, rows(rv).get(2), "年会礼仪", "page/topic/3");

        SelectedTopicsActivity topics = Robolectric.buildActivity(SelectedTopicsActivity.class).setup().get();
        rv = topics.findViewById(R.id.rv);
        loaded(rv, 10);
        opensPage(topics, rows(rv).get(0), "春季新品拍摄", "page/topic/1");
    }

    @Test
    public void settingsShowTheVersionAndCheckForUpdates() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        View check = settings.findViewById(R.id.rel_check_update);
        // Only the presence of a click listener is asserted; the click after it must just not
        // throw.
        assertTrue(check.hasOnClickListeners());
        click(check);
    }

    @Test
    public void serviceTabShowsThePhoneAndDialsIt() {
        loginAs("13800000000", "123456");
        MainActivity main = mainOn("客服");
        View root = tabView(main, "客服");
        assertEquals("400-000-0000", ((TextView) root.findViewById(R.id.tv_phone)).getText().toString());
        click(root.findViewById(R.id.tv_call));
        // The dial intent carries the number shown in the phone field as a tel: URI.
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
