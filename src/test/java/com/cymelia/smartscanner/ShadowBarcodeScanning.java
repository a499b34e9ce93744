package com.cymelia.smartscanner;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ML Kit's barcode decoder under Robolectric: ML Kit's native decoder (barhopper_v3)
 * cannot load on this host (UnsatisfiedLinkError), so BarcodeScanning.getClient hands out a
 * scanner that decodes the QR code of a camera frame's luminance plane with ZXing and answers as
 * ML Kit does (a list of Barcode, empty when the frame holds none).
 */
@Implements(value = BarcodeScanning.class, isInAndroidSdk = false)
public class ShadowBarcodeScanning {

    @Implementation
    protected static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner();
    }

    static final class ZxingBarcodeScanner implements BarcodeScanner {

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            Image.Plane luminance = image.getMediaImage().getPlanes()[0];
            ByteBuffer buffer = luminance.getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, luminance.getRowStride(),
                    image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            try {
                Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
                return Tasks.forResult(Collections.singletonList(new Barcode(new QrSource(result.getText()))));
            } catch (NotFoundException e) {
                return Tasks.forResult(Collections.emptyList());
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getDetectorType() {
            return TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }

    /** A decoded QR code of plain text, as ML Kit describes one. */
    private static final class QrSource implements BarcodeSource {
        private final String text;

        QrSource(String text) {
            this.text = text;
        }

        @Override
        public int getFormat() {
            return Barcode.FORMAT_QR_CODE;
        }

        @Override
        public int getValueType() {
            return Barcode.TYPE_TEXT;
        }

        @Override
        public String getDisplayValue() {
            return text;
        }

        @Override
        public String getRawValue() {
            return text;
        }

        @Override
        public byte[] getRawBytes() {
            return text.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public Rect getBoundingBox() {
            return null;
        }

        @Override
        public Point[] getCornerPoints() {
            return null;
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            return null;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            return null;
        }
    }
}
