// Stand-in for the printer's HTTP API on its own access point (http://192.168.223.1/WifiConnectionStatus
// and /WifiControlbyAPP, utils.HttpUtil), served for the Robolectric host on the address the system
// property printer.api.host names (127.0.0.1:<port>, set in the pom). It answers from the state of
// the stand-in printer (ShadowDeviceManager of DeviceManager.getInstance()).
package com.zaltalor.lld;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * WifiConnectionStatus (GET) answers {"code","owner","status","reason","bonjour_name",
 * "parameter":{"ssid"}}, every key present, as HttpUtil.httpGetrRequest and DistributionModel read
 * it; status is "connected" once the printer has been sent a network, else "disconnected" with
 * reason "none". WifiControlbyAPP (POST {"code":2001,"request":{"ssid","password","sec_mode",...}})
 * hands the network to the printer and answers 200, or 400 when the printer refuses it. Without a
 * printer (none set with DeviceManager.setDevice) WifiConnectionStatus answers 503 and
 * WifiControlbyAPP 400.
 */
@DoNotInstrument
public final class StandInPrinterApi {
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private StandInPrinterApi() {
    }

    /** Starts serving on printer.api.host (host:port); a second call while running does nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        String address = System.getProperty("printer.api.host", ShadowDeviceManager.AP_HOST);
        int colon = address.lastIndexOf(':');
        String host = colon < 0 ? address : address.substring(0, colon);
        int port = colon < 0 ? 80 : Integer.parseInt(address.substring(colon + 1));
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 8);
        s.createContext("/WifiConnectionStatus", StandInPrinterApi::status);
        s.createContext("/WifiControlbyAPP", StandInPrinterApi::control);
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static ShadowDeviceManager printer() {
        return Shadow.extract(DeviceManager.getInstance());
    }

    private static void status(HttpExchange exchange) throws IOException {
        String wifi = printer().utilGetDeviceWifi(ShadowDeviceManager.AP_HOST);
        if (wifi == null) {
            answer(exchange, 503, "");
            return;
        }
        JsonObject state = GSON.fromJson(wifi, JsonObject.class);
        JsonObject parameter = state.has("parameter") ? state.getAsJsonObject("parameter") : new JsonObject();
        if (!parameter.has("ssid")) parameter.addProperty("ssid", "");
        JsonObject out = new JsonObject();
        out.addProperty("code", 2000);
        out.addProperty("owner", "app");
        out.add("status", state.get("status"));
        out.addProperty("reason", "none");
        out.add("bonjour_name", state.get("bonjour_name"));
        out.add("parameter", parameter);
        answer(exchange, 200, out.toString());
    }

    private static void control(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = GSON.fromJson(in, JsonObject.class);
            request = body == null ? null : body.getAsJsonObject("request");
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null || !request.has("ssid")) {
            answer(exchange, 400, "");
            return;
        }
        String ssid = request.get("ssid").getAsString();
        String password = request.has("password") ? request.get("password").getAsString() : "";
        int security;
        try {
            security = request.has("sec_mode") ? Integer.parseInt(request.get("sec_mode").getAsString()) : 0;
        } catch (NumberFormatException e) {
            security = 0;
        }
        boolean ok = printer().utilSetDeviceWifi(ssid, password, ShadowDeviceManager.AP_HOST, security);
        answer(exchange, ok ? 200 : 400, "{\"code\":2001,\"result\":\"" + (ok ? "ok" : "refused") + "\"}");
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
