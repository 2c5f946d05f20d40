/*
 * Stand-in for the carrier sign-in SDK (com.cmic.sso.sdk), a sign-in service that can't be had
 * here: receives the replies of pre-login and login.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject jsonObject);
}
