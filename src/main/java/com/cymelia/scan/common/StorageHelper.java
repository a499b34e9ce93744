/*
 * Resolves fileName inside folderName under the app's internal files directory, creating the
 * folder if it is absent but not the file.
 */
package com.cymelia.scan.common;

import android.content.Context;

import java.io.File;

public class StorageHelper {
    public static File getFileDir(Context appContext, String folderName, String fileName) {
        File fileDir = new File(appContext.getFilesDir(), folderName);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return new File(fileDir, fileName);
    }
}
