/*
 * Base for the app's request classes: it builds the three base URLs and wraps the shared
 * HttpRequest instance in GET, form POST and JSON POST helpers. Subclasses join a base URL and a
 * path, build a parameter map, and pass the callback to one of these helpers.
 */
package com.lormeza.owner.api;

import com.bellatro.frameworkxutil.http.HttpRequest;
import com.bellatro.frameworkxutil.http.requestCallback.ReqCallBack;

import java.util.HashMap;
import java.util.Map;

public class API {

    public static final boolean isRelease = true;
    /**
     * These static fields are computed once when the class loads, so owner.server must be set
     * before API is first used; later changes are not picked up.
     */
    public static final String url = getUrl();
    public static final String truckUrl = getTruckUrl();
    public static final String h5Url = getH5Url();

    protected final static HttpRequest httpRequest = HttpRequest.getInstance();

    /**
     * The map is cast to HashMap, so callers must pass a HashMap or the call fails with
     * ClassCastException.
     */
    protected static void doPostRequest(String reqUrl, Map<String, Object> params, ReqCallBack<String> back) {
        httpRequest.requestPostByAsyn(reqUrl, (HashMap<String, Object>) params, back);
    }

    protected static void doGetRequest(String reqUrl, Map<String, Object> params, ReqCallBack<String> back) {
        httpRequest.requestGetByAsyn(reqUrl, (HashMap<String, Object>) params, back);
    }

    protected static void doPostJsonRequest(String reqUrl, String json, ReqCallBack<String> back) {
        httpRequest.requestPostJsonByAsyn(reqUrl, json, back);
    }

    /**
     * Scheme, host and port come from the system property owner.server when it is set, so the
     * app can be pointed at a server on this machine.
     */
    protected static String server(String address) {
        return System.getProperty("owner.server", address);
    }

    public static String getUrl() {
        return server("https://service.example") + "/front";
    }

    public static String getTruckUrl() {
        return server("https://service.example") + "/truck-api";
    }

    public static String getH5Url() {
        return server("https://service.example") + "/h5/shipper_merge";
    }
}
