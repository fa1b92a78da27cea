package com.zm.model;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.zm.model.db.UserHelper;
import com.zm.model.ui.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the Mine-tab tests: model accounts, the backend's view of the user, rows. */
abstract class MineTestBase extends AppTest {

    /** A form body, each value URL-encoded. */
    static String form(String... keysAndValues) {
        StringBuilder out = new StringBuilder();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                out.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out.toString();
    }

    /** Registers a model account (type 2) with the given profile fields and logs in as it. */
    static void loginNewModel(String phone, String... fields) {
        String[] all = new String[fields.length + 6];
        System.arraycopy(new String[]{"phone", phone, "pwd", "123456", "type", "2"}, 0, all, 0, 6);
        System.arraycopy(fields, 0, all, 6, fields.length);
        assertEquals(0, json(post("api/jsonapi/Register", form(all))).optInt("code", -1));
        loginAs(phone, "123456");
    }

    static String backendToken() {
        return UserHelper.getInstance().getToken(RuntimeEnvironment.getApplication());
    }

    /** The backend's answer to api/jsonapi/<api> for the logged-in user. */
    static JSONObject backend(String api) {
        return json(post("api/jsonapi/" + api, form("token", backendToken())));
    }

    static JSONObject json(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity on the given tab, its fragment's view made. */
    static MainActivity mainOn(String tab) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTabByTag(tab);
        ShadowLooper.idleMainLooper();
        return main;
    }

    static View tabView(MainActivity main, String tab) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab);
        return fragment.getView();
    }

    /** The screen the given one started for a result, made as the app would launch it. */
    static Activity openForResult(Activity from, Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, requestFor(from, type)).setup().get();
    }

    static Intent requestFor(Activity from, Class<? extends Activity> type) {
        Intent request;
        do {
            request = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!type.getName().equals(request.getComponent().getClassName()));
        return request;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void answer(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the photo grid's add tile, 从相册中选择, and returns the file as the picture stand-in does. */
    static void pickPhoto(Activity screen, File file) {
        List<View> tiles = rows((RecyclerView) screen.findViewById(R.id.rv_more_imgs));
        click(tiles.get(tiles.size() - 1));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择"));
        Intent request = requestFor(screen, PictureSelectorActivity.class);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setPictureType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** A picture file in the app's cache; missing unless made. */
    static File photo(String name, boolean made) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            if (made) {
                java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The laid-out rows of a RecyclerView. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The class of the next activity started from the given one, and its intent. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null && intent.getAction() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }

    /** Asserts the next activity started from the given one is of the given class; its intent. */
    static Intent startedFrom(Activity from, Class<?> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        return intent;
    }
}
