/*
 * Exercises MainActivity's home tab against the local backend: the banner pager, the class grid,
 * the article pager, and the two model lists held by child fragments. The helpers build
 * MainActivity and wait until the recommendation list and the class grid have rows. They find a
 * list by its fragment's class under the 首页 fragment, and lay views out tall enough that every row
 * binds, so clicks can reach rows and the lists can page. Clicks are checked by the intents they
 * start. The city changes through the picker dialog or a simulated location fix with
 * ShanghaiGeocoder. Paging is watched through a Recorder that EasyHttp talks to instead of the
 * backend.
 */
package com.zm.model;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.EasyHttp;
import com.zm.model.entity.HomeEntity;
import com.zm.model.entity.IndexModelEntity;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.bottom.FreshFragment;
import com.zm.model.ui.bottom.RecommendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home page, its city, and its two model lists; and the paging end rule. */
public class HomeTest extends AppTest {

    /**
     * Waits only on the two lists named here; settle then drains further answers, such as the
     * fresh list's, before a test looks.
     */
    private static MainActivity main() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> count(list(main, RecommendFragment.class)) > 0 && count(main.findViewById(R.id.rv_sort)) > 0);
        settle();
        return main;
    }

    private static int count(View list) {
        // Counts the adapter's items, not laid-out children, so it works before any layout.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        // Both lists sit in child fragments of the fragment tagged 首页, so they are looked up in
        // its child manager.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // Every page uses the same rvList id, hence the search by fragment class rather
                // than by id alone.
                return f.getView().findViewById(R.id.rvList);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(MainActivity main, Class<? extends Fragment> page) {
        // Unchecked cast: T is whatever the caller reads rows as; the id helpers below cast each
        // row again.
        return ((BaseQuickAdapter<T, ?>) list(main, page).getAdapter()).getData();
    }

    private static List<Integer> recommendIds(MainActivity main) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows(main, RecommendFragment.class)) {
            ids.add(((IndexModelEntity) row).getId());
        }
        return ids;
    }

    private static List<Integer> freshIds(MainActivity main) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows(main, FreshFragment.class)) {
            ids.add(((HomeEntity.NewsBean) row).getId());
        }
        return ids;
    }

    /** Lays the view out tall enough for all its rows, binding each of them. */
    static void layout(View view) {
        // 1000 by 20000 pixels is far taller than any list here, so the RecyclerView binds every
        // row, not only a screenful. getChildCount, findViewHolderForAdapterPosition and reaching
        // the list's end all rely on this.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 20000);
    }

    /** Every page of the pager inside this view, laid out. */
    private static ViewPager pages(View holder) {
        ViewPager pager = find(holder, ViewPager.class);
        // Raising the offscreen limit to the page count makes the pager create every page as a
        // child, so each can be clicked by index.
        pager.setOffscreenPageLimit(pager.getAdapter().getCount());
        layout(pager);
        return pager;
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first with the parent checked before its children, so the first match in tree
        // order wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity started with a component. */
    private static Intent started(Activity from) {
        Intent intent;
        do {
            // getNextStartedActivity removes each intent it returns; intents without a component
            // are skipped, as AppTest.next does.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static String name(Intent intent) {
        // Strips everything up to the last dot, so .ui.login.LoginActivity or its full form both
        // give LoginActivity.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static void pickCity(MainActivity main, String city) {
        // Clicking the address text opens the city picker; the city is then clicked by its text in
        // the latest dialog.
        main.findViewById(R.id.tv_address).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), city).performClick();
        // settle lets the reload requests for the new city go out and answer.
        settle();
    }

    @Test
    public void homeShowsBannersClassesArticlesAndOpensThem() {
        loginAs("13800000000", "123456");
        MainActivity main = main();

        ViewPager banners = pages(main.findViewById(R.id.loop_layout));
        // Five banner pages, each checked by the activity its click starts.
        assertEquals(5, banners.getChildCount());
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            Intent intent = started(main);
            // Each click becomes class, title and id, with absent extras read as null and 0, and
            // goes into a set, so page order doesn't matter.
            opened.add(name(intent) + " " + intent.getStringExtra("title") + " " + intent.getIntExtra("id", 0));
        }
        assertEquals(new HashSet<>(Arrays.asList("WebViewActivity 新人入驻指南 0", "ModelAllSortActivity null 0",
                "ModelDetailActivity null 3", "SelectedTopicsActivity null 0", "MemberRechargeActivity null 0")), opened);

        RecyclerView grid = main.findViewById(R.id.rv_sort);
        layout(grid);
        // Seven tiles, the last, at index 6, being 全部分类.
        assertEquals(7, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent sort = started(main);
        assertEquals("ModelSortActivity", name(sort));
        ModelClassEntity first = (ModelClassEntity) sort.getSerializableExtra("modelClassEntity");
        assertEquals(1, first.getId());
        assertEquals("平面模特", first.getName());
        assertEquals("全部分类", ((TextView) grid.getChildAt(6).findViewById(R.id.tv_name)).getText().toString());
        grid.getChildAt(6).performClick();
        assertEquals("ModelAllSortActivity", name(started(main)));

        ViewPager articles = pages(main.findViewById(R.id.custom_img_cycle));
        assertEquals(3, articles.getAdapter().getCount());
        articles.getChildAt(0).performClick();
        Intent article = started(main);
        assertEquals("WebViewActivity", name(article));
        assertEquals("新人入驻指南", article.getStringExtra("title"));
        // The article URL is built from the backend's base URL, so it follows the port picked at
        // startup.
        assertEquals(server.getBaseUrl() + "page/article/1", article.getStringExtra("htmlUrl"));
    }

    @Test
    public void classTileAsksForLoginWhenLoggedOutButAllClassesOpens() {
        MainActivity main = main();
        RecyclerView grid = main.findViewById(R.id.rv_sort);
        layout(grid);
        // Logged out, a class tile starts LoginActivity, while the 全部分类 tile still opens its
        // screen.
        grid.getChildAt(0).performClick();
        assertEquals("LoginActivity", name(started(main)));
        grid.getChildAt(6).performClick();
        assertEquals("ModelAllSortActivity", name(started(main)));
    }

    @Test
    public void pickingACityShowsItAndReloadsBothListsForIt() {
        MainActivity main = main();
        // With no city picked, the recommendations are these seven ids.
        assertEquals(Arrays.asList(1, 2, 3, 4, 6, 8, 10), recommendIds(main));
        pickCity(main, "杭州");
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        // Both lists reload for 杭州: recommendations shrink to id 10 and the fresh list to 13, 10,
        // 5; waitFor covers the asynchronous answers.
        waitFor(() -> recommendIds(main).equals(Arrays.asList(10)));
        waitFor(() -> freshIds(main).equals(Arrays.asList(13, 10, 5)));
    }

    /** Names every place 上海市: Robolectric's own Geocoder shadow answers per instance only. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so callers that check isPresent go on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Any coordinates give one Address whose locality is 上海市, whatever maxResults is.
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return Arrays.asList(address);
        }
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void locationFixSetsTheCityAndReloadsTheLists() {
        // Permissions, enabled provider and fix are all in place before the activity is built, so
        // its location lookup finds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "上海市".equals(((TextView) main.findViewById(R.id.tv_address)).getText().toString()));
        // Shanghai's recommendations are the single id 2.
        waitFor(() -> recommendIds(main).equals(Arrays.asList(2)));
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void aLocateCancelledInThePickerLeavesTheListsOnThePickedCity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = main();
        // Picking 北京 first sets the city the lists must keep: ids 1 and 6.
        pickCity(main, "北京");
        waitFor(() -> recommendIds(main).equals(Arrays.asList(1, 6)));

        // A fix with no coordinates set, so 0, 0; the shadow geocoder still answers 上海市.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        main.findViewById(R.id.tv_address).performClick();
        settle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Taps the locating entry, waits for 上海市 to appear in the same window, then cancels; the
        // city must stay 北京.
        withText(picker, "定位中…").performClick();
        waitFor(() -> withText(picker, "上海市") != null);
        withText(picker, "取消").performClick();
        settle();

        // Clearing the rows makes the wait below end only once a new load has filled the list
        // again.
        rows(main, RecommendFragment.class).clear();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh))).onRefresh();
        waitFor(() -> !rows(main, RecommendFragment.class).isEmpty());
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        // After the refresh, the address text and the reloaded ids are still 北京's.
        assertEquals(Arrays.asList(1, 6), recommendIds(main));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for an unbound position, so the list must
        // be laid out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void modelRowsShowAndOpenTheirDetailAfterLogin() {
        MainActivity main = main();
        RecyclerView recommend = list(main, RecommendFragment.class);
        layout(recommend);
        // All seven rows are bound, thanks to the tall layout.
        assertEquals(7, recommend.getChildCount());
        assertEquals("林小雨", ((TextView) row(recommend, 0).findViewById(R.id.tv_name)).getText().toString());
        row(recommend, 0).performClick();
        assertEquals("LoginActivity", name(started(main)));

        // The same activity's rows open details after login, so login is checked at click time.
        loginAs("13800000000", "123456");
        row(recommend, 1).performClick();
        Intent detail = started(main);
        assertEquals("ModelDetailActivity", name(detail));
        // Row 1 holds id 2, following the order 1, 2, 3, … seen in recommendIds.
        assertEquals(2, detail.getIntExtra("id", 0));
        RecyclerView fresh = list(main, FreshFragment.class);
        layout(fresh);
        row(fresh, 0).performClick();
        // The fresh list is newest first, so row 0 is id 14.
        assertEquals(14, started(main).getIntExtra("id", 0));
        settle();
    }

    @Test
    public void aFullPageAsksForTheNextAndAShortPageEndsPaging() throws Exception {
        // The Recorder sits between EasyHttp and the backend and keeps each request's path and
        // query, so the pages asked for can be counted.
        Recorder recorder = new Recorder(server.getBaseUrl());
        EasyHttp.getInstance().setBaseUrl(recorder.url());
        try {
            MainActivity main = main();
            RecyclerView fresh = list(main, FreshFragment.class);
            layout(fresh);
            // Fourteen fresh rows means two pages: a full page of 10, then a short page of 4.
            waitFor(() -> freshIds(main).size() == 14);
            assertEquals(Arrays.asList(14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), freshIds(main));
            // Laying out again after page 2 reaches the list's end once more; a short last page
            // must not lead to a third request.
            layout(fresh);
            // The recommendation list also reaches its end, but its first page held 7, under 10,
            // so no page 2 is asked.
            layout(list(main, RecommendFragment.class));
            settle();
            // The fresh list (key=2) asked for pages 1 and 2 only: 10 rows, then 4.
            assertEquals(Arrays.asList("IndexModel?key=2&page=1&size=10", "IndexModel?key=2&page=2&size=10"),
                    recorder.calls("IndexModel?key=2"));
            assertEquals(Arrays.asList("IndexModel?key=1&page=1&size=10"), recorder.calls("IndexModel?key=1"));
        } finally {
            recorder.stop();
        }
    }

    @Test
    public void aLaterPageThatFailsIsAskedForAgainAndOneWithoutAListAddsNothing() throws Exception {
        Recorder recorder = new Recorder(server.getBaseUrl());
        EasyHttp.getInstance().setBaseUrl(recorder.url());
        try {
            // A full first page of recommendations, so that the list asks for a second.
            recorder.answer("IndexModel\\?key=1&page=1", post("api/jsonapi/IndexModel", "key=2&page=1&size=10"));
            // Page 2 first answers code 3, a failure; answer patterns are regular expressions,
            // hence the escaped question mark.
            recorder.answer("IndexModel\\?key=1&page=2", "{\"code\":3,\"msg\":\"服务繁忙\"}");
            MainActivity main = main();
            RecyclerView recommend = list(main, RecommendFragment.class);
            // Ten rows, the full page borrowed from key=2, so the list asks for a second page.
            assertEquals(10, count(recommend));
            layout(recommend);
            // The failed page adds nothing and leaves paging open.
            settle();
            // From now on page 2 answers code 0 with no list at all.
            recorder.answer("IndexModel\\?key=1&page=2", "{\"code\":0,\"msg\":\"\"}");
            // notifyDataSetChanged and a new layout reach the end again, which asks for page 2 a
            // second time.
            recommend.getAdapter().notifyDataSetChanged();
            layout(recommend);
            settle();
            // Two requests for page 2: the failed one and the retry.
            assertEquals(2, recorder.calls("IndexModel?key=1&page=2").size());
            // The answer without a list leaves the count at 10.
            assertEquals(10, count(recommend));
        } finally {
            recorder.stop();
        }
    }

    @Test
    public void aCityWithoutModelsShowsTheEmptyView() {
        MainActivity main = main();
        // 国外 has no models in either list.
        pickCity(main, "国外");
        // Both data lists must be empty; waited for, since the reloads answer asynchronously.
        waitFor(() -> rows(main, RecommendFragment.class).isEmpty() && rows(main, FreshFragment.class).isEmpty());
        for (Class<? extends Fragment> page : Arrays.asList(RecommendFragment.class, FreshFragment.class)) {
            RecyclerView list = list(main, page);
            layout(list);
            // A single child, the empty view with 暂无数据, in place of rows.
            assertEquals(1, list.getChildCount());
            assertNotNull(withText(list.getChildAt(0), "暂无数据"));
        }
    }
}
