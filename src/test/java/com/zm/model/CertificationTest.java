/*
 * Checks the model certification form end to end against the local backend. Each test logs in a
 * newly registered model with the FIELDS profile, opens ModelRZActivity, waits with loaded until
 * the form is filled, and submits. The first test adds a WeChat id, changes the sex and picks one
 * photo. It expects the form to finish, the backend's audit to move to 2, and the 我的 tab to show
 * 待审核 and refuse to reopen the form. The second leaves out QQ and WeChat and expects a toast, an
 * open form and audit still 1.
 */
package com.zm.model;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zm.model.ui.MainActivity;
import com.zm.model.ui.userinfo.ModelRZActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends MineTestBase {

    /** Every field RZModel needs but the photos, which are picked on the screen. */
    private static final String[] FIELDS = {"name", "模特丙", "gender", "true", "age", "21", "height", "168",
            "weight", "48", "xz", "白羊座", "address", "北京", "info", "爱笑", "skill", "瑜伽", "dq", "全天",
            "classIds", "2"};

    /** Waits for MyInfo and the classes to have filled the form. */
    private static void loaded(final Activity form) {
        // The class list's visibility is taken as the sign the form is ready; waitFor fails after
        // 10 s if it never shows.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.findViewById(R.id.rv_model_type).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void certificationWithEveryFieldMovesTheAuditToTwo() throws Exception {
        // FIELDS is a flat list of key, value pairs, 22 entries; copying with two extra slots
        // appends the pair WX = wx_model, giving 24.
        String[] fields = Arrays.copyOf(FIELDS, FIELDS.length + 2);
        fields[FIELDS.length] = "WX";
        fields[FIELDS.length + 1] = "wx_model";
        // Each test registers its own phone number, so accounts on the backend, shared by the
        // whole class, don't collide.
        loginNewModel("13700000161", fields);
        MainActivity main = mainOn("我的");
        final TextView state = tabView(main, "我的").findViewById(R.id.tv_ren_zheng);
        // A new model starts as 未认证; waiting for that text also means the 我的 tab has loaded its
        // state.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "未认证".equals(state.getText().toString());
            }
        });
        click(tabView(main, "我的").findViewById(R.id.rel_model));
        final Activity form = next(main);
        assertEquals(ModelRZActivity.class, form.getClass());
        loaded(form);
        // Clicking the sex row changes the gender; the backend later reports false, against true
        // in FIELDS.
        click(form.findViewById(R.id.rel_sex));
        // One photo is picked, matched later by an imgs array of length 1.
        pickPhoto(form, photo("rz.jpg", true));
        click(form.findViewById(R.id.tv_commit));
        // Waits for the form to finish, which marks the submit as done; the toast is read only
        // after it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // The backend's own record confirms the submit: audit 2 here, where the refused submit in
        // the other test leaves 1.
        assertEquals(2, backend("My").getInt("audit"));
        JSONObject info = backend("MyInfo");
        assertFalse(info.getBoolean("gender"));
        assertEquals("wx_model", info.getString("WX"));
        assertEquals(1, info.getJSONArray("imgs").length());

        // A second MainActivity, whose 我的 tab must load the new audit state.
        main = mainOn("我的");
        final TextView reviewed = tabView(main, "我的").findViewById(R.id.tv_ren_zheng);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "待审核".equals(reviewed.getText().toString());
            }
        });
        // Drains every intent already recorded for main, so the null check below sees only what
        // the next click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what was started before
        }
        click(tabView(main, "我的").findViewById(R.id.rel_model));
        // While under review the row only toasts and starts nothing.
        assertEquals("待审核", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void certificationWithoutQqOrWeChatIsRefusedWithoutARequest() throws Exception {
        loginNewModel("13700000162", FIELDS);
        // Built directly, since this test checks only the refusal on submit.
        Activity form = Robolectric.buildActivity(ModelRZActivity.class).setup().get();
        loaded(form);
        click(form.findViewById(R.id.tv_commit));
        // settle, not waitFor: nothing is expected to arrive, so the looper is drained for a fixed
        // time before the absence is checked.
        settle();
        assertEquals("请输入QQ或者微信", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Audit 1 shows no certification request reached the backend.
        assertEquals(1, backend("My").getInt("audit"));
    }
}
