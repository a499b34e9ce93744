package com.cymelia.experience.print;

/**
 * Constants of the app's own printing.
 */
public class MobilePrintConstants {

    /**
     * Document types offered in the file picker when the printer did not report the formats it
     * accepts: PDF and the common image formats, which printers take as they are.
     */
    public static final String[] PRINT_SUPPORT_MIME_TYPES = {
            "application/pdf",
            "image/jpeg",
            "image/png",
            "image/tiff"
    };

    private MobilePrintConstants() {
    }
}
