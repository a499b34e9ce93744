/*
 * Talks to a network scanner over its eSCL HTTP endpoints. It reads the capabilities and status
 * XML and parses them with DOM into model objects. It creates scan jobs by posting an XML settings
 * body, downloads scan output to a file, and cancels jobs. Each request fills a SoapRequest,
 * builds an Authorization header from the credentials fixed at construction, and sends it through
 * a new ScanWebClient over http or https. Capabilities, status and job creation retry once over
 * plain http when https fails with a non-authorization error and the caller has not set
 * sslPreference. CreateScanJob returns an absolute job URL, the form that startScanJob and
 * cancelScan use as their request URL.
 */
package com.cymelia.scan.soap;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.cymelia.scan.common.LogScanUtils;
import com.cymelia.scan.common.exceptions.ScanAuthorizationException;
import com.cymelia.scan.common.models.ESCLCapabilities;
import com.cymelia.scan.common.models.ESCLScanCapabilitiesResponse;
import com.cymelia.scan.common.models.ESCLScanSettings;
import com.cymelia.scan.common.models.PageSizeFactory;
import com.cymelia.scan.common.models.ScanRegion;
import com.cymelia.scan.manager.EsclScanManager;
import com.cymelia.scan.soap.models.Adf;
import com.cymelia.scan.soap.models.AdfJustification;
import com.cymelia.scan.soap.models.DiscreteResolution;
import com.cymelia.scan.soap.models.InputSourceCaps;
import com.cymelia.scan.soap.models.Platen;
import com.cymelia.scan.soap.models.ScanJobInfo;
import com.cymelia.scan.soap.models.ScannerCapabilities;
import com.cymelia.scan.soap.models.ScannerStatus;
import com.cymelia.scan.soap.models.SettingProfile;
import com.cymelia.scan.soap.models.SupportedResolutions;
import com.cymelia.scan.soap.models.UserAuthenticationType;
import com.cymelia.scan.soap.request.SoapRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Instances keep only the authentication mode and the credentials. Every request builds its own
 * SoapRequest and ScanWebClient, so calls share no other state held here.
 */
public class ScanEsclClient {

    /**
     * Log tag used by every Log call and every LogScanUtils message in this class.
     */
    private static final String TAG = "EsclScanManager";
    /**
     * These four names must stay compile-time constants because getSettingsProfile uses them as
     * switch case labels. They are also compared, ignoring case, with the node names of
     * SettingProfile children, so each must spell the prefixed tag exactly apart from case.
     */
    private static final String SUPPORTED_RESOLUTION = "scan:SupportedResolutions";
    private static final String COLOR_MODES = "scan:ColorModes";
    private static final String CONTENT_TYPES = "scan:ContentTypes";
    private static final String DOCUMENT_FORMATS = "scan:DocumentFormats";

    /**
     * Schemes handed to Uri.Builder. HTTPS_SCHEME is also compared with the chosen scheme to
     * report which one a capabilities fetch ended up using.
     */
    private final String HTTP_SCHEME = "http";
    private final String HTTPS_SCHEME = "https";
    /**
     * First path segment of every endpoint built here, giving paths such as
     * eSCL/ScannerCapabilities under the host.
     */
    private final String ESCL_PROTOCOL = "eSCL";

    /**
     * Read by getAuthorisationHeader to decide whether requests carry no header, a Basic header or
     * a Digest header. The username and password are only used in the last two cases.
     */
    private final UserAuthenticationType authenticationType;
    private final String username;
    private final String password;

    /**
     * Values are stored as given; every later request reads them through getAuthorisationHeader.
     */
    public ScanEsclClient(UserAuthenticationType authenticationType, String username, String password) {
        this.authenticationType = authenticationType;
        this.username = username;
        this.password = password;
    }

