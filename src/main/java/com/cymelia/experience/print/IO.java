/*
 * Static file helpers: one writes a byte array, one copies a stream into a file, and one reads a
 * text file into a String. Writes go to app-private storage when a Context is given and to a plain
 * path when it is not. Failures never throw: they are logged, writes return false and delete the
 * target name, and reads return null. Each method closes every stream it opened, and the stream
 * copy also closes the stream it was given.
 */
package com.cymelia.experience.print;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cymelia.experience.ui.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IO {
    private static final String TAG = "IO_CLASS";
    /**
     * Writes in MODE_PRIVATE, so any existing contents of the app-private file are replaced.
     */
    static boolean writeToFile(Context context, String fileName, byte[] data) {
        return writeToFile(context, fileName, data, Context.MODE_PRIVATE);
    }

    /**
     * Returns true only after the write and flush both succeed. On any exception it logs, deletes
     * the file called fileName and returns false.
     */
    private static boolean writeToFile(@Nullable Context context, String fileName, byte[] data, int mode) {
        BufferedOutputStream bos = null;
        try {
            // without a context the name is used as a file path
            if (context == null) {
                bos = new BufferedOutputStream(new FileOutputStream(fileName));
            }else {
                bos = new BufferedOutputStream(context.openFileOutput(fileName, mode));
            }
            bos.write(data);
            bos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Exception "+ e.getMessage());
            new File(fileName).delete();
        }finally {
            // Runs whatever the outcome. A failed close is only logged and does not change the
            // value already returned.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "IO-Exception "+ e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * fileName is a plain path, since no Context is used. The method takes ownership of
     * inputStream and closes it on success and on failure alike.
     */
    public static boolean writeToFile(InputStream inputStream, String fileName) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileName);
            // Each pass writes only the numberRead bytes actually read. For a 3000-byte stream
            // that gives 1026, 1026, then 948, and the loop ends when read returns -1.
            final int BUFFER_SIZE = 1026;//bytes
            byte[] buffer = new byte[BUFFER_SIZE];

            int numberRead;
            while ((numberRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, numberRead);
            }
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Exception- FILE_IO  writeToFile: "+e.getMessage());
            // Removes the partly written file so that a failed copy leaves nothing behind.
            new File(fileName).delete();
        } finally {
            if (inputStream != null) {
                try {inputStream.close();} catch (IOException e) {
                    LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "ins - FILE_IOwriteToFile: "+e.getMessage());}
            }
            if (fileOutputStream != null) {
                try {fileOutputStream.close();} catch (IOException e) {
                    LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "fOut - FILE_IOwriteToFile: "+e.getMessage());}
            }
        }
        return false;
    }

    /**
     * Passes a null stream, so the private overload always opens the file itself.
     */
    public static String getTextFromStream(@Nullable Context context, String fileName) {
        return getTextFromStream(context, fileName, null);
    }

   /**
    * With a Context the file is read from app-private storage, and otherwise fileName is a path.
    * If both are null, the stream stays null, creating the reader throws, and the method returns
    * null.
    */
   private static String getTextFromStream(@Nullable Context context, String fileName, InputStream inputStream) {
        BufferedReader reader = null;
        String builderString = null;
        StringBuilder result = null;
        try {
            result = new StringBuilder();
            String line;

            if (context != null) {
                inputStream = context.openFileInput(fileName);
            } else if (fileName != null) {
                inputStream = new FileInputStream(fileName);
            }
            reader = new BufferedReader(new InputStreamReader(inputStream));

            // readLine strips line endings and nothing is added back, so a file holding "a\nb"
            // comes back as "ab".
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            // Set only after the whole file has been read, so any exception leaves null as the
            // result.
            builderString = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Exception getTextFromStream "+ e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "IO-Exception getTextFromStream "+ e.getMessage());
                }
            }
            // Closing the reader also closes the stream. This close still matters when opening
            // succeeded but the reader was never built.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "FILE_IO getTextFromStream "+ e.getMessage());
                }
            }
        }
        return builderString != null ? builderString : null;
    }
}
