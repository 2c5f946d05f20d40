/*
 * Gson target for every reply. Success is either status "1" or code "200", and data stays a raw
 * JsonElement until getData converts it.
 */
package com.bellatro.frameworkxutil.http.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述 服务器返回的JSON：status/message 或 code/msg，数据在data中
 */
public class JsonResponse {
    private String status;
    private String message;
    private String code;
    private String msg;
    private JsonElement data;

    public boolean isOk() {
        // A numeric status of 1 also matches, since Gson fills a String field from a JSON number.
        return "1".equals(status);
    }

    public boolean isCode() {
        return "200".equals(code);
    }

    /**
     * data转为指定类型，无数据时返回null
     */
    public <T> T getData(Class<T> clz) {
        if (data == null || data.isJsonNull())
            return null;
        // A new Gson per call; for example, data "a" with String.class gives "a".
        return new Gson().fromJson(data, clz);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
