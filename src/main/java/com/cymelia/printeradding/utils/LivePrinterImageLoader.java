package com.cymelia.printeradding.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;

import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.PrinterUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class LivePrinterImageLoader {
    private static final String TAG = "LIVE_PRINTER_IMAGE_HANDLER";
    private static final ExecutorService sThreadPool;
    private static LivePrinterImageLoader INSTANCE;
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    private static int sImageWidth;
    private final LruCache<String, Bitmap> mLruCache;

    public static void init(int imageWidth) {
        sImageWidth = imageWidth;
    }

    public static synchronized LivePrinterImageLoader getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LivePrinterImageLoader();
        }
        return INSTANCE;
    }

    private LivePrinterImageLoader() {
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        final int sCacheSize = maxMemory / 8;
        mLruCache = new LruCache<String, Bitmap>(sCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    static {
        sThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * Loads image from url and renders it through the call back. If the image is already stored
     * in the files, the stored image is returned without downloading it again.
     *
     * @param printerUrl Printer image url
     * @param deviceId   Having printer device Id for naming the image by this name and used as if for caching
     * @param listener   On Rendering Listener call back
     */
    public void loadImage(String printerUrl, String deviceId, OnImageListener listener) {
        if (deviceId != null) {
            deviceId = new PrinterUtil().getCleanDeviceId(deviceId);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FAILED: {
                        listener.onResult(null);
                        break;
                    }
                    case SUCCESS: {
                        listener.onResult((Bitmap) msg.obj);
                        break;
                    }
                }
            }
        };

        if (imageAlreadyExist(deviceId)) {
            Bitmap image = getImageFromFiles(deviceId);
            if (image != null) {
                mainHandler.obtainMessage(SUCCESS, image).sendToTarget();
                return;
            }
        }

        final String cleanDeviceId = deviceId;
        sThreadPool.execute(() -> {
            try {
                getPrinterImage(printerUrl, mainHandler, Boolean.TRUE, cleanDeviceId);
            } catch (IOException e) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Image load IO Exception" + e.getMessage());
                mainHandler.sendEmptyMessage(FAILED);
            } catch (Exception e) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Image load Exception" + e.getMessage());
                e.printStackTrace();
                mainHandler.sendEmptyMessage(FAILED);
            }
        });
    }

    /**
     * Get the image from printer. The printer url is a must param.
     *
     * @param imgUrl   print url
     * @param handler  Handler for post background call. This is used to send msg to main/UI thread
     * @param isSecure Whether generate secure/non secure request. This is passing for handle redirection too.
     * @param deviceId Device id for image name and caching
     * @throws IOException
     */
    private void getPrinterImage(final String imgUrl, Handler handler, boolean isSecure, String deviceId) throws IOException {
        if (imgUrl == null) {
            return;
        }
        final String cleanDeviceId = new PrinterUtil().getCleanDeviceId(deviceId);
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(getUrl(imgUrl, isSecure)).openConnection(Proxy.NO_PROXY);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Bitmap bitmap = scaleImage(BitmapFactory.decodeStream(httpURLConnection.getInputStream()));
                if (bitmap != null) {
                    addToLru(imgUrl, bitmap);
                    saveBitmapToFile(cleanDeviceId, bitmap);
                    handler.obtainMessage(SUCCESS, bitmap).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, null).sendToTarget();
                }
            } else if ((responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM)) {
                String redirectUrl = httpURLConnection.getHeaderField("Location");
                if(redirectUrl.contains(String.valueOf(XpsApplication.PORT_IPPS))){
                    redirectUrl = redirectUrl.replace(String.valueOf(XpsApplication.PORT_IPPS), String.valueOf(XpsApplication.PORT_IPP));
                }
                getPrinterImage(redirectUrl, handler, isSecure, cleanDeviceId);
            } else {
                handler.obtainMessage(FAILED, null).sendToTarget();
            }
        } catch (SSLException e) {
            getPrinterImage(imgUrl, handler, Boolean.FALSE, cleanDeviceId);
        }
    }

    /**
     * Get Appropriate url
     *
     * @param url      image url
     * @param isSecure Whether generate secure/non secure request. This is passing for handle redirection too.
     */
    private String getUrl(String url, boolean isSecure) {
        if (!isSecure) {
            url = url.replace("https", "http");
        }
        return url;
    }

    /**
     * Scale the image with the given width.
     *
     * @param bitmap Image to be scaled
     * @return Scaled image
     */
    private Bitmap scaleImage(Bitmap bitmap) {
        try {
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && (bitmap.getWidth() + bitmap.getHeight()) < 0) {
                LogUtils.log("PRINTER_IMAGE_LOADER", new Throwable().getStackTrace()[0].getLineNumber(),
                        "Image Integer Overflow.");
                throw new RuntimeException("Integer Overflow while Image Scaling.");
            }

            if (bitmap.getWidth() < 0 && bitmap.getHeight() < 0 && (bitmap.getWidth() + bitmap.getHeight()) > 0) {
                throw new RuntimeException("Integer Underflow while Image Scaling.");
            }

            int targetWidth = sImageWidth > 0 ? sImageWidth : bitmap.getWidth();
            int scaledHeight = Math.max(1, (int) ((long) bitmap.getHeight() * targetWidth / bitmap.getWidth()));
            return ThumbnailUtils.extractThumbnail(bitmap, targetWidth, scaledHeight);
        } catch (RuntimeException e) {
            LogUtils.log("PRINTER_IMAGE_LOADER", new Throwable().getStackTrace()[0].getLineNumber(), e.getMessage());
        }
        return null;
    }


    /**
     * Get the image from cache
     *
     * @return Bitmap if cache hit. Otherwise return null
     */
    private Bitmap getFromLru(String imgUrl) {
        return mLruCache.get(imgUrl);
    }

    /**
     * Add the image for caching
     */
    private void addToLru(String imgUrl, Bitmap bitmap) {
        if (getFromLru(imgUrl) == null) {
            mLruCache.put(imgUrl, bitmap);
        }
    }

    /**
     * Save image for caching
     */
    private void saveBitmapToFile(String filename, Bitmap bitmap) {
        if (filename != null && bitmap != null && !imageAlreadyExist(filename)) {
            try {
                FileOutputStream stream = XpsAppData.getInstance().getApplication().openFileOutput(getFileName(filename), Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Check if the image already downloaded
     *
     * @param filename Image file name
     * @return true if the image file exists
     */
    public boolean imageAlreadyExist(String filename) {
        String filePath = null;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                filePath = XpsAppData.getInstance().getApplication().getFilesDir() + "/" + getFileName(filename);
                filePath = new URI(URLEncoder.encode(filePath, StandardCharsets.UTF_8)).normalize().getPath();
            }else {
                filePath = XpsAppData.getInstance().getApplication().getFilesDir() + "/" + getFileName(filename);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            filePath = null;
        }
        return new File(filePath).exists();
    }

    /**
     * Get image from caching file storage
     *
     * @param filename Image file name
     * @return Stored image, or null if it is not available
     */
    public Bitmap getImageFromFiles(String filename) {
        FileInputStream fis;
        if (filename == null) {
            return null;
        }
        try {
            fis = XpsAppData.getInstance().getApplication().openFileInput(getFileName(filename));
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get appropriate name for caching
     *
     * @param filename Image file name
     * @return File name used for caching
     */
    private String getFileName(String filename) {
        return filename;
    }

    public interface OnImageListener {
        void onResult(Bitmap image);
    }
}