    /**
     * Fetches the ScannerCapabilities document and returns its text together with the scheme that
     * produced it. Returns null when the web client hands back no stream. The first attempt uses
     * https when the device is SSL-capable. Failures other than authorization errors are retried
     * once over http, but only when sslPreference is false. Stream reading happens after the try
     * block, so a read error is not retried.
     */
    private ESCLScanCapabilitiesResponse getScannerCapabilitiesApi(boolean isSslDeviceCapable, boolean sslPreference, String hostName)
            throws Exception {
        Log.d(TAG, "Inside getScannerCapabilitiesApi()");

        InputStream inputStream = null;
        String scheme;

        Uri.Builder builder = new Uri.Builder();

        // The scheme stays in a local so that it can be switched to http by the fallback and
        // reported in the response.
        if (isSslDeviceCapable) {
            scheme = HTTPS_SCHEME;
        } else {
            scheme = HTTP_SCHEME;
        }
        builder.scheme(scheme)
                .authority(hostName)
                .appendPath(ESCL_PROTOCOL)
                .appendPath("ScannerCapabilities");

        // The request fields are filled before getAuthorisationHeader runs because the Digest path
        // reads url and soapRequestMethod from this object.
        String uri = builder.build().toString();
        SoapRequest soapRequest = new SoapRequest();
        soapRequest.soapRequestMethod = RequestType.GET.toString();
        soapRequest.soapAction = uri;
        soapRequest.url = uri;

        ScanWebClient scanWebClient = new ScanWebClient();
        boolean isUnAuthorisedUser = false;
        try {
            String authHeader = getAuthorisationHeader(soapRequest, this.username, this.password);
            if (isSslDeviceCapable) {
                inputStream = scanWebClient.httpsRequest(soapRequest, authHeader);
            } else {
                inputStream = scanWebClient.httpRequest(soapRequest, authHeader);
            }
        } catch (ScanAuthorizationException ex) {
            // This handler comes before the general one, so an authorization failure is rethrown
            // unchanged and never triggers the http retry.
            Log.e(TAG, "getScannerCapabilitiesApi: Exception Thrown: " + ex.getMessage());
            // Separates the two rejected-credential messages from other authorization failures for
            // the log line below.
            isUnAuthorisedUser = ex.getMessage().equals("unauthorised_user_with_basic_auth") ||
                    ex.getMessage().equals("unauthorised_user_with_digest_auth");
            Log.e(TAG, "getScannerCapabilitiesApi: Is UnAuthorised User? " + isUnAuthorisedUser);
            throw ex;
        } catch (Exception e) {
            Log.e(TAG, "getScannerCapabilitiesApi: ", e);
            // Fallback needs both an https attempt and a caller that does not insist on SSL. For
            // example, isSslDeviceCapable true with sslPreference false retries over http, while
            // sslPreference true rethrows the https error.
            if(isSslDeviceCapable && !sslPreference) {
                Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: "  + new Throwable().getStackTrace()[0].getLineNumber() + " - Trying https to http fallback");
                // https request failed, try fallback to http
                scheme = HTTP_SCHEME;

                // The URI is rebuilt with the http scheme and the same SoapRequest has its url and
                // action overwritten. The header is then computed again, because the Digest path
                // fetches its details for the new url.
                builder = new Uri.Builder();
                builder.scheme(scheme)
                        .authority(hostName)
                        .appendPath(ESCL_PROTOCOL)
                        .appendPath("ScannerCapabilities");

                uri = builder.build().toString();

                soapRequest.soapRequestMethod = RequestType.GET.toString();
                soapRequest.soapAction = uri;
                soapRequest.url = uri;

                String authHeader = getAuthorisationHeader(soapRequest, this.username, this.password);
                // A failure in this retry is not caught again and reaches the caller.
                inputStream = scanWebClient.httpRequest(soapRequest, authHeader);

            } else {
                throw e;
            }
        }
        // With no stream the method returns null rather than an empty response object.
        if (inputStream != null) {
            ESCLScanCapabilitiesResponse capabilitiesResponse = new ESCLScanCapabilitiesResponse();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder response = new StringBuilder();
            String line;
            // readLine drops line terminators, so the stored XML text is joined into a single
            // line.
            while ((line = br.readLine()) != null) {
                response.append(line);
            }

            Log.e(TAG, "Scanner Capabilities");
            LogScanUtils.getInstance().logMessage(TAG, String.valueOf(response));
            capabilitiesResponse.setResponse(response);
            capabilitiesResponse.setUriScheme(scheme.equals(HTTPS_SCHEME) ? "https://" : "http://");
            return capabilitiesResponse;
        } else {
            return null;
        }
    }

    /**
     * Builds the Authorization header value for one request; NO_AUTH and any unrecognized type
     * return null. Basic encodes "user:password" in Base64 with NO_WRAP so the value stays on one
     * header line; user "u" with password "p" gives "Basic dTpw". Digest first fetches auth
     * details for request.url with the request's method, then composes the header from them. The
     * request's url and method must therefore be set before this call.
     */
    private String getAuthorisationHeader(SoapRequest request, String userName, String password) {

        String authHeader = null;
        if (authenticationType == UserAuthenticationType.NO_AUTH) {
            LogScanUtils.getInstance().logMessage(TAG, "Scan has No Auth");
        } else if (authenticationType == UserAuthenticationType.BASIC) {
            String creds = userName + ":" + password;
            authHeader = "Basic " + new String(Base64.encode(creds.getBytes(), Base64.NO_WRAP));
            LogScanUtils.getInstance().logMessage(TAG, "Scan has Basic auth");
        } else if (authenticationType == UserAuthenticationType.DIGEST) {
            authHeader = DigestAuthHelperJava.getAuthenticationHeader(request, userName, password,
                    DigestAuthHelperJava.fetchAuthDetails(request.url, request.soapRequestMethod));
            LogScanUtils.getInstance().logMessage(TAG, "Scan has Digest auth");
        } else {
            LogScanUtils.getInstance().logMessage(TAG, "Scan has other/unknown auth");
        }

        return authHeader;
    }

