/*
 * Receives one outcome per request: the parsed reply on success, or an error code and message.
 */
package com.bellatro.frameworkxutil.http.requestCallback;

import com.bellatro.frameworkxutil.http.bean.JsonResponse;

/**
 * 描述 请求结果回调
 */
public interface ReqCallBack<T> {

    void onReqSuccess(JsonResponse result);

    void onReqFailed(String errorCode, String errorMsg);
}
