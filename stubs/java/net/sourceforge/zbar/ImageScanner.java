/*
 * Stand-in for net.sourceforge.zbar (the ZBar barcode reader for Android), which Maven Central does
 * not serve; only the members the add-printer screens call. Decoding is done by ZXing, which reads
 * QR codes only, so QR codes are the one symbol type this scanner finds.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    /** As in ZBar, every symbol type is enabled until turned off. */
    private boolean qrCodeEnabled = true;
    private List<Symbol> results = Collections.emptyList();

    public void setConfig(int symbol, int config, int value) {
        if (symbol == Symbol.QRCODE && config == Config.ENABLE) {
            qrCodeEnabled = value != 0;
        }
    }

    /**
     * Scans the image's crop rectangle.
     *
     * @return the number of symbols found, 0 for none, -1 for an image that cannot be read (not
     * Y800, no data, or a crop outside the frame)
     */
    public int scanImage(Image image) {
        results = Collections.emptyList();
        if (!"Y800".equals(image.format) || image.data == null
                || image.data.length < image.width * image.height
                || image.cropLeft < 0 || image.cropTop < 0 || image.cropWidth <= 0 || image.cropHeight <= 0
                || image.cropLeft + image.cropWidth > image.width || image.cropTop + image.cropHeight > image.height) {
            return -1;
        }
        if (!qrCodeEnabled) {
            return 0;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                image.cropLeft, image.cropTop, image.cropWidth, image.cropHeight, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
            List<Symbol> found = new ArrayList<>();
            found.add(new Symbol(text));
            results = found;
            return found.size();
        } catch (ReaderException e) {
            // No QR code in the frame, or one that could not be read.
            return 0;
        }
    }

    /** The symbols of the last scan. */
    public SymbolSet getResults() {
        return new SymbolSet(results);
    }
}
