/*
 * Loads a scaled printer image for a device and hands it to a listener on the main thread.
 * loadImage first looks for a file saved under the cleaned device id in the app's files directory,
 * and if that file decodes it posts the bitmap at once. Otherwise a shared pool thread fetches the
 * URL over HTTP(S), following 301/302 redirects and retrying over http after an SSL failure. A
 * downloaded image is scaled to the width set by init, put in an in-memory LRU cache keyed by URL,
 * written as PNG to the device-id file and posted. init must run before any download is scaled,
 * because scaleImage divides by that width.
 */
package com.cymelia.experience.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;

/**
 * This class downloads the printer image from the IPP-Everywhere printer.
 */

public class LivePrinterImageLoader {
    private final static String TAG = "LIVE_PRINTER_IMAGE_HANDLER";

    /**
     * Message codes for the per-call main-thread Handler: SUCCESS carries the Bitmap in msg.obj,
     * FAILED makes the listener receive null.
     */
    private static final int FAILED = 0;
    private static final int SUCCESS = 1;

    /**
     * One cached pool serves every load; it creates threads as needed and reuses idle ones, so
     * parallel loads do not queue behind each other.
     */
    private static final ExecutorService sThreadPool = Executors.newCachedThreadPool();
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * build a single instance.
     */
    private static LivePrinterImageLoader INSTANCE = null;
    private final LruCache<String, Bitmap> mLruCache;

    /**
     * Target thumbnail width in pixels; it stays 0 until init is called, and while it is 0 the
     * division in scaleImage throws, so every download reports failure.
     */
    private static int sImageWidth;

    public static void init(final int imageWidth) {
        sImageWidth = imageWidth;
    }

