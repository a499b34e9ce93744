package com.cymelia.scan.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.cymelia.scan.common.exceptions.NotFoundException;
import com.cymelia.scan.common.exceptions.ScanAuthorizationException;
import com.cymelia.scan.common.models.ESCLCapabilities;
import com.cymelia.scan.common.models.EsclInputSource;
import com.cymelia.scan.common.models.PageSize;
import com.cymelia.scan.common.models.ScanSettings;
import com.cymelia.scan.converters.EsclScanSettingsConverter;
import com.cymelia.scan.soap.ScanEsclClient;
import com.cymelia.scan.soap.models.DiscreteResolution;
import com.cymelia.scan.soap.models.ScannerCapabilities;
import com.cymelia.scan.soap.models.UserAuthenticationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.printer.EsclService;

/**
 * L6: eSCL scanning through EsclScanManager, as the app's Escl*Task classes call it, against the
 * eSCL side of the stand-in printer on 127.0.0.1. The app asks for HTTPS first and falls back to
 * HTTP; these tests ask for HTTP (secure flag false), which the client allows, save the one where
 * the user's SSL preference forbids that fallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsclScanManagerTest {

    private static final String HOST = "127.0.0.1";

    private EsclService scanner;
    private EsclScanManager manager;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        scanner = EsclService.start(HOST, EsclService.HTTP_PORT);
        manager = new EsclScanManager(UserAuthenticationType.NO_AUTH, "", "");
    }

    @After
    public void tearDown() {
        scanner.stop();
    }

    @Test
    public void readsTheScannerCapabilities() throws Exception {
        ESCLCapabilities capabilities = manager.getScanCapabilities(context, HOST, false, false);

        ScannerCapabilities scanner = capabilities.getScanCapabilities();
        assertEquals("Stand-in Office 1000", scanner.getMakeAndModel());
        assertTrue(scanner.isPlatenSupported() && scanner.isAdfSupported() && scanner.isDuplexSupported());
        List<Integer> dpi = scanner.getPlaten().getInputSourceCaps().getSettingProfiles().get(0).getSupportedResolutions()
                .get(0).getDiscreteResolutions().stream().map(DiscreteResolution::getXResolution).collect(Collectors.toList());
        assertEquals(Arrays.asList(75, 150, 300), dpi);
        // The scan area is 8.5 x 14 inches, so Legal fits and A3 does not.
        List<String> sizes = scanner.getAdf().getAdfSimplexInputCaps().getPageSizes().stream()
                .map(PageSize::getName).collect(Collectors.toList());
        assertTrue(sizes.containsAll(Arrays.asList("A4", "US Letter", "US Legal")));
        assertFalse(sizes.contains("A3"));
    }

    @Test
    public void reportsWhetherTheFeederIsLoaded() throws Exception {
        assertFalse(manager.isFeederLoaded(HOST, false, false));
        scanner.loadFeeder(3);
        assertTrue(manager.isFeederLoaded(HOST, false, false));
    }

    @Test
    public void scansTwoFeederPagesToFilesUntilTheScannerAnswers404() throws Exception {
        scanner.loadFeeder(2);
        ScannerCapabilities capabilities = manager.getScanCapabilities(context, HOST, false, false).getScanCapabilities();
        ScanSettings settings = feederSettings(capabilities, "application/pdf");

        List<File> pages = manager.startScan(HOST, context, capabilities, settings, false, false, "letter", location -> { }, () -> { });

        assertEquals(Arrays.asList("letter_1.pdf", "letter_2.pdf"), pages.stream().map(File::getName).collect(Collectors.toList()));
        for (File page : pages) {
            assertTrue(new String(Files.readAllBytes(page.toPath()), "US-ASCII").startsWith("%PDF-"));
        }
        EsclService.Job job = scanner.jobs.get(0);
        assertEquals("Feeder", job.inputSource);
        assertEquals(EsclService.COMPLETED, job.state);
        // An A4 page is 2480 of the feeder's 2550 wide, so the centred feeder moves it 35 across.
        assertArrayEquals(new int[]{2480, 3507, 35, 0}, job.region);
        assertFalse(manager.isFeederLoaded(HOST, false, false));
    }

    @Test
    public void aPlatenScanWithoutAPageSizeSendsNoRegionAndGivesOneImage() throws Exception {
        ScannerCapabilities capabilities = manager.getScanCapabilities(context, HOST, false, false).getScanCapabilities();
        ScanSettings settings = manager.createDefaultScanSettings(context, capabilities);
        settings.setFileFormat("image/jpeg");
        settings.setPageSize(null);

        List<File> pages = manager.startScan(HOST, context, capabilities, settings, false, false, "photo", location -> { }, () -> { });

        assertEquals(1, pages.size());
        byte[] jpeg = Files.readAllBytes(pages.get(0).toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals("Platen", scanner.jobs.get(0).inputSource);
        assertNull(scanner.jobs.get(0).region);
    }

    @Test
    public void aCancelledJobStopsTheScanWithNotFound() throws Exception {
        scanner.loadFeeder(2);
        ScannerCapabilities capabilities = manager.getScanCapabilities(context, HOST, false, false).getScanCapabilities();
        ScanSettings settings = feederSettings(capabilities, "image/jpeg");
        boolean[] cancelled = new boolean[1];

        // As the app's cancel button does, as soon as the job's location is known.
        assertThrows(NotFoundException.class, () -> manager.startScan(HOST, context, capabilities, settings, false, false, "doc",
                location -> {
                    try {
                        cancelled[0] = manager.cancelScanJob(location);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }, () -> { }));

        assertTrue(cancelled[0]);
        assertEquals(EsclService.CANCELED, scanner.jobs.get(0).state);
        assertTrue(manager.isFeederLoaded(HOST, false, false));
    }

    @Test
    public void aBusyScannerOrAnEmptyFeederRefusesTheScan() throws Exception {
        ScannerCapabilities capabilities = manager.getScanCapabilities(context, HOST, false, false).getScanCapabilities();
        ScanSettings feeder = feederSettings(capabilities, "image/jpeg");
        Exception empty = assertThrows(Exception.class, () -> manager.startScan(HOST, context, capabilities, feeder, false, false,
                "doc", location -> { }, () -> { }));
        assertEquals(EsclScanManager.PAPER_NOT_LOADED, empty.getMessage());

        // Another phone's job is still on the scanner.
        ScanSettings platen = manager.createDefaultScanSettings(context, capabilities);
        new ScanEsclClient(UserAuthenticationType.NO_AUTH, "", "").CreateScanJob(HOST, false, false,
                EsclScanSettingsConverter.covertToEsclScanSettings(capabilities, platen));
        Exception busy = assertThrows(Exception.class, () -> manager.startScan(HOST, context, capabilities, platen, false, false,
                "second", location -> { }, () -> { }));
        assertEquals(EsclScanManager.PRINTER_BUSY, busy.getMessage());
    }

    @Test
    public void scansWithBasicAuthWhenTheScannerAsksForIt() throws Exception {
        scanner.basicAuth = "scan:s3cret";
        Exception refused = assertThrows(ScanAuthorizationException.class,
                () -> manager.getScanCapabilities(context, HOST, false, false));
        assertEquals(ScanAuthorizationException.UNAUTHORISED_USER_WITH_BASIC_AUTH, refused.getMessage());

        // As the scan job does after the 401: again, with the user's name and password.
        EsclScanManager basic = new EsclScanManager(UserAuthenticationType.BASIC, "scan", "s3cret");
        ScannerCapabilities capabilities = basic.getScanCapabilities(context, HOST, false, false).getScanCapabilities();
        ScanSettings settings = basic.createDefaultScanSettings(context, capabilities);
        settings.setFileFormat("image/jpeg");
        List<File> pages = basic.startScan(HOST, context, capabilities, settings, false, false, "secured", location -> { }, () -> { });

        assertEquals(1, pages.size());
        assertEquals(EsclService.COMPLETED, scanner.jobs.get(0).state);
    }

    @Test
    public void aRequiredSecureConnectionIsNotRetriedOverHttp() throws Exception {
        // The stand-in answers HTTP alone, so HTTPS fails; the fallback stays only where it may.
        scanner.loadFeeder(1);
        assertTrue(manager.isFeederLoaded(HOST, true, false));
        assertThrows(Exception.class, () -> manager.isFeederLoaded(HOST, true, true));

        ScannerCapabilities capabilities = manager.getScanCapabilities(context, HOST, false, false).getScanCapabilities();
        ScanSettings platen = manager.createDefaultScanSettings(context, capabilities);
        assertThrows(Exception.class, () -> new ScanEsclClient(UserAuthenticationType.NO_AUTH, "", "").CreateScanJob(HOST, true, true,
                EsclScanSettingsConverter.covertToEsclScanSettings(capabilities, platen)));
        assertTrue(scanner.jobs.isEmpty());
    }

    private ScanSettings feederSettings(ScannerCapabilities capabilities, String format) {
        ScanSettings settings = manager.createDefaultScanSettings(context, capabilities);
        settings.setInputSource(EsclInputSource.Feeder.toString());
        settings.setFileFormat(format);
        return settings;
    }
}
