/*
 * Drives the home screen's class grid into the per-class model list and into the all-classes list.
 * It checks the header, the names shown, narrowing by keyword, and the extras a tapped row puts on
 * the next screen. homeClasses logs in, builds MainActivity and returns it once the grid's adapter
 * reports seven items; each test then taps a grid child by its position. Name lists are compared
 * in order through SearchTest's adapter and names helpers, so a different order from the server
 * fails the test.
 */
package com.zm.model;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zm.model.entity.ModelClassEntity;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.activity.ModelAllSortActivity;
import com.zm.model.ui.activity.ModelDetailActivity;
import com.zm.model.ui.activity.ModelSortActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.zm.model.SearchTest.adapter;
import static com.zm.model.SearchTest.forResult;
import static com.zm.model.SearchTest.names;
import static com.zm.model.SearchTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The positions tapped below follow the backend's class order: child 2 is 车展模特 with exactly three
 * models, and child 6 is the last grid item, the all-classes tile.
 */
public class ModelSortTest extends AppTest {

    /** The home page's class grid, loaded (the classes, then the 全部分类 tile). */
    private static MainActivity homeClasses() {
        loginAs("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_sort);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Seven items are the six classes plus the all-classes tile; children are taken by
                // index, so this count must be reached before any click.
                return grid.getAdapter().getItemCount() == 7;
            }
        });
        // The result is dropped; the call is kept for its effect on the grid, whose children are
        // read straight after this returns.
        rows(grid);
        return main;
    }

    /**
     * Passes only when the adapter's names equal the given ones in count and order; calling it
     * with no names matches only an empty list.
     */
    private static void waitForNames(final ModelSortActivity sort, final String... names) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(adapter(sort)).equals(Arrays.asList(names));
            }
        });
    }

    @Test
    public void aClassShowsItsHeaderAndModelsAndTheKeywordNarrowsThem() {
        MainActivity main = homeClasses();
        // Child 2 is the class whose title and description are asserted below.
        click(((RecyclerView) main.findViewById(R.id.rv_sort)).getChildAt(2));
        ModelSortActivity sort = (ModelSortActivity) next(main);
        assertEquals("车展模特", ((TextView) sort.findViewById(R.id.tv_center_title)).getText().toString());
        assertEquals("车展、展会展台", ((TextView) sort.findViewById(R.id.tv_desc)).getText().toString());
        waitForNames(sort, "王梓萱", "周晓彤", "马若曦");

        ((EditText) sort.findViewById(R.id.et_search)).setText("车展");
        click(sort.findViewById(R.id.tv_search));
        // The keyword 车展 matches two of the three models, so 周晓彤 drops out.
        waitForNames(sort, "王梓萱", "马若曦");
        ((EditText) sort.findViewById(R.id.et_search)).setText("");
        // No tap follows the clearing, so the full list must come back from the text change alone.
        waitForNames(sort, "王梓萱", "周晓彤", "马若曦");

        // Row 1 of the full list is 周晓彤, whose id goes out as the int extra "id"; the 0 default
        // means a missing extra fails the check.
        click(rows((RecyclerView) sort.findViewById(R.id.rv)).getChildAt(1));
        Intent detail = forResult(sort, ModelDetailActivity.class).intent;
        assertEquals(7, detail.getIntExtra("id", 0));
    }

    @Test
    public void allClassesScreenListsEveryClassAndATapOpensThatClass() {
        MainActivity main = homeClasses();
        click(((RecyclerView) main.findViewById(R.id.rv_sort)).getChildAt(6));
        final ModelAllSortActivity all = (ModelAllSortActivity) next(main);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Six classes, one fewer than the home grid, because the tile itself is not
                // listed.
                return adapter(all).getData().size() == 6;
            }
        });
        click(rows((RecyclerView) all.findViewById(R.id.rv)).getChildAt(4));
        // The class row starts ModelSortActivity without asking for a result, so the intent is
        // taken from the started-activity queue.
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(ModelSortActivity.class.getName(), intent.getComponent().getClassName());
        // The whole ModelClassEntity travels as a Serializable extra, so id and name are checked
        // on the object read back from it.
        ModelClassEntity entity = (ModelClassEntity) intent.getSerializableExtra("modelClassEntity");
        assertEquals(5, entity.getId());
        assertEquals("网拍模特", entity.getName());
    }
}
