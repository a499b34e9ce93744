/*
 * Prepares and sends print jobs for local files and handles the print-queue callback. printPage
 * opens a file read-only, maps its extension to a MIME type and hands it to the shared
 * PrintingManager, with this object as the queue listener. When the queue accepts the job,
 * onPrintJobAddedToQueueSuccess may blank the IPP document format and then forwards the stream to
 * the shared IPPClient. setupXeroxPrintSettings builds the job settings. The check methods and
 * setMediaList read printer capabilities to decide which options and paper sizes to offer.
 * additionalPdl must be set before the queue callback runs for it to have any effect.
 */
package com.cymelia.experience.print;

import android.app.Activity;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.FileUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.ippclient.dataTypes.external.IPPPrintSettings;
import com.cymelia.printercapability.supporttype.DeviceMediaSize;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities;
import com.cymelia.printingmanager.PrintQueue;
import com.cymelia.printingmanager.PrintingManager;
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo;
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.StringWriter;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.UUID;

public class PrintHelper implements PrintQueue.PrintJobQueueListener {

	private static final String TAG = "PRINT_HELPER_CLASS";

    /**
     * Semicolon-separated list of formats. When the queued job's document format matches one of
     * them, ignoring case, the format is cleared before sending. A null or empty value turns this
     * off.
     */
    private String additionalPdl;
	private final Activity activity;
	private final PrintingManager _printingManager;
    IPPClient ippClient;
	/**
	 * Stays null until setMediaList gets a non-null list, and each such call replaces it.
	 */
	private ArrayList<PrintMedia> _mediaList;
	/**
	 * Fixed automatic-size entry, placed first in every list that setMediaList builds and also
	 * returned by getAutoMediaType.
	 */
	private final PrintMedia printMedia;

	public PrintHelper(Activity activity){
		this.activity = activity;
		_printingManager = AppData.getInstance().getApplication().getPrintingManager();
        ippClient = AppData.getInstance().getApplication().getIPPClient();
		printMedia = new PrintMedia(new DeviceMediaSize(0,0,"auto_media_size_0X0mm"), activity.getString(R.string.SDE_AUTO));
	}

