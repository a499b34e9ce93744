/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * The printer's HTTPS web services under /webservices: logins, local accounts, the public
 * group's permissions, device settings bundles and the setup-mode switch, kept in the state; and
 * under /ws/localUI the install wizard's RemoteInstall, which checks the administrator password.
 *
 * Access: while the printer has no local account everything is open, as on a new printer. Once
 * it has one, the account and settings services need an administrator (a member of group 2),
 * named by "Authorization: <token type> <access token>" from a login, or by "Authorization: Basic"
 * with the account's name and password: 401 without a known caller, 403 for one who is not an
 * administrator. Logins, the login methods, the public group and the setup-mode switch are open,
 * since the app calls them without credentials. RemoteInstall takes the administrator's name and
 * password in "username" and "password" headers: 401 unless they are "admin" and the printer's
 * administrator password.
 */
package standin.printer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.snmp4j.smi.OID;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class WebServices implements HttpHandler {

    private static final String USERPASS = "/webservices/auth/config/local/userpass";
    /* The login method id of local accounts, which the app's login body names. */
    private static final String LOCAL_ACCOUNTS_METHOD = "2";
    /* The install wizard's state: 1 while the printer is in it, 2 once it is done. */
    private static final String INSTALL_WIZARD_STATE = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4";

    private final PrinterState state;
    private final SecureRandom random = new SecureRandom();

    WebServices(PrinterState state) {
        this.state = state;
    }

    /** One answer: status, content type and body. */
    private record Reply(int status, String type, String body) {
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (IllegalArgumentException e) {
            reply = error(400, "BadRequest", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "InternalError", String.valueOf(e));
        }
        System.out.printf("stand-in printer %s: HTTPS %s %s -> %d%n", state.address, exchange.getRequestMethod(),
                exchange.getRequestURI(), reply.status());
        HttpUtil.send(exchange, reply.status(), reply.type(), reply.body());
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        boolean update = path.startsWith(USERPASS + "/");
        boolean guarded = update || path.equals(USERPASS) || path.equals("/webservices/auth/config/misc")
                || path.startsWith("/webservices/vcc/");
        if (guarded) {
            Reply refusal = refusal(exchange);
            if (refusal != null) {
                return refusal;
            }
        }
        switch (method + " " + (update ? USERPASS + "/" : path)) {
            case "POST /webservices/auth/session":
                return login(HttpUtil.bodyText(exchange));
            case "GET /webservices/auth/methods":
                return json(200, loginMethods());
            case "GET " + USERPASS:
                return json(200, userList());
            case "POST " + USERPASS:
                return createUser(HttpUtil.bodyText(exchange));
            case "PUT " + USERPASS + "/":
                return updateUser(path.substring(USERPASS.length() + 1), HttpUtil.bodyText(exchange));
            case "GET /webservices/auth/config/misc":
                return json(200, Map.of("min_password_length", state.minPasswordLength));
            case "GET /webservices/auth/config/local/groups/public":
                return json(200, Map.of("permissions", state.publicPermissions));
            case "PUT /webservices/auth/config/local/groups/public":
                return setPublicPermissions(HttpUtil.bodyText(exchange));
            case "POST /webservices/vcc/exportSettings":
                return exportSettings(HttpUtil.bodyText(exchange));
            case "POST /webservices/vcc/importSettings":
            case "POST /webservices/vcc/bundles":
                return importSettings(HttpUtil.bodyText(exchange));
            case "GET /webservices/vcc/bundles":
                return xml(200, bundle(state.allSettings()));
            case "POST /webservices/experienceApp/configuration":
                return configuration(exchange.getRequestURI().getQuery());
            case "POST /ws/localUI/RemoteInstall":
                return remoteInstall(exchange);
            default:
                return error(404, "NotFound", "No service for " + method + " " + path);
        }
    }

    /* POST /webservices/auth/session: a form-encoded password login that gives an access token. */
    private Reply login(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        if (!"password".equals(form.get("grant_type"))) {
            return error(400, "BadRequest", "grant_type must be password");
        }
        if (!LOCAL_ACCOUNTS_METHOD.equals(form.get("method"))) {
            return error(400, "BadRequest", "Unknown login method " + form.get("method"));
        }
        PrinterState.User user = state.user(String.valueOf(form.get("username")));
        if (user == null || !user.password.equals(form.get("password"))) {
            return error(401, "Unauthorized", "Invalid user name or password");
        }
        byte[] tokenBytes = new byte[16];
        random.nextBytes(tokenBytes);
        String token = HexFormat.of().formatHex(tokenBytes);
        state.sessions.put(token, user.username);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("token_type", "Bearer");
        answer.put("expires_in", 3600);
        return json(200, answer);
    }

    private List<Object> loginMethods() {
        List<Object> methods = new ArrayList<>();
        if (!state.users.isEmpty()) {
            methods.add(Map.of("id", LOCAL_ACCOUNTS_METHOD, "name", "Local Accounts"));
        }
        return methods;
    }

    /** Null when the caller may use the account and settings services, else the refusal. */
    private Reply refusal(HttpExchange exchange) {
        if (state.users.isEmpty()) {
            return null;
        }
        PrinterState.User user = caller(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            return error(401, "Unauthorized", "Log in first");
        }
        return user.isAdmin() ? null : error(403, "Forbidden", "User " + user.username + " is not an administrator");
    }

    private PrinterState.User caller(String authorization) {
        if (authorization == null) {
            return null;
        }
        int space = authorization.indexOf(' ');
        if (space < 0) {
            return null;
        }
        String scheme = authorization.substring(0, space);
        String credentials = authorization.substring(space + 1).trim();
        if (scheme.equalsIgnoreCase("Basic")) {
            String pair;
            try {
                pair = new String(Base64.getDecoder().decode(credentials), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
            int colon = pair.indexOf(':');
            PrinterState.User user = colon < 0 ? null : state.user(pair.substring(0, colon));
            return user != null && user.password.equals(pair.substring(colon + 1)) ? user : null;
        }
        String username = state.sessions.get(credentials);
        return username == null ? null : state.user(username);
    }

    private List<Object> userList() {
        List<Object> list = new ArrayList<>();
        for (PrinterState.User user : state.users) {
            list.add(userJson(user));
        }
        return list;
    }

    private static Map<String, Object> userJson(PrinterState.User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("username", user.username);
        json.put("fullname", user.fullname);
        json.put("groups", user.groups);
        return json;
    }

    private Reply createUser(String body) {
        Map<String, Object> request = jsonObject(body);
        Object username = request.get("username");
        Object password = request.get("password");
        if (!(username instanceof String) || ((String) username).isEmpty() || !(password instanceof String)) {
            return error(400, "BadRequest", "username and password are required");
        }
        if (((String) password).length() < state.minPasswordLength) {
            return error(400, "BadRequest", "The password is shorter than " + state.minPasswordLength);
        }
        synchronized (state) {
            if (state.user((String) username) != null) {
                return error(400, "BadRequest", "User " + username + " already exists");
            }
            Object fullname = request.get("fullname");
            PrinterState.User user = state.addUser((String) username, (String) password,
                    fullname == null ? (String) username : fullname.toString(), groups(request.get("groups")));
            return json(201, userJson(user));
        }
    }

    private Reply updateUser(String id, String body) {
        PrinterState.User user;
        try {
            user = state.user(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            user = null;
        }
        if (user == null) {
            return error(404, "NotFound", "No user " + id);
        }
        Map<String, Object> request = jsonObject(body);
        if (request.get("password") instanceof String) {
            String password = (String) request.get("password");
            if (password.length() < state.minPasswordLength) {
                return error(400, "BadRequest", "The password is shorter than " + state.minPasswordLength);
            }
            user.password = password;
            if ("admin".equals(user.username)) {
                // The admin account's password is the printer's administrator password
                state.adminPassword = password;
            }
        }
        if (request.get("fullname") instanceof String) {
            user.fullname = (String) request.get("fullname");
        }
        if (request.get("groups") != null) {
            user.groups.clear();
            for (int group : groups(request.get("groups"))) {
                user.groups.add(group);
            }
        }
        return json(200, userJson(user));
    }

    private static int[] groups(Object value) {
        if (value == null) {
            return new int[0];
        }
        if (!(value instanceof List)) {
            throw new IllegalArgumentException("groups must be an array");
        }
        List<?> list = (List<?>) value;
        int[] groups = new int[list.size()];
        for (int i = 0; i < groups.length; i++) {
            if (!(list.get(i) instanceof Number)) {
                throw new IllegalArgumentException("groups must hold numbers");
            }
            groups[i] = ((Number) list.get(i)).intValue();
        }
        return groups;
    }

    private Reply setPublicPermissions(String body) {
        Object permissions = jsonObject(body).get("permissions");
        if (!(permissions instanceof List)) {
            return error(400, "BadRequest", "permissions must be an array");
        }
        List<String> names = new ArrayList<>();
        for (Object permission : (List<?>) permissions) {
            names.add(String.valueOf(permission));
        }
        synchronized (state) {
            state.publicPermissions.clear();
            state.publicPermissions.addAll(names);
        }
        return json(200, Map.of("permissions", state.publicPermissions));
    }

    /* The request names settings with empty elements; the answer gives each one its value. */
    private Reply exportSettings(String body) {
        Map<String, String> answer = new LinkedHashMap<>();
        for (String name : settingsOf(body).keySet()) {
            answer.put(name, state.setting(name));
        }
        return xml(200, bundle(answer));
    }

    private Reply importSettings(String body) {
        Map<String, String> applied = new LinkedHashMap<>();
        for (Map.Entry<String, String> setting : settingsOf(body).entrySet()) {
            if (setting.getValue() != null) {
                state.setSetting(setting.getKey(), setting.getValue());
                applied.put(setting.getKey(), setting.getValue());
            }
        }
        return xml(200, bundle(applied));
    }

    /** The settings of a <bundle><deviceSettings><setting name="..">value</setting>.. body;
        a setting without content has a null value. */
    private static Map<String, String> settingsOf(String xml) {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalArgumentException("The settings bundle is not XML: " + e.getMessage());
        }
        Map<String, String> settings = new LinkedHashMap<>();
        NodeList sections = document.getElementsByTagName("deviceSettings");
        for (int i = 0; i < sections.getLength(); i++) {
            NodeList nodes = ((Element) sections.item(i)).getElementsByTagName("setting");
            for (int j = 0; j < nodes.getLength(); j++) {
                Element setting = (Element) nodes.item(j);
                settings.put(setting.getAttribute("name"), setting.hasChildNodes() ? setting.getTextContent() : null);
            }
        }
        return settings;
    }

    private static String bundle(Map<String, String> settings) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<bundle><deviceSettings>");
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            xml.append("<setting name=\"").append(HttpUtil.escapeXml(setting.getKey())).append('"');
            if (setting.getValue() == null) {
                xml.append("/>");
            } else {
                xml.append('>').append(HttpUtil.escapeXml(setting.getValue())).append("</setting>");
            }
        }
        return xml.append("</deviceSettings></bundle>\n").toString();
    }

    /* POST /webservices/experienceApp/configuration?start|stop|status: the setup-mode switch; stop ends
       the install wizard. */
    private Reply configuration(String command) {
        if ("start".equals(command)) {
            state.configurationStatus = "STARTED";
        } else if ("stop".equals(command)) {
            state.configurationStatus = "STOPPED";
            // The app stops it once the settings are in: the printer leaves its install wizard
            state.snmp.put(new OID(INSTALL_WIZARD_STATE), 2);
        } else if (!"status".equals(command)) {
            return error(400, "BadRequest", "Unknown configuration command " + command);
        }
        return json(200, Map.of("STATUS", state.configurationStatus));
    }

    /* POST /ws/localUI/RemoteInstall?step=..&client=..: an install wizard step, for the administrator. */
    private Reply remoteInstall(HttpExchange exchange) {
        String username = exchange.getRequestHeaders().getFirst("username");
        String password = exchange.getRequestHeaders().getFirst("password");
        if (!"admin".equals(username) || !state.adminPassword.equals(password)) {
            return error(401, "Unauthorized", "Invalid administrator password");
        }
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        if (!query.contains("step=settingConfigurationProfile") && !query.contains("step=complete")) {
            return error(400, "BadRequest", "Unknown install step in " + query);
        }
        if (query.contains("step=complete")) {
            // The install wizard is done: the printer leaves it
            state.snmp.put(new OID(INSTALL_WIZARD_STATE), 2);
        }
        return json(200, Map.of("STATUS", "OK"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> jsonObject(String body) {
        Object value = Json.parse(body);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("A JSON object is expected");
        }
        return (Map<String, Object>) value;
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value));
    }

    private static Reply xml(int status, String xml) {
        return new Reply(status, "application/xml; charset=utf-8", xml);
    }

    /* One error body for both error readers in the app: the tasks read error.reason, the REST error
       helper reads Detail and an error-code member whose name it fixes. */
    private static Reply error(int status, String code, String reason) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", status);
        error.put("reason", reason);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("Detail", reason);
        body.put("XrxErrorCode", code);
        return json(status, body);
    }
}
