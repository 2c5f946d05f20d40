/*
 * Adapts an OkHttp Callback to a ReqCallBack listener, so every HTTP outcome becomes either
 * onReqSuccess with a parsed JsonResponse or onReqFailed with a status code and message. Transport
 * errors and non-2xx replies go straight to failedCallBack. A 2xx body is read in onResponse and
 * handed to successCallBack, which parses it with Gson and accepts it through isOk or isCode. Both
 * helpers post their work to the Handler given at construction, so parsing, listener calls and the
 * offline toast all run on that Handler's thread. A null listener makes every outcome silent.
 */
package com.bellatro.frameworkxutil.http.requestCallback;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bellatro.frameworkxutil.http.bean.JsonResponse;
import com.bellatro.frameworkxutil.util.NetworkUtil;
import com.bellatro.frameworkxutil.util.StringUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 描述 OkHttp回调
 */
public class JsonCallback<T> implements Callback {
    private Context context;
    private Gson mGson;
    /**
     * Gson target type. The parse result is cast to JsonResponse, so a class outside that
     * hierarchy throws ClassCastException inside the try, and the call is reported as 网络异常.
     */
    private Class<?> mClass;
    private ReqCallBack<T> mListener;
    /**
     * Every listener call and toast is sent through post on this Handler, so the listener is never
     * called directly from the OkHttp callback.
     */
    private Handler mDeliveryHandler;

    public JsonCallback(Context context, Handler handler, ReqCallBack<T> listener, Class<?> clz) {
        this.context = context;
        this.mGson = new Gson();
        mListener = listener;
        this.mClass = clz;
        mDeliveryHandler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Both messages carry an empty status code; the connectivity check only chooses which text
        // the listener receives.
        if(!NetworkUtil.checkConnection(context))
            failedCallBack("","当前网络无法连接服务器，请检查网络设置",mListener);
        else
            failedCallBack("","网络异常",mListener);
    }


    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-2xx responses never reach JSON parsing; their body is closed and they are reported
        // with an empty status code.
        if (response.isSuccessful()) {
            // string() buffers the whole body and closes it, so this branch needs no separate
            // close; Gson parsing waits for the posted runnable.
            String string = response.body().string();
            successCallBack(string, mListener);
        } else {
            response.close();
            failedCallBack("","网络异常",mListener);
        }
    }

    /**
     * json请求成功的回调
     *
     * @param result  返回的数据
     * @param callBack 回调接口
     */
    private void successCallBack(final String result, final ReqCallBack<T> callBack) {
        mDeliveryHandler.post(new Runnable() {

            @Override
            public void run() {
                if (callBack != null) {
                    boolean delivered = false;
                    try {
                        JsonResponse jsonResponse = (JsonResponse) mGson.fromJson(result,mClass);
                        if ((jsonResponse != null && !StringUtil.isEmpty(jsonResponse.getStatus()) && jsonResponse.isOk())
                        ||  (!StringUtil.isEmpty(jsonResponse.getCode()) && jsonResponse.isCode())) {
                            delivered = true;
                            callBack.onReqSuccess(jsonResponse);
                        } else {
                            // Status is preferred over code for the failure report. When both are
                            // empty, it is reported like an unreadable reply.
                            if (!StringUtil.isEmpty(jsonResponse.getStatus()))
                                failedCallBack(jsonResponse.getStatus(),jsonResponse.getMessage(),callBack);
                            else if (!StringUtil.isEmpty(jsonResponse.getCode()))
                                failedCallBack(jsonResponse.getCode(),jsonResponse.getMsg(),callBack);
                            else
                                failedCallBack("","网络异常",callBack);
                        }
                    }catch (Exception e){
                        // An exception thrown by onReqSuccess is only printed; onReqFailed is not
                        // called after the success call has started.
                        e.printStackTrace();
                        if (!delivered)
                            failedCallBack("","网络异常",callBack);
                    }
                }
            }
        });
    }

    /**
     * 返回请求失败的错误信息
     */
    private <T> void failedCallBack(final String statusCode, final String errorMsg, final ReqCallBack<T> callBack) {
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // Connectivity is checked again at delivery time, so an offline failure shows
                    // this toast and also passes its message to onReqFailed.
                    if(!NetworkUtil.checkConnection(context))
                        Toast.makeText(context,"当前网络无法连接服务器，请检查网络设置",Toast.LENGTH_SHORT).show();
                    callBack.onReqFailed(statusCode,errorMsg);
                }
            }
        });
    }
}
