/*
 * Builds MainActivity and checks the tab host, the Back key and pushed messages. Tabs 2 to 4 need
 * a login: while logged out, switching to one snaps back to tab 0 and starts LoginActivity. Two
 * Back presses close the app, and a push broadcast addressed to this package shows as a toast.
 * main() settles the activity before use, and nextStarted consumes the started-activity record as
 * it reads it.
 */
package com.zm.model;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.zm.model.ui.MainActivity;
import com.zm.model.ui.login.LoginActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom tabs, Back to leave, and pushed messages. */
public class TabsTest extends AppTest {

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The class name of the next activity started with an explicit component, or null. */
    static String nextStarted(Activity from) {
        Intent intent;
        do {
            // Intents without an explicit component are skipped and consumed. The result is null
            // once the record is empty.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void vipServiceAndMineAskForLoginUntilLoggedIn() {
        MainActivity main = main();
        for (int tab = 2; tab <= 4; tab++) {
            main.mTabHost.setCurrentTab(tab);
            // Logged out, each protected tab falls back to tab 0 and starts exactly one
            // LoginActivity.
            assertEquals(0, main.mTabHost.getCurrentTab());
            assertEquals(LoginActivity.class.getName(), nextStarted(main));
        }
        loginAs("13900000000", "123456");
        for (int tab = 2; tab <= 4; tab++) {
            main.mTabHost.setCurrentTab(tab);
            // Logged in, the tab stays selected and nothing is started; settling first lets the
            // tab's fragment finish loading.
            settle();
            assertEquals(tab, main.mTabHost.getCurrentTab());
            assertNull(nextStarted(main));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (returns true), shows the hint toast and leaves the activity
        // open; only the second finishes it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushedMessageShowsAsToast() {
        MainActivity main = main();
        // The category and package are the app's own, so the activity's receiver gets the
        // broadcast.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(main.getPackageName())
                .setPackage(main.getPackageName()).putExtra(JPushInterface.EXTRA_TITLE, "通知")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新消息").putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":1}");
        main.sendBroadcast(push);
        settle();
        // The toast lists the message and the extras, each on its own line with a trailing
        // newline; the title is not shown.
        assertEquals("message : 新消息\nextras : {\"id\":1}\n", ShadowToast.getTextOfLatestToast());
    }

    /** FragmentTabHost re-attaches the home page: it must come back as it was, not crash or double up. */
    @Test
    public void homeComesBackAfterAnotherTab() {
        MainActivity main = main();
        main.mTabHost.setCurrentTab(1);
        settle();
        main.mTabHost.setCurrentTab(0);
        settle();
        // After switching away and back, the home page still has its two tabs and seven sort
        // items, neither lost nor doubled.
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(7, ((RecyclerView) main.findViewById(R.id.rv_sort)).getAdapter().getItemCount());
    }
}
