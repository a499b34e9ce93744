/*
 * Holds paper-size setting values for three device families as source-only string constants; the
 * same string can mean different sizes in different families, so each value only means something
 * within its own family.
 */
package com.cymelia.experience.los.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaperSize {
    //<editor-fold desc="Discovery">
    String DISCOVERY_LETTER_LEGAL = "0";
    String DISCOVERY_A4_A5 = "1";
    //</editor-fold>

    //<editor-fold desc="Next Wave">
    String NEXT_WAVE_LETTER_LEGAL = "1";
    String NEXT_WAVE_A4_A5 = "2";
    //</editor-fold>

    //<editor-fold desc="Sedona">
    String SEDONA_LETTER_LEGAL = "Inches";
    String SEDONA_A4_A5 = "Millimeters";
    //</editor-fold>
}
