/*
 * The same null-or-zero-length check as EmptyUtils, but taking a String.
 */
package com.bellatro.frameworkxutil.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
