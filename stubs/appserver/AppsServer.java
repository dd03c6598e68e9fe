// Stand-in for the outside apps server (the other-apps lists and the privacy page), on this machine. It answers the app's
// POST (form field "packagename") at /front and /back with the apps of the data file it ships (apps.json, beside this file;
// "{base}" in it becomes this server's address), serves the icons those name (/icons/RRGGBB.png, a solid-colour PNG made
// here) and a plain privacy page at /privacy.
// Start it from the project folder: java stubs/appserver/AppsServer.java [port [data file]]  (default 8765, 127.0.0.1)
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class AppsServer {
    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/appserver/apps.json";
    public static final String PRIVACY_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Privacy Policy</title></head>\n"
            + "<body><h1>Privacy Policy</h1>\n<p>Audio Editor keeps the audio you edit on your device. It collects no personal"
            + " data and sends none anywhere.</p>\n</body></html>\n";

    private final HttpServer server;
    private final String dataFile;

    private AppsServer(HttpServer server, String dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    public static AppsServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static AppsServer start(int port, String dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AppsServer apps = new AppsServer(http, dataFile);
        http.createContext("/front", apps::handleApps);
        http.createContext("/back", apps::handleApps);
        http.createContext("/privacy", ex -> reply(ex, 200, "text/html; charset=utf-8", PRIVACY_PAGE.getBytes(StandardCharsets.UTF_8)));
        http.createContext("/icons/", apps::handleIcon);
        http.start();
        return apps;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handleApps(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("packagename=")) {
                packageName = URLDecoder.decode(pair.substring("packagename=".length()), StandardCharsets.UTF_8);
            }
        }
        if (!"POST".equals(ex.getRequestMethod()) || packageName == null) {
            reply(ex, 400, "text/plain", "POST the form field packagename\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String base = "http://127.0.0.1:" + port();
        String body = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8).replace("{base}", base);
        reply(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void handleIcon(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/icons/".length());
        if (!name.matches("[0-9a-fA-F]{6}\\.png")) {
            reply(ex, 404, "text/plain", "no such icon\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(ex, 200, "image/png", solidPng(Integer.parseInt(name.substring(0, 6), 16), 48));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A size x size PNG of one RGB colour. */
    public static byte[] solidPng(int rgb, int size) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        AppsServer apps = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Apps server on http://127.0.0.1:" + apps.port() + "/front, /back, /privacy, /icons/ (Ctrl-C stops it)");
    }
}
