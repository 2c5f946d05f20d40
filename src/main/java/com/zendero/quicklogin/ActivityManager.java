/*
 * Registers itself on the Application at construction, so it sees every later activity creation
 * and destruction. At most one SDK page is held at a time: a newer match replaces the older, and
 * destroying or closing the held page clears the reference.
 */
package com.zendero.quicklogin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the activities through the Application's lifecycle callbacks and keeps the sign-in SDK's
 * login page while it is open, so that it can be closed from outside.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    /**
     * A prefix test, so activities in any subpackage of the SDK also match.
     */
    private static final String SDK_PACKAGE = "com.cmic.sso.sdk.";
    private Activity mQuickLoginActivity;

    public ActivityManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 关闭一键登录页面
     */
    public void closeQuickLoginActivity() {
        if (mQuickLoginActivity != null) {
            mQuickLoginActivity.finish();
            // Cleared after finish so a repeated call does nothing.
            mQuickLoginActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().getName().startsWith(SDK_PACKAGE))
            mQuickLoginActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity comparison: destroying any other activity leaves the reference alone.
        if (activity == mQuickLoginActivity)
            mQuickLoginActivity = null;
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
