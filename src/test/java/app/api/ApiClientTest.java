/*
 * Starts a JDK HttpServer on a free loopback port before each test, points the sol.baseUrl
 * property at it and records every request it gets; the server answers by path with a fixed JSON
 * body. Each test makes a service through the AppApiClient singleton, blocks on its Observable,
 * and compares the result with the recorded request line, content type and body.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valralin.v1.api.ReportService;
import com.valralin.v1.api.TipService;
import com.valralin.v1.model.wrapper.AnalysisStatusWrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

import server.SolServerRule;

/**
 * A v1 service made by the app's ApiClient sends the request its annotations describe to a local
 * HTTP server, and its Observable delivers the parsed body, or the error status as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public final SolServerRule app = new SolServerRule();

    private HttpServer server;
    /** Each request the server got: "METHOD path?query", then the content type and body. */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, read back below for sol.baseUrl; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Raw path and query are kept still encoded, so the assertions see the request exactly
            // as sent.
            String target = exchange.getRequestURI().getRawPath()
                    + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
            requests.add(new String[] {exchange.getRequestMethod() + " " + target,
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            int status = 200;
            String body;
            // Routing uses the decoded path, so a query string never changes the answer; any path
            // not listed gets status 500 with a JSON body.
            switch (exchange.getRequestURI().getPath()) {
                case "/api/null/report/love/survey/detail":
                    body = "{\"result\":\"survey\"}";
                    break;
                case "/api/null/report/love":
                    body = "{\"result\":{\"analysisStatus\":{\"status\":\"END\",\"reportId\":\"r1\"}}}";
                    break;
                default:
                    status = 500;
                    body = "{\"result\":\"broken\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The content length is the byte count of the UTF-8 body, not the string length.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set after start, so the chosen port is known.
        System.setProperty("sol.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static <T> T create(Class<T> service) {
        return AppApiClient.getInstance(RuntimeEnvironment.getApplication()).create(service);
    }

    @Test
    public void getFillsThePathAndQueryAndEmitsTheBody() {
        // A String result gets the whole body, as JsonConverterFactory does for String.
        String body = create(ReportService.class).getSurveyDetail("love", "7").blockingFirst();

        assertEquals("{\"result\":\"survey\"}", body);
        assertEquals(1, requests.size());
        assertEquals("GET /api/null/report/love/survey/detail?yourId=7", requests.get(0)[0]);
    }

    @Test
    public void formPostSendsTheFieldsAndEmitsTheParsedResult() {
        // Here the body's result object is parsed into the wrapper.
        AnalysisStatusWrapper result = create(ReportService.class).postReport("love", "7", "{\"a\":1}").blockingFirst();

        assertEquals("END", result.getAnalysisStatus().getStatus());
        assertEquals("r1", result.getAnalysisStatus().getReportId());
        assertEquals(1, requests.size());
        assertEquals("POST /api/null/report/love", requests.get(0)[0]);
        assertTrue(requests.get(0)[1].startsWith("application/x-www-form-urlencoded"));
        // The JSON field is percent-encoded: { becomes %7B, the quote %22, the colon %3A and }
        // %7D.
        assertEquals("yourId=7&params=%7B%22a%22%3A1%7D", requests.get(0)[2]);
    }

    @Test
    public void errorStatusArrivesAsAnError() {
        // The tip path has no case, so the default 500 answer comes back; awaitDone bounds the
        // wait to 10 seconds.
        create(TipService.class).getTip().test()
                .awaitDone(10, TimeUnit.SECONDS)
                .assertNoValues()
                .assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 500);
        // The failed call was still sent and recorded.
        assertEquals("GET /api/null/tip", requests.get(0)[0]);
    }
}
