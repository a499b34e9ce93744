package com.cymelia.experience.los.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Device's units of measure settings.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MeasurementUnits {
    //<editor-fold desc="Discovery">
    String DISCOVERY_INCHES = "0";
    String DISCOVERY_MILLIMETERS = "1";
    //</editor-fold>

    //<editor-fold desc="Next Wave">
    String NEXT_WAVE_INCHES = "1";
    /**
     * The same value means different units per family: "1" is millimeters on Discovery but inches
     * on Next Wave, so compare only within one family.
     */
    String NEXT_WAVE_MILLIMETERS = "2";
    //</editor-fold>

    //<editor-fold desc="Sedona">
    String SEDONA_INCHES = "U.S.";
    String SEDONA_MILLIMETERS = "Metric";
    //</editor-fold>
}
