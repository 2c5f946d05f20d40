/*
 * Builds GET, form POST and JSON POST requests and sends each asynchronously through one shared
 * OkHttpClient. Every request ends in enqueue. That hands OkHttp a JsonCallback holding the static
 * application Context, a main-looper Handler and JsonResponse as the parse target, so results
 * reach ReqCallBack on the main thread. init must run before the first request, as
 * OwnerApplication.onCreate does, because the Context is read when each callback is built.
 */
package com.bellatro.frameworkxutil.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bellatro.frameworkxutil.http.bean.JsonResponse;
import com.bellatro.frameworkxutil.http.requestCallback.JsonCallback;
import com.bellatro.frameworkxutil.http.requestCallback.ReqCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 描述 OkHttp异步请求，结果经JsonCallback在主线程回调
 */
public class HttpRequest {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpRequest mInstance;
    private static Context mContext;
    /**
     * One client per instance; with the singleton, all requests share its connection pool.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDeliveryHandler = new Handler(Looper.getMainLooper());

    public static HttpRequest getInstance() {
        if (mInstance == null) {
            synchronized (HttpRequest.class) {
                if (mInstance == null)
                    mInstance = new HttpRequest();
            }
        }
        return mInstance;
    }

    /**
     * The application's start hands in its Context, which JsonCallback needs for the network check
     * and the toast.
     */
    public static void init(Context context) {
        // Keeps the application Context rather than the caller's, so holding it statically does
        // not pin an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * GET，参数拼在url后
     */
    public void requestGetByAsyn(String url, HashMap<String, Object> params, ReqCallBack<String> back) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // params must not be null. Each value becomes text via String.valueOf, so {page=1} gives
        // ?page=1, and HashMap order decides the parameter order.
        for (Map.Entry<String, Object> param : params.entrySet())
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        enqueue(new Request.Builder().url(builder.build()), back);
    }

    /**
     * POST表单
     */
    public void requestPostByAsyn(String url, HashMap<String, Object> params, ReqCallBack<String> back) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet())
            body.add(param.getKey(), String.valueOf(param.getValue()));
        enqueue(new Request.Builder().url(url).post(body.build()), back);
    }

    /**
     * POST JSON
     */
    public void requestPostJsonByAsyn(String url, String json, ReqCallBack<String> back) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(MEDIA_TYPE_JSON, json)), back);
    }

    private void enqueue(Request.Builder request, ReqCallBack<String> back) {
        mOkHttpClient.newCall(request.build()).enqueue(new JsonCallback<>(mContext, mDeliveryHandler, back, JsonResponse.class));
    }
}