    /**
     * Returns the job info from the printing manager, or null when there is no manager, the file
     * cannot be opened, or submission throws, so callers must handle null. An extension not listed
     * in MimeTypeReference gives an empty MIME type, and the job is still submitted with it.
     */
    public XeroxPrintJobInfo printPage(File file, XeroxPrintSettings xeroxPrintSettings,
			XeroxLocalDeviceInfo xeroxLocalDevice, String justDocName) {

		String mimeType = MimeTypeReference.getMimeType(FileUtil.getFileExtension(file.getName()));

		try {
			final ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

			LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "File descriptor " + ((fileDescriptor != null) ? "is created successfully" : "creation failed") + " for print.");
			if (_printingManager != null && fileDescriptor != null) {
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "File descriptor and printing manager, have non null values.");
				// Passing this object as the listener makes the queue call
				// onPrintJobAddedToQueueSuccess for this job later.
				XeroxPrintJobInfo xeroxPrintJobInfo = _printingManager.SubmitPrintJob(xeroxLocalDevice, fileDescriptor, justDocName,
						file.getName(),
								// mimeType mapped from the file extension
								mimeType,
								Build.MODEL,
								xeroxPrintSettings,
								Boolean.FALSE,
								this,
								Boolean.FALSE, null);
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Job id LOCAL : " + xeroxPrintJobInfo.m_JobId);
				return xeroxPrintJobInfo;
			}
		} catch (InvalidParameterException | FileNotFoundException e) {
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Print Error: " + e.getMessage());
			// Error in printing
		} catch (Exception e) {
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Print Exception: " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	public String getJobID(File file) {
		// Uses the file name as the job identifier. It falls back to a random UUID when the file
		// is null or its name is empty, so a non-empty string is always returned.
		return (file != null && !TextUtils.isEmpty(file.getName())) ? file.getName() : UUID.randomUUID().toString();
	}

    /**
     * Orientation (portrait), media type (default), quality (automatic) and collation are fixed.
     * embedId is stored both as the cloud job id and as the embed id.
     */
    public XeroxPrintSettings setupXeroxPrintSettings(int copies, boolean color, boolean staple, int duplex, String jobName, String embedId, Pair<Integer, Integer> pageRange, PrintMedia mediaType) {
		LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setting up Print settings");
		XeroxPrintSettings xeroxPrintSettings = new XeroxPrintSettings(); 
		xeroxPrintSettings.setmCloudJobId(embedId);
		// A size is set only when both dimensions are non-zero, so a zero-size media leaves the
		// size unset. Dimensions are rounded to whole inches, so 8.5 by 11 becomes 9 by 11.
		if(mediaType.getWidthInInches() != 0 && mediaType.getLengthInInches() != 0) {
			xeroxPrintSettings.setMediaSize(String.valueOf(Math.round(mediaType.getWidthInInches())),
                    String.valueOf(Math.round(mediaType.getLengthInInches())));
		}
		return xeroxPrintSettings.setColorEffectsType(getColor(color))
		        .setCopies(String.valueOf(copies))
		        .setStaples(getStaple(staple))
		        .setDuplex(getDuplex(duplex))
		        .setOrientation(XeroxPrintSettings.OrientationSettings.Portrait)
		        .setMediaType(XeroxPrintSettings.MediaTypeSettings.SystemDefault) 
		        .setPrintQualityMode(XeroxPrintSettings.PrintQualityLevelSettings.Automatic)
		        .setCollate(XeroxPrintSettings.CollateSettings.Collate)
		        .setEmbedId(embedId)
		        .setDocumentName(jobName)
		        .setPageRange(pageRange);
	}
	
	private XeroxPrintSettings.ColorEffectsTypeSettings getColor(boolean color) {
	    return color ? XeroxPrintSettings.ColorEffectsTypeSettings.Color : XeroxPrintSettings.ColorEffectsTypeSettings.Monochrome;
	}
	
	private XeroxPrintSettings.StapleSettings getStaple(boolean staple) {
	    return staple ? XeroxPrintSettings.StapleSettings.Staple : XeroxPrintSettings.StapleSettings.None;
    }
	
	private XeroxPrintSettings.DuplexSettings getDuplex(int duplex)  {        
	    // Only 0 turns duplex off; any other value, including a negative one, selects long-edge
	    // binding.
	    return duplex == 0 ? XeroxPrintSettings.DuplexSettings.Off : XeroxPrintSettings.DuplexSettings.LongEdgeBinding;
	}
	
	
	@Override
    public void onPrintJobAddedToQueueSuccess(
            final XeroxLocalDeviceInfo deviceInfo, IPPPrintSettings ippsettings, 
            final InputStream inputStream, StringWriter xGoogleprint, 
            boolean isCancelJobSupported,boolean isGettingJobStatus) {

        // Example: with additionalPdl "application/pdf;image/jpeg" and documentFormat
        // "IMAGE/JPEG", documentFormat ends up empty. A format that matches no token is kept.
        if(getAdditionalPdl() != null && !TextUtils.isEmpty(getAdditionalPdl())) {
            final StringTokenizer stringTokenizer = new StringTokenizer(getAdditionalPdl(), ";");
            while (stringTokenizer.hasMoreTokens()) {
                if(ippsettings.documentFormat.equalsIgnoreCase(stringTokenizer.nextToken())) {
                    ippsettings.documentFormat = "";
                }
            }
        }

        // Sending comes after the format adjustment so the IPP client receives the final settings.
        submitPrintJob(deviceInfo, ippsettings, inputStream, xGoogleprint, isCancelJobSupported,isGettingJobStatus);

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onPrintJobAddedToQueueSuccess"+deviceInfo.DeviceId);
    }
	
	
	private void submitPrintJob(final XeroxLocalDeviceInfo deviceInfo, final IPPPrintSettings ippsettings, 
	        final InputStream inputStream, final StringWriter xGoogleprint, 
	        final boolean isCancelJobSupported,final boolean isGettingJobStatus){

	    ippClient.SendPrintJob(deviceInfo, ippsettings, inputStream, xGoogleprint,
	            isCancelJobSupported,isGettingJobStatus, activity);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "submitPrintJob after adding to queue. device id is " + deviceInfo.DeviceId);
    }


    public boolean checkColorPrintSupport(XeroxPrinterCapabilities printerCapabilities){
        // Null capabilities give false; otherwise the supported color modes must contain "color".
        return printerCapabilities != null && printerCapabilities.DevicePrintColorModeSupported.contains("color");
	}

    public boolean checkStapleSupport(XeroxPrinterCapabilities printerCapabilities){
        // Capabilities must be non-null. A null finishings list gives false; otherwise support
        // requires the value 4 to be in the list.
        return !(printerCapabilities.DeviceFinishingsSupported == null ||
                !printerCapabilities.DeviceFinishingsSupported.contains(4));
    }

    public boolean checkDuplexSupport(XeroxPrinterCapabilities printerCapabilities){
        return loadDuplexLongEdgeSupport(printerCapabilities);
    }

    public boolean checkPageRangeSupport(XeroxPrinterCapabilities printerCapabilities) {
        // Capabilities must be non-null; the reported flag is returned unchanged.
        return printerCapabilities.PageRangesSupported;
    }

    private boolean 	loadDuplexLongEdgeSupport(XeroxPrinterCapabilities printerCapabilities) {
        // Checks only for two-sided long-edge, which is the one duplex mode getDuplex can produce.
        return !(printerCapabilities.DeviceSidesSupported == null ||
                !printerCapabilities.DeviceSidesSupported.contains("two-sided-long-edge"));

    }

    /**
     * A null argument rebuilds nothing and returns the previous list, which may be null. Otherwise
     * the automatic entry comes first, followed by each supported size that has a non-null name
     * and a localized string. Sizes without these are dropped.
     */
    public ArrayList<PrintMedia> setMediaList(List<DeviceMediaSize> mediaListSupported) {
        if(mediaListSupported != null){
            _mediaList = new ArrayList<>();
            _mediaList.add(printMedia);

            for (DeviceMediaSize mediaSize : mediaListSupported) {
                if (mediaSize.mediaName != null) {
                    String localizedMedia = MediaSize.getLocalizedString(mediaSize.mediaName);
                    if (localizedMedia != null) {
                        _mediaList.add(new PrintMedia(mediaSize, localizedMedia));
                    }
                }
            }
        }
        return _mediaList;
    }

	public PrintMedia getAutoMediaType(){
		return printMedia;
	}

    public boolean isFileSupported(File file, XeroxLocalDeviceInfo deviceInfo) {
        // Only the extension is passed on. The match is a substring test on the device's
        // SupportedPDLs string, so the file counts as supported wherever its MIME type text
        // appears in that string.
        return MimeTypeReference.isFileSupported(FileUtil.getFileExtension(file.getName()), deviceInfo.SupportedPDLs);
    }


    public void cancelPrintJob(XeroxPrintJobInfo jobDetail) {
        // Does nothing when there is no printing manager or no job is given.
        if (_printingManager != null  && jobDetail != null) {
            _printingManager.CancelJob(jobDetail, Boolean.FALSE);
        }
    }

    public void setAdditionalPdl(String additionalPdl) {
        this.additionalPdl = additionalPdl;
    }

    public String getAdditionalPdl() {
        return additionalPdl;
    }
}
