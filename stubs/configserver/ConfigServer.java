/*
 * Stand-in for the ad-config server behind ZY_DOMAIN. It listens on localhost and answers
 * GET /patch_apk_new.php/?p=<package> with the file <package>.json of its data folder (this folder
 * by default), and 404 for a package it has no file for.
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ConfigServer {

    public static final File DATA_DIR = new File("stubs/configserver");

    private final HttpServer server;
    private final File dataDir;

    private ConfigServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/patch_apk_new.php/", this::answer);
        server.start();
    }

    public static ConfigServer start(int port, File dataDir) throws IOException {
        return new ConfigServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String pkg = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("p=")) {
                pkg = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        File config = new File(dataDir, pkg + ".json");
        boolean known = pkg.matches("[\\w.]+") && config.isFile();
        byte[] body = known ? Files.readAllBytes(config.toPath())
                : ("{\"error\":\"unknown package " + pkg + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(known ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
