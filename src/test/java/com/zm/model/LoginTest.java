/*
 * Drives the app from the splash screen through login and logout under Robolectric and checks the
 * stored session. startApp grants permissions, builds the splash screen, advances the main looper
 * and takes the screen it started as MainActivity. The tests then use the UI, or read UserHelper
 * and the xUtils database directly. The session tests call restart between steps. They expect the
 * login state, a single user row, its hashed password, the stored auth key and a last-login time
 * within a week to decide whether a session is found again.
 */
package com.zm.model;

import android.Manifest;

import com.zm.model.db.DbHelper;
import com.zm.model.db.UserHelper;
import com.zm.model.db.UserTable;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.SplashActivity;
import com.zm.model.ui.bottom.MineFragment;
import com.zm.model.ui.login.LoginActivity;
import com.zm.model.utils.MD5;
import com.zm.model.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.DbManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    /** The 我的 tab, as a tap on its indicator sets it (Robolectric's indicators take no clicks). */
    private static void openMine(MainActivity main) {
        main.mTabHost.setCurrentTabByTag("我的");
    }

    private static MainActivity startApp() {
        // Permissions are granted before the splash screen is built, so it starts with all five
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by two seconds runs what the splash screen posted within that
        // time; the cast that follows fails unless its next started screen is MainActivity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return (MainActivity) next(splash);
    }

    @Test
    public void loginLetsARegisteredUserInAndRefusesAWrongPassword() {
        MainActivity main = startApp();
        openMine(main);
        // Choosing 我的 while logged out leaves 首页 as the current tab, and the screen started next
        // is taken as the login screen.
        assertEquals("首页", main.mTabHost.getCurrentTabTag());
        LoginActivity login = (LoginActivity) next(main);

        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        // A wrong password shows this toast, leaves the user logged out and starts no screen.
        toast("账号或密码错误");
        assertFalse(UserHelper.getInstance().isLogined());
        assertNull(shadowOf(login).peekNextStartedActivity());

        // Only the password is typed again; the phone field keeps its earlier value.
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertTrue(await(login) instanceof MainActivity);
        assertTrue(UserHelper.getInstance().isLogined());
        // A successful login starts MainActivity and finishes the login screen.
        assertTrue(login.isFinishing());
        settle();
    }

    @Test
    public void sessionSurvivesRestartUntilLogout() throws Exception {
        loginAs("13800000000", "123456");
        restart();
        MainActivity main = startApp();
        assertTrue(UserHelper.getInstance().isLogined());
        openMine(main);
        // With a stored session the tab switch sticks and no login screen is started.
        assertEquals("我的", main.mTabHost.getCurrentTabTag());
        assertNull(shadowOf(main).peekNextStartedActivity());
        settle();

        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
        mine.getView().findViewById(R.id.tv_exit_login).performClick();
        clickDialog("确认");
        assertFalse(UserHelper.getInstance().isLogined());
        // Logging out leaves an empty token, finishes this MainActivity and starts a new one.
        assertEquals("", UserHelper.getInstance().getToken(main));
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        restart();
        startApp();
        assertFalse(UserHelper.getInstance().isLogined());
        settle();
    }

    @Test
    public void sessionKeepsOneRowAnAuthKeyAndAWeeksLimit() throws Exception {
        // xUtils keeps the database open across the tests of a run: start from no rows.
        DbManager db = DbHelper.getInstance().getDb();
        db.delete(UserTable.class);
        UserHelper.getInstance().saveUserAuth("13800000000", "1", true);
        loginAs("13800000000", "123456");
        // The auth saved beforehand and the login together still leave one row.
        assertEquals(1, db.selector(UserTable.class).count());
        restart();
        // The row keeps the MD5 of the password, not the password itself.
        assertEquals(MD5.getMD5Str("123456"), db.selector(UserTable.class).findFirst().getUserPassword());
        assertNotNull(UserHelper.getInstance().getloginEntity(RuntimeEnvironment.getApplication()));

        // A stored key of another password is not this login.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "13800000000merchant_sp_file_auth_key",
                MD5.getMD5Str("13800000000merchant1"));
        // Once the auth key is overwritten with a hash of other text, the restart finds no login
        // entity.
        restart();
        assertNull(UserHelper.getInstance().getloginEntity(RuntimeEnvironment.getApplication()));

        // A login older than a week is not found; one of six days is.
        loginAs("13800000000", "123456");
        UserTable row = db.selector(UserTable.class).findFirst();
        // Eight days back is 8 × 24 × 3600 × 1000 = 691,200,000 ms; the six days set below are
        // 518,400,000 ms, within the week.
        row.setLastLoginTime(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        db.update(row);
        restart();
        assertNull(UserHelper.getInstance().getLastLoginUser());
        assertNull(UserHelper.getInstance().getloginEntity(RuntimeEnvironment.getApplication()));
        row.setLastLoginTime(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);
        db.update(row);
        restart();
        assertNotNull(UserHelper.getInstance().getloginEntity(RuntimeEnvironment.getApplication()));
    }
}
