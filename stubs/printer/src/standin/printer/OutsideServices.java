/*
 * Stand-ins for the outside services that the app dials by the host names its code and Remote Config
 * defaults fix, used to run and test the app on this machine:
 * - api.example, the installer-email service of computer setup (POST
 *   /Connect2Me/api/connect/installer-email, {email, ipAddress, model, name}): keeps the request and
 *   answers true, as the app reads a sent mail; a request without an email is refused.
 * - api.example.com, the scan-to-email service (POST /v1/scan-to-email, body and headers as Remote
 *   Config describes them): keeps the request and answers with the address it mails to.
 * - cymelia.com, the host of the support centre's internet check: answers its GET.
 * The test JVM's host table (build/hosts, given to it as -Djdk.net.hosts.file) points these names at
 * one loopback address, where one HTTPS server on 443 serves all three with the stand-in printer's
 * key (HttpsEndpoint), whose certificate names these hosts.
 */
package standin.printer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OutsideServices {

    private static final String INSTALLER_EMAIL_PATH = "/Connect2Me/api/connect/installer-email";
    private static final String SCAN_TO_EMAIL_PATH = "/v1/scan-to-email";

    /** One request a service kept: its headers (first value of each) and its JSON body. */
    public static final class Request {
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, Object> body;

        Request(HttpExchange exchange, Map<String, Object> body) {
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
            this.body = body;
        }
    }

    public final List<Request> installerEmails = new CopyOnWriteArrayList<>();
    public final List<Request> scanToEmails = new CopyOnWriteArrayList<>();
    private final HttpsServer server;

    private OutsideServices(HttpsServer server) {
        this.server = server;
    }

    /** Starts the services on the address the host table gives api.example. */
    public static OutsideServices start() throws IOException {
        HttpsServer server = HttpsEndpoint.create(new InetSocketAddress(InetAddress.getByName("api.example"), 443));
        OutsideServices services = new OutsideServices(server);
        server.createContext(INSTALLER_EMAIL_PATH, services::installerEmail);
        server.createContext(SCAN_TO_EMAIL_PATH, services::scanToEmail);
        server.createContext("/", exchange -> HttpUtil.sendText(exchange, 200, "reachable"));
        server.start();
        return services;
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, Object> jsonBody(HttpExchange exchange) throws IOException {
        try {
            return WebServices.jsonObject(HttpUtil.bodyText(exchange));
        } catch (IllegalArgumentException e) {
            // not a JSON object: the caller refuses it
            return null;
        }
    }

    private void installerEmail(HttpExchange exchange) throws IOException {
        Map<String, Object> body = jsonBody(exchange);
        if (!"POST".equals(exchange.getRequestMethod()) || body == null || !(body.get("email") instanceof String)
                || ((String) body.get("email")).isEmpty()) {
            HttpUtil.sendText(exchange, 400, "false");
            return;
        }
        installerEmails.add(new Request(exchange, body));
        HttpUtil.sendText(exchange, 200, "true");
    }

    private void scanToEmail(HttpExchange exchange) throws IOException {
        Map<String, Object> body = jsonBody(exchange);
        if (!"POST".equals(exchange.getRequestMethod()) || body == null) {
            HttpUtil.send(exchange, 400, "application/json", "{\"error\":\"a JSON body is needed\"}");
            return;
        }
        scanToEmails.add(new Request(exchange, body));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("email", body.get("email"));
        HttpUtil.send(exchange, 200, "application/json", Json.write(answer));
    }
}
