package com.cymelia.experience.utils;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.cymelia.experience.ui.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * To handle utilities dealing with file read/writes
 * Add any shared static method in this class.
 */
public class FileUtil {

    private static final String TAG = "FILE_UTILITY_CLASS";
    /**
     * Null means storage was not yet checked or was not usable at the last check.
     */
    private static String appTempDir = null;

    //Get the path of Android/data/com.cymelia.experience/files inside the app's files directory
    public static String getTemporaryPath(){
        // While the path is null, every call checks storage again, so the path can appear once
        // storage becomes writable.
        if(appTempDir == null){
            checkExternalStorage();
        }
        return appTempDir;
    }

    /**
     * Sets appTempDir only when external storage is mounted read-write. Read-only media leaves it
     * null. The directory itself sits under getFilesDir().
     */
    public static boolean checkExternalStorage(){

        boolean mExternalStorageAvailable, mExternalStorageWritable;
        String state = Environment.getExternalStorageState();
        boolean result = false;

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWritable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWritable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWritable = false;
        }

        if(mExternalStorageAvailable && mExternalStorageWritable){
            // AppData must already hold the application before this runs.
            File mediaStorageDir = new File(AppData.getInstance().getApplication().getApplicationContext().getFilesDir(), "Android/data/com.cymelia.experience/files");
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()){
                if (!mediaStorageDir.mkdirs()){
                    appTempDir = null;
                    result = false;
                }
                else {
                    // Set the file path
                    appTempDir = mediaStorageDir.getAbsolutePath();
                    result = true;
                }
            }
            else {
                appTempDir = mediaStorageDir.getAbsolutePath();
                result = true;
            }
        }else
            appTempDir = null;

        // Returns true exactly when appTempDir was set.
        return appTempDir != null ? true : result;

    }

    //Fills the test page template from assets and saves it to the app's files directory
    public static File createTestPageFile(Context context, String testPageSaveName, String deviceModelName,
                                          String deviceLocation, String ipAddressIPv4, String appVersion, String deviceName,
                                          String serialNumber, String fwVersion, String faxNumber1,
                                          String faxNumber2, String faxNumber3, String networkName, String copyRight) {
        // The output file takes the asset's name and is returned even after an IOException, so it
        // may be missing or partly written.
        File testpageFile = new File(context.getFilesDir(), testPageSaveName);
        try {

            //retrieving and reading the testpagedata file from assets folder
            InputStream is = context.getAssets().open(testPageSaveName);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder result = new StringBuilder();
            String ln;
            //Save to file
            FileWriter fileWriter = new FileWriter(testpageFile);
            while (( ln = br.readLine() ) != null) {
                // appVersion must be non-null, because String.replace throws on a null
                // replacement. The other null values become empty text.
                String ret = ln.replace("$APPVERSION", appVersion);
                ret = ret.replace("$DEVICEMODEL", deviceModelName == null ? "" : deviceModelName);
                ret = ret.replace("$IPV4", ipAddressIPv4 == null ? "" : ipAddressIPv4);
                ret = ret.replace("$DEVICENAME", deviceName == null ? "" : deviceName);
                ret = ret.replace("$DEVICELOCATION", deviceLocation == null ? "" : deviceLocation);
                ret = ret.replace("$SERIALNUMBER", serialNumber == null ? "" : serialNumber);
                ret = ret.replace("$FAXNUMBER1", faxNumber1 == null ? "" : faxNumber1);
                ret = ret.replace("$FAXNUMBER2", faxNumber2 == null ? "" : faxNumber2);
                ret = ret.replace("$FAXNUMBER3", faxNumber3 == null ? "" : faxNumber3);
                ret = ret.replace("$FIRMWAREVER", fwVersion == null ? "" : fwVersion);
                ret = ret.replace("$NETWORKNAME", networkName == null ? "" : networkName);
                ret = ret.replace("$COPYRIGHT",copyRight == null ? "" : copyRight);

                result.append(ret);
                // Every line, including the last, ends with '\n'. The whole page is built in
                // memory before one write.
                result.append('\n');
            }
            br.close();
            //write the filled-in test page data to the file
            fileWriter.write(result.toString());
            fileWriter.flush();
            fileWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return testpageFile;
    }

    //Will delete temp file
    public static void clearTempFilesAfterPrinting(Context context) {
        File mediaStorageDir = context.getFilesDir();

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Deleted temp file (Path: " + mediaStorageDir.getAbsolutePath() + ")");
        if(mediaStorageDir.exists()){
            // Only the file named PrintTestPageDynamic in the app's files directory is removed.
            context.deleteFile("PrintTestPageDynamic");
        }
    }

    //This will return the number of pages in the given PDF file
    public static int getNumberOfPages(File pdfFile) {

        // Any open or read failure yields 1, so callers always get at least one page.
        PdfRenderer pdfRenderer = null;
        int pageCount;
        try {
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            pageCount = pdfRenderer.getPageCount();
        } catch ( IOException ioException ) {
            LogUtils.logError(TAG ,new Throwable().getStackTrace()[0].getLineNumber(), "IOException: " +ioException.getMessage());
            ioException.printStackTrace();
            return 1;
        } catch ( SecurityException securityException ) {
            LogUtils.logError(TAG ,new Throwable().getStackTrace()[0].getLineNumber(), "SecurityException: " + securityException.getMessage());
            return 1;
        } finally {
            if ( pdfRenderer != null ) {
                pdfRenderer.close();
            }
        }
        return pageCount;
    }

    //This will return the file extension of the given filename as string
    //Ex: Pdf, JPEG, TIF, PPTX
    public static String getFileExtension(String fileName) {
        // The last dot wins: "a.tar.gz" gives "gz". With no dot the whole name comes back, and a
        // trailing dot gives "". A null name throws.
        int index = fileName.lastIndexOf('.');
        if(index == -1)
            return fileName;
        else
            return fileName.substring(index+1);
    }

    // Return true if the PDF file is password protected
    public static boolean isPasswordProtectedPdfFile(File pdfFile) {
        // A SecurityException from PdfRenderer counts as password protected. An IOException counts
        // as not protected.
        PdfRenderer pdfRenderer = null;
        try {
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch ( IOException ioException ) {
            LogUtils.logError(TAG ,new Throwable().getStackTrace()[0].getLineNumber(), "IOException while checking file is password protected during Print: " + ioException.getMessage());
            ioException.printStackTrace();
            return false;
        } catch ( SecurityException securityException ) {
            LogUtils.logError(TAG ,new Throwable().getStackTrace()[0].getLineNumber(), "SecurityException while checking file is password protected during Print: " + securityException.getMessage());
            return true;
        } finally {
            // Closing the renderer also releases the descriptor it was given.
            if ( pdfRenderer != null ) {
                pdfRenderer.close();
            }
        }
        return false;
    }
}
