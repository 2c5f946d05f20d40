/*
 * Stand-in for the carrier sign-in SDK (com.cmic.sso.sdk), a sign-in service that can't be had
 * here. Pre-login answers at once; login opens LoginActivity, whose login button answers a token
 * made from the appId, appKey and authType given. No carrier is asked.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    public static final int SUCCESS = 103000;
    public static final int CANCELLED = 200020;
    public static final int BAD_APP = 102203;
    private final Context mContext;
    private int mTimeOut;
    private boolean mDebug;
    static Request sRequest;

    private AuthnHelper(Context context) {
        mContext = context;
    }

    public static AuthnHelper getInstance(Context context) {
        return new AuthnHelper(context.getApplicationContext());
    }

    /**
     * The timeout is kept but never read, so nothing in this stub can time out. The real SDK
     * applies it as the limit for its requests.
     */
    public void setTimeOut(int timeOut) {
        mTimeOut = timeOut;
    }

    public void setDebugMode(boolean debug) {
        mDebug = debug;
    }

    public void umcLoginPre(String appId, String appKey, TokenListener listener) {
        boolean valid = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        listener.onGetTokenComplete(reply(valid ? SUCCESS : BAD_APP, valid ? "预取号成功" : "appId或appKey为空", "desc", valid));
    }

    public void getTokenExp(String appId, String appKey, String authType, TokenListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onGetTokenComplete(reply(BAD_APP, "appId或appKey为空"));
            return;
        }
        sRequest = new Request(appId, appKey, authType, listener);
        mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static JSONObject reply(int resultCode, String resultDesc, Object... pairs) {
        try {
            JSONObject json = new JSONObject().put("resultCode", resultCode).put("resultDesc", resultDesc);
            for (int i = 0; i < pairs.length; i += 2)
                json.put((String) pairs[i], pairs[i + 1]);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One login waiting for the login page's answer. */
    static class Request {
        final String appId;
        final String appKey;
        final String authType;
        final TokenListener listener;

        Request(String appId, String appKey, String authType, TokenListener listener) {
            this.appId = appId;
            this.appKey = appKey;
            this.authType = authType;
            this.listener = listener;
        }

        JSONObject login() {
            String openId = Integer.toHexString((appId + ":" + appKey).hashCode());
            return reply(SUCCESS, "登录成功", "token", openId + "-" + Long.toHexString(System.nanoTime()),
                    "openId", openId, "authType", authType, "authTypeDec", "authType " + authType);
        }
    }
}