    /**
     * Same request-and-fallback rule as the capabilities fetch, for the ScannerStatus endpoint,
     * but it returns the raw text, or null when no stream arrives. Here the whole request and the
     * reading loop sit inside the try block. A failure while reading the https stream therefore
     * also leads to the http retry.
     */
    private StringBuilder getScannerStatusApi(boolean isSslDeviceCapable, boolean sslPreference, String hostName) throws Exception {
        StringBuilder response = null;
        try {
            Uri.Builder builder = new Uri.Builder();
            String scheme;
            if (isSslDeviceCapable) {
                scheme = HTTPS_SCHEME;
            } else {
                scheme = HTTP_SCHEME;
            }
            builder.scheme(scheme)
                    .authority(hostName)
                    .appendPath(ESCL_PROTOCOL)
                    .appendPath("ScannerStatus");

            String uri = builder.build().toString();
            SoapRequest soapRequest = new SoapRequest();
            soapRequest.soapRequestMethod = RequestType.GET.toString();
            soapRequest.soapAction = uri;
            soapRequest.url = uri;
            ScanWebClient scanWebClient = new ScanWebClient();
            InputStream inputStream;

            String authHeader = getAuthorisationHeader(soapRequest, this.username, this.password);
            if (isSslDeviceCapable) {
                inputStream = scanWebClient.httpsRequest(soapRequest, authHeader);
            } else {
                inputStream = scanWebClient.httpRequest(soapRequest, authHeader);
            }

            // A null stream leaves response null, which getScannerStatus turns into an empty
            // status object.
            if (inputStream != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                response = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    response.append(line);
                }
            }
            Log.d(TAG, "Scanner Status Api");
            LogScanUtils.getInstance().logMessage(TAG, String.valueOf(response));
            return response;
        } catch (ScanAuthorizationException ex) {
            // Authorization errors skip the http retry and reach the caller unchanged.
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: "  + new Throwable().getStackTrace()[0].getLineNumber() + " - Throw Scan Authentication Error");
            throw ex;
        } catch (Exception ex) {
            // Retries only for an SSL-capable device when the caller allows non-SSL; otherwise the
            // original error is rethrown. A failure during the retry propagates.
            if (isSslDeviceCapable && !sslPreference) {
                Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: "  + new Throwable().getStackTrace()[0].getLineNumber() + " - Trying https to http fallback");
                // Builds everything again for http, including a new SoapRequest and web client, so
                // nothing from the failed https attempt carries over.
                Uri.Builder builder = new Uri.Builder();
                String scheme = HTTP_SCHEME;

                builder.scheme(scheme)
                        .authority(hostName)
                        .appendPath(ESCL_PROTOCOL)
                        .appendPath("ScannerStatus");

                String uri = builder.build().toString();
                SoapRequest soapRequest = new SoapRequest();
                soapRequest.soapRequestMethod = RequestType.GET.toString();
                soapRequest.soapAction = uri;
                soapRequest.url = uri;
                ScanWebClient scanWebClient = new ScanWebClient();
                InputStream inputStream;

                String authHeader = getAuthorisationHeader(soapRequest, this.username, this.password);
                inputStream = scanWebClient.httpRequest(soapRequest, authHeader);

                if (inputStream != null) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    response = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                }
                Log.d(TAG, "Scanner Status Api");
                LogScanUtils.getInstance().logMessage(TAG, String.valueOf(response));
                return response;
            } else {
                throw ex;
            }
        }
    }

    /**
     * Call this method to get scanner status
     */
    public ScannerStatus getScannerStatus(String hostName, boolean isSslDeviceCapable, boolean sslPreference)
            throws Exception {
        // Returns an empty ScannerStatus when no response text came back. Otherwise pwg:State and
        // scan:AdfState must both be present. Each scan:JobInfo must carry JobUri, JobUuid, Age,
        // ImagesCompleted, ImagesToTransfer and JobState, with the two image counts as integers. A
        // missing element makes item(0) null and getTextContent throw, and a non-numeric count
        // also throws. Either case surfaces as the generic "Unable to parse scanner status"
        // exception.
        StringBuilder stringBuilder = getScannerStatusApi(isSslDeviceCapable, sslPreference, hostName);
        ScannerStatus scannerStatus = new ScannerStatus();
        if (stringBuilder != null) {
            try {
                DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                // getBytes uses the platform default charset to turn the text back into bytes for
                // the parser.
                InputStream is = new ByteArrayInputStream(stringBuilder.toString().getBytes());
                Document document = documentBuilder.parse(is);

                document.getDocumentElement().normalize();
                Element rootElement = document.getDocumentElement();

                // The factory is used with default settings, so getElementsByTagName matches the
                // prefixed name literally, such as "pwg:State". It searches all descendants and
                // takes the first match under the root. A device using other prefixes would not
                // match.
                String scannerState = rootElement.getElementsByTagName("pwg:State").item(0).getTextContent();
                String adfScannerState = rootElement.getElementsByTagName("scan:AdfState").item(0).getTextContent();

                scannerStatus.setState(scannerState);
                scannerStatus.setAdfState(adfScannerState);

                List<ScanJobInfo> jobInfoList = new ArrayList<>();
                NodeList jobInfoNodeList = rootElement.getElementsByTagName("scan:JobInfo");
                // Creates one ScanJobInfo per scan:JobInfo element, in document order. With no
                // JobInfo elements the list is empty rather than null.
                for (int index = 0; index < jobInfoNodeList.getLength(); index++) {
                    ScanJobInfo scanJobInfo = new ScanJobInfo();
                    Element element = (Element) jobInfoNodeList.item(index);

                    String jobUri = element.getElementsByTagName("pwg:JobUri").item(0).getTextContent();
                    String jobUuid = element.getElementsByTagName("pwg:JobUuid").item(0).getTextContent();
                    String age = element.getElementsByTagName("scan:Age").item(0).getTextContent();
                    // Integer.parseInt rejects surrounding whitespace, so a count written as " 3"
                    // throws and becomes the parse error.
                    int imageCompleted = Integer.parseInt(element.getElementsByTagName("pwg:ImagesCompleted").item(0).getTextContent());
                    int imageToTransfer = Integer.parseInt(element.getElementsByTagName("pwg:ImagesToTransfer").item(0).getTextContent());
                    String jobState = element.getElementsByTagName("pwg:JobState").item(0).getTextContent();

                    // Collects every pwg:JobStateReason descendant of this job; a job with none
                    // gets an empty list.
                    NodeList jobStateReasonNodeList = element.getElementsByTagName("pwg:JobStateReason");
                    List<String> jobStateReasons = new ArrayList<>();
                    for (int i = 0; i < jobStateReasonNodeList.getLength(); i++) {
                        jobStateReasons.add(jobStateReasonNodeList.item(i).getTextContent());
                    }

                    scanJobInfo.setJobUri(jobUri);
                    scanJobInfo.setJobUuid(jobUuid);
                    scanJobInfo.setScanAge(age);
                    scanJobInfo.setImagesCompleted(imageCompleted);
                    scanJobInfo.setImagesToTransfer(imageToTransfer);
                    scanJobInfo.setJobState(jobState);
                    scanJobInfo.setJobStateReasons(jobStateReasons);
                    jobInfoList.add(scanJobInfo);
                }
                scannerStatus.setScanJobInfos(jobInfoList);
            } catch (Exception e) {
                throw new Exception("Unable to parse scanner status");
            }
        }
        return scannerStatus;
    }


    /**
     * Call this method to get scanner capabilities
     */
    public ESCLCapabilities getScannerCapabilities(Context context, String hostName, boolean isDeviceSslCapable, boolean sslPreference)
            throws Exception {
        // Fetches the capabilities text, parses it into ScannerCapabilities and wraps it together
        // with the URI scheme that answered. When getResponse returns null, the capabilities part
        // is left null but the scheme is still set. Any parsing failure, including a missing
        // pwg:MakeAndModel, is rethrown as a plain "Parse Error" exception.
        Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: "  + new Throwable().getStackTrace()[0].getLineNumber() + " - isDeviceSSLCapable:" +isDeviceSslCapable);
        Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: "  + new Throwable().getStackTrace()[0].getLineNumber() + " - sslPreference:" +sslPreference);
        ESCLCapabilities capabilities = new ESCLCapabilities();
        ScannerCapabilities scannerCapabilities = null;
        ESCLScanCapabilitiesResponse escClScanCapabilitiesResponse = getScannerCapabilitiesApi(isDeviceSslCapable, sslPreference, hostName);
        StringBuilder response = escClScanCapabilitiesResponse.getResponse();

        if (response != null) {
            Log.i(TAG, "Capabilities fetch successful");
            try {
                scannerCapabilities = new ScannerCapabilities();
                DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                InputStream is = new ByteArrayInputStream(response.toString().getBytes());
                Document document = documentBuilder.parse(is);

                document.getDocumentElement().normalize();

                Element rootElement = document.getDocumentElement();
                String makeAndModel = rootElement.getElementsByTagName("pwg:MakeAndModel").item(0).getTextContent();
                if (makeAndModel != null) {
                    scannerCapabilities.setMakeAndModel(makeAndModel);
                }

                // Platen Capabilities
                NodeList platenCapabilities = rootElement.getElementsByTagName("scan:PlatenInputCaps");
                // Only the first scan:PlatenInputCaps element is parsed into the platen's
                // input-source capabilities. Without one, the platen and its supported flag are
                // left unset here.
                if (platenCapabilities != null && platenCapabilities.getLength() > 0) {
                    Platen platen = new Platen();
                    scannerCapabilities.setPlatenSupported(true);
                    platen.setInputSourceCaps(getSettingsProfile(context, (Element) platenCapabilities.item(0)));
                    scannerCapabilities.setPlaten(platen);
                }

                // Adf capabilities
                NodeList adfCapabilities = rootElement.getElementsByTagName("scan:Adf");
                // An Adf object is always created and attached after parsing, even when the
                // document lists no ADF, so callers get an empty Adf rather than null.
                Adf adf = new Adf();
                if (adfCapabilities != null && adfCapabilities.getLength() > 0) {
                    // ADF support is flagged by either a scan:Adf element or a simplex caps
                    // element below.
                    scannerCapabilities.setAdfSupported(true);
                }

                // Simplex
                NodeList simplexCapabilities = rootElement.getElementsByTagName("scan:AdfSimplexInputCaps");
                // Simplex caps are parsed with the same routine as the platen, so the same
                // required size and profile elements apply.
                if (simplexCapabilities != null && simplexCapabilities.getLength() > 0) {
                    scannerCapabilities.setAdfSupported(true);
                    adf.setAdfSimplexInputCaps(getSettingsProfile(context, (Element) simplexCapabilities.item(0)));
                }

                // Duplex
                NodeList duplex = rootElement.getElementsByTagName("scan:AdfDuplexInputCaps");
                // Duplex support is set explicitly both ways: true with parsed caps when
                // scan:AdfDuplexInputCaps exists, and false otherwise.
                if (duplex != null) {
                    if (duplex.getLength() > 0) {
                        scannerCapabilities.setDuplexSupported(true);
                        adf.setAdfDuplexInputCaps(getSettingsProfile(context, (Element) duplex.item(0)));
                    } else {
                        scannerCapabilities.setDuplexSupported(false);
                    }
                }

                // ADF justification
                NodeList justification = rootElement.getElementsByTagName("scan:Justification");
                // Accepts two justification layouts: direct scan:XImagePosition and
                // scan:YImagePosition values, or pwg:XImagePosition and pwg:YImagePosition
                // containers whose first pwg:AllowedValue is used. The scan: form wins if either
                // of its elements exists. For example, a document with only scan:XImagePosition
                // sets x, leaves y unset and never looks at the pwg: form.
                if (justification != null && justification.getLength() > 0) {
                    AdfJustification adfJustification = new AdfJustification();
                    Element element = (Element) justification.item(0);
                    if (element.getElementsByTagName("scan:XImagePosition").item(0) != null
                            || element.getElementsByTagName("scan:YImagePosition").item(0) != null) {
                        if (element.getElementsByTagName("scan:XImagePosition").item(0) != null)
                            adfJustification.setxImagePosition(element.getElementsByTagName("scan:XImagePosition").item(0).getTextContent());
                        if (element.getElementsByTagName("scan:YImagePosition").item(0) != null)
                            adfJustification.setyImagePosition(element.getElementsByTagName("scan:YImagePosition").item(0).getTextContent());
                        adf.setAdfJustification(adfJustification);
                    } else {
                        // In the pwg: form, a container without any pwg:AllowedValue makes item(0)
                        // null and the call throws, which ends up as the parse error.
                        NodeList xImagePosition = element.getElementsByTagName("pwg:XImagePosition");
                        NodeList yImagePosition = element.getElementsByTagName("pwg:YImagePosition");
                        if (xImagePosition != null && xImagePosition.getLength() > 0) {
                            adfJustification.setxImagePosition(((Element) xImagePosition.item(0)).getElementsByTagName("pwg:AllowedValue").item(0).getTextContent());
                        }
                        if (yImagePosition != null && yImagePosition.getLength() > 0) {
                            adfJustification.setyImagePosition(((Element) yImagePosition.item(0)).getElementsByTagName("pwg:AllowedValue").item(0).getTextContent());
                        }
                        adf.setAdfJustification(adfJustification);
                    }

                }
                // Adf
                scannerCapabilities.setAdf(adf);

            } catch (Exception e) {
                // Every exception raised during parsing is replaced by this generic one, including
                // those from getSettingsProfile.
                throw new Exception("Parse Error");
            }
        }
        capabilities.setScanCapabilities(scannerCapabilities);
        capabilities.setUriScheme(escClScanCapabilitiesResponse.getUriScheme());

        return capabilities;
    }

    /**
     * Parses one input-source caps element, which callers here pass as platen, ADF simplex or ADF
     * duplex. It produces size limits, the page sizes that fit them, and the setting profiles.
     * scan:MinWidth, MinHeight, MaxWidth, MaxHeight and scan:SettingProfiles are required; a
     * missing one throws.
     */
    private InputSourceCaps getSettingsProfile(Context context, Element inputSourceCaps) {
        InputSourceCaps inputSourceCap = new InputSourceCaps();
        SettingProfile settingProfile = new SettingProfile();
        List<SettingProfile> settingProfiles;
        List<String> colorModes;
        List<String> contentTypes;
        List<String> documentFormats;
        List<SupportedResolutions> supportedResolutions;

        // Range
        String maxWidth, maxHeight, minWidth, minHeight;

        minWidth = inputSourceCaps.getElementsByTagName("scan:MinWidth").item(0).getTextContent();
        minHeight = inputSourceCaps.getElementsByTagName("scan:MinHeight").item(0).getTextContent();
        maxWidth = inputSourceCaps.getElementsByTagName("scan:MaxWidth").item(0).getTextContent();
        maxHeight = inputSourceCaps.getElementsByTagName("scan:MaxHeight").item(0).getTextContent();

        // Double.parseDouble throws on non-numeric or empty text, which aborts the whole
        // capabilities parse.
        inputSourceCap.setMinWidth(Double.parseDouble(minWidth));
        inputSourceCap.setMinHeight(Double.parseDouble(minHeight));
        inputSourceCap.setMaxWidth(Double.parseDouble(maxWidth));
        inputSourceCap.setMaxHeight(Double.parseDouble(maxHeight));


        // The limits are widened by one unit on each side and divided by 300 before reaching
        // PageSizeFactory. With eSCL's three-hundredths-of-an-inch units the results are in
        // inches. For example, MaxWidth 2550 gives (2550 + 1) / 300 ≈ 8.503, and MinWidth 16 gives
        // (16 - 1) / 300 = 0.05.
        double maxWidthPixel = ((inputSourceCap.getMaxWidth() + 1.0) / 300.0);
        double maxHeightPixel = ((inputSourceCap.getMaxHeight() + 1.0) / 300.0);

        inputSourceCap.setPageSizes(PageSizeFactory.getAvailablePageSizes(context,
                (inputSourceCap.getMinWidth() - 1.0) / 300.0,
                (inputSourceCap.getMinHeight() - 1.0) / 300.0,
                maxWidthPixel,
                maxHeightPixel
        ));

        // Setting Profiles
        Element settingProfilesElement = (Element) inputSourceCaps.getElementsByTagName("scan:SettingProfiles").item(0);
        // Only the first scan:SettingProfiles element is used, and each scan:SettingProfile inside
        // it is visited in order.
        NodeList profiles = settingProfilesElement.getElementsByTagName("scan:SettingProfile");
        // The order of this array sets the order in which each profile's children are searched:
        // color modes, content types, document formats, then resolutions.
        String[] settingProfilesList = new String[]{COLOR_MODES, CONTENT_TYPES, DOCUMENT_FORMATS, SUPPORTED_RESOLUTION};

        contentTypes = new ArrayList<>();
        colorModes = new ArrayList<>();
        documentFormats = new ArrayList<>();
        supportedResolutions = new ArrayList<>();
        settingProfiles = new ArrayList<>();
        for (int profileIndex = 0; profileIndex < profiles.getLength(); profileIndex++) {
            Element nodeElement = (Element) profiles.item(profileIndex);
            // getChildNodes returns only direct children, text nodes included. Whitespace nodes
            // simply fail the name comparison, so the cast below only ever sees matched elements.
            NodeList nodeList = nodeElement.getChildNodes();
            for (String settingName : settingProfilesList) {
                for (int index = 0; index < nodeList.getLength(); index++) {
                    Element settingElement;
                    // Node names are compared ignoring case, so "SCAN:ColorModes" would also
                    // match; the prefix itself must still be scan.
                    if (nodeList.item(index).getNodeName().equalsIgnoreCase(settingName)) {
                        settingElement = (Element) nodeList.item(index);
                        String childTagName;
                        // Picks the element name of the individual values under the matched
                        // container. For SupportedResolutions the unit is a whole
                        // scan:DiscreteResolutions group rather than a single value.
                        switch (settingName) {
                            case COLOR_MODES:
                                childTagName = "scan:ColorMode";
                                break;
                            case CONTENT_TYPES:
                                childTagName = "pwg:ContentType";
                                break;
                            case DOCUMENT_FORMATS:
                                childTagName = "pwg:DocumentFormat";
                                break;
                            default:
                                childTagName = "scan:DiscreteResolutions";
                                break;
                        }
                        // This is a descendant search, so values nested deeper than one level
                        // under the container are collected too.
                        NodeList elements = settingElement.getElementsByTagName(childTagName);
                        for (int nodeIndex = 0; nodeIndex < elements.getLength(); nodeIndex++) {
                            switch (settingName) {
                                case COLOR_MODES:
                                    // Values are appended in document order, and duplicates are
                                    // kept.
                                    colorModes.add(((Element) elements.item(nodeIndex)).getTextContent());
                                    break;
                                case CONTENT_TYPES:
                                    contentTypes.add(((Element) elements.item(nodeIndex)).getTextContent());
                                    break;
                                case DOCUMENT_FORMATS:
                                    documentFormats.add(((Element) elements.item(nodeIndex)).getTextContent());
                                    break;
                                case SUPPORTED_RESOLUTION:
                                    // Adds one SupportedResolutions entry per
                                    // scan:DiscreteResolutions group. Its color mode, when
                                    // present, is the first scan:ColorMode under the first
                                    // scan:ColorModes inside the matched container. Every group
                                    // from that container therefore gets the same color mode.
                                    SupportedResolutions supportedResolutionsObj = new SupportedResolutions();
                                    NodeList colorModeNodes = settingElement.getElementsByTagName("scan:ColorModes");
                                    if (colorModeNodes != null && colorModeNodes.getLength() > 0) {
                                        supportedResolutionsObj.setColorMode(((Element) colorModeNodes.item(0))
                                                .getElementsByTagName("scan:ColorMode")
                                                .item(0).getTextContent());
                                    }
                                    List<DiscreteResolution> discreteResolutions = new ArrayList<>();
                                    // Each scan:DiscreteResolution needs integer scan:XResolution
                                    // and scan:YResolution children. An XResolution of 300 with a
                                    // YResolution of 600 gives x 300 and y 600, while a missing or
                                    // non-integer value throws.
                                    NodeList discreteResolutionsElement = ((Element) elements.item(nodeIndex)).getElementsByTagName("scan:DiscreteResolution");
                                    for (int resolution = 0; resolution < discreteResolutionsElement.getLength(); resolution++) {
                                        DiscreteResolution discreteResolution = new DiscreteResolution();
                                        Element resolutionElement = (Element) discreteResolutionsElement.item(resolution);
                                        discreteResolution.setYResolution(Integer.parseInt(resolutionElement.getElementsByTagName("scan:YResolution").item(0).getTextContent()));
                                        discreteResolution.setXResolution(Integer.parseInt(resolutionElement.getElementsByTagName("scan:XResolution").item(0).getTextContent()));
                                        discreteResolutions.add(discreteResolution);
                                    }
                                    supportedResolutionsObj.setDiscreteResolutions(discreteResolutions);
                                    supportedResolutions.add(supportedResolutionsObj);
                                    break;
                            }
                        }
                        // For the three list settings the child scan stops at the first match.
                        // SupportedResolutions keeps scanning, so several SupportedResolutions
                        // containers in one profile are all read.
                        if (!settingName.equals(SUPPORTED_RESOLUTION)) {
                            break;
                        }
                    }
                }
            }

            settingProfile.setColorModes(colorModes);
            settingProfile.setContentTypes(contentTypes);
            settingProfile.setDocumentFormats(documentFormats);
            settingProfile.setSupportedResolutions(supportedResolutions);
            settingProfiles.add(settingProfile);
        }


        inputSourceCap.setSettingProfiles(settingProfiles);
        return inputSourceCap;
    }


    /**
     * Call this method to create a scan job
     */
    public String CreateScanJob(String hostName, boolean isSslDeviceCapable, boolean sslPreference, ESCLScanSettings scanSettings) throws Exception {
        // Returns the absolute URL of the created job, ready to pass to startScanJob or
        // cancelScan.
        return createScanJobApi(isSslDeviceCapable, sslPreference, hostName, scanSettings);
    }

    /**
     * POSTs the XML scan settings to the ScanJobs endpoint and turns the string the web client
     * returns into an absolute URL. The https-to-http rule matches the status fetch: only
     * non-authorization failures on an SSL-capable device with sslPreference false are retried.
     * The retry happens once, and a failure during it propagates.
     */
    private String createScanJobApi(boolean isSslDeviceCapable, boolean sslPreference, String hostName, ESCLScanSettings scanSettings)
            throws Exception {

        try {
            Uri.Builder builder = new Uri.Builder();
            String scheme;
            if (isSslDeviceCapable) {
                scheme = HTTPS_SCHEME;
            } else {
                scheme = HTTP_SCHEME;
            }
            builder
                    .scheme(scheme)
                    .authority(hostName)
                    .appendPath(ESCL_PROTOCOL)
                    .appendPath("ScanJobs");

            String uri = builder.build().toString();
            SoapRequest soapRequest = new SoapRequest();
            soapRequest.soapRequestMethod = RequestType.POST.toString();
            soapRequest.soapAction = uri;
            // The body is composed from scanSettings on each attempt, so a retry sends the same
            // XML again.
            soapRequest.soapContent = composeScanJobs(scanSettings);
            soapRequest.url = uri;
            ScanWebClient scanWebClient = new ScanWebClient();
            String jobUrl;

            // Computed after url and method are set, as the Digest path needs both.
            String authHeader = getAuthorisationHeader(soapRequest, this.username, this.password);
            if (isSslDeviceCapable) {
                // The returned string goes to parseURlLocation, which accepts either a full URL or
                // a path.
                jobUrl = scanWebClient.httpsRequestHeader(soapRequest, authHeader);
            } else {
                jobUrl = scanWebClient.httpRequestHeader(soapRequest, authHeader);
            }

            return parseURlLocation(isSslDeviceCapable, hostName, jobUrl);
        } catch (ScanAuthorizationException ex) {
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: "  + new Throwable().getStackTrace()[0].getLineNumber() + " - Throw Scan Authentication Error");
            throw ex;
        } catch (Exception ex) {
            if (isSslDeviceCapable && !sslPreference) {
                Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: "  + new Throwable().getStackTrace()[0].getLineNumber() + " - Trying https to http fallback");
                Uri.Builder builder = new Uri.Builder();
                String scheme = HTTP_SCHEME;

                builder
                        .scheme(scheme)
                        .authority(hostName)
                        .appendPath(ESCL_PROTOCOL)
                        .appendPath("ScanJobs");

                String uri = builder.build().toString();
                SoapRequest soapRequest = new SoapRequest();
                soapRequest.soapRequestMethod = RequestType.POST.toString();
                soapRequest.soapAction = uri;
                soapRequest.soapContent = composeScanJobs(scanSettings);
                soapRequest.url = uri;
                ScanWebClient scanWebClient = new ScanWebClient();
                String jobUrl;

                String authHeader = getAuthorisationHeader(soapRequest, this.username, this.password);
                jobUrl = scanWebClient.httpRequestHeader(soapRequest, authHeader);

                return parseURlLocation(isSslDeviceCapable, hostName, jobUrl);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Call this method to start scan job
     */
    public File startScanJob(String location, Context context, String fileName, EsclScanManager.CheckFeederStatusListener statusListener, boolean shouldCheckList)
            throws Exception {

        // startScanJobApi chooses http or https from the location text itself.
        return startScanJobApi(Boolean.TRUE, location, context, fileName, statusListener, shouldCheckList);
    }

    /**
     * GETs the given job location and has the web client save the result as a File named by
     * fileName. statusListener and shouldCheckList are passed straight through to the download
     * call.
     */
    private File startScanJobApi(boolean isSslDeviceCapable, String location, Context context, String fileName, EsclScanManager.CheckFeederStatusListener statusListener, boolean shouldCheckList)
            throws Exception {
        // Only the location's hash code is logged, not the URL itself.
        Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: "  + new Throwable().getStackTrace()[0].getLineNumber() + " - Inside startScanJobApi Location Hashcode: " +location.hashCode());

        String uri = location;
        SoapRequest soapRequest = new SoapRequest();
        soapRequest.soapRequestMethod = RequestType.GET.toString();
        soapRequest.soapAction = uri;
        soapRequest.url = uri;
        ScanWebClient scanWebClient = new ScanWebClient();

        File file;
        String authHeader = getAuthorisationHeader(soapRequest, this.username, this.password);

        if (location.contains("http://")) {
            file = scanWebClient.getFileByHttp(soapRequest, context, fileName, statusListener, shouldCheckList, authHeader);
        } else {
            file = scanWebClient.getFileByHttps(soapRequest, context, fileName, statusListener, shouldCheckList, authHeader);
        }
        return file;
    }

    private String parseURlLocation(boolean isSslDeviceCapable, String hostName, String location) {
        if (location.startsWith("http"))
            return location;

        Uri.Builder builder = new Uri.Builder();
        String scheme;
        if (isSslDeviceCapable) {
            scheme = HTTPS_SCHEME;
        } else {
            scheme = HTTP_SCHEME;
        }
        // appendEncodedPath keeps any percent-encoding already in the path instead of encoding it
        // a second time.
        builder
                .scheme(scheme)
                .authority(hostName)
                .appendEncodedPath(location.startsWith("/") ? location.substring(1) : location);
        return builder.build().toString();
    }

    /**
     * Builds the ScanSettings body with its elements in a fixed order and the scan and pwg
     * prefixes declared on the root. Each getter's value is concatenated as its string form, so
     * isDuplex is written as true or false.
     */
    private String composeScanJobs(ESCLScanSettings scanSettings) {

        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><scan:ScanSettings xmlns:scan=\"http://schemas.hp.com/imaging/escl/2011/05/03\" xmlns:pwg=\"http://www.pwg.org/schemas/2010/12/sm\">" +
                "<pwg:Version>" + scanSettings.getVersion() + "</pwg:Version>" +
                "<pwg:ScanRegions>" + getScanRegions(scanSettings.getScanRegions()) + "</pwg:ScanRegions>" +
                "<scan:DocumentFormatExt>" + scanSettings.getDocumentFormatExt() + "</scan:DocumentFormatExt>" +
                "<pwg:ContentType>" + scanSettings.getContentType() + "</pwg:ContentType>" +
                "<pwg:InputSource>" + scanSettings.getInputSource() + "</pwg:InputSource>" +
                "<scan:XResolution>" + scanSettings.getXResolution() + "</scan:XResolution>" +
                "<scan:YResolution>" + scanSettings.getYResolution() + "</scan:YResolution>" +
                "<scan:ColorMode>" + scanSettings.getColorMode() + "</scan:ColorMode>" +
                "<scan:Duplex>" + scanSettings.isDuplex() + "</scan:Duplex>" +
                "</scan:ScanSettings>";
    }

    /**
     * Writes at most one pwg:ScanRegion, taken from the first list entry. A null or empty list, or
     * a null first entry, leaves pwg:ScanRegions empty.
     */
    private String getScanRegions(List<ScanRegion> scanRegionList) {
        StringBuilder stringBuilder = new StringBuilder();
        if (scanRegionList != null && !scanRegionList.isEmpty()) {
            ScanRegion scanRegion = scanRegionList.get(0);
            if (scanRegion != null) {
                stringBuilder.append("<pwg:ScanRegion>");
                stringBuilder.append(composeScanRegion(scanRegion));
                stringBuilder.append("</pwg:ScanRegion>");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Emits Height, ContentRegionUnits, Width, XOffset and YOffset in that order, each as the
     * getter's string form.
     */
    private String composeScanRegion(ScanRegion scanRegion) {
        return "<pwg:Height>" + scanRegion.getHeight() + "</pwg:Height>" +
                "<pwg:ContentRegionUnits>" + scanRegion.getContentRegionUnits() + "</pwg:ContentRegionUnits>" +
                "<pwg:Width>" + scanRegion.getWidth() + "</pwg:Width>" +
                "<pwg:XOffset>" + scanRegion.getXOffset() + "</pwg:XOffset>" +
                "<pwg:YOffset>" + scanRegion.getYOffset() + "</pwg:YOffset>";
    }


    public boolean cancelScan(String location) throws Exception {

        String uri = location;
        SoapRequest soapRequest = new SoapRequest();
        soapRequest.soapRequestMethod = RequestType.DELETE.toString();
        soapRequest.soapAction = uri;
        soapRequest.url = uri;

        ScanWebClient scanWebClient = new ScanWebClient();


        boolean response;
        Log.e(TAG, "cancelScan: Job Cancel Location URL:" + soapRequest.url);
        // The header is built after url and method are filled in, as the Digest path reads both.
        String authHeader = getAuthorisationHeader(soapRequest, this.username, this.password);
        if (location.contains("http://")) {
            response = scanWebClient.cancelScanRequest(soapRequest, authHeader);
        } else {
            response = scanWebClient.cancelHttpsScanRequest(soapRequest, authHeader);
        }
        return response;
    }

    /**
     * The constant names double as HTTP method strings through the enum's default toString, so GET
     * becomes "GET".
     */
    private enum RequestType {
        POST, GET, DELETE
    }
}
