/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * The printer's configuration web service under /ws/ConfigServerWS: the supplier profile
 * (primary supplier, last order date, notes) that GetSupplierDetails reads and SetSupplierDetails
 * writes, kept in PrinterState.supplierDetails by element path ("PrimarySupplier/Company",
 * "LastOrderDate", ...).
 *
 * Access: reading is open. Writing is open while the printer has no local account, as on a new
 * printer; once it has one, the Username and Password headers must name an administrator
 * (401 otherwise).
 */
package standin.printer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class ConfigServerService implements HttpHandler {

    static final String PATH = "/ws/ConfigServerWS/";

    private static final List<String> SUPPLIERS = List.of("PrimarySupplier", "SecondarySupplier");
    private static final List<String> SUPPLIER_FIELDS = List.of("Company", "ContactName", "Phone", "URL");
    private static final List<String> ORDER_FIELDS = List.of("LastOrderDate", "Notes");

    private final PrinterState state;

    ConfigServerService(PrinterState state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String operation = exchange.getRequestURI().getPath().substring(PATH.length());
        String method = exchange.getRequestMethod();
        int status;
        String body;
        if (operation.equals("GetSupplierDetails") && method.equals("GET")) {
            status = 200;
            body = supplierXml();
        } else if (operation.equals("SetSupplierDetails") && method.equals("POST")) {
            if (!mayWrite(exchange)) {
                status = 401;
                body = "<ConfigServerWS><Error>Unauthorized</Error></ConfigServerWS>";
            } else {
                try {
                    store(HttpUtil.body(exchange));
                    status = 200;
                    body = "<ConfigServerWS><SetSupplierDetails>OK</SetSupplierDetails></ConfigServerWS>";
                } catch (Exception e) {
                    status = 400;
                    body = "<ConfigServerWS><Error>" + HttpUtil.escapeXml(String.valueOf(e.getMessage())) + "</Error></ConfigServerWS>";
                }
            }
        } else {
            status = 404;
            body = "<ConfigServerWS><Error>NotFound</Error></ConfigServerWS>";
        }
        System.out.printf("stand-in printer %s: HTTPS %s %s -> %d%n", state.address, method,
                exchange.getRequestURI(), status);
        HttpUtil.send(exchange, status, "application/xml; charset=utf-8", body);
    }

    private boolean mayWrite(HttpExchange exchange) {
        if (state.users.isEmpty()) {
            return true;
        }
        PrinterState.User user = state.user(String.valueOf(exchange.getRequestHeaders().getFirst("Username")));
        return user != null && user.isAdmin() && user.password.equals(exchange.getRequestHeaders().getFirst("Password"));
    }

    /* Replaces the stored profile with the one sent: what the request leaves out is cleared. */
    private void store(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        Element root = document.getDocumentElement();
        Element set = root.getNodeName().equals("ConfigServerWS") ? child(root, "SetSupplierDetails") : null;
        if (set == null) {
            throw new IllegalArgumentException("no ConfigServerWS/SetSupplierDetails");
        }
        Map<String, String> details = state.supplierDetails;
        synchronized (details) {
            details.keySet().removeIf(key -> !key.startsWith("SecondarySupplier/"));
            Element primary = child(set, "PrimarySupplier");
            for (String field : SUPPLIER_FIELDS) {
                Element value = primary == null ? null : child(primary, field);
                if (value != null) {
                    details.put("PrimarySupplier/" + field, value.getTextContent());
                }
            }
            for (String field : ORDER_FIELDS) {
                Element value = child(set, field);
                if (value != null) {
                    details.put(field, value.getTextContent());
                }
            }
        }
    }

    private String supplierXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ConfigServerWS><GetSupplierDetails>");
        Map<String, String> details = state.supplierDetails;
        synchronized (details) {
            for (String supplier : SUPPLIERS) {
                xml.append('<').append(supplier).append('>');
                for (String field : SUPPLIER_FIELDS) {
                    element(xml, field, details.get(supplier + "/" + field));
                }
                xml.append("</").append(supplier).append('>');
            }
            for (String field : ORDER_FIELDS) {
                element(xml, field, details.get(field));
            }
        }
        return xml.append("</GetSupplierDetails></ConfigServerWS>").toString();
    }

    private static void element(StringBuilder xml, String name, String value) {
        if (value != null) {
            xml.append('<').append(name).append('>').append(HttpUtil.escapeXml(value)).append("</").append(name).append('>');
        }
    }

    private static Element child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(name)) {
                return (Element) node;
            }
        }
        return null;
    }
}
