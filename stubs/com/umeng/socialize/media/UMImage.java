/*
 * Stand-in for the share SDK (com.umeng.socialize), whose API form that ShareUtils calls is not
 * served: an image to share, from its address or from a resource of the app.
 */
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class UMImage {
    private final Uri uri;

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
    }

    public UMImage(Context context, int res) {
        uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + res);
    }

    public Uri getUri() {
        return uri;
    }
}
