/*
 * Feeds hand-made responses and failures straight into a JsonCallback and reads what reaches
 * ReqCallBack. Each result is posted to the main looper, so last idles it before taking the newest
 * entry. Success is written as "ok" plus data; failure is written as code, space and message.
 */
package com.bellatro.frameworkxutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.bellatro.frameworkxutil.http.bean.JsonResponse;
import com.bellatro.frameworkxutil.http.requestCallback.JsonCallback;
import com.bellatro.frameworkxutil.http.requestCallback.ReqCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private final JsonCallback<String> callback = new JsonCallback<>(context, new Handler(Looper.getMainLooper()),
            new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(JsonResponse result) {
                    results.add("ok " + result.getData(String.class));
                }

                @Override
                public void onReqFailed(String errorCode, String errorMsg) {
                    // An empty error code leaves a leading space, as in " 网络异常".
                    results.add(errorCode + " " + errorMsg);
                }
            }, JsonResponse.class);

    private String reply(int code, String body) throws IOException {
        // Called directly with a null Call, bypassing the network.
        callback.onResponse(null, new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build());
        return last();
    }

    private String last() {
        shadowOf(Looper.getMainLooper()).idle();
        return results.remove(results.size() - 1);
    }

    @Test
    public void replies() throws IOException {
        // A numeric status 1 counts as success.
        assertEquals("ok a", reply(200, "{\"status\":1,\"message\":\"\",\"data\":\"a\"}"));
        assertEquals("ok b", reply(200, "{\"code\":\"200\",\"msg\":\"\",\"data\":\"b\"}"));
        // With status present, status and message become the error, even though code and msg are
        // also set.
        assertEquals("0 无权限", reply(200, "{\"status\":\"0\",\"message\":\"无权限\",\"code\":\"500\",\"msg\":\"出错\"}"));
        // Without status, code and msg form the error.
        assertEquals("500 出错", reply(200, "{\"code\":\"500\",\"msg\":\"出错\"}"));
        // A non-2xx HTTP code yields the generic network error whatever the body says.
        assertEquals(" 网络异常", reply(500, "{\"status\":\"1\"}"));
        // Unparsable text, and an object with neither status nor code, both fall back to the
        // generic error.
        assertEquals(" 网络异常", reply(200, "not json"));
        assertEquals(" 网络异常", reply(200, "{}"));
        // None of these reply cases shows a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportFailures() {
        // A transport failure while connected gives the generic message and no toast.
        callback.onFailure(null, new IOException("timeout"));
        assertEquals(" 网络异常", last());
        assertNull(ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the failure message changes and is also toasted.
        shadowOf(manager).setActiveNetworkInfo(null);
        callback.onFailure(null, new IOException("unreachable"));
        assertEquals(" 当前网络无法连接服务器，请检查网络设置", last());
        assertEquals("当前网络无法连接服务器，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
