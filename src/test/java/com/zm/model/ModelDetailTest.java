/*
 * Tests the model detail screen: the fields it shows for a model id, the follow button driven by
 * server state, and the booking tap for non-VIP and VIP users. detail builds the screen with the
 * id extra and waits until a name shows. Events registers on the default EventBus and records each
 * FollowEvent and VipEvent as a prefixed string, so one list shows the kind, message and order of
 * what the app posted. Backend posts set the follow state before screens open, and fresh detail
 * screens confirm what the server kept.
 */
package com.zm.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zm.model.db.UserHelper;
import com.zm.model.eventbus.FollowEvent;
import com.zm.model.eventbus.VipEvent;
import com.zm.model.ui.activity.MemberRechargeActivity;
import com.zm.model.ui.activity.ModelDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModelDetailTest extends AppTest {

    /** Collects the events the app posts. */
    public static class Events {
        /**
         * Each entry is "follow:" or "vip:" plus the event's message, in arrival order.
         */
        final List<String> got = new ArrayList<>();

        Events() {
            // Registering in the constructor means only events posted after creation are recorded.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(FollowEvent event) {
            got.add("follow:" + event.getMessage());
        }

        @Subscribe
        public void on(VipEvent event) {
            got.add("vip:" + event.getMessage());
        }
    }

    /** The detail of the model, opened with its id as the lists open it, once loaded. */
    static ModelDetailActivity detail(int id) {
        final ModelDetailActivity detail = Robolectric.buildActivity(ModelDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModelDetailActivity.class).putExtra("id", id)).setup().get();
        // Waits for a non-empty name, taken as the sign that the model's data has arrived.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_name).length() > 0;
            }
        });
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForText(final Activity activity, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    private static List<?> data(Activity activity, int id) {
        // The RecyclerView's adapter is cast to BaseQuickAdapter to read its backing list, which
        // the tests compare against the tag and time lists.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData();
    }

    @Test
    public void detailShowsTheModelAndFollowThenUnfollowChangeTheButton() {
        loginAs("13800000000", "123456");
        // Created before the screen opens, so any event from loading or tapping is caught.
        Events events = new Events();
        ModelDetailActivity detail = detail(6);
        assertEquals("孙雅琪", text(detail, R.id.tv_name));
        assertEquals("23", text(detail, R.id.tv_age));
        assertEquals("23岁", text(detail, R.id.tv_sui));
        assertEquals("170cm", text(detail, R.id.tv_shen_gao));
        assertEquals("49kg", text(detail, R.id.tv_ti_zhong));
        assertEquals("处女座", text(detail, R.id.tv_xing_zuo));
        assertEquals("北京", text(detail, R.id.tv_address));
        assertEquals("杂志封面模特", text(detail, R.id.tv_desc));
        assertEquals(Arrays.asList("平面模特", "走秀模特"), data(detail, R.id.rv_biao_qian));
        assertEquals(Arrays.asList("中午", "下午"), data(detail, R.id.rv_time));
        // tv_dang_qi shows the rv_time entries joined by a comma.
        assertEquals("中午,下午", text(detail, R.id.tv_dang_qi));
        assertEquals("关注TA", text(detail, R.id.tv_guan_zhu));

        click(detail.findViewById(R.id.tv_guan_zhu));
        waitForText(detail, R.id.tv_guan_zhu, "已关注");
        // Following posts no event; only the unfollow below posts one, with the message 取消关注.
        assertTrue(events.got.isEmpty());
        click(detail.findViewById(R.id.tv_guan_zhu));
        waitForText(detail, R.id.tv_guan_zhu, "关注TA");
        assertEquals(Arrays.asList("follow:取消关注"), events.got);
    }

    @Test
    public void followStateComesFromTheServerAndDecidesWhatATapDoes() {
        loginAs("13800000000", "123456");
        String token = UserHelper.getInstance().getToken(RuntimeEnvironment.getApplication());
        // Following model 2 through the backend before opening makes the button start as 已关注.
        post("api/jsonapi/FollowModel", "token=" + token + "&modelId=2");
        ModelDetailActivity followed = detail(2);
        assertEquals("已关注", text(followed, R.id.tv_guan_zhu));
        click(followed.findViewById(R.id.tv_guan_zhu));
        waitForText(followed, R.id.tv_guan_zhu, "关注TA");
        // The server dropped the follow: a new visit shows it.
        assertEquals("关注TA", text(detail(2), R.id.tv_guan_zhu));
        // Tapping the first screen again follows once more, and a new visit confirms it.
        click(followed.findViewById(R.id.tv_guan_zhu));
        waitForText(followed, R.id.tv_guan_zhu, "已关注");
        assertEquals("已关注", text(detail(2), R.id.tv_guan_zhu));
    }

    @Test
    public void bookingShowsTheVipDialogToANonVipUserAndClosesWithOkForAVipUser() {
        loginAs("13800000000", "123456");
        Events events = new Events();
        ModelDetailActivity detail = detail(3);
        click(detail.findViewById(R.id.tv_yu_yue));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For the non-VIP account the tap shows a dialog that isVipDialog recognizes.
        assertTrue(isVipDialog(dialog) && dialog.isShowing());
        click(dialog.findViewById(R.id.tv_dialog_positive));
        // Its positive button starts MemberRechargeActivity while the detail stays open and no
        // event is posted.
        assertEquals(MemberRechargeActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(detail.isFinishing());
        assertTrue(events.got.isEmpty());

        // The same Events instance keeps collecting after the switch to the VIP account.
        loginAs("13900000000", "123456");
        detail = detail(3);
        click(detail.findViewById(R.id.tv_yu_yue));
        // For a VIP user the tap sets RESULT_OK, posts vip:预约 and finishes the screen instead of
        // showing the dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(Arrays.asList("vip:预约"), events.got);
        assertTrue(detail.isFinishing());
    }
}
