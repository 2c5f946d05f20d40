/*
 * Receives QuickLogin outcomes and the switch-login tap.
 */
package com.zendero.quicklogin;

public interface QuickLoginCallback {

    void quickLoginSuccess(QuickLoginResult result);
    void quickLoginFailed(QuickLoginResult result);
    void onSwitchLogin();
}
