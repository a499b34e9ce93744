/*
 * Stand-in for net.sourceforge.zbar (the ZBar barcode reader for Android), which Maven Central does
 * not serve; only the members the add-printer screens call. Decoding is done by ZXing.
 */
package net.sourceforge.zbar;

/**
 * One decoded symbol.
 */
public class Symbol {
    /** ZBar's number for the QR code symbol type. */
    public static final int QRCODE = 64;

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    /** The decoded text. */
    public String getData() {
        return data;
    }
}
