/*
 * Sends HTTP and HTTPS requests described by a SoapRequest (url, method and body) to a scanner,
 * adds an Authorization header when one is given, and maps status codes to results or exceptions.
 * Four methods return either the response stream or the Location header of a successful reply. Two
 * download a document into a file under StorageHelper's "images" location, and two report whether
 * a cancel request got a 200. A 401 reply raises a ScanAuthorizationException built from the
 * WWW-Authenticate challenge, I/O failures inside a request mostly surface as
 * CONNECTION_TIMEOUT_ERROR, and other failures mostly surface as COMMUNICATION_ERROR. The download
 * methods share the file and responseCode fields and retry a 503 by waiting ten seconds and
 * calling themselves again. HTTPS connections check host names through a Validator, and every
 * method except getFileByHttp and cancelScanRequest bypasses any proxy.
 */
package com.cymelia.scan.soap;

import android.content.Context;
import android.util.Log;

import com.cymelia.scan.common.StorageHelper;
import com.cymelia.scan.common.exceptions.NotFoundException;
import com.cymelia.scan.common.exceptions.ScanAuthorizationException;
import com.cymelia.scan.manager.EsclScanManager;
import com.cymelia.scan.soap.request.SoapRequest;
import com.cymelia.sslcertificate.Validator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * Instances hold mutable state in file, responseCode and count_called_for_503, so results from one
 * download carry into the next. Only the two download methods are synchronized, so the other
 * methods can run on other threads while a download is in progress.
 */
public class ScanWebClient {
	private static final String TAG = "ScanWebClient";
	/**
	 * Callers tell outcomes apart by comparing the exception message with these constants:
	 * COMMUNICATION_ERROR for an unexpected status or other failure, and CONNECTION_TIMEOUT_ERROR
	 * for any IOException raised inside the request.
	 */
	public static final String COMMUNICATION_ERROR = "communication error";
	public static final String CONNECTION_TIMEOUT_ERROR = "connection_timeout_error";
	/**
	 * Used as the message of NotFoundException for a 404, and also for a 503 in the two
	 * Location-header methods.
	 */
	public final static String NOT_FOUND = "NOT FOUND";
	/**
	 * Last downloaded file. It is set only when a download copies a response stream and is never
	 * cleared, so a call that writes nothing returns the file from an earlier call, or null on a
	 * fresh instance. The 503 retry depends on this: the nested call's return value is dropped,
	 * and the outer call returns this field.
	 */
	File file = null;
	/**
	 * Status of the latest download, overwritten by each nested retry. The catch blocks of
	 * httpRequest, httpRequestHeader and cancelScanRequest also log this field, because the code
	 * each of those methods reads is a local declared inside its try.
	 */
	int responseCode = 0;
    /**
     * Rises in getFileByHttps' general catch when a 503 coincides with another exception, and once
     * after each nested retry returns in either download method. It is never reset here, so it
     * grows for the life of the instance.
     */
    int count_called_for_503=0;


