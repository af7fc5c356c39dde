/*
 * Lifecycle callbacks that keep AppManagerUtil's list of activities up to date: each activity is
 * added when it is created and removed when it is destroyed, and the other callbacks do nothing.
 * It has to be registered with the Application before activities are created, otherwise earlier
 * ones are missing from the list.
 */
package com.dortalia.sports.utlis;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dream.life.library.utils.AppManagerUtil;

/**
 * 记录打开中的 Activity，供 AppManagerUtil.finishAllActivity 使用
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManagerUtil.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing each activity on destroy keeps finished activities out of the list.
        AppManagerUtil.getInstance().removeActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
