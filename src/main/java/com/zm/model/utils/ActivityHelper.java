/*
 * Keeps one process-wide list of activities so they can all be finished in one call. addActivity
 * and removeActivity keep the list current, and finishAllActivity finishes each one and empties
 * the list.
 */
package com.zm.model.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，退出登录等场景一次全部关闭
 */
public class ActivityHelper {

    private static ActivityHelper mInstance = null;
    private List<Activity> activityList = new ArrayList<>();

    /**
     * Synchronized so two threads asking at once still get one instance; the list methods
     * themselves have no locking.
     */
    public static synchronized ActivityHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityHelper();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        activityList.remove(activity);
    }

    public void finishAllActivity() {
        // A copy, because each finished activity removes itself in onDestroy.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
