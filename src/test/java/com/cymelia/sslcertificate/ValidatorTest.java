package com.cymelia.sslcertificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatorTest {

    private static final String PASSWORD = "changeit";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Properties saved = (Properties) System.getProperties().clone();
    private X509Certificate printer;
    private X509Certificate stranger;

    /* A self-signed certificate made by the JDK's keytool, in a store of its own. */
    private File newKeyStore(String name) throws Exception {
        File store = new File(dir.getRoot(), name + ".p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", name, "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=" + name + ".local", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", PASSWORD)
                .redirectErrorStream(true).start();
        assertEquals(new String(keytool.getInputStream().readAllBytes()), 0, keytool.waitFor());
        return store;
    }

    private static X509Certificate certificate(File store, String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        return (X509Certificate) keyStore.getCertificate(alias);
    }

    /* The platform's default trust store holds the printer's certificate and not the stranger's. */
    @Before
    public void trustThePrinter() throws Exception {
        File trusted = newKeyStore("printer");
        printer = certificate(trusted, "printer");
        stranger = certificate(newKeyStore("stranger"), "stranger");
        System.setProperty("javax.net.ssl.trustStore", trusted.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @After
    public void restoreTrustStore() {
        System.setProperties(saved);
    }

    private static X509TrustManager manager(TrustManager[] managers) {
        assertEquals(1, managers.length);
        return (X509TrustManager) managers[0];
    }

    @Test
    public void chainsAreJudgedByThePlatformTrustStore() throws Exception {
        Validator validator = new Validator();
        X509TrustManager[] managers = {
                manager(validator.initSSL(false, false)),
                manager(validator.initSSL(true, false)),
                manager(validator.trustManager(false, false)),
                manager(validator.trustManager(true, false)),
        };
        for (X509TrustManager manager : managers) {
            manager.checkServerTrusted(new X509Certificate[]{printer}, "ECDHE_RSA");
            manager.checkClientTrusted(new X509Certificate[]{printer}, "RSA");
            // Dumping the rejected chain does not turn the rejection into trust.
            assertThrows(CertificateException.class,
                    () -> manager.checkServerTrusted(new X509Certificate[]{stranger}, "ECDHE_RSA"));
            assertThrows(CertificateException.class,
                    () -> manager.checkClientTrusted(new X509Certificate[]{stranger}, "RSA"));
            assertEquals(0, manager.getAcceptedIssuers().length);
        }
    }

    @Test
    public void hostnameCheckFailsClosed() {
        // No session to check against: false, never an exception.
        assertFalse(new Validator().verifyHostname("printer.local", null));
    }
}
