/*
 * Opens MainActivity on the vip tab with location permissions granted and checks what each kind of
 * session sees there. Those are the VIP dialog for a non-VIP user, ten models for a VIP, and the
 * login screen for a token the server rejects. vipTab returns the controller so tests can pause
 * and resume the activity. The paging test points the HTTP client at a Recorder that wraps the
 * test server; it can fail or hold page-two requests and counts the calls. The last test follows
 * the location label through the city picker and a later location fix.
 */
package com.zm.model;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.EasyHttp;
import com.zm.model.db.UserHelper;
import com.zm.model.entity.VipModelEntity;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static com.zm.model.SearchTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VipTabTest extends AppTest {

    private static ActivityController<MainActivity> vipTab() {
        // Location is granted before the activity is built, so the vip tab can locate without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().mTabHost.setCurrentTabByTag("vip");
        return main;
    }

    private static List<Integer> ids(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            // Casts every row to VipModelEntity; the ids keep adapter order, so lists can be
            // compared as pages.
            ids.add(((VipModelEntity) row).getId());
        }
        return ids;
    }

    /** Binds every row again; binding the last one asks for the next page. */
    private static void bindAll(RecyclerView rv) {
        // Rebinding all rows and laying them out binds the last row again, so each call makes a
        // fresh page-two request.
        rv.getAdapter().notifyDataSetChanged();
        HomeTest.layout(rv);
        settle();
    }

    private static Dialog shownVipDialog() {
        // The shown-dialog list can include dialogs already dismissed, hence the isShowing check.
        // The first match wins, and the result is null if none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (isVipDialog(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aUserWhoIsNotVipGetsTheVipDialogAndCancelGoesBackToTheHomeTab() {
        loginAs("13800000000", "123456");
        MainActivity main = vipTab().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownVipDialog() != null;
            }
        });
        assertEquals("vip", main.mTabHost.getCurrentTabTag());
        click(shownVipDialog().findViewById(R.id.tv_dialog_negative));
        // Cancelling the VIP dialog moves the tab host back to the home tab.
        assertEquals("首页", main.mTabHost.getCurrentTabTag());
    }

    @Test
    public void aVipUserSeesTheVipModels() {
        loginAs("13900000000", "123456");
        final MainActivity main = vipTab().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv);
                return rv != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 10;
            }
        });
        // Once ten rows have arrived, no VIP dialog may have been shown.
        assertEquals(null, shownVipDialog());
    }

    @Test
    public void aSessionTheServerDoesNotKnowOpensLogin() {
        // Stored user info with a token the server doesn't accept, marked as logged in, is the
        // session this test needs.
        UserHelper.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"token\":\"gone\"}");
        UserHelper.getInstance().setIsLogined(true);
        final MainActivity main = vipTab().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterPageThatFailsIsAskedForAgainAndOneOvertakenByAResumeIsDropped() throws Exception {
        loginAs("13900000000", "123456");
        Recorder recorder = new Recorder(server.getBaseUrl());
        // Requests now pass through the recorder, which forwards to the test server unless told to
        // answer or hold.
        EasyHttp.getInstance().setBaseUrl(recorder.url());
        try {
            ActivityController<MainActivity> main = vipTab();
            waitFor(() -> main.get().findViewById(R.id.rv) != null && ids(main.get().findViewById(R.id.rv)).size() == 10);
            RecyclerView rv = main.get().findViewById(R.id.rv);
            List<Integer> firstPage = ids(rv);
            // An empty answer makes the first page-two request fail. The second bindAll must ask
            // again, which the count of two confirms.
            recorder.answer("VIPModel.*page=2$", "");
            bindAll(rv);
            // This page-two request is held until the latch is released, so its reply arrives
            // after the reload below.
            CountDownLatch late = recorder.hold("VIPModel.*page=2$");
            bindAll(rv);
            assertEquals(2, recorder.calls("VIPModel").stream().filter(call -> call.endsWith("page=2")).count());

            ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().clear();
            main.pause().resume();
            waitFor(() -> ids(rv).size() == 10);
            late.countDown();
            settle();
            // After the held reply is released, the list is still exactly the first page, so the
            // overtaken page two was dropped.
            assertEquals(firstPage, ids(rv));
        } finally {
            recorder.stop();
        }
    }

    @Test
    @Config(shadows = HomeTest.ShanghaiGeocoder.class)
    public void aLocateCancelledInThePickerLeavesTheNextFixToTheLabel() {
        loginAs("13900000000", "123456");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and given a fix stamped now, so the tab's locate gets a current location
        // that the geocoder shadow turns into 上海市.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        ActivityController<MainActivity> main = vipTab();
        settle();
        TextView label = main.get().findViewById(R.id.tv_vip_address);
        waitFor(() -> "上海市".equals(label.getText().toString()));
        click(label);
        // Choosing 北京 in the picker overrides the located city on the label.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "北京").performClick();
        settle();
        assertEquals("北京", label.getText().toString());

        click(label);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Tapping the locating entry starts a new locate. The picker is cancelled only after that
        // entry shows 上海市.
        withText(picker, "定位中…").performClick();
        waitFor(() -> withText(picker, "上海市") != null);
        withText(picker, "取消").performClick();
        settle();
        // After pause and resume, the next fix again sets the label to 上海市 even though the picker
        // was cancelled.
        main.pause().resume();
        waitFor(() -> "上海市".equals(label.getText().toString()));
    }
}
