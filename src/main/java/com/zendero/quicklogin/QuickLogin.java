/*
 * Wraps the cmic SSO AuthnHelper to run a one-tap login and turn its JSON reply into a
 * QuickLoginResult for a QuickLoginCallback. Construction stores the Application and configures
 * AuthnHelper. It also registers three keyed click handlers with the SDK's RegistListener: switch
 * login method, open ExplainActivity, and place a phone call. onQuickLogin starts a pre-login
 * request and a token request with this object as listener, so onGetTokenComplete receives both
 * replies and tells them apart by the "desc" key. A resultCode of 103000 is reported as success,
 * anything else as failure.
 */
package com.zendero.quicklogin;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;
import com.cmic.sso.sdk.utils.rglistener.RegistListener;

import org.json.JSONObject;

public class QuickLogin implements TokenListener {

    private Application mContext;

    private AuthnHelper mAuthnHelper;
    private RegistListener mRegistListener;

    private ActivityManager mLoginActivityManager;
    /**
     * Set from the latest reply. It is true when the reply carries a "desc" key, which marks it as
     * the pre-login answer and stops further handling.
     */
    private boolean isPreLogin = false;

    private QuickLoginCallback mCallback;

    /**
     * Without a callback, replies and the switch-login click are still processed, but nobody is
     * notified.
     */
    public QuickLogin(Application mContext) {
        init(mContext,null);
    }

    private void init(Application mContext, QuickLoginCallback callback) {
        this.mContext = mContext;
        this.mCallback = callback;
        mLoginActivityManager = new ActivityManager(mContext);
        // RegistListener is a singleton, so each QuickLogin built adds the same three keys to that
        // one shared instance.
        mRegistListener = RegistListener.getInstance();
        mAuthnHelper = AuthnHelper.getInstance(this.mContext.getApplicationContext());
        mAuthnHelper.setTimeOut(8000);
        mAuthnHelper.setDebugMode(true);

        // Closes the login page through mLoginActivityManager first, then calls onSwitchLogin if a
        // callback exists.
        mRegistListener.add("umcsdk_switch_button_login", new CustomInterface() {
            @Override
            public void onClick(Context context) {
                // 关闭登录页面
                mLoginActivityManager.closeQuickLoginActivity();
                if (mCallback != null) {
                    mCallback.onSwitchLogin();
                }
            }
        });

        mRegistListener.add("umcsdk_switch_button_aq", new CustomInterface() {
            @Override
            public void onClick(Context context) {
                Intent explainIntent = new Intent(context, ExplainActivity.class);
                context.startActivity(explainIntent);
            }
        });

        mRegistListener.add("umcsdk_switch_button_custom", new CustomInterface() {
            @Override
            public void onClick(Context context) {
                // From Android 6.0 (M), CALL_PHONE is a runtime permission, so without it the tap
                // does nothing. On older versions the permission is granted at install, so the
                // call starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + "4000000000");
                    intent.setData(data);
                    context.startActivity(intent);
                }

            }
        });
    }

    public QuickLogin(Application mContext, QuickLoginCallback callback) {
        init(mContext,callback);
    }

    public void onQuickLogin(String appId,String appKey) {
        // Both requests pass this object as listener. The pre-login reply is recognized in
        // onGetTokenComplete by its "desc" key and ignored there.
        mAuthnHelper.umcLoginPre(appId, appKey, this);
        this.mAuthnHelper.getTokenExp(appId, appKey, "4", this);
    }


    @Override
    public void onGetTokenComplete(JSONObject jsonObject) {
        // A null reply is dropped without any callback, so the caller gets neither success nor
        // failure.
        if (jsonObject == null) {
                return;
        }
        boolean isDesc = false;
        if (jsonObject.has("desc")) {
            // isDesc only matters until the early return below, so every reply that reaches
            // QuickLoginResult carries false.
            isDesc = jsonObject.optBoolean("desc",false);
            isPreLogin = true;
        }else{
            isPreLogin = false;
        }
        if (isPreLogin) {
            return;
        }
        // Missing fields keep their defaults. resultCode stays 0, which counts as failure, and the
        // strings stay null, which the QuickLoginResult getters turn into empty strings.
        int resultCode = 0;
        if (jsonObject.has("resultCode")) {
            resultCode = jsonObject.optInt("resultCode");
        }
        String resultDesc = null;
        if (jsonObject.has("resultDesc")) {
            resultDesc = jsonObject.optString("resultDesc");
        }
        String authType = null;
        if (jsonObject.has("authType")) {
            authType = jsonObject.optString("authType");
        }
        String authTypeDec = null;
        if (jsonObject.has("authTypeDec")) {
            authTypeDec = jsonObject.optString("authTypeDec");
        } else {
            // When authTypeDec is absent, the raw authType is used instead.
            authTypeDec = authType;
        }

        String openId = null;
        if (jsonObject.has("openId")) {
            openId = jsonObject.optString("openId");
        }

        String token = null;
        if (jsonObject.has("token")) {
            token = jsonObject.optString("token");
        }
        // The chosen auth type goes into the result's authType slot while authTypeDec is null, so
        // getAuthTypeDec returns an empty string. For example,
        // {"resultCode":103000,"authType":"A","token":"t"} yields authType "A" and goes to
        // quickLoginSuccess.
        QuickLoginResult loginResult = new QuickLoginResult(authTypeDec,null,resultCode,resultDesc,isDesc,openId,token);
        if (resultCode == 103000) {
            if (mCallback != null) {
                mCallback.quickLoginSuccess(loginResult);
            }
        } else {
            if (mCallback != null) {
                mCallback.quickLoginFailed(loginResult);
            }
        }
    }
}
