/*
 * Stand-in for the share SDK (com.umeng.socialize), whose API form that ShareUtils calls is not
 * served: asks the PackageManager whether a target app is installed, and reports the result that
 * the target app gives back through onActivityResult.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static ShareAction sPending;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        try {
            activity.getPackageManager().getPackageInfo(media.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != ShareAction.REQUEST_CODE || sPending == null)
            return;
        ShareAction action = sPending;
        sPending = null;
        action.report(resultCode);
    }
}
