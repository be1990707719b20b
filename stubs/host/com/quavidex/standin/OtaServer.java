package com.quavidex.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the OTA server, which can't be had here: an HTTP server on 127.0.0.1 that serves the
 * files of a folder under /firmware/ (update.json, firmware files, the manual PDF). start() points
 * the app at it through the system property rottkron.ota.host, so it must run before the app's
 * HttpUrls is loaded (e.g. in a test class's @BeforeClass: Robolectric creates the app
 * before it initialises the test class, so a static block runs too late).
 */
public class OtaServer {
    private static HttpServer server;

    /** Serves the folder and returns it, so that a test can put files into it. */
    public static synchronized Path start(Path folder) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/firmware/", exchange -> {
                Path file = folder.resolve(exchange.getRequestURI().getPath().substring("/firmware/".length()));
                byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty("rottkron.ota.host", "http://127.0.0.1:" + server.getAddress().getPort());
        }
        return folder;
    }
}
