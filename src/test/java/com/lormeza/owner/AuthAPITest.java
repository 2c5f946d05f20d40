/*
 * Checks AuthAPI requests against a local HTTP backend under Robolectric. In each test a request
 * is sent, and the call helper idles the main looper until the callback delivers the reply. The
 * checks then read both the reply data and what the backend recorded. The backend is one static
 * instance for the whole run, so its lists and counters carry over from test to test.
 */
package com.lormeza.owner;

import android.os.Looper;

import com.bellatro.frameworkxutil.http.bean.JsonResponse;
import com.bellatro.frameworkxutil.http.requestCallback.ReqCallBack;
import com.google.gson.JsonObject;
import com.lormeza.owner.api.AuthAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import backend.Backend;

import static com.lormeza.owner.TestBackend.BACKEND;
import static com.lormeza.owner.TestBackend.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class AuthAPITest {
    // the backend starts, and so sets the address, before AuthAPI loads and reads it
    private final Backend backend = BACKEND;
    /**
     * Field initializers run in declaration order, so the backend field above is read first and
     * starts the server before getInstance runs. Declaring api above it would reverse that order.
     */
    private final AuthAPI api = AuthAPI.getInstance();

    /** Sends one request and gives the reply's data once it reaches the callback on the main looper. */
    private static JsonObject call(Consumer<ReqCallBack<String>> request) throws Exception {
        final JsonResponse[] reply = new JsonResponse[1];
        request.accept(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(JsonResponse result) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                reply[0] = result;
            }

            @Override
            public void onReqFailed(String errorCode, String errorMsg) {
                // An error reply calls fail with its code and message and leaves reply[0] null. If
                // that error does not reach the test, until gives up after ten seconds with "timed
                // out".
                fail(errorCode + " " + errorMsg);
            }
        });
        until(() -> reply[0] != null);
        return reply[0].getData(JsonObject.class);
    }

    @Test
    public void bindGetui() throws Exception {
        // bindGetui takes no callback, so the test takes any log under the tag lina as the sign
        // that the request has finished. It then checks the client id that the backend stored.
        api.bindGetui("cid-7");
        until(() -> !ShadowLog.getLogsForTag("lina").isEmpty());
        assertEquals("cid-7", backend.getClientId());
    }

    @Test
    public void pushSwitch() throws Exception {
        // The backend answers with the switch stored for the request's type parameter, or "0" when
        // none is stored. Reading "1" back therefore also shows that the request asked for type 1.
        backend.setPushSwitch("1", "1");
        assertEquals("1", call(api::getPushSwitch).get("switch").getAsString());
    }

    @Test
    public void addLocation() throws Exception {
        // The locations list is shared with earlier tests, so its size is read first. The backend
        // replies with the size after adding, before + 1, and the new entry sits at index before.
        int before = backend.getLocations().size();
        JsonObject data = call(back -> api.addLocation("上海", 121.5, 31.2, "1.0", "2026-12-17 10:00:00", "14", "dev-1", back));
        assertEquals(before + 1, data.get("count").getAsInt());
        assertEquals("上海", backend.getLocations().get(before).get("address"));
        assertEquals("31.2", backend.getLocations().get(before).get("latitude"));
    }

    @Test
    public void appUpdate() throws Exception {
        backend.setLatestVersion("1.2", true);
        JsonObject data = call(back -> api.getAppUpdate("1.1.9", back));
        // compare("1.1.9", "1.2") finds 1 = 1, then 1 < 2, which is negative, so the backend
        // answers status -1 with isForce 1 from the force flag.
        assertEquals(-1, data.get("status").getAsInt());
        assertEquals(1, data.get("isForce").getAsInt());
        // Parts compare as numbers, so 1.10 against 1.2 gives 10 > 2 and status 0, where a plain
        // string compare would rank 1.10 lower.
        assertEquals(0, call(back -> api.getAppUpdate("1.10", back)).get("status").getAsInt());
    }

    @Test
    public void uploadImage() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Files.write(image.toPath(), bytes);
        JsonObject data = call(back -> api.uploadImage(image.getPath(), back));
        assertEquals(bytes.length, data.get("size").getAsInt());
        assertArrayEquals(bytes, backend.getFile(data.get("url").getAsString()));
    }

    @Test
    public void shareRecord() throws Exception {
        // The share counter grows with every call from any test, so only the step of one between
        // two calls is checked.
        int first = call(api::getShareRecord).get("count").getAsInt();
        assertEquals(first + 1, call(api::getShareRecord).get("count").getAsInt());
    }

    @Test
    public void advertise() throws Exception {
        JsonObject ad = call(api::getAdvertiseInfo);
        assertEquals(backend.getAddress() + "/files/ad.png", ad.get("imageUrl").getAsString());
        String pUrl = ad.get("pUrl").getAsString();
        assertEquals(pUrl, call(back -> api.closeAdvertise(pUrl, back)).get("pUrl").getAsString());
        assertEquals(pUrl, backend.getClosedAds().get(backend.getClosedAds().size() - 1));
    }
}
