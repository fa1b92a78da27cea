package com.zm.model;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zm.model.db.UserHelper;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.zm.model.SearchTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VipTabTest extends AppTest {

    private static MainActivity vipTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTabByTag("vip");
        return main;
    }

    private static Dialog shownVipDialog() {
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
        MainActivity main = vipTab();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownVipDialog() != null;
            }
        });
        assertEquals("vip", main.mTabHost.getCurrentTabTag());
        click(shownVipDialog().findViewById(R.id.tv_dialog_negative));
        assertEquals("首页", main.mTabHost.getCurrentTabTag());
    }

    @Test
    public void aVipUserSeesTheVipModels() {
        loginAs("13900000000", "123456");
        final MainActivity main = vipTab();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv);
                return rv != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 10;
            }
        });
        assertEquals(null, shownVipDialog());
    }

    @Test
    public void aSessionTheServerDoesNotKnowOpensLogin() {
        UserHelper.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), "{\"code\":0,\"token\":\"gone\"}");
        UserHelper.getInstance().setIsLogined(true);
        final MainActivity main = vipTab();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
