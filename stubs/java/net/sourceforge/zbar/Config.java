/*
 * Stand-in for net.sourceforge.zbar (the ZBar barcode reader for Android), which Maven Central does
 * not serve; only the members the add-printer screens call. Decoding is done by ZXing.
 */
package net.sourceforge.zbar;

public class Config {
    /** Turns decoding of a symbol type on (value 1) or off (value 0). */
    public static final int ENABLE = 0;
}
