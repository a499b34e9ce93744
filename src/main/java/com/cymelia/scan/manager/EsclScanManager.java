/*
 * Runs eSCL scan operations against a scanner at a given URL: reading capabilities and status,
 * starting a job and collecting its pages as files, and cancelling jobs. Every public call builds
 * a fresh ScanEsclClient from the credentials captured in the constructor, so no connection state
 * is kept between calls. In startScan, missing settings are first filled with defaults and
 * converted through EsclScanSettingsConverter. The scanner must then be Idle, with the feeder
 * loaded for feeder scans, before the job is created. NextDocument is then fetched repeatedly
 * until the client returns no file.
 */
package com.cymelia.scan.manager;

import android.content.Context;
import android.util.Log;

import com.cymelia.scan.common.exceptions.NotFoundException;
import com.cymelia.scan.common.exceptions.ScanAuthorizationException;
import com.cymelia.scan.common.models.ESCLCapabilities;
import com.cymelia.scan.common.models.ESCLScanSettings;
import com.cymelia.scan.common.models.EsclInputSource;
import com.cymelia.scan.common.models.PageSize;
import com.cymelia.scan.common.models.ScanSettings;
import com.cymelia.scan.converters.EsclScanSettingsConverter;
import com.cymelia.scan.soap.ScanEsclClient;
import com.cymelia.scan.soap.models.ScannerCapabilities;
import com.cymelia.scan.soap.models.ScannerStatus;
import com.cymelia.scan.soap.models.SettingProfile;
import com.cymelia.scan.soap.models.UserAuthenticationType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * EsclScanManager- Manager class for scanning task and capabilities
 */
public class EsclScanManager {

	/**
	 * These strings become the messages of the exceptions startScan throws for a scanner that is
	 * not ready or an empty feeder, so callers can match on getMessage().
	 */
	public static final String PAPER_NOT_LOADED = "paper not loaded";
	public static final String DOWN = "Down";
	public static final String STOPPED = "Stopped";
	public static final String PRINTER_BUSY = "printer busy";
	public static final String TESTING = "Testing";
	private static final String TAG = "EsclScanManager";
	/**
	 * Kept only to construct a new ScanEsclClient for each call.
	 */
	private final String password;
	private final UserAuthenticationType authenticationType;
	private final String username;

	/**
	 * Constructor to initialize authentication type
	 * @param authenticationType user authentication type
	 * @param username           username
	 * @param password           password
	 */
	public EsclScanManager(UserAuthenticationType authenticationType, String username, String password) {
		this.authenticationType = authenticationType;
		this.username = username;
		this.password = password;
	}


	/**
	 * Method to get scanner capabilities
	 * @param context           for getting default device capabilities
	 * @param url               scanner ip address
	 * @param validateRangeAttr boolean variable to use to validate the device content
	 * @return ScannerCapabilities
	 * @throws Exception
	 */
	public ESCLCapabilities getScanCapabilities(Context context, String url, boolean secureFlag, boolean validateRangeAttr) throws Exception {
		Log.d(TAG, "Inside getScanCapabilities() ");
		ScanEsclClient scanEsclClient = new ScanEsclClient(authenticationType, username, password);
		return scanEsclClient.getScannerCapabilities(context, url, secureFlag, validateRangeAttr);
	}

