/*
 * Stand-in for net.sourceforge.zbar (the ZBar barcode reader for Android), which Maven Central does
 * not serve; only the members the add-printer screens call. Decoding is done by ZXing.
 */
package net.sourceforge.zbar;

/**
 * A camera frame to scan. Only the "Y800" format (8-bit grey, one byte per pixel, row by row) is
 * read; a camera's NV21 frame starts with such a plane, so it can be passed as it is.
 */
public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;
    int cropLeft;
    int cropTop;
    int cropWidth;
    int cropHeight;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.cropWidth = width;
        this.cropHeight = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** Limits the scan to this rectangle of the frame. */
    public void setCrop(int x, int y, int width, int height) {
        this.cropLeft = x;
        this.cropTop = y;
        this.cropWidth = width;
        this.cropHeight = height;
    }
}
