/*
 * These tests run CourseSearchPlugin's httpGet and GMapsPlugin's navigateTo through a fresh Host.
 * For httpGet, every request goes to a small HttpServer on the loopback interface that is started
 * before each test and stopped after it. The tests check both the reply each plugin call gives and
 * the Intent it starts.
 */
package elrevel.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CourseSearchPlugin's httpGet against a server on this machine, and GMapsPlugin's navigateTo. */
@RunWith(RobolectricTestRunner.class)
public class HttpAndMapsTest {
    private HttpServer server;
    private String base;
    private Host host;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        // The real port is read back from the server's address below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The handler routes on the path. /lines sends two lines with no trailing newline,
            // /flat sends a flat JSON object of string values, /method echoes the request method,
            // and /empty sends nothing. Any other path gets a 404 with "no such page".
            String body = path.equals("/lines") ? "line one\nline two"
                    : path.equals("/flat") ? "{\"status\":\"ok\",\"count\":\"2\"}"
                    : path.equals("/method") ? exchange.getRequestMethod()
                    : path.equals("/empty") ? "" : "no such page";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows. A length of 0 would instead
            // mean a chunked body of any length, so the empty page must use -1.
            exchange.sendResponseHeaders(body.equals("no such page") ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        host = new Host();
    }

    @After
    public void stop() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * The three fields are sent as the one JSON string argument the plugin reads.
     */
    private Host.Reply httpGet(String address, String method, boolean parse) throws Exception {
        return host.exec("CourseSearchPlugin", "httpGet",
                new JSONObject().put("endpointAddress", address).put("method", method).put("parse", parse).toString());
    }

    @Test
    public void httpGetAnswersTheBodyOrItsFlatJson() throws Exception {
        // The server sends no final newline, so the expected text shows that each line of the body
        // comes back followed by "\n", the last one included.
        assertEquals("line one\nline two\n", httpGet(base + "/lines", "GET", false).succeeded());

        // With parse set, the answer is JSON text with the same keys and values as the page.
        JSONObject parsed = new JSONObject(httpGet(base + "/flat", "GET", true).succeeded());
        assertEquals("ok", parsed.getString("status"));
        assertEquals("2", parsed.getString("count"));

        // The method field chooses the HTTP verb, and /method echoes it, so each verb comes back
        // as one line.
        assertEquals("POST\n", httpGet(base + "/method", "POST", false).succeeded());
        assertEquals("DELETE\n", httpGet(base + "/method", "DELETE", false).succeeded());
    }

    @Test
    public void httpGetErrors() throws Exception {
        // An argument that is not a JSON object fails as invalid_request.
        assertEquals("invalid_request", host.exec("CourseSearchPlugin", "httpGet", "").failed());
        // An empty body fails, and so does a body that cannot be parsed when parse is set.
        assertEquals("invalid_response", httpGet(base + "/empty", "GET", false).failed());
        assertEquals("invalid_response", httpGet(base + "/lines", "GET", true).failed());
        assertEquals("invalid_url", httpGet("not an address", "GET", false).failed());
        // A 404 fails with the error page's body, newline-terminated like a success.
        assertEquals("no such page\n", httpGet(base + "/missing", "GET", false).failed());
    }

    @Test
    public void navigateToStartsNavigationWithDecimalDots() throws Exception {
        // The latitude is a string with a decimal comma and the longitude is a number. The
        // expected URI shows both with dots, joined by ", ".
        host.exec("GMapsPlugin", "navigateTo", "{\"latitude\":\"52,2297\",\"longitude\":21.0122}");
        Intent navigation = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("google.navigation:q=52.2297, 21.0122", navigation.getData().toString());

        // An empty argument starts no activity.
        host.exec("GMapsPlugin", "navigateTo", "");
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }
}
