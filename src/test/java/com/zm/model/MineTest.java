/*
 * Checks the 我的 tab for a plain user, a VIP user and a model account. Each is logged in, and some
 * are given follows through direct backend calls before the tab is built. Each test waits for the
 * shown name as the sign that the profile has loaded. It then reads counts, labels and which rows
 * are visible, and for some rows taps them and checks which screen MainActivity starts.
 */
package com.zm.model;

import android.view.View;
import android.widget.TextView;

import com.zm.model.ui.MainActivity;
import com.zm.model.ui.activity.MemberRechargeActivity;
import com.zm.model.ui.activity.MessageActivity;
import com.zm.model.ui.activity.MyFollowActivity;
import com.zm.model.ui.activity.NotificationActivity;
import com.zm.model.ui.activity.SettingActivity;
import com.zm.model.ui.userinfo.ModelRZActivity;
import com.zm.model.ui.userinfo.UpdateUserInfoActivity;
import com.zm.model.ui.userinfo.UserInfoActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MineTest extends MineTestBase {

    private static TextView text(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    /**
     * Polls until the tab's name field shows exactly this name.
     */
    private static void waitForName(final View root, final String name) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(text(root, R.id.tv_name).getText().toString());
            }
        });
    }

    @Test
    public void userSeesCountsBadgesBronzeLabelAndEachRowOpensItsScreen() {
        loginAs("13800000000", "123456");
        // Following model 3 through the backend first makes the follow count read 1.
        post("api/jsonapi/FollowModel", form("token", backendToken(), "modelId", "3"));
        MainActivity main = mainOn("我的");
        View root = tabView(main, "我的");
        waitForName(root, "测试用户");
        assertEquals("1", text(root, R.id.tv_follow_count).getText().toString());
        assertEquals("0", text(root, R.id.tv_fen_si).getText().toString());
        assertEquals("青铜会员", text(root, R.id.tv_vip).getText().toString());
        assertEquals("4", text(root, R.id.tv_message_count).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_message_count).getVisibility());
        assertEquals("12", text(root, R.id.tv_notification_count).getText().toString());
        // A non-model user sees the member row but neither the rel_model row nor the age.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rel_member).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rel_model).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_age).getVisibility());

        // Rows and screens pair by index; each tap is checked against the next started intent, so
        // the two arrays must stay in the same order.
        int[] rows = {R.id.rel_member, R.id.rel_message, R.id.rel_notification, R.id.rel_my_watch,
                R.id.rel_function_setting, R.id.rel_user_info};
        Class<?>[] screens = {MemberRechargeActivity.class, MessageActivity.class, NotificationActivity.class,
                MyFollowActivity.class, SettingActivity.class, UpdateUserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(root.findViewById(rows[i]));
            startedFrom(main, screens[i]);
        }
        click(root.findViewById(R.id.rel_user_info));
        // With true as the default, this passes only if isModel is present and false.
        assertFalse(startedFrom(main, UpdateUserInfoActivity.class).getBooleanExtra("isModel", true));
    }

    @Test
    public void vipUserSeesTheLevel() {
        loginAs("13900000000", "123456");
        View root = tabView(mainOn("我的"), "我的");
        waitForName(root, "VIP用户");
        // This account shows 白银会员 where the plain user sees 青铜会员.
        assertEquals("白银会员", text(root, R.id.tv_vip).getText().toString());
    }

    @Test
    public void modelSeesCertificationRowAndItsOwnProfile() {
        // Registers a new type-2 account with a name, age and gender and logs in as it.
        loginNewModel("13700000014", "name", "模特甲", "age", "22", "gender", "false");
        post("api/jsonapi/FollowModel", form("token", backendToken(), "modelId", "1"));
        // These two follows make the profile screen's follow extra 2.
        post("api/jsonapi/FollowModel", form("token", backendToken(), "modelId", "2"));
        MainActivity main = mainOn("我的");
        View root = tabView(main, "我的");
        waitForName(root, "模特甲");
        assertEquals("22", text(root, R.id.tv_age).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rel_model).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rel_member).getVisibility());
        assertEquals("未认证", text(root, R.id.tv_ren_zheng).getText().toString());

        click(root.findViewById(R.id.rel_model));
        startedFrom(main, ModelRZActivity.class);
        click(root.findViewById(R.id.rel_user_info));
        // For a model, the user-info row opens UserInfoActivity rather than the edit screen and
        // passes the counts as extras; the -1 defaults catch missing ones.
        android.content.Intent profile = startedFrom(main, UserInfoActivity.class);
        assertEquals(2, profile.getIntExtra("follow", -1));
        assertEquals(0, profile.getIntExtra("fensi", -1));

        // After switching to another account and rebuilding the tab, that account's fans count
        // reads 1.
        loginAs("13600000000", "123456");
        root = tabView(mainOn("我的"), "我的");
        waitForName(root, "林小雨");
        assertEquals("1", text(root, R.id.tv_fen_si).getText().toString());
    }
}
