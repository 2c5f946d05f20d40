/*
 * A Serializable value object for one QuickLogin reply, so it can be placed in Intent extras.
 * Every String getter returns an empty string instead of null, so callers need no null checks. The
 * int and boolean fields default to 0 and false.
 */
package com.zendero.quicklogin;

import java.io.Serializable;

public class QuickLoginResult implements Serializable {

    private String authType;
    private String authTypeDec;
    private int resultCode;
    private String resultDesc;
    private String openId;
    private String token;
    private boolean desc;


    /**
     * The argument order differs from the field order: desc comes before openId and token.
     */
    public QuickLoginResult(String authType, String authTypeDec, int resultCode, String resultDesc,boolean desc, String openId, String token) {
        this.authType = authType;
        this.authTypeDec = authTypeDec;
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.desc = desc;
        this.openId = openId;
        this.token = token;
    }

    @Override
    public String toString() {
        return "QuickLoginResult{" +
                "authType='" + authType + '\'' +
                ", authTypeDec='" + authTypeDec + '\'' +
                ", resultCode=" + resultCode +
                ", resultDesc='" + resultDesc + '\'' +
                ", openId='" + openId + '\'' +
                ", token='" + token + '\'' +
                ", desc=" + desc +
                '}';
    }

    /**
     * The null-to-empty mapping happens only on read. The fields themselves can still hold null
     * after a setter call.
     */
    public String getAuthType() {
        return authType== null?"":authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthTypeDec() {
        return authTypeDec== null?"":authTypeDec;
    }

    public void setAuthTypeDec(String authTypeDec) {
        this.authTypeDec = authTypeDec;
    }

    /**
     * QuickLogin treats 103000 as success. A value of 0 means the reply had no resultCode.
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc== null?"":resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getOpenId() {
        return openId== null?"":openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token== null?"":token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * When built by QuickLogin this is always false, because replies with a "desc" key are dropped
     * before a result is made.
     */
    public boolean isDesc() {
        return desc;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }
}
