/*
 * On creation, starts a silent update check and requests the advertisement. When the reply carries
 * data, an AdvertiseDialog shows it: a tap opens pUrl in a viewer, and closing reports pUrl to the
 * server.
 */
package com.lormeza.owner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bellatro.frameworkxutil.http.bean.JsonResponse;
import com.bellatro.frameworkxutil.http.requestCallback.ReqCallBack;
import com.google.gson.JsonObject;
import com.lormeza.owner.api.AuthAPI;
import com.lormeza.owner.utils.AdvertiseDialog;
import com.lormeza.owner.utils.UpdateUtil;

/**
 * 启动页：静默检查更新，并弹出首页广告
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false means silent: unlike checkUpdate(true), an up-to-date result shows no toast.
        new UpdateUtil(this).checkUpdate(false);
        AuthAPI.getInstance().getAdvertiseInfo(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(JsonResponse result) {
                // getData returns null when the reply has no data or data is JSON null, and then
                // no dialog appears.
                JsonObject ad = result.getData(JsonObject.class);
                if (ad != null)
                    showAdvertise(ad.get("imageUrl").getAsString(), ad.get("pUrl").getAsString());
            }

            @Override
            public void onReqFailed(String errorCode, String errorMsg) {

            }
        });
    }

    private void showAdvertise(String imageUrl, final String pUrl) {
        AdvertiseDialog dialog = new AdvertiseDialog(this, imageUrl);
        dialog.setListener(new AdvertiseDialog.AdvertiseListener() {
            @Override
            public void openDetail() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl)));
            }

            @Override
            public void close() {
                // The close report passes no callback, so its result is not observed.
                AuthAPI.getInstance().closeAdvertise(pUrl, null);
            }
        });
        dialog.show();
    }
}
