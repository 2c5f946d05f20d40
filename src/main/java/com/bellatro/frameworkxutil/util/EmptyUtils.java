/*
 * True when the text is null or has length zero, via TextUtils.
 */
package com.bellatro.frameworkxutil.util;

import android.text.TextUtils;

public class EmptyUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
