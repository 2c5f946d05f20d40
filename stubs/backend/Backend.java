/*
 * Stand-in for the backend behind API and AuthAPI, a server that can't be had here: a small HTTP
 * server on 127.0.0.1 that answers AuthAPI's paths in the envelope that JsonResponse reads
 * ({"status":"1","message":..,"data":..}), computed from what it is sent, and serves the files
 * that it names (the update package, the ad image, uploaded images) under /files/. start() points
 * the app at it through the system property owner.server.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class Backend {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final String address;
    private volatile String latestVersion;
    private volatile int isForce;
    private volatile String clientId;
    private final Map<String, String> pushSwitches = new ConcurrentHashMap<>();
    private final List<Map<String, String>> locations = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger shareCount = new AtomicInteger();
    private final List<String> closedAds = new CopyOnWriteArrayList<>();

    /**
     * Starts on the port given (0: a free one) with the latest app version, and sets owner.server.
     */
    public static Backend start(int port, String latestVersion, boolean force) throws IOException {
        Backend backend = new Backend(port);
        backend.setLatestVersion(latestVersion, force);
        System.setProperty("owner.server", backend.address);
        return backend;
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        files.put("ad.png", png());
        route("/truck-api/v002/bcOrderController/updateUserCid", p -> {
            clientId = p.get("clientId");
            return map("clientId", clientId);
        });
        route("/truck-api/v002/bcOrderController/getGpsConfig",
                p -> map("type", p.get("type"), "switch", pushSwitches.getOrDefault(p.get("type"), "0")));
        route("/front/location/addMoreLocation.mvc", p -> {
            locations.add(p);
            return map("count", locations.size());
        });
        route("/truck-api/v002/cardVerification/appUpdateNotifyAndRecord", p -> {
            if (compare(p.get("version"), latestVersion) >= 0)
                return map("status", 0);
            String apk = "app-" + latestVersion + ".apk";
            files.put(apk, ("apk " + latestVersion).getBytes(StandardCharsets.UTF_8));
            return map("status", -1, "isForce", isForce, "url", address + "/files/" + apk, "msg", "新版本 " + latestVersion);
        });
        route("/truck-api/uploadController/base64Images", p -> {
            byte[] image = Base64.getDecoder().decode(p.get("image"));
            String name = "upload-" + files.size() + ".png";
            files.put(name, image);
            return map("size", image.length, "url", address + "/files/" + name);
        });
        route("/truck-api/v002/commentLottoController/shareRecord", p -> map("count", shareCount.incrementAndGet()));
        route("/front/b/index/to_agentIndex.act",
                p -> map("imageUrl", address + "/files/ad.png", "pUrl", address + "/h5/shipper_merge/ad"));
        route("/front/b/index/closeSaveClickAdRecord.act", p -> {
            closedAds.add(p.get("pUrl"));
            return map("pUrl", p.get("pUrl"));
        });
        server.createContext("/files/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
        });
        server.start();
    }

    public String getAddress() {
        return address;
    }

    public void setLatestVersion(String latestVersion, boolean force) {
        this.latestVersion = latestVersion;
        this.isForce = force ? 1 : 0;
    }

    public void setPushSwitch(String type, String value) {
        pushSwitches.put(type, value);
    }

    public String getClientId() {
        return clientId;
    }

    public List<Map<String, String>> getLocations() {
        return locations;
    }

    public byte[] getFile(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    public List<String> getClosedAds() {
        return closedAds;
    }

    public void stop() {
        server.stop(0);
    }

    private interface Answer {
        Object data(Map<String, String> params);
    }

    private void route(String path, Answer answer) {
        server.createContext(path, exchange -> {
            JsonObject reply = new JsonObject();
            try {
                reply.add("data", GSON.toJsonTree(answer.data(params(exchange))));
                reply.addProperty("status", "1");
                reply.addProperty("message", "成功");
            } catch (RuntimeException e) {
                reply.addProperty("status", "0");
                reply.addProperty("message", String.valueOf(e));
            }
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The query's parameters, then the body's: a form or a JSON object. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(readAll(in), StandardCharsets.UTF_8);
        }
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : GSON.fromJson(body, JsonObject.class).entrySet())
                params.put(entry.getKey(), entry.getValue().getAsString());
        } else {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The ad image: a plain orange rectangle. */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 32; y++)
                image.setRGB(x, y, 0xE65100);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
