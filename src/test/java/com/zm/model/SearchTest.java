/*
 * Drives the model search from the home screen through its results to a model's detail, checking
 * the extras the search passes on and what the results list shows. openSearch logs in, builds
 * MainActivity and follows its search entry. pickCity, tapAge and pickClasses then fill the form
 * by clicking views, answering the class picker with a made-up result. commit submits and returns
 * the results screen's intent, which results() launches and polls until rows arrive. Each
 * forResult call consumes the started-for-result record it walks, so it must follow the click that
 * starts that screen and can't find the same request twice.
 */
package com.zm.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zm.model.entity.ModelClassEntity;
import com.zm.model.entity.ModelSortEntity;
import com.zm.model.ui.MainActivity;
import com.zm.model.ui.activity.ModelDetailActivity;
import com.zm.model.ui.activity.ModelSearchResultActivity;
import com.zm.model.ui.activity.SearchActivity;
import com.zm.model.ui.login.ModelClassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    /** Lays a list out so that its rows exist (and the adapter's load-more can fire). */
    static RecyclerView rows(RecyclerView rv) {
        // An exact 1000 by 20000 size leaves room for every row to get a child view, so
        // getChildAt(band) and getChildAt(0) find real rows and the last row is bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return rv;
    }

    /**
     * Casts every row to ModelSortEntity, so any other row type throws ClassCastException; names
     * come back in adapter order.
     */
    static List<String> names(BaseQuickAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) {
            names.add(((ModelSortEntity) row).getName());
        }
        return names;
    }

    /** The next screen of that type the activity started for a result (the record is app-wide). */
    static ShadowActivity.IntentForResult forResult(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult request;
        // Requests with no explicit component or of another class are dropped as the loop passes
        // them. When the record runs out, request is null and the test fails with the screen's
        // name.
        do {
            request = shadowOf(from).getNextStartedActivityForResult();
        } while (request != null && (request.intent.getComponent() == null
                || !type.getName().equals(request.intent.getComponent().getClassName())));
        if (request == null) {
            fail(type.getSimpleName() + " not started for a result");
        }
        return request;
    }

    private SearchActivity openSearch() {
        // Logs in before MainActivity is built; settle lets its startup work finish before the
        // search entry is clicked.
        loginAs("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main.findViewById(R.id.ll_search));
        return (SearchActivity) next(main);
    }

    private static ModelClassEntity modelClass(int id) {
        // Only the id is set, and that is all the search uses: ids 1 and 6 come back as the
        // classIds extra "1,6".
        ModelClassEntity entity = new ModelClassEntity();
        entity.setId(id);
        return entity;
    }

    /** Answers the class picker the search opened with the given classes. */
    private static void pickClasses(SearchActivity search, int... ids) {
        click(search.findViewById(R.id.rel_model_type));
        // The request is found so the answer can be delivered against the very intent the search
        // started.
        ShadowActivity.IntentForResult request = forResult(search, ModelClassActivity.class);
        ArrayList<ModelClassEntity> picked = new ArrayList<>();
        for (int id : ids) {
            picked.add(modelClass(id));
        }
        // The chosen list goes back under the same key the picker reads its preselection from.
        // With no ids it is empty, which clears the choice.
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedDataList", (Serializable) picked));
    }

    private static void tapAge(SearchActivity search, int band) {
        // band is the row position in rv_age; the tests below show band 0 giving ages 18 to 22, 1
        // giving 23 to 25 and 3 giving 29 to 32.
        click(rows((RecyclerView) search.findViewById(R.id.rv_age)).getChildAt(band));
    }

    /** Submits the search; the results screen's intent. */
    private static Intent commit(SearchActivity search) {
        click(search.findViewById(R.id.tv_commit));
        ShadowActivity.IntentForResult request = forResult(search, ModelSearchResultActivity.class);
        // The request code has to be FINISH_PAGE, because the search finishes only when that
        // request returns RESULT_OK, as the first test checks.
        assertEquals(SearchActivity.FINISH_PAGE, request.requestCode);
        return request.intent;
    }

    private static ModelSearchResultActivity results(Intent intent) {
        final ModelSearchResultActivity results = Robolectric.buildActivity(ModelSearchResultActivity.class, intent).setup().get();
        // Polls until at least one row has loaded, so callers can read the first page at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter(results).getData().size() > 0;
            }
        });
        return results;
    }

    static BaseQuickAdapter adapter(Activity activity) {
        // Assumes the activity has a RecyclerView with id rv holding a BaseQuickAdapter; it serves
        // both the results screen and the main screen.
        return (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
    }

    /** Picks province and city in the search's city picker by position, then confirms. */
    private static void pickCity(SearchActivity search, int province, int city) {
        click(search.findViewById(R.id.rel_select_country));
        // Waits until the latest dialog is showing and has the picker's title text, because the
        // city list may load after the click.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog.isShowing() && withText(dialog.getWindow().getDecorView(), "城市选择") != null;
            }
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first ListView found sits beside the other column, so its parent holds the province
        // list at 0 and the city list at 1. For example (1, 0) picks the first city of the second
        // province, which the first test expects to be 上海市.
        ViewGroup columns = (ViewGroup) findList(picker).getParent();
        ((ListView) columns.getChildAt(0)).performItemClick(null, province, province);
        ((ListView) columns.getChildAt(1)).performItemClick(null, city, city);
        withText(picker, "确定").performClick();
    }

    private static ListView findList(View view) {
        // Depth-first, returning the first ListView in child order, or null when the tree has
        // none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void keywordCityAgeAndClassesReachTheResultsAndAResultOpensItsDetail() {
        // Sets every filter at once: a keyword, a city, age band 1 and classes 1 and 6, then
        // checks each extra and the one row that matches them all.
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("模");
        pickCity(search, 1, 0);
        assertEquals("上海市", ((TextView) search.findViewById(R.id.tv_city)).getText().toString());
        tapAge(search, 1);
        pickClasses(search, 1, 6);
        Intent intent = commit(search);
        assertEquals("模", intent.getStringExtra("key"));
        assertEquals("上海市", intent.getStringExtra("address"));
        assertEquals("23", intent.getStringExtra("minAge"));
        assertEquals("25", intent.getStringExtra("maxAge"));
        assertEquals("1,6", intent.getStringExtra("classIds"));
        ModelSearchResultActivity results = results(intent);
        // 陈思思 lacks the keyword, 何俊杰 is 28, the others live elsewhere.
        assertEquals(java.util.Arrays.asList("周晓彤"), names(adapter(results)));
        // Tapping the only result must start the detail for a result, carrying that model's id 7.
        click(rows((RecyclerView) results.findViewById(R.id.rv)).getChildAt(0));
        ShadowActivity.IntentForResult detail = forResult(results, ModelDetailActivity.class);
        assertEquals(7, detail.intent.getIntExtra("id", 0));
        // A booking made there closes the results and the search, and says so.
        ModelDetailTest.Events events = new ModelDetailTest.Events();
        // RESULT_OK from the detail makes the results finish with RESULT_OK. Passing that result
        // back to the search under its own intent then finishes the search too.
        shadowOf(results).receiveResult(detail.intent, Activity.RESULT_OK, null);
        assertTrue(results.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
        shadowOf(search).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(search.isFinishing());
        assertEquals(java.util.Arrays.asList("vip:预约"), events.got);
    }

    @Test
    public void resultsComeTenAPageAndTheNextPageFollowsToTheEnd() {
        SearchActivity search = openSearch();
        // With nothing chosen, minAge is absent (null), unlike the empty string a cleared band
        // gives in the next test.
        Intent intent = commit(search);
        assertNull(intent.getStringExtra("minAge"));
        final ModelSearchResultActivity results = results(intent);
        assertEquals(10, adapter(results).getData().size());
        // Laying out binds the tenth row, which asks for page two; the wait ends once the four
        // remaining rows are appended.
        rows((RecyclerView) results.findViewById(R.id.rv));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter(results).getData().size() == 14;
            }
        });
        // A second layout and settle must not append anything more, so 14 is the end of the list.
        rows((RecyclerView) results.findViewById(R.id.rv));
        settle();
        assertEquals(14, adapter(results).getData().size());
    }

    @Test
    public void ageBandsGiveMinAndMaxAgeAndAreClearedByASecondTapAndClassesJoinTheirIds() {
        SearchActivity search = openSearch();
        tapAge(search, 0);
        Intent intent = commit(search);
        assertEquals("18", intent.getStringExtra("minAge"));
        assertEquals("22", intent.getStringExtra("maxAge"));
        // Choosing another band replaces the first. Tapping the same band again clears it to empty
        // strings rather than removing the extras.
        tapAge(search, 3);
        intent = commit(search);
        assertEquals("29", intent.getStringExtra("minAge"));
        assertEquals("32", intent.getStringExtra("maxAge"));
        tapAge(search, 3);
        intent = commit(search);
        assertEquals("", intent.getStringExtra("minAge"));
        assertEquals("", intent.getStringExtra("maxAge"));

        pickClasses(search, 3, 2, 5);
        // Ids are joined in the order picked, not sorted. A non-empty choice shows the chosen list
        // and hides the placeholder text.
        assertEquals("3,2,5", commit(search).getStringExtra("classIds"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rv_model_type).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_model_type).getVisibility());
        // A chosen class reopens the picker with the current choice.
        click(rows((RecyclerView) search.findViewById(R.id.rv_model_type)).getChildAt(1));
        // The reopened picker gets the current choice in order, so position 1 holds id 2.
        List<?> shown = (List<?>) forResult(search, ModelClassActivity.class).intent.getSerializableExtra("selectedDataList");
        assertEquals(2, ((ModelClassEntity) shown.get(1)).getId());
        // Answering with no classes empties classIds and swaps the chosen list back for the
        // placeholder.
        pickClasses(search);
        assertEquals("", commit(search).getStringExtra("classIds"));
        assertEquals(View.GONE, search.findViewById(R.id.rv_model_type).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_model_type).getVisibility());
    }
}
