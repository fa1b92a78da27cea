/*
 * Checks that the class and time-slot pickers return their preselected items plus what is ticked,
 * minus what is unticked, and that the sex toggle writes to the shared register form. checked
 * waits for a list's data, rebinds it and reads each row's checkbox as x or -. tick clicks one
 * row's checkbox, and confirmed presses the toolbar action and reads the returned list. The sex
 * test sets the static AccountSelectActivity.registerJson before building the screen, and the
 * screen reads and updates that same object. The last test checks that a failed photo upload shows
 * the backend's message and keeps the screen open.
 */
package com.zm.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.entity.ModelTimeEntity;
import com.zm.model.ui.login.AccountSelectActivity;
import com.zm.model.ui.login.ModelClassActivity;
import com.zm.model.ui.login.ModelTimeActivity;
import com.zm.model.ui.login.PerfectInfoActivity;
import com.zm.model.ui.userinfo.ModelRZActivity;
import com.zm.model.ui.userinfo.UpdateUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SelectionAndSexRulesTest extends MineTestBase {

    /** The rows' checked states once the list has its size, redrawn from the adapter's selection. */
    private static String checked(final RecyclerView rv, final int size) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly the expected size, so the states read below cover the full
                // loaded list.
                return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == size;
            }
        });
        // Rebinding redraws each checkbox from the adapter's selection rather than from what a
        // click toggled on the view, so the string shows what will be returned.
        rv.getAdapter().notifyDataSetChanged();
        StringBuilder out = new StringBuilder();
        for (View row : rows(rv)) {
            // One character per row in order, x for checked and - for not.
            out.append(((CheckBox) row.findViewById(R.id.cb_item)).isChecked() ? 'x' : '-');
        }
        return out.toString();
    }

    private static void tick(RecyclerView rv, int position) {
        click(rows(rv).get(position).findViewById(R.id.cb_item));
    }

    /** The list the screen returned on 确定, under the key. */
    private static List<?> confirmed(Activity screen, String key) {
        // toolbar_subtitle is the confirm action. RESULT_OK is checked first, and the cast list is
        // null if the key is missing.
        click(screen.findViewById(R.id.toolbar_subtitle));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (List<?>) shadowOf(screen).getResultIntent().getSerializableExtra(key);
    }

    @Test
    public void classAndSlotSelectionsKeepIdsAndItemsInStep() {
        ArrayList<ModelClassEntity> classes = new ArrayList<>();
        for (int id : new int[]{2, 4}) {
            ModelClassEntity entity = new ModelClassEntity();
            entity.setId(id);
            classes.add(entity);
        }
        Activity screen = Robolectric.buildActivity(ModelClassActivity.class,
                new Intent().putExtra("selectedDataList", classes)).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Passing ids 2 and 4 checks rows 1 and 3 of the six. Ticking row 0 adds it and ticking
        // row 1 removes id 2, giving "x--x--".
        assertEquals("-x-x--", checked(rv, 6));
        tick(rv, 0);
        tick(rv, 1);
        assertEquals("x--x--", checked(rv, 6));
        List<?> result = confirmed(screen, "selectedDataList");
        // Kept items come first and new ones follow: id 4 stays, then the row just ticked at
        // position 0.
        assertEquals(2, result.size());
        assertEquals(4, ((ModelClassEntity) result.get(0)).getId());
        assertEquals("平面模特", ((ModelClassEntity) result.get(1)).getName());

        ArrayList<ModelTimeEntity> slots = new ArrayList<>();
        slots.add(new ModelTimeEntity(1, "全天"));
        slots.add(new ModelTimeEntity(6, "晚上"));
        screen = Robolectric.buildActivity(ModelTimeActivity.class,
                new Intent().putExtra("selectedTimeList", slots)).setup().get();
        rv = screen.findViewById(R.id.rv);
        // Slots 1 and 6 check rows 0 and 5. Ticking row 3 on and row 0 off leaves 晚上 kept, then 中午
        // added.
        assertEquals("x----x", checked(rv, 6));
        tick(rv, 3);
        tick(rv, 0);
        assertEquals("---x-x", checked(rv, 6));
        result = confirmed(screen, "selectedTimeList");
        assertEquals("晚上", ((ModelTimeEntity) result.get(0)).getName());
        assertEquals("中午", ((ModelTimeEntity) result.get(1)).getName());
        assertEquals(2, result.size());
    }

    @Test
    public void sexToggleStoresFalseForTheWomenIconAndTrueForTheMan() {
        // The type is set before the screen is built so the form opens in the state this test
        // checks.
        AccountSelectActivity.registerJson.setType("2");
        Activity screen = Robolectric.buildActivity(PerfectInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_women).getVisibility());
        assertEquals("false", AccountSelectActivity.registerJson.getGender());
        // Each click on rel_sex flips both the icon shown and the stored gender string between
        // "false" and "true".
        click(screen.findViewById(R.id.rel_sex));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_man).getVisibility());
        assertEquals("true", AccountSelectActivity.registerJson.getGender());
        click(screen.findViewById(R.id.rel_sex));
        assertEquals(View.GONE, screen.findViewById(R.id.img_man).getVisibility());
        assertEquals("false", AccountSelectActivity.registerJson.getGender());
    }

    @Test
    public void aFailedUploadToastsTheBackendsMessage() {
        loginNewModel("13700000171", "name", "模特丁");
        Class<?>[] screens = {UpdateUserInfoActivity.class, ModelRZActivity.class};
        // Both screens are opened with isModel true and go through the same upload path.
        for (Class<?> type : screens) {
            final Activity screen = Robolectric.buildActivity((Class<? extends Activity>) type,
                    new Intent().putExtra("isModel", true)).setup().get();
            settle();
            // Resetting first ensures the wait below ends on this upload's toast and not on one
            // from opening the screen.
            ShadowToast.reset();
            pickPhoto(screen, photo("missing.jpg", false));
            click(screen.findViewById(R.id.tv_commit));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            assertEquals("没有上传文件", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
    }
}
