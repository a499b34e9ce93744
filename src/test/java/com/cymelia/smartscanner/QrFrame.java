package com.cymelia.smartscanner;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in frame source for tests: a camera frame as CameraX's image analysis hands it over
 * (YUV_420_888), whose luminance plane shows a QR code of the given text (drawn with ZXing's
 * encoder), or a blank frame.
 */
public final class QrFrame implements ImageProxy {
    private static final int SIZE = 240;

    private final YuvImage image;
    private boolean closed;

    private QrFrame(byte[] luminance) {
        image = new YuvImage(luminance);
    }

    public static QrFrame of(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] y = new byte[SIZE * SIZE];
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                y[row * SIZE + col] = (byte) (matrix.get(col, row) ? 0 : 255);
            }
        }
        return new QrFrame(y);
    }

    /** A white 8-bit frame of the given size, row by row, with a QR code of the text in its middle. */
    public static byte[] luminance(String text, int width, int height) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] y = new byte[width * height];
        Arrays.fill(y, (byte) 255);
        int left = (width - SIZE) / 2;
        int top = (height - SIZE) / 2;
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                y[(top + row) * width + left + col] = (byte) (matrix.get(col, row) ? 0 : 255);
            }
        }
        return y;
    }

    static QrFrame blank() {
        byte[] y = new byte[SIZE * SIZE];
        Arrays.fill(y, (byte) 200);
        return new QrFrame(y);
    }

    boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public Rect getCropRect() {
        return new Rect(0, 0, SIZE, SIZE);
    }

    @Override
    public void setCropRect(Rect rect) {
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getHeight() {
        return SIZE;
    }

    @Override
    public int getWidth() {
        return SIZE;
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return new PlaneProxy[0];
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public TagBundle getTagBundle() {
                return TagBundle.emptyBundle();
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getRotationDegrees() {
                return 0;
            }

            @Override
            public void populateExifData(ExifData.Builder exifBuilder) {
            }
        };
    }

    @Override
    public Image getImage() {
        return image;
    }

    /** The media image behind the frame: Y at full size, U and V neutral at quarter size. */
    private static final class YuvImage extends Image {
        private final Plane[] planes;

        YuvImage(byte[] luminance) {
            mIsImageValid = true;
            byte[] chroma = new byte[(SIZE / 2) * (SIZE / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[]{plane(luminance, SIZE), plane(chroma, SIZE / 2), plane(chroma.clone(), SIZE / 2)};
        }

        private static Plane plane(byte[] data, int rowStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(data);
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return SIZE;
        }

        @Override
        public int getHeight() {
            return SIZE;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
            mIsImageValid = false;
        }
    }
}