	/**
	 * Method to check whether scanner feeder is loaded or not.(call if needed)
	 * @param url        scanner address
	 * @param secureFlag whether a secure connection is used
	 * @param sslPreference whether the secure connection is required, with no fallback to HTTP
	 * @return true if the feeder is loaded
	 * @throws Exception
	 */
	public boolean isFeederLoaded(String url, boolean secureFlag, boolean sslPreference) throws Exception {
		Log.d(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Inside Is Feeder Loaded Function");
		ScanEsclClient scanEsclClient = new ScanEsclClient(authenticationType, username, password);
		ScannerStatus scannerStatus = scanEsclClient.getScannerStatus(url, secureFlag, sslPreference);
		// Only the exact state ScannerAdfLoaded counts as loaded; any other ADF state returns
		// false.
		boolean isFeederLoaded = scannerStatus.getAdfState().equals("ScannerAdfLoaded");
		return isFeederLoaded;
	}

	/**
	 * Method to start the scan
	 *
	 * @param url                  scanner ip address
	 * @param context              for getting default device capabilities
	 * @param capabilities         ScannerCapabilities
	 * @param scanSettings         ScanSettings
	 * @param sslPreference        whether the secure connection is required, with no fallback to HTTP
	 * @param baseFileName         base filename to be constructed
	 * @param scanLocationListener listener
	 * @return ScanFiles list
	 * @throws Exception
	 */
	public List<File> startScan(String url, Context context, ScannerCapabilities capabilities, ScanSettings scanSettings,
								boolean secureFlag, boolean sslPreference, String baseFileName, ScanLocationListener scanLocationListener, CheckFeederStatusListener checkFeederStatusListener) throws Exception {
		//construct scan files
		List<File> scanFiles = new ArrayList<>();
		// Stays null unless the scanner is Idle and job creation succeeds. If CreateScanJob
		// returns null, the method falls through and returns the empty list.
		String scanJobLocation = null;
		ScanEsclClient esclClient;

		// A null settings argument is replaced by defaults derived from the capabilities, so the
		// feeder checks and file naming below see the same object.
		if (scanSettings == null) {
			scanSettings = createDefaultScanSettings(context, capabilities);
		}
		ESCLScanSettings esclScanSettings = initiateScan(context, capabilities, scanSettings);//initialize ESCL scan
		Log.i(TAG, "completed the ESCL scan settings");

		esclClient = new ScanEsclClient(authenticationType, username, password);
		// Status is read once, before the job is created; its state string decides between
		// starting the job and throwing one of the not-ready messages.
		ScannerStatus scannerBeforeStartJobStatus = esclClient.getScannerStatus(url, secureFlag, sslPreference);
		Log.i(TAG, "ScannerStatus call Success");

		// Idle is compared case-sensitively while the states below ignore case, so any unmatched
		// state, including a differently cased idle, ends as DOWN.
		if (scannerBeforeStartJobStatus.getState().equals("Idle")) {
			Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Printer is in " + scannerBeforeStartJobStatus.getState() + " State.");
			// Feeder scans fail early with PAPER_NOT_LOADED unless the ADF reports
			// ScannerAdfLoaded; platen scans skip this check.
			if (EsclInputSource.Feeder.toString().equals(scanSettings.getInputSource())) {
				if (!scannerBeforeStartJobStatus.getAdfState().equals("ScannerAdfLoaded")) {
					throw new Exception(PAPER_NOT_LOADED);
				}
			}
			//start scan job and location of the Scan job created is set.
			scanJobLocation = esclClient.CreateScanJob(url, secureFlag, sslPreference, esclScanSettings);
			if (scanJobLocation != null) {
				Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - ScanJob location received: " + scanJobLocation + " Location Hashcode: " + scanJobLocation.hashCode());
				// The listener gets the job location before any page is fetched, and the caller
				// can pass it to cancelScanJob.
				scanLocationListener.onReceived(scanJobLocation);

				boolean scanCompleted = false;
				// The index is incremented before each fetch, so pages are numbered from 1. With
				// base name scan and PDF format, the files become scan_1.pdf, scan_2.pdf and so
				// on.
				int documentIndex = 0;

				while(!scanCompleted) {
					documentIndex++;
					try {
						// The timestamp is generated on the first page and then reused, so all
						// pages of one job share one base name.
						if (baseFileName == null){
							baseFileName = generateTimestamp();
						}
						String fileName = generateFileName(esclScanSettings, baseFileName, documentIndex);
						Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Before Next Document Call -  FileTYpe:" + esclScanSettings.getDocumentFormatExt() + " ,  FileName: " + fileName + " ScanFile Size: " + scanFiles.size());

						String scanDocumentUrl = scanJobLocation + "/NextDocument";
						// The last argument tells the client whether this is a feeder scan. A null
						// file means the device has no more documents and ends the loop.
						File file = esclClient.startScanJob(scanDocumentUrl, context, fileName, checkFeederStatusListener, EsclInputSource.Feeder.toString().equals(scanSettings.getInputSource()));

						if (file == null){
							scanCompleted = true;
						}else {
							Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - File added to " +
									"Arraylist File: " + file.getName());

							scanFiles.add(file);
						}
					}
					catch (NotFoundException e) {
						String message = e.errorMessage;
						Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Caught 404 Error & checking whether it is an accounting error or not. -> isScanNotCompleted: " + !scanCompleted + " Error Message: " + message + " Scan File Size: " + scanFiles.size());

						// A NOT FOUND before any page was saved is rethrown as a new
						// NotFoundException. After at least one page, the pages collected so far
						// are returned. With any other message, neither branch runs and the loop
						// requests the next document.
						if (message.equalsIgnoreCase("NOT FOUND") && scanFiles.isEmpty()) {
							throw new NotFoundException(404, "NOT FOUND", e.exceptionThrownUrl);
						}else if (!scanCompleted && message.equalsIgnoreCase("NOT FOUND") && !scanFiles.isEmpty()){
							Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Not an accounting error, Caught 404 Error when checked, scanned files is not empty. So returning the scanned file List");
							return scanFiles;
						}
					}
					catch (ScanAuthorizationException e) {
						Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Caught Scan Authentication Error. ", e);

						// Rethrown unchanged so the caller sees the authorization type rather than
						// the generic Exception built in the catch below.
						throw e;
					}
					catch (Exception e) {
						String message = e.getMessage();
						Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - isScanNotCompleted: " + !scanCompleted + " Error Message: " + message + " Scan File Size: " + scanFiles.size());

						// Other errors return the collected pages only for a NOT FOUND message
						// with at least one page saved. Otherwise they are rethrown as a plain
						// Exception carrying only the message.
						if (!scanCompleted && message.equalsIgnoreCase("NOT FOUND") && !scanFiles.isEmpty()){
							return scanFiles;
						} else {
							throw new Exception(message);
						}
					}
				}
				return scanFiles;
			}
		}
		else if (scannerBeforeStartJobStatus.getState().equalsIgnoreCase("Processing")) {
			Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Printer is in " + scannerBeforeStartJobStatus.getState() + " State.");
			throw new Exception(PRINTER_BUSY);
		}
		else if (scannerBeforeStartJobStatus.getState().equalsIgnoreCase("Testing")) {
			Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Printer is in " + scannerBeforeStartJobStatus.getState() + " State.");
			throw new Exception(TESTING);
		}
		else if (scannerBeforeStartJobStatus.getState().equalsIgnoreCase("Stopped")) {
			Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Printer is in " + scannerBeforeStartJobStatus.getState() + " State.");
			throw new Exception(STOPPED);
		} else {
			Log.i(TAG, "Ref Name:EsclScanManager - LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + " - Printer is in " + scannerBeforeStartJobStatus.getState() + " State.");
			throw new Exception(DOWN);
		}
		// Reached only when the scanner was Idle but CreateScanJob returned null, giving an empty
		// list.
		return scanFiles;
	}

	private String generateTimestamp() {
		// Resolves to the second, so two jobs started in the same second get the same base name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		return sdf.format(new Date());
	}

	private String generateFileName(ESCLScanSettings settings, String baseName, int documentIndex) {
		// Only application/pdf, in any case, yields .pdf; every other format gets .jpg.
		String extension = settings.getDocumentFormatExt().equalsIgnoreCase("application/pdf") ? ".pdf" : ".jpg";
		return baseName + "_" + documentIndex + extension;
	}

	/**
	 * Initiate Scan Job
	 *
	 * @param context      context
	 * @param capabilities ScannerCapabilities
	 * @param scanSettings ScanSettings
	 * @return ESCLScanSettings
	 * @throws Exception
	 */
	private ESCLScanSettings initiateScan(Context context, ScannerCapabilities capabilities, ScanSettings scanSettings) throws Exception {
		if (scanSettings == null) {
			scanSettings = createDefaultScanSettings(context, capabilities);
		}
		return EsclScanSettingsConverter.covertToEsclScanSettings(capabilities, scanSettings);
	}

	/**
	 * Creates default scan settings from the first setting profile of the platen,
	 * or of the simplex feeder when there is no platen.
	 *
	 * @param capabilities ScannerCapabilities
	 * @return ScanSettings
	 */
	public ScanSettings createDefaultScanSettings(Context context, ScannerCapabilities capabilities) {
		ScanSettings scanSettings = new ScanSettings();
		SettingProfile settingProfile = null;
		// The platen wins when present; otherwise the ADF simplex capabilities are read. The first
		// setting profile of that source supplies every default.
		if (capabilities.getPlaten() != null) {
			settingProfile = capabilities.getPlaten().getInputSourceCaps().getSettingProfiles().get(0);
			scanSettings.setInputSource(EsclInputSource.Platen.toString());
		} else {
			settingProfile = capabilities.getAdf().getAdfSimplexInputCaps().getSettingProfiles().get(0);
			scanSettings.setInputSource(EsclInputSource.Feeder.toString());
		}

		// Takes the first discrete resolution of the first supported-resolution entry.
		scanSettings.setResolution(settingProfile.getSupportedResolutions().get(0).getDiscreteResolutions().get(0));

		// TextAndPhoto is preferred when listed, then the first listed type. With no list, or an
		// empty one, TextAndPhoto is set anyway.
		if(settingProfile.getContentTypes() != null && settingProfile.getContentTypes().size() > 0) {
			if (settingProfile.getContentTypes().contains("TextAndPhoto")) {
				scanSettings.setContentType("TextAndPhoto");
			} else {
				scanSettings.setContentType(settingProfile.getContentTypes().get(0));
			}
		} else {
			scanSettings.setContentType("TextAndPhoto");
		}

		// RGB24 is preferred; otherwise the profile's first color mode is used.
		if (settingProfile.getColorModes().contains("RGB24"))
			scanSettings.setScanColorMode("RGB24");
		else
			scanSettings.setScanColorMode(settingProfile.getColorModes().get(0));

		// PDF is preferred, which also makes generateFileName use .pdf; otherwise the first listed
		// format is used.
		if (settingProfile.getDocumentFormats().contains("application/pdf"))
			scanSettings.setFileFormat("application/pdf");
		else
			scanSettings.setFileFormat(settingProfile.getDocumentFormats().get(0));

		// A non-null page size makes the converter compute a scan region.
		scanSettings.setPageSize(PageSize.getPageSizeA4(context));
		// False keeps the converter on the simplex feeder capabilities.
		scanSettings.setDuplex(false);
		return scanSettings;
	}


	/**
	 * Method to cancel the scan job
	 * @param scanJobUrl Scan Job URL
	 * @return boolean
	 * @throws Exception
	 */
	public boolean cancelScanJob(String scanJobUrl) throws Exception {
		// Uses a new client with the same credentials, so only the job URL delivered through
		// ScanLocationListener is needed.
		ScanEsclClient esclCLient = new ScanEsclClient(authenticationType, username, password);
		return esclCLient.cancelScan(scanJobUrl);
	}

	public interface ScanLocationListener {
		void onReceived(String scanJobLocation);
	}

	public interface CheckFeederStatusListener {
		void checkFeederStatus();
	}

	public interface JobFinishListener {
		void onResponseReceived(boolean status, List<File> scanFiles);

		void onResponseFailed(Exception error, List<File> scanFiles);

	}

	public interface ScanJobCancelledListener {
		void scanJobCancelled(boolean status);

		void scanJobCancelledException(String error);
	}
}
