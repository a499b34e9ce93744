/*
 * Answers a WebView page's file input with either a gallery pick or a camera photo, after first
 * getting the runtime permissions it needs. onShowFileChooser stores the page's callback, and
 * checkForPermission then shows the picker or starts a permission request. Each activity-result
 * launcher ends in showPickerIntents or in onFileSelected, which answers the stored callback and
 * clears it. The launchers are registered in the constructor, so this object must be created while
 * the activity is still being created. Progress, window-close and before-unload events are
 * forwarded to the supplied callback interface.
 */
package com.cymelia.webview.ui.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cymelia.webview.R;
import com.cymelia.webview.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;

public class AppWebChromeClient extends WebChromeClient {

    public static final String TAG = "APP_WEB_VIEW_CLIENT";
    /**
     * Holds the page's pending chooser callback. Only one request is tracked, so a newer
     * onShowFileChooser replaces an older one that is still pending.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private ActivityResultLauncher<String[]> multiplePermissionsLauncher;
    private ActivityResultLauncher<String> singlePermissionLauncher;
    /**
     * Content URI of the temp file given to the camera; it is read back when a successful result
     * carries no data URI.
     */
    private Uri photoUri = null;
    private final AppCompatActivity context;
    private final OnAppWebChromeClientCallback onAppWebChromeClientCallback;


    public AppWebChromeClient(OnAppWebChromeClientCallback callBack, AppCompatActivity context) {
        this.onAppWebChromeClientCallback = callBack;
        this.context = context;
        // registerForActivityResult is only allowed before the activity reaches STARTED, which is
        // why the launchers are created here and not when the chooser opens.
        initLaunchers();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        //save the callback as global variable for further use.
        this.filePathCallback = filePathCallback;
        checkForPermission();
        // Returning true tells the WebView that this client will answer filePathCallback, which
        // happens later through onFileSelected.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        this.onAppWebChromeClientCallback.onProgressChanged(view, newProgress);
    }

    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
        this.onAppWebChromeClientCallback.onCloseWindow(view);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        onAppWebChromeClientCallback.onJsBeforeUnload(view, url, message, result);
        // The listener is only notified; the return value and the dialog handling stay with the
        // base class.
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * Gives the page a one-element array when isSuccess is true and uri is non-null, and otherwise
     * null, which cancels the request. Clearing the field afterwards means each stored callback is
     * answered at most once through this method. If onReceiveValue throws IllegalStateException,
     * the clearing line is skipped and the field stays set.
     */
    public void onFileSelected(boolean isSuccess, Uri uri) {
        try {
            if (this.filePathCallback != null) {
                //send the file selection event to the web application
                filePathCallback.onReceiveValue(isSuccess && uri != null ? new Uri[]{uri} : null);
            }
            this.filePathCallback = null;
        } catch (IllegalStateException exception) {
            Log.d(TAG, "onFileSelected: IllegalStateException on filePathCallback");
        }
    }

    /**
     * Storage permission is only checked below Build.VERSION_CODES.R; from R onwards it counts as
     * granted, so the branch where both are missing can only be reached on older versions.
     * Example: below R, with camera granted and storage missing, only storage goes to the single
     * launcher, and its grant re-enters this method, which then finds both granted and shows the
     * picker.
     */
    private void checkForPermission() {
        if (context != null) {
            boolean isCameraPermissionGranted = PermissionUtils.hasPermission(this.context, new String[]{Manifest.permission.CAMERA});
            boolean readExternalStoragePermission = true;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                readExternalStoragePermission = PermissionUtils.hasPermission(this.context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
            }
            if (isCameraPermissionGranted && readExternalStoragePermission) {
                showPickerIntents();
            } else if (!isCameraPermissionGranted && !readExternalStoragePermission) {
                //take both permission
                PermissionUtils.requestMultiplePermissions(
                        this.context,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        multiplePermissionsLauncher
                );
            } else if (!isCameraPermissionGranted) {
                // take only camera permission
                PermissionUtils.requestPermission(this.context, Manifest.permission.CAMERA, singlePermissionLauncher);
            } else if (!readExternalStoragePermission) {
                //take only storage permission
                PermissionUtils.requestPermission(this.context, Manifest.permission.READ_EXTERNAL_STORAGE, singlePermissionLauncher);
            }
        }
    }

