/*
 * Checks the model's own profile screen against what the backend holds, and the edit screen's
 * round trip back to it. PROFILE is a flat list of form names and values in pairs, given to
 * loginNewModel with a different phone in each test. profile builds UserInfoActivity with follow
 * and fensi extras and returns once the title shows the expected name. tick waits for a list size,
 * then clicks checkboxes by position. The edit test opens each sub-screen for a result, hands the
 * result back with answer before moving on, and finally reads MyInfo from the backend to check
 * what was saved.
 */
package com.zm.model;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zm.model.ui.login.EditNickNameActivity;
import com.zm.model.ui.login.ModelClassActivity;
import com.zm.model.ui.login.ModelTimeActivity;
import com.zm.model.ui.userinfo.UpdateUserInfoActivity;
import com.zm.model.ui.userinfo.UserInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MineTestBase {

    /**
     * Pairs of key and value: gender true shows the man icon, classIds 1,5 show 平面模特 and 网拍模特, and
     * dq holds two slots separated by a comma.
     */
    private static final String[] PROFILE = {"name", "模特乙", "gender", "true", "age", "23", "height", "170",
            "weight", "50", "xz", "天秤座", "address", "杭州", "info", "爱拍照", "skill", "舞蹈", "dq", "上午,下午",
            "classIds", "1,5", "QQ", "10001"};

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The counts come from the extras, not from the backend; the screen shows them as 关注    3 and
     * 粉丝    5.
     */
    private static UserInfoActivity profile(int follow, int fans, final String name) {
        final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new android.content.Intent().putExtra("follow", follow).putExtra("fensi", fans)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(text(profile, R.id.tv_title1));
            }
        });
        return profile;
    }

    private static int sexIcon(Activity screen) {
        // Compares the resource the sex image was created from, so R.mipmap ids can be asserted
        // directly.
        return shadowOf(((ImageView) screen.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId();
    }

    /** Ticks the rows' checkboxes at the given positions. */
    private static void tick(final RecyclerView rv, final int size, int... positions) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The size must match exactly before any position is clicked; with size 6,
                // positions run from 0 to 5.
                return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == size;
            }
        });
        for (int position : positions) {
            click(rows(rv).get(position).findViewById(R.id.cb_item));
        }
    }

    @Test
    public void modelsOwnProfileShowsMyInfoAndTheCountsPassedIn() {
        loginNewModel("13700000151", PROFILE);
        UserInfoActivity profile = profile(3, 5, "模特乙");
        assertEquals("23岁", text(profile, R.id.tv_sui));
        assertEquals("天秤座", text(profile, R.id.tv_xing_zuo));
        assertEquals("170cm", text(profile, R.id.tv_shen_gao));
        assertEquals("50Kg", text(profile, R.id.tv_ti_zhong));
        assertEquals("上午,下午", text(profile, R.id.tv_dang_qi));
        assertEquals("杭州", text(profile, R.id.tv_address1));
        assertEquals("爱拍照", text(profile, R.id.tv_jie_shao));
        assertEquals("舞蹈", text(profile, R.id.tv_ji_neng));
        assertEquals("关注    3", text(profile, R.id.tv_follow));
        assertEquals("粉丝    5", text(profile, R.id.tv_fen_si));
        assertEquals(Arrays.asList("平面模特", "网拍模特"),
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) profile.findViewById(R.id.rv_biao_qian)).getAdapter()).getData());
        assertEquals(R.mipmap.my_icon_man, sexIcon(profile));
    }

    @Test
    public void editingTheProfileSavesItThroughUpdateInfoAndTheProfileReloads() throws Exception {
        loginNewModel("13700000152", PROFILE);
        UserInfoActivity profile = profile(0, 0, "模特乙");
        click(profile.findViewById(R.id.tv_update_user_info));
        final UpdateUserInfoActivity edit = (UpdateUserInfoActivity) openForResult(profile, UpdateUserInfoActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The model-type list turns visible once the edit screen holds the profile, so the
                // fields read below are filled by then.
                return edit.findViewById(R.id.rv_model_type).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("模特乙", text(edit, R.id.tv_name));

        click(edit.findViewById(R.id.rel_name));
        Activity name = openForResult(edit, EditNickNameActivity.class);
        ((EditText) name.findViewById(R.id.et_nick_name)).setText("新名字");
        click(name.findViewById(R.id.tv_commit));
        // Each sub-screen's result goes back to edit before the next one is opened.
        answer(edit, name);

        click(edit.findViewById(R.id.rel_model_type));
        Activity classes = openForResult(edit, ModelClassActivity.class);
        // Ticking position 2 of the six classes, with classes 1 and 5 already chosen, saves 平面模特,
        // 车展模特 and 网拍模特, as asserted below.
        tick((RecyclerView) classes.findViewById(R.id.rv), 6, 2);
        click(classes.findViewById(R.id.toolbar_subtitle));
        answer(edit, classes);

        click(edit.findViewById(R.id.rel_time));
        Activity slots = openForResult(edit, ModelTimeActivity.class);
        // Positions 2 and 5 are clicked; the saved dq becomes 下午 and 晚上, replacing the earlier
        // 上午,下午.
        tick((RecyclerView) slots.findViewById(R.id.rv), 6, 2, 5);
        click(slots.findViewById(R.id.toolbar_subtitle));
        answer(edit, slots);

        click(edit.findViewById(R.id.rel_sex));
        // Tapping the sex row shows the women image; the saved gender is then false.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.img_women).getVisibility());
        pickPhoto(edit, photo("profile.jpg", true));
        click(edit.findViewById(R.id.tv_commit));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        JSONObject saved = backend("MyInfo");
        assertEquals("新名字", saved.getString("name"));
        // Class names are compared as exact JSON text, so their order matters.
        assertEquals("[\"平面模特\",\"车展模特\",\"网拍模特\"]", saved.getJSONArray("className").toString());
        assertEquals("[\"下午\",\"晚上\"]", saved.getJSONArray("dq").toString());
        assertEquals(false, saved.getBoolean("gender"));
        // One picked photo gives one imgs entry, stored under the server's uploads path.
        assertEquals(1, saved.getJSONArray("imgs").length());
        assertTrue(saved.getJSONArray("imgs").getString(0).startsWith(server.getBaseUrl() + "uploads/"));

        // Handing the edit result back to the profile makes it reload, so both the title and the
        // sex icon change.
        answer(profile, edit);
        final UserInfoActivity reloaded = profile;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "新名字".equals(text(reloaded, R.id.tv_title1));
            }
        });
        assertEquals(R.mipmap.my_icon_women, sexIcon(profile));
    }

    /** Saved photos come back into the grid with only their path; saving uploads them again. */
    @Test
    public void modelWithSavedPhotosSavesTheProfileAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAs("13600000000", "123456");
        final UpdateUserInfoActivity edit = start(UpdateUserInfoActivity.class,
                new android.content.Intent().putExtra("isModel", true));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The grid counts three items while the saved list below holds two, so one grid
                // item is not saved as a photo.
                return ((RecyclerView) edit.findViewById(R.id.rv_more_imgs)).getAdapter().getItemCount() == 3;
            }
        });
        click(edit.findViewById(R.id.tv_commit));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        JSONObject saved = backend("MyInfo");
        assertEquals(2, saved.getJSONArray("imgs").length());
        // Only the second saved entry is checked for the uploads prefix.
        assertTrue(saved.getJSONArray("imgs").getString(1).startsWith(server.getBaseUrl() + "uploads/"));
    }
}
