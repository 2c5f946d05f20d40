/*
 * Runs at process start: sets up Bugly with the app id from resources, then hands HttpRequest the
 * Context its callbacks need.
 */
package com.lormeza.owner;

import android.app.Application;

import com.bellatro.frameworkxutil.http.HttpRequest;
import com.bellatro.frameworkxutil.util.Bugly;

public class OwnerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new Bugly().init(this, getString(R.string.bugly_app_id));
        HttpRequest.init(this);
    }
}
