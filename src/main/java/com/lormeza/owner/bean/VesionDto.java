/*
 * Filled by Gson from the version check's data; the getters only read the fields, which stay 0 or
 * null when absent.
 */
package com.lormeza.owner.bean;

/**
 * 版本检查结果：status为-1时需要更新，isForce为1时强制更新
 */
public class VesionDto {
    private int status;
    private int isForce;
    private String url;
    private String msg;

    public int getStatus() {
        return status;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }
}