    public static synchronized LivePrinterImageLoader getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LivePrinterImageLoader();
        }
        return INSTANCE;
    }

    private LivePrinterImageLoader() {
        // The cache budget is an eighth of the maximum heap in bytes, and sizeOf counts each
        // bitmap's byte size, so a 256 MB heap allows about 32 MB of bitmaps.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * This method downloads the printer image, or takes it from the saved file if present.
     *
     * @param url      printer image downloadable url
     * @param deviceId key for saving image file
     * @param listener Called when printer image available, image may be null.
     */
    public void loadImage(final String url, String deviceId, final OnImageListener listener) {
        // The id is cleaned here so that the file lookup below and the file written after a
        // download use the same name.
        if (deviceId != null) {
            deviceId = new PrinterUtil().getCleanDeviceId(deviceId);
        }
        final String printerDeviceId = deviceId;

        // Bound to the main looper, so listener.onResult always runs on the UI thread, whether the
        // result comes from the file or from the pool thread.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SUCCESS: {
                        listener.onResult((Bitmap) msg.obj);
                        break;
                    }
                    case FAILED: {
                        listener.onResult(null);
                        break;
                    }
                }
            }
        };

        // A file that exists but fails to decode gives a null bitmap, which falls through to a
        // fresh download instead of returning.
        if (imageAlreadyExist(printerDeviceId)) {
            Bitmap bitmap = getImageFromFiles(printerDeviceId);
            if (bitmap != null) {
                handler.obtainMessage(SUCCESS, bitmap).sendToTarget();
                return;
            }
        }

        // Download the image in the background
        sThreadPool.execute(() -> {
            try {
                getPrinterImage(url, handler, Boolean.TRUE, printerDeviceId);

            } catch (IOException ex) {
                // A new Throwable's first stack frame supplies the line number of this logging
                // call to the logger.
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Image load IO Exception" + ex.getMessage());
                // Any failure thrown from the download, including runtime errors from recursion or
                // a missing Location header, is turned into a null result for the listener.
                handler.sendEmptyMessage(FAILED);
            } catch (Exception e) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Image load Exception" + e.getMessage());
                e.printStackTrace();
                handler.sendEmptyMessage(FAILED);
            }
        });
    }

    /**
     * Fetch and download bitmap image of device using IPP Everywhere protocol.
     *
     * @param url      Image url, may be domain based or IP based.
     * @param handler  Message handler
     * @param isSecure HTTPS may fail due to certificate exception, flag convert to HTTP.
     * @param deviceId key for saving image file
     */
    private void getPrinterImage(String url, Handler handler, boolean isSecure, String deviceId) throws IOException {
        // With a null URL no message is posted, so the listener is not called at all for this
        // load.
        if (url == null) return;
        // The id is cleaned again because this method also receives it back through its own
        // recursive calls.
        deviceId = new PrinterUtil().getCleanDeviceId(deviceId);

        URL imgUrl;
        HttpURLConnection conn;
        int responseCode;
        InputStream is;
        final Bitmap bitmap;
        try {
            // getUrl rewrites the scheme to http once an SSL failure has cleared isSecure.
            imgUrl = new URL(getUrl(url, isSecure));
            // Proxy.NO_PROXY connects straight to the printer's address, bypassing any system
            // proxy.
            conn = (HttpURLConnection) imgUrl.openConnection(Proxy.NO_PROXY);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                // decodeStream returns null for data it cannot decode; scaleImage then throws a
                // NullPointerException on getWidth, catches it as a RuntimeException and returns
                // null, which ends in FAILED.
                bitmap = BitmapFactory.decodeStream(is);
                final Bitmap finalBitmap = scaleImage(bitmap);
                if (finalBitmap != null) {
                    // The memory cache is keyed by the request URL here, not by the device id that
                    // names the file.
                    addToLru(url, finalBitmap);
                    saveBitmapToFile(deviceId, finalBitmap);
                    handler.obtainMessage(SUCCESS, finalBitmap).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, null).sendToTarget();
                }
            } else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                // get redirect url from "location" header field
                String redirectUrl = conn.getHeaderField("Location");
                // A redirect to the secure IPP port is rewritten to the plain IPP port;
                // String.replace changes every occurrence of the port digits in the URL.
                if (redirectUrl.contains(String.valueOf(ExperienceApplication.PORT_IPPS))) {
                    String insecurePort = String.valueOf(ExperienceApplication.PORT_IPP);
                    String securePort = String.valueOf(ExperienceApplication.PORT_IPPS);
                    redirectUrl = redirectUrl.replace(securePort, insecurePort);
                }
                // retry with new link
                getPrinterImage(redirectUrl, handler, isSecure, deviceId);
            } else {
                handler.obtainMessage(FAILED, null).sendToTarget();
            }
        } catch (SSLException ex) {
            isSecure = Boolean.FALSE;
            /*
             * Downloading image from https may throw SSL exception for self-signed certificate.
             * In such cases, download image from http instead.
             */
            getPrinterImage(url, handler, isSecure, deviceId);
        }

    }

    /**
     * Every occurrence of "https" anywhere in the string is replaced, not only the scheme.
     */
    private String getUrl(String url, boolean isSecure) {
        if (!isSecure) {
            url = url.replace("https", "http");
        }
        return url;
    }

    /**
     * <p>This method scale the printer image.
     * <p>
     * original image at width 1000 and height 600.
     * 1000/{@link #sImageWidth} = 1000/220 = 4
     * height = 600/4 = 150
     * image size 220x150
     *
     * @param imageBitmap Printer image to be scaled
     * @return Scaled image, or null on failure
     */
    private Bitmap scaleImage(Bitmap imageBitmap) {
        Bitmap outputBitmap;
        try {
            // Check for any chance of integer wrapping during calculation
            if (imageBitmap.getWidth() > 0 && imageBitmap.getHeight() > 0 &&
                    ((imageBitmap.getWidth() + imageBitmap.getHeight()) < 0)) {
                LogUtils.log("PRINTER_IMAGE_LOADER", new Throwable().getStackTrace()[0].getLineNumber(), "Image Integer Overflow.");
                throw new RuntimeException("Integer Overflow while Image Scaling.");
            }
            if (imageBitmap.getWidth() < 0 && imageBitmap.getHeight() < 0 &&
                    ((imageBitmap.getWidth() + imageBitmap.getHeight()) > 0)) {
                throw new RuntimeException("Integer Underflow while Image Scaling.");
            }
            // Integer division rounds down, and max(1, …) keeps the divisor below at least 1; a
            // 100-pixel-wide image gives 100/220 = 0, so the ratio is 1 and the height stays
            // unchanged.
            int ratio = Math.max(1, imageBitmap.getWidth() / sImageWidth);
            final int imageHeight = imageBitmap.getHeight() / ratio;
            // extractThumbnail scales and center-crops to exactly sImageWidth by imageHeight, so
            // images narrower than the target are scaled up, and a rounded-down ratio makes it
            // crop width, for example 1000x600 becomes 220x150.
            outputBitmap = ThumbnailUtils.extractThumbnail(imageBitmap, sImageWidth, imageHeight);
        } catch (RuntimeException e) {
            LogUtils.log("PRINTER_IMAGE_LOADER", new Throwable().getStackTrace()[0].getLineNumber(), e.getMessage());
            return null;
        }
        return outputBitmap;
    }

    private Bitmap getFromLru(String deviceId) {
        return mLruCache.get(deviceId);
    }

    /**
     * The first bitmap stored under a key is kept; later puts for the same key are skipped.
     */
    private void addToLru(String deviceId, Bitmap bitmap) {
        if (getFromLru(deviceId) == null) {
            mLruCache.put(deviceId, bitmap);
        }
    }

    /**
     * The file is written only when none exists yet, so an existing file for this id is left as it
     * is. PNG is lossless, so the quality value 100 has no effect.
     */
    private void saveBitmapToFile(String deviceId, Bitmap bitmap) {
        try {
            if (deviceId == null || bitmap == null) return;
            if (!imageAlreadyExist(deviceId)) {
                FileOutputStream outputStream =
                        AppData.getInstance().getApplication().openFileOutput(getFileName(deviceId), Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The path is the app files directory plus the id-derived name; on API 33 and later it is
     * URL-encoded and parsed into a normalized URI before the File is built.
     */
    public boolean imageAlreadyExist(String deviceId) {
        String fullPath = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                URI uri = new URI(URLEncoder.encode((AppData.getInstance().getApplication().getFilesDir() + "/" + getFileName(deviceId)), StandardCharsets.UTF_8));
                fullPath = uri.normalize().getPath();
            } else {
                fullPath = AppData.getInstance().getApplication().getFilesDir() + "/" + getFileName(deviceId);
            }
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }

        File file = new File(fullPath);
        return file.exists();
    }

    /**
     * Returns null when the id is null, when no file exists (openFileInput throws
     * FileNotFoundException), or when the stored data does not decode.
     */
    public Bitmap getImageFromFiles(String deviceId) {
        if (deviceId == null) return null;
        try {
            FileInputStream inputStream =
                    AppData.getInstance().getApplication().openFileInput(getFileName(deviceId));

            return BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Removes only the saved file; a bitmap already in the memory cache stays there.
     */
    public void deleteImageFile(String deviceId) {
        if (deviceId == null) return;
        try {
            File imageFile = new File(AppData.getInstance().getApplication().getFilesDir(), getFileName(deviceId));
            if (imageFile.exists()) {
                imageFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on deleteImageFile(). Message: " + e.getMessage());
        }

    }

    /**
     * The file name is the device id as passed in, so callers must pass the cleaned id to match
     * what loadImage saves.
     */
    private String getFileName(String deviceId) {
        return deviceId;
    }

    /**
     * On image available callback
     */
    public interface OnImageListener {
        /**
         * Called when printer image available.
         *
         * @param bitmap scaled printer image
         */
        void onResult(Bitmap bitmap);
    }
}
