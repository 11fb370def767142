/*
 * STAND-IN for the tracking server of the tracking SDK (com.cydaren.sdk.core.AppTracker). The real
 * server can't be had; this small server (JDK com.sun.net.httpserver) on the host and port of the
 * setting tracker-server.properties (127.0.0.1) records every event it is sent: its path, its
 * Api-Key header and its decoded payload (the %s query parameter, JSON).
 */
package com.peldatia.stubs.tracker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TrackerStandIn {

    /** One event as the server received it. */
    public static class Event {
        public final String path;
        public final String apiKey;
        public final String payload;

        Event(String path, String apiKey, String payload) {
            this.path = path;
            this.apiKey = apiKey;
            this.payload = payload;
        }
    }

    private final HttpServer server;
    private final List<Event> events = new ArrayList<>();
    private int refusals;
    private int refusalStatus;

    public TrackerStandIn(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/tracking/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The next count events are refused with the given HTTP status and not recorded. */
    public synchronized void refuseNext(int count, int status) {
        refusals = count;
        refusalStatus = status;
    }

    public synchronized List<Event> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getRawQuery();
        int status;
        synchronized (this) {
            if (refusals > 0) {
                refusals--;
                status = refusalStatus;
            } else {
                String payload = query == null ? null : URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
                events.add(new Event(ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("Api-Key"), payload));
                status = 200;
            }
        }
        byte[] out = (status == 200 ? "{\"result\":\"ok\"}" : "{\"result\":\"refused\"}").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
