package com.cylelix.jiaenterfaces.utils.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds itself on create and leaves on destroy.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Takes the activity off the stack and finishes it if it is still running (not when it is only
     * being recreated for a configuration change).
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
            activity.finish();
        }
    }

    public void finishAll() {
        finishAllExcept(null);
    }

    /**
     * Finishes every activity on the stack but keep, which stays.
     */
    public void finishAllExcept(Activity keep) {
        List<Activity> copy = new ArrayList<>(activities);
        for (Activity activity : copy) {
            if (activity != keep) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