    /**
     * Returns the open response stream only on a 200. The connection is not disconnected here, so
     * the caller owns that stream and should close it. Any other code except 401, including 201 or
     * 204, ends as COMMUNICATION_ERROR.
     */
    public InputStream httpRequest(SoapRequest soapRequest, String scanAuthorization) throws Exception {
		Log.e(TAG,"Scan  HTTP: Soap Request: "+soapRequest);
		InputStream inputStream = null;
		HttpURLConnection httpURLConnection = null;
		try {
			// Built inside the try, so a malformed soapRequest.url throws MalformedURLException,
			// which is an IOException, and is reported as CONNECTION_TIMEOUT_ERROR.
			URL url = new URL(soapRequest.url);
			httpURLConnection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			httpURLConnection.setDoInput(true);
			// addRequestProperty appends rather than replaces, so both no-cache and max-age=0 are
			// sent as Cache-Control values.
			httpURLConnection.addRequestProperty("Cache-Control", "no-cache");
			httpURLConnection.addRequestProperty("Cache-Control", "max-age=0");
			// A null or empty value sends no Authorization header. The string is sent verbatim, so
			// it must already include its scheme prefix.
			if (scanAuthorization != null && !scanAuthorization.isEmpty()) {
				httpURLConnection.setRequestProperty("Authorization", scanAuthorization);
			}
			// Only the exact, case-sensitive string "POST" selects POST and sends a body; any
			// other value, including "post", becomes a GET.
			if (soapRequest.soapRequestMethod.equals("POST")) {
				httpURLConnection.setRequestMethod("POST");
			} else
				httpURLConnection.setRequestMethod("GET");
			// The SOAP content type is sent for GET requests as well as POST.
			httpURLConnection.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8;");
			if (soapRequest.soapRequestMethod.equals("POST")) {
				// The body must be written before getResponseCode, because reading the status
				// sends the request, and after that the output stream can no longer be written.
				OutputStreamWriter writer = new OutputStreamWriter(httpURLConnection.getOutputStream());
				writer.write(soapRequest.soapContent);
				writer.flush();
				writer.close();
			}
			int responseCode = httpURLConnection.getResponseCode();
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Request Url : "+soapRequest.url+" - Response Code: " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                String responseHeader = httpURLConnection.getHeaderField("WWW-Authenticate");
                Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - AUTHENTICATION FAILED: "+responseHeader);
                throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
            }else if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = httpURLConnection.getInputStream();
            }else {
                Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - COMMUNICATION_ERROR");
                throw new Exception(COMMUNICATION_ERROR);
            }
		}
        catch (ScanAuthorizationException scanAuthorizationException){
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Exception:",scanAuthorizationException);
            throw scanAuthorizationException;

        }
        catch(IOException | TimeoutException iOException) {
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " -  Response Code: " + responseCode,iOException);
			throw new Exception(CONNECTION_TIMEOUT_ERROR);

		}  catch (Exception e) {
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Thrown COMMUNICATION_ERROR",e);
			throw new Exception(COMMUNICATION_ERROR);
		}
		return inputStream;
	}

	/**
	 * HTTPS variant of httpRequest with the same 200-only stream result. It sends no Cache-Control
	 * headers and sets Content-Type and Accept-Encoding only for POST. Its general catch keeps the
	 * original message, so an unexpected status still arrives as COMMUNICATION_ERROR, while a
	 * runtime failure arrives with its own message.
	 */
	public InputStream httpsRequest(SoapRequest soapRequest, String scanAuthorization) throws Exception{
		Log.i("URL", "Scan  HTTPS SOAP Request :" + soapRequest);
		HttpsURLConnection httpsURLConnection = null;
		InputStream inputStream = null;
		int responseCode = 0;
		try {
            // The Validator setup runs inside the try, so anything it throws is mapped by the
            // catch blocks below.
            Validator sslValidator = new Validator();
            sslValidator.trustManager(false,true);
			URL url = new URL(soapRequest.url);
			// Each host name check is delegated to a new Validator. A false result makes the
			// handshake fail with an IOException, which is reported as CONNECTION_TIMEOUT_ERROR.
			HostnameVerifier validator=(hostname, session)->{
                Validator validator_ssl=new Validator();
                return validator_ssl.verifyHostname(hostname, session);
            };
			httpsURLConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
			httpsURLConnection.setHostnameVerifier(validator);
			if (scanAuthorization != null && !scanAuthorization.isEmpty()) {
				httpsURLConnection.setRequestProperty("Authorization", scanAuthorization);
			}
			if (soapRequest.soapRequestMethod.equals("POST")) {
				httpsURLConnection.setRequestMethod("POST");
				httpsURLConnection.setRequestProperty("Accept-Encoding", "gzip");
				httpsURLConnection.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8;");

			} else
				httpsURLConnection.setRequestMethod("GET");
			httpsURLConnection.setDoInput(true);
			if (soapRequest.soapRequestMethod.equals("POST")) {
				OutputStreamWriter writer = new OutputStreamWriter(httpsURLConnection.getOutputStream());
				writer.write(soapRequest.soapContent);
				writer.flush();
				writer.close();
			}
			// Stored in a local declared before the try, so the catch logs show this request's own
			// status.
			responseCode = httpsURLConnection.getResponseCode();
			Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Request Url : "+soapRequest.url+" - Response Code: " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                String responseHeader = httpsURLConnection.getHeaderField("WWW-Authenticate");
                Log.e(TAG,"httpsRequest: AUTHENTICATION FAILED: "+responseHeader);
                throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
            }else if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = httpsURLConnection.getInputStream();
            }
            else {
                Log.e("Exception", new Throwable().getStackTrace()[0].getLineNumber()+ " Call not successful, responseCode" + responseCode);
                Log.e("Exception", "The parameters or payload are of the wrong types or values. Request Not understood");
                Log.e(TAG,"httpsRequest: COMMUNICATION_ERROR");
                throw new Exception(COMMUNICATION_ERROR);
            }
		}
        catch (ScanAuthorizationException scanAuthorizationException){
            Log.e(TAG,"httpsRequest: Response Code: " + responseCode,scanAuthorizationException);
            throw scanAuthorizationException;
        }
        catch(IOException | TimeoutException iOException) {
            Log.e(TAG,"httpsRequest: Response Code: " + responseCode,iOException);
            throw new Exception(CONNECTION_TIMEOUT_ERROR);
        }
	    catch (Exception e) {
            Log.e(TAG,"httpsRequest: Response Code: " + responseCode,e);
			throw new Exception(e.getMessage());
		}
		return inputStream;
	}

	/**
	 * Sends the request and returns the Location header of a 200 or 201 reply, or null when that
	 * header is absent; the body is not read. A 503 becomes a NotFoundException that passes
	 * through its own catch unchanged. Other codes end as COMMUNICATION_ERROR through the general
	 * catch, which keeps only the message.
	 */
	public String httpRequestHeader(SoapRequest soapRequest, String scanAuthorization) throws Exception {
		Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Scan Job POST Request:" + soapRequest);
		HttpURLConnection sslConnection = null;
		String headerLocationField = null;

		try {
			URL url = new URL(soapRequest.url);
			sslConnection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			sslConnection.setDoInput(true);

			if (scanAuthorization != null && !scanAuthorization.isEmpty()) {
				sslConnection.setRequestProperty("Authorization", scanAuthorization);
			}
			if (soapRequest.soapRequestMethod.equals("POST")) {
				sslConnection.setRequestMethod("POST");
				sslConnection.setDoOutput(true);
			} else
				sslConnection.setRequestMethod("GET");
			// Plain application/xml is sent here, not the SOAP type used by httpRequest, and it is
			// set for GET as well.
			sslConnection.setRequestProperty("Content-Type", "application/xml");
			if (soapRequest.soapRequestMethod.equals("POST")) {
				OutputStreamWriter writer = new OutputStreamWriter(sslConnection.getOutputStream());
				writer.write(soapRequest.soapContent);
				writer.flush();
				writer.close();
			}
			int responseCode = sslConnection.getResponseCode();
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Request Url : "+soapRequest.url+" - Response Code: " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                String responseHeader = sslConnection.getHeaderField("WWW-Authenticate");
                Log.e(TAG,"httpRequestHeader: AUTHENTICATION FAILED: "+responseHeader);
                throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
            }else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE){
                throw new NotFoundException(503, NOT_FOUND, soapRequest.url);
            } else if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                headerLocationField = sslConnection.getHeaderField("Location");
            }
            else {
                Log.e(TAG,"httpRequestHeader: COMMUNICATION_ERROR");
                throw new Exception(COMMUNICATION_ERROR);
            }
		}
        catch (ScanAuthorizationException scanAuthorizationException){
            Log.e(TAG,"httpsRequest:", scanAuthorizationException);
            throw scanAuthorizationException;
        }
        catch(IOException | TimeoutException iOException) {
            Log.e(TAG,"Response Code: " + responseCode,iOException);
            throw new Exception(CONNECTION_TIMEOUT_ERROR);

        } catch (NotFoundException notFoundException) {
            throw notFoundException;
        }
        catch (Exception e) {
			throw new Exception(e.getMessage());
		}

		return headerLocationField;
	}

	/**
	 * HTTPS variant of httpRequestHeader. The URL and connection are created before the try, so a
	 * malformed url or a failure to open the connection surfaces as the raw exception rather than
	 * CONNECTION_TIMEOUT_ERROR.
	 */
	public String httpsRequestHeader(SoapRequest soapRequest, String scanAuthorization) throws Exception {
        Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Scan Job POST Request:" + soapRequest);
		String headerLocationField = null;
		URL url = new URL(soapRequest.url);
		HostnameVerifier validator=(hostname, session)->{
            Validator validator_ssl=new Validator();
            return validator_ssl.verifyHostname(hostname, session);
        };
		HttpsURLConnection sslConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
		int responseCode = 0;

		try {
			sslConnection.setHostnameVerifier(validator);
			sslConnection.setDoInput(true);
			sslConnection.setDoOutput(true);
			if (scanAuthorization != null && !scanAuthorization.isEmpty()) {
				sslConnection.setRequestProperty("Authorization", scanAuthorization);
			}
			// The POST branch also asks for keep-alive and gzip; a GET sends only the
			// Authorization header, if one is given.
			if (soapRequest.soapRequestMethod.equals("POST")) {
				sslConnection.setRequestMethod("POST");
				sslConnection.setRequestProperty("Accept-Encoding", "gzip");
				sslConnection.setRequestProperty("Content-Type", "application/xml");
				sslConnection.setRequestProperty("Connection", "Keep-Alive");
			} else
				sslConnection.setRequestMethod("GET");
			if (soapRequest.soapRequestMethod.equals("POST")) {
				OutputStreamWriter writer = new OutputStreamWriter(sslConnection.getOutputStream());
				writer.write(soapRequest.soapContent);
				writer.flush();
				writer.close();
			}
			responseCode = sslConnection.getResponseCode();
			Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Request Url : "+soapRequest.url+" - Response Code: " + responseCode);

			if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                String responseHeader = sslConnection.getHeaderField("WWW-Authenticate");
                Log.e(TAG,"Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - httpsRequestHeader: AUTHENTICATION FAILED: "+responseHeader);
                throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
            }else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE){
                throw new NotFoundException(503, NOT_FOUND, soapRequest.url);
            } else if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
				headerLocationField = sslConnection.getHeaderField("Location");
                Log.e(TAG,"Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - httpsRequestHeader: Scan File Location fetched");

            }
			else {
                Log.e(TAG,"Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - httpsRequestHeader: Thrown COMMUNICATION_ERROR");
				throw new Exception(COMMUNICATION_ERROR);
			}
		} catch(IOException | TimeoutException iOException) {
            Log.e(TAG,"Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - httpsRequest: Response Code: " + responseCode,iOException);
            throw new Exception(CONNECTION_TIMEOUT_ERROR);

        } catch (NotFoundException exception) {
			throw exception;
		}  catch (Exception e) {
			Log.e(TAG,"Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - httpsRequestHeader: ",e);
			// responseCode is kept from the try, so a 401 that reaches this catch is turned back
			// into a ScanAuthorizationException, with WWW-Authenticate read from the connection
			// again. Any other code becomes COMMUNICATION_ERROR.
			if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                String responseHeader = sslConnection.getHeaderField("WWW-Authenticate");
                Log.e(TAG,"Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - httpsRequestHeader: AUTHENTICATION FAILED: "+responseHeader);
                throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
            }else {
                Log.e(TAG,"Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - httpsRequestHeader: COMMUNICATION_ERROR");
                throw new Exception(COMMUNICATION_ERROR);
            }
		}
		return headerLocationField;
	}

	/**
	 * Downloads one document with a GET and returns the file field. A 200 or 201 writes the file,
	 * 401 raises ScanAuthorizationException and 404 ends as NotFoundException. A 503 asks the
	 * feeder listener for status when scanSourceFeeder is true, waits ten seconds and retries by
	 * calling this method again; any other code ends as COMMUNICATION_ERROR. Intrinsic locks are
	 * reentrant, so the recursive retry on the same thread does not block on this synchronized
	 * method.
	 */
	public synchronized File getFileByHttps(SoapRequest soapRequest, Context context, String fileName, EsclScanManager.CheckFeederStatusListener checkFeederStatusListener, boolean scanSourceFeeder, String scanAuthorization) throws Exception {
        Log.d(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Scan Get Next Document Request, Url: " + soapRequest.url +" FileName: "+fileName);
        // URL parsing, opening the connection and request setup all run before the try, so their
        // exceptions propagate unwrapped.
        URL url = new URL(soapRequest.url);
        HostnameVerifier validator=(hostname, sessions)->{
            Validator validator_ssl=new Validator();
            return validator_ssl.verifyHostname(hostname, sessions);
        };
        HttpsURLConnection sslConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
        sslConnection.setHostnameVerifier(validator);
        sslConnection.setDoInput(true);
        sslConnection.setRequestMethod("GET");
        // Read and connect timeouts are 120000 ms each, two minutes. Exceeding either throws an
        // IOException, which is reported as CONNECTION_TIMEOUT_ERROR.
        sslConnection.setReadTimeout(120000);
        sslConnection.setConnectTimeout(120000);
        if (scanAuthorization != null && !scanAuthorization.isEmpty()) {
            sslConnection.setRequestProperty("Authorization", scanAuthorization);
        }
        try {
            // Written to the shared field, which the retry check after the try reads.
            responseCode = sslConnection.getResponseCode();
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Request Url : "+soapRequest.url+" - Response Code: " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                String responseHeader = sslConnection.getHeaderField("WWW-Authenticate");
                Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Unauthorised User, Response Header: "+responseHeader);
                throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
                }
            else if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED) {

                // A 503 is handled here without throwing: the feeder check and the 10-second sleep
                // run here, and the retry runs after the try. For example, if the scanner answers
                // 503, 503, then 200, the method sleeps twice for 10 s, makes two nested calls and
                // raises count_called_for_503 by 2. The innermost call writes the file, and all
                // three calls return that file.
                if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - getFileByHttps: Soap Url: " + soapRequest.url + " ResponseCode: " + responseCode + " Is Scan Source Feeder? " + scanSourceFeeder);
                    if (scanSourceFeeder) {
                        checkFeederStatusListener.checkFeederStatus();
                    }
                    // if responseCode is 503 then wait for 10 seconds and then fetch scanned documents.
                    Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Wait 10 Seconds and try to fetch Scanned Documents ");
                    Thread.sleep(10000);
                }
                else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Response 404 on " + sslConnection.getURL());
                    throw new Exception(NOT_FOUND);
                }
                else {
                    Log.e("Exception", new Throwable().getStackTrace()[0].getLineNumber()+ " Call not successful, responseCode" + responseCode);
                    throw new Exception("Communication Error - response code"+responseCode);
                }
            } else {
                Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - getFileByHttps: Soap Url: " + soapRequest.url + " ResponseCode: " + responseCode);
                // try-with-resources closes both the response stream and the file stream even when
                // a read or write fails partway.
                try (InputStream inputStream = sslConnection.getInputStream()) {
                    if (inputStream != null) {
                        Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - InputStream is not null.");
                        // FileOutputStream truncates any existing file of that name, so reusing a
                        // fileName overwrites the earlier document.
                        file = StorageHelper.getFileDir(context, "images", fileName);
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            // Copies in 4096-byte chunks until read returns -1. Only the bytes
                            // actually read are written, so a final partial chunk of 1000 bytes
                            // writes exactly 1000.
                            byte[] buffer = new byte[4096];
                            int read;
                            while ((read = inputStream.read(buffer)) != -1) {
                                Log.e(TAG, "getFileByHttps: Inside While Loop");
                                fileOutputStream.write(buffer, 0, read);
                            }
                            fileOutputStream.close();
                            inputStream.close();
                            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - getFileByHttps: File: " + file);
                        }
                    }
                }
            }
        } catch (ScanAuthorizationException scanAuthorizationException) {
            throw scanAuthorizationException;
        } catch(IOException | TimeoutException iOException) {
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Timeout Exception on: " + soapRequest.url+" & Response Code: " + responseCode,iOException);
            throw new Exception(CONNECTION_TIMEOUT_ERROR);
        } catch (Exception e) {
        Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Exception on: " + sslConnection.getURL(), e);
        if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            Log.e(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Caught Response Code: " + responseCode + " & Throwing Exception " + "NOT FOUND");
            throw new NotFoundException(responseCode, NOT_FOUND, sslConnection.getURL().toString());
        }
        else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                Log.e(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - getFileByHttps: Soap Url: " + soapRequest.url + " ResponseCode: " + responseCode + "Is Scan Source Feeder? " + scanSourceFeeder);
                count_called_for_503 += 1;
                Log.e(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - getFileByHttps: No of 503 Status Count: " + count_called_for_503);
                if (scanSourceFeeder) {
                    Log.e(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Check Feeder is empty or not during 503 error.");
                    checkFeederStatusListener.checkFeederStatus();
                }
                // if responseCode is 503 then wait for 10 seconds and then fetch scanned documents.
                Thread.sleep(10000);
            } else {
                Log.e(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Exception: COMMUNICATION_ERROR");
                throw new Exception(COMMUNICATION_ERROR);
            }
        }
        // The retry's own result is discarded; the outer call returns the file field, which the
        // nested call sets if it completes a download. Each further 503 adds one more level of
        // recursion.
        if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            Log.i(TAG, "Ref Name:" + TAG + " - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Retrying to fetch Scanned document after 10 seconds");
            getFileByHttps(soapRequest, context, fileName, checkFeederStatusListener, scanSourceFeeder, scanAuthorization);
            count_called_for_503 += 1;
        }
		Log.e(TAG,"getFileByHttps: File Returned: "+file);
        return file;
    }

	/**
	 * Plain HTTP counterpart of getFileByHttps, with the same 503 wait-and-retry through
	 * recursion. It accepts any code from 200 to 299 rather than only 200 and 201, and it uses the
	 * default proxy selection. Its URL and connection are also created outside the try.
	 */
	public synchronized File getFileByHttp(SoapRequest soapRequest, Context context, String fileName, EsclScanManager.CheckFeederStatusListener checkFeederStatusListener, boolean scanSourceFeeder, String scanAuthorization) throws Exception {
		Log.d(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() +" - Scan Get Next Document Request, Url: " + soapRequest.url+" FileName: "+fileName);
		URL url = new URL(soapRequest.url);
		HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
		httpConnection.addRequestProperty("Cache-Control", "no-cache");
		httpConnection.addRequestProperty("Cache-Control", "max-age=0");
		httpConnection.setReadTimeout(120000);
		httpConnection.setConnectTimeout(120000);
		if (scanAuthorization != null && !scanAuthorization.isEmpty()) {
			httpConnection.setRequestProperty("Authorization", scanAuthorization);
		}
		try {
			responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                String responseHeader = httpConnection.getHeaderField("WWW-Authenticate");
                Log.e(TAG,"getFileByHttp: AUTHENTICATION FAILED: "+responseHeader);
                throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
            }
            if (responseCode >= 200 && responseCode < 300) {
                Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - getFileByHttp: Soap Url: " + soapRequest.url + " ResponsCode: " + responseCode);
                // This stream is not in try-with-resources, so it is closed only by the explicit
                // close after a complete copy.
                InputStream inputStream = httpConnection.getInputStream();
                if (inputStream != null) {
                    file = StorageHelper.getFileDir(context, "images", fileName);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)){
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileOutputStream.close();
                        inputStream.close();
                        Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - getFileByHttps: File: " + file);
                    }
                }
            } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
					Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - getFileByHttp: Soap Url: " + soapRequest.url + " ResponseCode: " + responseCode+ "Is Scan Source Feeder? "+scanSourceFeeder);
					if (scanSourceFeeder) {
						checkFeederStatusListener.checkFeederStatus();
					}
					// if responseCode is 503 then wait for 10 seconds and then fetch scanned documents.
					Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Wait 10 Seconds and try to fetch Scanned Documents ");
					Thread.sleep(10000);
            } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND){
                Log.e(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Caught Response Code: " + responseCode + " & Throwing Exception " + "NOT FOUND");
                throw new NotFoundException(responseCode, NOT_FOUND, soapRequest.url);
            }else {
                Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" -  Call not successful, responseCode" + responseCode);
                throw new Exception("Communication Error - response code" + responseCode);
            }
            // Runs only after a 2xx copy or a 503 wait, since every other branch has already
            // thrown.
            httpConnection.disconnect();
        } catch (ScanAuthorizationException scanAuthorizationException) {
                throw scanAuthorizationException;
        } catch(IOException | TimeoutException iOException) {
                Log.e(TAG," Response Code: " + responseCode,iOException);
                throw new Exception(CONNECTION_TIMEOUT_ERROR);
        } catch (Exception e) {
				Log.e(TAG,"Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - getFileByHttp: ", e);
				if (responseCode == HttpURLConnection.HTTP_NOT_FOUND){
                    Log.e(TAG,"Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Caught Response Code: " + responseCode + " & Throwing Exception " + "NOT FOUND");
                    throw new NotFoundException(responseCode, NOT_FOUND, httpConnection.getURL().toString());
                }
				if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE){
                    Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - getFileByHttp: Soap Url: " + soapRequest.url + " ResponseCode: " + responseCode + " \nIs Scan Source Feeder? "+scanSourceFeeder);
                    if (scanSourceFeeder) {
                        checkFeederStatusListener.checkFeederStatus();
                    }
                    // if responseCode is 503 then wait for 10 seconds and then fetch scanned documents.
                    Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Wait 10 Seconds and try to fetch Scanned Documents ");
                    Thread.sleep(10000);

                }else{
                    Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - getFileByHttp: Throw COMMUNICATION_ERROR");
                    throw new Exception(COMMUNICATION_ERROR);
				}
		}
        // As in getFileByHttps, the nested call's result is ignored and the shared file field is
        // returned.
        if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            Log.i(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Retrying to fetch Scanned document after 10 seconds");
            getFileByHttp(soapRequest, context, fileName, checkFeederStatusListener, scanSourceFeeder, scanAuthorization);
            count_called_for_503 += 1;
        }
		return file;
	}

	/**
	 * Sends soapRequest.soapRequestMethod as given, with no body, and returns true only for a 200.
	 * Any other code except 401, such as 204 or 404, returns false without an exception. An
	 * unsupported method name makes setRequestMethod throw ProtocolException, which is an
	 * IOException, so it surfaces as CONNECTION_TIMEOUT_ERROR.
	 */
	public boolean cancelHttpsScanRequest(SoapRequest soapRequest, String scanAuthorization) throws Exception{
        Log.d(TAG, "Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Cancel Scan HTTPS SOAP Request: " + soapRequest.toString());
		boolean status = false;
        try {
            URL url = new URL(soapRequest.url);
            HostnameVerifier validator=(hostName, session)->{
                Validator sc= new Validator();
                return sc.verifyHostname(hostName, session);
            };

            HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            httpsConnection.setHostnameVerifier(validator);
            httpsConnection.setRequestMethod(soapRequest.soapRequestMethod);
            httpsConnection.setDoInput(true);
            if (scanAuthorization != null && !scanAuthorization.isEmpty()) {
                httpsConnection.setRequestProperty("Authorization", scanAuthorization);
            }
            int responseCode = httpsConnection.getResponseCode();
            Log.d(TAG,"Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Cancel Job Response Code: "+responseCode);
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                String responseHeader = httpsConnection.getHeaderField("WWW-Authenticate");
                Log.d(TAG,"Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - cancelHttpsScanRequest: AUTHENTICATION FAILED: "+responseHeader);
                throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
            } else if (responseCode == HttpURLConnection.HTTP_OK)
				status=true;
		}
        catch (ScanAuthorizationException scanAuthorizationException){
            Log.d(TAG,"Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - httpsRequest:",scanAuthorizationException);
            throw scanAuthorizationException;
        }
        catch(IOException iOException) {
            Log.d(TAG,"Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" -  Response Code: ",iOException);
            throw new Exception(CONNECTION_TIMEOUT_ERROR);
        } catch(Exception e) {
            Log.d(TAG,"Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Exception Thrown: ",e);
            throw new Exception(COMMUNICATION_ERROR);
        }

		return status;
	}

	/**
	 * Plain HTTP counterpart of cancelHttpsScanRequest with the same rule of true only on a 200.
	 * It uses the default proxy selection instead of bypassing proxies.
	 */
	public boolean cancelScanRequest(SoapRequest soapRequest, String scanAuthorization) throws Exception {
		Log.e("URL", "Cancel Scan HTTP SOAP Request. Url:" + soapRequest.url);
		HttpURLConnection httpUrlConnection = null;
		boolean status = false;
		try {
			URL url = new URL(soapRequest.url);
			httpUrlConnection = (HttpURLConnection) url.openConnection();
			httpUrlConnection.setRequestMethod(soapRequest.soapRequestMethod);
			if (scanAuthorization != null && !scanAuthorization.isEmpty()) {
				httpUrlConnection.setRequestProperty("Authorization", scanAuthorization);
			}
			int responseCode = httpUrlConnection.getResponseCode();
            Log.d(TAG,"Ref Name:"+TAG+" - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber()+" - Cancel Job Response Code: "+responseCode);
			if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED){
				String responseHeader = httpUrlConnection.getHeaderField("WWW-Authenticate");
				Log.e(TAG,"cancelHttpsScanRequest: AUTHENTICATION FAILED: "+responseHeader);
				throw new ScanAuthorizationException(ScanAuthorizationException.getAuthErrorMessage(responseHeader));
			} else if (responseCode == HttpURLConnection.HTTP_OK)
				status = true;

		}
		catch (ScanAuthorizationException scanAuthorizationException){
			Log.e(TAG,"httpsRequest:",scanAuthorizationException);
			throw scanAuthorizationException;
		}
		catch(IOException iOException) {
			Log.e(TAG," Response Code: " + responseCode,iOException);
			throw new Exception(CONNECTION_TIMEOUT_ERROR);
		}  catch (Exception e) {
			Log.e(TAG,"cancelScanRequest: COMMUNICATION_ERROR",e);
			throw new Exception(COMMUNICATION_ERROR);
		}
		return status;
	}

}
