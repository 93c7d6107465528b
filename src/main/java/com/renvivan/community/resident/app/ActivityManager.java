package com.renvivan.community.resident.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live screens, so logout and exit can close them all.
 */
public class ActivityManager {

    private static ActivityManager manager;

    private List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (manager == null) {
            manager = new ActivityManager();
        }
        return manager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // A copy, because each finish may call back into finishActivity.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
