/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * The printer's card-tap service on HTTPS: /ws/cardtap/LoginWithUserIDRequest logs a user id in
 * at the printer, or out when it is logged in (a second tap), /ws/cardtap/IsUserIDLoggedInRequest
 * says whether it is logged in. Both take a
 * <CardTapWS> XML body and "Authorization: AppToken <JWT>" whose payload carries the mobile auth data;
 * a missing or malformed token, or one without that data, gets 403 with a JSON message, a
 * switched-off service 503.
 */
package standin.printer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

final class CardTapService implements HttpHandler {

    private static final String LOGIN = "LoginWithUserIDRequest";
    private static final String IS_LOGGED_IN = "IsUserIDLoggedInRequest";

    private final PrinterState state;

    CardTapService(PrinterState state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request = exchange.getRequestURI().getPath().substring("/ws/cardtap/".length());
        int status;
        String type = "application/xml; charset=utf-8";
        String body;
        if (!request.equals(LOGIN) && !request.equals(IS_LOGGED_IN)) {
            status = 404;
            type = "text/plain; charset=utf-8";
            body = "No card-tap request " + request;
        } else if (!exchange.getRequestMethod().equals("POST")) {
            status = 405;
            type = "text/plain; charset=utf-8";
            body = "Card-tap requests take POST";
        } else if (!state.cardTapEnabled) {
            status = 503;
            type = "text/plain; charset=utf-8";
            body = "Card registration is disabled";
        } else if (!isAppToken(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 403;
            type = "application/json; charset=utf-8";
            body = Json.write(Map.of("message", "Missing or malformed AppToken"));
        } else {
            String id = userId(HttpUtil.body(exchange), request);
            if (id == null) {
                status = 400;
                type = "text/plain; charset=utf-8";
                body = "The body is not a <CardTapWS><" + request + "><id> document";
            } else if (request.equals(LOGIN)) {
                /* The app logs a user out with the same request. */
                if (!state.cardTapLogins.remove(id)) {
                    state.cardTapLogins.add(id);
                }
                status = 200;
                body = answer("LoginWithUserIDResponse", "<id>" + HttpUtil.escapeXml(id) + "</id>");
            } else {
                status = 200;
                body = answer("IsUserIDLoggedInResponse", "<id>" + HttpUtil.escapeXml(id) + "</id><loggedIn>"
                        + state.cardTapLogins.contains(id) + "</loggedIn>");
            }
        }
        System.out.printf("stand-in printer %s: card tap %s -> %d%n", state.address, request, status);
        HttpUtil.send(exchange, status, type, body);
    }

    /* "AppToken " and a JWT: three base64url parts joined by dots (RFC 7519), whose payload holds a
       non-empty mobileAuthData claim. */
    private static boolean isAppToken(String authorization) {
        if (authorization == null || !authorization.startsWith("AppToken ")) {
            return false;
        }
        String[] parts = authorization.substring("AppToken ".length()).trim().split("\\.", -1);
        if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty()) {
            return false;
        }
        for (String part : parts) {
            if (!part.matches("[A-Za-z0-9_-]*")) {
                return false;
            }
        }
        try {
            Object payload = Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            Object authData = payload instanceof Map ? ((Map<?, ?>) payload).get("mobileAuthData") : null;
            return authData instanceof String && !((String) authData).isEmpty();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The <id> of <CardTapWS><request>, or null when the body is not such a document. */
    private static String userId(byte[] body, String request) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            if (!document.getDocumentElement().getNodeName().equals("CardTapWS")) {
                return null;
            }
            Node requestNode = document.getElementsByTagName(request).item(0);
            if (requestNode == null) {
                return null;
            }
            for (Node child = requestNode.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeName().equals("id")) {
                    String id = child.getTextContent().trim();
                    return id.isEmpty() ? null : id;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String answer(String element, String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CardTapWS><" + element + ">" + content + "</" + element
                + "></CardTapWS>\n";
    }
}
