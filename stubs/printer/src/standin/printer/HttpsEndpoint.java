/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * The TLS side of the stand-in printer: an HttpsServer with the key of a PKCS12 key store.
 *
 * The build makes the key store with (one line):
 *
 *   keytool -genkeypair -alias standin-printer -keyalg RSA -keysize 2048 -validity 3650
 *     -dname "CN=Stand-in Printer" -ext "SAN=ip:127.0.0.1,...,ip:127.0.0.254,dns:localhost,dns:api.example,..."
 *     -storetype PKCS12 -keystore target/standin-printer.p12 -storepass changeit -keypass changeit
 *
 * (build/android.py: every 127.0.0.x address and the host names of OutsideServices).
 *
 * System properties: standin.keystore (the file, default target/standin-printer.p12) and
 * standin.keystore.password (default changeit). The test JVM trusts the printer with the same file
 * as its trust store: -Djavax.net.ssl.trustStore=target/standin-printer.p12
 * -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12.
 */
package standin.printer;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HttpsEndpoint {

    private HttpsEndpoint() {
    }

    public static HttpsServer create(InetSocketAddress address) throws IOException {
        Path keyStore = Path.of(System.getProperty("standin.keystore", "target/standin-printer.p12"));
        char[] password = System.getProperty("standin.keystore.password", "changeit").toCharArray();
        if (!Files.isRegularFile(keyStore)) {
            throw new IllegalStateException("No key store at " + keyStore.toAbsolutePath()
                    + "; make it with the keytool command at the top of HttpsEndpoint.java");
        }
        SSLContext context;
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot use the key store " + keyStore + ": " + e.getMessage(), e);
        }
        HttpsServer server = HttpsServer.create(address, 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        return server;
    }
}
