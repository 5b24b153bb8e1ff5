package com.quasalin.unitybase.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private static final String BODY = "中".repeat(1000);

    private HttpServer server;
    private String base;
    private String posted;
    private String result;

    private final HttpRequest.OnHttpGetListener listener = new HttpRequest.OnHttpGetListener() {
        public void onSuccess(String body) {
            result = "ok " + body;
        }

        public void onError(String error) {
            result = "error " + error;
        }
    };

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Sends BODY in two parts 300 ms apart; a POST gets its own JSON back after it.
        server.createContext("/body", exchange -> {
            String reply = BODY;
            if ("POST".equals(exchange.getRequestMethod())) {
                posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply += posted;
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes, 0, 1500);
            out.flush();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            out.write(bytes, 1500, bytes.length - 1500);
            out.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until the listener has an answer. */
    private String awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String answer = result;
        result = null;
        return answer;
    }

    @Test
    public void getAndPostDeliverTheWholeBody() throws Exception {
        HttpRequest request = new HttpRequest(listener);
        request.doGet(base + "/body");
        assertEquals("ok " + BODY, awaitResult());

        String json = "{\"name\":\"安\"}";
        request.doPost(base + "/body", json);
        assertEquals("ok " + BODY + json, awaitResult());
        assertEquals(json, posted);
    }

    @Test
    public void errorsReachOnError() throws Exception {
        HttpRequest.doGet(base + "/missing", listener);
        assertEquals("error Http Error Code:404", awaitResult());

        HttpRequest.doPost("no-scheme", "{}", listener);
        assertEquals("error no protocol: no-scheme", awaitResult());
    }
}