    /**
     * Builds a chooser whose main entry asks for any openable file type and whose extra initial
     * entry is the camera, which is told to write its photo to a new temp file's URI. If the temp
     * file can't be created, the request is answered with null and nothing is launched.
     */
    private void showPickerIntents() {
        //intent for gallery to access previous stored images
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("*/*");
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

        // Camera intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = createImageFile();
        if (photoFile == null) {
            onFileSelected(false, null);
            return;
        }
        // The authority must match a FileProvider declared for the app and cover the file's
        // directory; otherwise getUriForFile throws IllegalArgumentException.
        photoUri = FileProvider.getUriForFile(context, "com.cymelia.experience.fileprovider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        Intent chooserIntent = Intent.createChooser(galleryIntent, ContextCompat.getString(context, R.string.SDE_SELECT_FROM));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});
        filePickerLauncher.launch(chooserIntent);
    }

    private void initLaunchers() {
        filePickerLauncher = context.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // RESULT_OK with a data URI means a file was picked. RESULT_OK without one is taken as
            // a camera capture, so photoUri, which the camera wrote to, is returned.
            if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null && data.getData() != null) {
                    onFileSelected(true, data.getData());
                } else {
                    this.onFileSelected(true, this.photoUri);
                }
            } else {
                // Any other result code, such as a dismissed chooser, answers with null so that
                // the page is not left waiting.
                Log.e(TAG, "filePickerLauncher: result code or intent is null");
                this.onFileSelected(false, null);
            }
        });

        multiplePermissionsLauncher = context.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
            // getOrDefault turns a missing entry into false, so an absent result counts as a
            // denial.
            boolean isCameraGranted = isGranted.getOrDefault(Manifest.permission.CAMERA, false);
            boolean isStorageGranted = false;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                isStorageGranted = isGranted.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false);
            } else {
                isStorageGranted = true;  // No need to request storage permission for Android 11+
            }

            // Both must be granted; any denial warns the user and answers the page with null.
            if (isCameraGranted && isStorageGranted) {
                showPickerIntents();
            } else {
                PermissionUtils.warnUserOnPermissions(this.context, 3);
                onFileSelected(false, null);
            }
        });

        // A grant runs checkForPermission again instead of opening the picker directly, so a
        // second permission that is still missing gets requested next.
        singlePermissionLauncher = context.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                checkForPermission();
            } else {
                Log.d(TAG, "single permission denied");
                PermissionUtils.warnUserOnPermissions(this.context, 3);
                onFileSelected(false, null);
            }
        });
    }

    /**
     * Creates an empty file in the app's external files directory, named from the JPEG_ prefix,
     * the current milliseconds, generated characters from createTempFile and the .jpg suffix. It
     * returns null when the activity or the directory is null, when the directory's canonical path
     * doesn't contain the package name, or on IOException; showPickerIntents treats null as
     * failure.
     */
    private File createImageFile() {
        if (context != null) {
            try {
                // Create an image file name
                String timeStamp = "JPEG_" + System.currentTimeMillis() + "_";
                File storageDir = context.getExternalFilesDir(null);

                if (storageDir != null) {
                    // The canonical path has symlinks and ".." segments resolved before the
                    // package-name check runs on it.
                    String storagePath = storageDir.getCanonicalPath();
                    String packageName = context.getPackageName();

                    // Check if the storage path is within the package namespace
                    if (storagePath.contains(packageName)) {
                        return File.createTempFile(timeStamp, ".jpg", storageDir);
                    } else {
                        Log.d(TAG, "Storage directory is not under the app's namespace");
                        return null;
                    }
                } else {
                    Log.d(TAG, "Storage directory is null");
                    return null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                Log.d(TAG, "createImageFile: Failed to create the image file");
                return null;
            }
        }
        return null;
    }


    // Callback interface for WebView events
    public interface OnAppWebChromeClientCallback {

        /**
         * Receives each progress value after the base class has handled it.
         */
        void onProgressChanged(WebView view, int newProgress);

        void onCloseWindow(WebView view);

        /**
         * Called with the same arguments just before the base class decides the return value.
         */
        void onJsBeforeUnload(WebView view, String url, String message, JsResult result);
    }
}
