/*
 * Stand-in for the carrier sign-in SDK (com.cmic.sso.sdk), a sign-in service that can't be had
 * here: a custom button's handler on the SDK's login page.
 */
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
