/*
 * Singleton registry that holds the Application object and a list of the currently open
 * activities. Lifecycle code adds and removes activities, and finishAllActivity finishes every
 * registered one and then empties the list. getApplication returns null until setApplication has
 * been called.
 */
package com.dream.life.library.utils;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有 Application 与打开中的 Activity (由生命周期回调 add/remove)
 */
public class AppManagerUtil {
    private static final AppManagerUtil INSTANCE = new AppManagerUtil();
    private final List<Activity> activities = new ArrayList<Activity>();
    private Application application;

    public static AppManagerUtil getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first entry equal to the activity; an activity that was never added is
        // ignored.
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // 遍历副本: finish 可能触发 removeActivity
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        // Clearing afterwards empties the list whether or not each finish removed its own entry.
        activities.clear();
    }
}
