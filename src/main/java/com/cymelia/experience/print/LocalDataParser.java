/*
 * Turns an incoming Intent into a local File that the print code can open. getFile takes the URI
 * from the stream extra if there is one, otherwise from the intent data. It works out a file name
 * from the URI's last segment, a content query or an "Untitled.<extension>" fallback built from
 * the MIME type. It then picks a route: file-scheme paths are returned in place after a check
 * against the app's data directory; content streams are copied into internal storage; other named
 * URIs are copied to a temporary path; otherwise the extras are written out as text. Everything
 * reads the _mIntent and _mActivity fields supplied by DataParserBase.
 */
package com.cymelia.experience.print;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.loader.content.CursorLoader;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalDataParser extends DataParserBase {

    private static final String TAG = "DATA_PARSING_LOCAL";

    /**
     * Same key as Intent.EXTRA_STREAM, the URI that a share intent carries.
     */
    private static final String EXTRA_STREAM = "android.intent.extra.STREAM";

    public LocalDataParser(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    public File getFile() throws FileNotFoundException {
        String fileName = null;
        Uri fileUri;
        // With no intent there is nothing to resolve, so null comes back without any logging.
        if (_mIntent == null) {
            return null;
        }
        if (_mIntent.hasExtra(EXTRA_STREAM)) {
            // toString on a Uri extra gives its full string form, which is used both for parsing
            // and for the name check below.
            String extra = _mIntent.getExtras().get(EXTRA_STREAM).toString();
            fileUri = Uri.parse(extra);

            if (checkIsFile(extra)) {
                fileName = extra.substring(extra.lastIndexOf("/") + 1);
            } else {
                fileName = getFileName(fileUri);
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DataParser: extra fileName=" + fileName);

        } else {

            // Without a stream extra the intent data URI is used, and the MIME type only supplies
            // a fallback extension.
            String mimeType = getContentType();
            fileUri = _mIntent.getData();
            String extension = MimeTypeReference.getFileExtension(mimeType);

            fileName = getFileName(_mIntent.getData());

            // If no name can be resolved and the type maps to, say, "pdf", the name becomes
            // "Untitled.pdf". If neither is known, fileName stays null and every later branch that
            // needs a name is skipped.
            if (fileName == null) {
                if (extension != null)
                    fileName = String.format("Untitled.%s",
                            extension);
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DataParser: fileName=" + fileName);

        }
        File file = null;

        try {
            // File-scheme URIs are used in place, but they pass through getSharedLocalFile, which
            // throws FileNotFoundException for paths inside the app's own data directory.
            if (fileUri != null && fileUri.getScheme().equalsIgnoreCase("file")) {
                file = getSharedLocalFile(fileUri.getPath());
            } else if (fileUri != null && _mIntent.hasExtra(EXTRA_STREAM)) {
                // For content streams the provider's display name is read and used only when no
                // name was found earlier. The stream is then copied into tempDocStorage under the
                // app's files directory.
                if (fileUri.getScheme().equalsIgnoreCase("content")) {
                    String[] proj = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
                    Cursor metaCursor = _mActivity.getContentResolver().query(fileUri, proj, null, null, null);
                    int fileNameColumnIndex = metaCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    String fileName2 = null;
                    // Only the first row of the metadata query is read.
                    metaCursor.moveToFirst();
                    if (fileName == null) {
                        fileName2 = metaCursor.getString(fileNameColumnIndex);
                    } else {
                        fileName2 = fileName;
                    }
                    file = writeFiletoInternalStorage(_mActivity.getContentResolver().openInputStream(fileUri), fileName2);
                } else {

                    // A stream with any other scheme is treated as a local path and gets the same
                    // data-directory check.
                    file = getSharedLocalFile(fileUri.getPath());
                }
            } else if (fileName != null && fileUri != null && fileUri.getScheme() != null) {
                // Copying to the temporary path needs external storage; without it a toast is
                // shown and file stays null.
                if (FileUtil.checkExternalStorage())
                    file = this.writeFile(_mActivity.getContentResolver().openInputStream(fileUri), fileName);
                else {
                    // The message joins two string resources with a space.
                    Toast.makeText(_mActivity, _mActivity.getString(R.string.SDE_NO).concat(" ")
                            .concat(_mActivity.getString(R.string.SDE_STORAGE)), Toast.LENGTH_SHORT).show();
                }

            } else if (_mIntent.getExtras() != null && fileName != null) {
                // No usable URI: dump the intent extras as text
                file = this.writeFile(getStreamFromText(_mIntent.getExtras()), fileName);
            }
        } catch (FileNotFoundException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getFile" + e.getMessage());
            e.printStackTrace();

            // Rethrown so the caller can tell a missing or refused file, including a
            // getSharedLocalFile rejection, from other failures.
            throw e;
        } catch (Exception e) {
            // Other exceptions are only logged. Because each branch assigns file as its last step,
            // the method then returns null.
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "general exception: " + e.getMessage());
        }

        return file;
    }

    /**
     * Both paths are canonicalized, so "../" segments and links cannot hide a target inside the
     * data directory. The separator suffix stops a sibling directory that shares the prefix from
     * matching: with a data directory of "/data/data/app", "/data/data/app2/x" is allowed. The
     * returned File keeps the caller's original path.
     */
    private File getSharedLocalFile(String path) throws IOException {
        File file = new File(path);
        String dataDir = new File(_mActivity.getApplicationInfo().dataDir).getCanonicalPath();
        String canonicalPath = file.getCanonicalPath();
        if (canonicalPath.equals(dataDir) || canonicalPath.startsWith(dataDir + File.separator)) {
            throw new FileNotFoundException(path);
        }
        return file;
    }

    /**
     * True only when the last segment has a dot after its first character: "a.pdf" is true,
     * ".hidden" (index 0) is false and "12345" (index -1) is false.
     */
    private boolean checkIsFile(String extra) {
        String document = extra.substring(extra.lastIndexOf("/") + 1);
        int index = document.lastIndexOf(".");
        if (index > 0)
            return true;
        else
            return false;
    }

    /**
     * Each extra becomes "key : value", concatenated with no separator and encoded in the platform
     * default charset.
     */
    private InputStream getStreamFromText(Bundle extras) {
        StringBuilder builder = new StringBuilder();
        for (String key : extras.keySet()) {
            builder.append(String.format("%s : %s", key, extras.get(key)));
        }

        return new ByteArrayInputStream(builder.toString().getBytes());
    }

    /**
     * Reads the first row's DATA column. It returns null when the query gives no cursor, and
     * getColumnIndexOrThrow throws if that column is absent.
     */
    @SuppressWarnings("deprecation")
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        CursorLoader loader = new CursorLoader(_mActivity, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        String result = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        }
        return result;
    }

    /**
     * A file-scheme URI yields its whole path rather than a bare name, which the write methods
     * later trim to the last component. A content URI yields TITLE plus an extension derived from
     * MIME_TYPE, falling back to DISPLAY_NAME.
     */
    @SuppressWarnings("deprecation")
    private String getFileName(Uri uri) {
        String fileName = null;
        try {
            if (uri != null && uri.getScheme() != null) {

                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "url schema :" + uri.getScheme());
                if (uri.getScheme().equalsIgnoreCase("file")) {
                    fileName = uri.getPath();
                } else if (uri.getScheme().equalsIgnoreCase("content")) {
                    String[] proj = {MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME};

                    Looper.prepare();
                    CursorLoader loader = new CursorLoader(_mActivity, uri, proj, null, null, null);

                    Cursor cursor = loader.loadInBackground();

                    if (cursor == null)
                        return null;
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.TITLE);

                    cursor.moveToFirst();

                    if (columnIndex != -1) {
                        fileName = cursor.getString(columnIndex);
                        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                        // DISPLAY_NAME replaces the title when the title is null or empty, or when
                        // no MIME type is known to derive an extension from.
                        if (fileName == null || fileName.length() <= 0 || mimeType == null) {
                            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

                            fileName = cursor.getString(columnIndex);
                        } else {
                            String extension = MimeTypeReference.getFileExtension(mimeType);

                            // For example, TITLE "IMG_01" with a type that MimeTypeReference maps
                            // to "jpg" becomes "IMG_01.jpg". If the type maps to nothing, the bare
                            // title is kept.
                            if (extension != null)
                                fileName = String.format("%s.%s", fileName, extension);
                        }

                    } else {
                        columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

                        fileName = cursor.getString(columnIndex);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including one from the query, is logged, and whatever name was set
            // before it (often null) is returned.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getFileName" + e.getMessage());
        }

        return fileName;
    }

    /**
     * Copies the stream into tempDocStorage under getFilesDir. Opening and copying errors go only
     * to the log, and the target File is returned even when the copy did not complete. Both
     * streams are closed here, so the caller gives up ownership of input.
     */
    public File writeFiletoInternalStorage(InputStream input, String fileName) {

        // Keep only the last path component so the name cannot leave the storage directory
        File outputFile = new File(_mActivity.getFilesDir().getPath() + "/tempDocStorage",
                fileName == null ? null : new File(fileName).getName());

        // Removes any earlier copy with the same name before the new content is written.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(outputFile);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "writeFiletoInternalStorage: " + e.getMessage());
        }
        // The copy goes in 1024-byte chunks: a 2500-byte stream is written as 1024, 1024 and 452
        // bytes, and read returns -1 at the end.
        byte[] buffer = new byte[1024];
        int len;
        try {
            try {

                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Exception: " + e.getMessage());
            }
        } finally {
            // Close resources
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "IOException writeFiletoInternalStorage: " + e.getMessage());
                }
            // Each stream is closed in its own try, so a failure closing input does not keep
            // output open.
            if (output != null)
                try {
                    output.close();
                } catch (IOException e) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "IOException writeFiletoInternalStorage: " + e.getMessage());
                }
        }
        return outputFile;
    }

    /**
     * Callers pass a non-null name, because getFile checks fileName before reaching this. The
     * result is null when IO.writeToFile reports failure, unlike writeFiletoInternalStorage.
     */
    private File writeFile(InputStream input, String fileName) {
        // Keep only the last path component so the name cannot leave the temporary directory
        File outputFile = new File(FileUtil.getTemporaryPath(), new File(fileName).getName());
        if (outputFile.exists()) {
            outputFile.delete();
        }
        boolean result = IO.writeToFile(input, outputFile.getPath());
        return (result) ? outputFile : null;
    }

    /**
     * Uses the type declared on the intent first, then asks the ContentResolver for the data URI's
     * type. A failure there is logged and null is returned.
     */
    private String getContentType() {
        String type = _mIntent.getType();

        if (type == null) {
            try {
                Uri file = _mIntent.getData();
                ContentResolver cR = _mActivity.getContentResolver();
                type = cR.getType(file);
            } catch (Throwable e) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Throwable get type fail: " + e.getMessage());
            }
        }

        return type;
    }

}
