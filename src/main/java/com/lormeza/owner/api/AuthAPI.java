/*
 * Request methods for device binding, push and GPS settings, location upload, update checks, image
 * upload, share records and home-page ads. A single instance comes from getInstance, and its
 * endpoint fields are built at construction from the base URLs inherited from API. Each method
 * puts its parameters in a new HashMap and passes the caller's callback to an inherited helper.
 */
package com.lormeza.owner.api;

import android.util.Log;

import com.google.gson.Gson;
import com.bellatro.frameworkxutil.http.bean.JsonResponse;
import com.bellatro.frameworkxutil.http.requestCallback.ReqCallBack;
import com.lormeza.owner.bean.Base64Image;

import java.util.HashMap;
import java.util.Map;

public class AuthAPI extends API {

    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    private static volatile AuthAPI api;

    private AuthAPI() {
    }

    public static AuthAPI getInstance() {
        if (api == null) {
            synchronized (AuthAPI.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (api == null)
                    api = new AuthAPI();
            }
        }
        return api;
    }

    protected final String BIND_GETUI = truckUrl + "/v002/bcOrderController/updateUserCid";

    /**
     * Sends the client id with userType and mobileType fixed at 1; the result is not passed back,
     * since success only writes a log line and failure is ignored.
     */
    public void bindGetui(String clientId) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);
        map.put("userType", 1);
        map.put("mobileType", 1);
        doGetRequest(BIND_GETUI, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(JsonResponse result) {
                Log.i("lina", "aaaaa");
            }

            @Override
            public void onReqFailed(String errorNo, String errorMsg) {

            }
        });
    }

    public final String pushSwitch = truckUrl + "/v002/bcOrderController/getGpsConfig";

    public void getPushSwitch(ReqCallBack<String> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        doGetRequest(pushSwitch, map, back);
    }

    private final String ADD_LOCATION = url + "/location/addMoreLocation.mvc";

    /**
     * Longitude and latitude are boxed into the map as Double, and all fields go in one form POST.
     */
    public void addLocation(String location, double longitude, double latitude, String version, String locationTime, String deviceVersion, String deviceId, ReqCallBack<String> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("address", location);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("locationTime", locationTime);
        map.put("version", version);
        map.put("deviceVersion", deviceVersion);
        map.put("deviceId", deviceId);
        doPostRequest(ADD_LOCATION, map, back);
    }

    public final String appUpdate = truckUrl + "/v002/cardVerification/appUpdateNotifyAndRecord";

    /**
     * device and type are fixed at 1; only the version string comes from the caller.
     */
    public void getAppUpdate(String version, ReqCallBack<String> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("device", 1);
        map.put("version", version);
        map.put("type", 1);
        doGetRequest(appUpdate, map, back);
    }

    private static final String UPLOAD_IMAGE = url + "/comm/image/upload.act";
    private static final String UPLOAD_BASE64_IMAGES_TO_FORM = truckUrl + "/uploadController/base64ImagesToForm";
    private static final String UPLOAD_BASE64_IMAGES = truckUrl + "/uploadController/base64Images";

    /**
     * The file path is wrapped in Base64Image and posted as JSON to UPLOAD_BASE64_IMAGES; the other
     * two upload URLs are not used here.
     */
    public void uploadImage(String path, ReqCallBack<String> back) {
        Base64Image image = new Base64Image(path);
        Gson gson = new Gson();
        doPostJsonRequest(UPLOAD_BASE64_IMAGES, gson.toJson(image), back);
    }

    public final String shareRecord = truckUrl + "/v002/commentLottoController/shareRecord";

    /**
     * Sends no parameters; the empty map still has to be a HashMap for the inherited helper.
     */
    public void getShareRecord(ReqCallBack<String> back) {
        Map<String, Object> map = new HashMap<>();
        doGetRequest(shareRecord, map, back);
    }


    private final String HOME_AD = server("https://portal.example") + "/front/";
    private final String GET_HOME_AD = HOME_AD + "b/index/to_agentIndex.act";
    private final String CLOSE_HOME_AD = HOME_AD + "b/index/closeSaveClickAdRecord.act";

    public void getAdvertiseInfo(ReqCallBack<String> back) {
        Map<String, Object> map = new HashMap<>();
        doPostRequest(GET_HOME_AD, map, back);
    }

    /**
     * Posts the clicked ad's pUrl to the close-record endpoint.
     */
    public void closeAdvertise(String pUrl, ReqCallBack<String> back){
        Map<String, Object> map = new HashMap<>();
        map.put("pUrl", pUrl);
        doPostRequest(CLOSE_HOME_AD, map, back);
    }
}
