package com.cymelia.printerdb.database.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * PWS- Local Device additional Program Annotation class
 * This class presents a set of string constants
 * used to map the program of a printer device.
 */
@StringDef({DeviceProgram.CORVO, DeviceProgram.KISKA, DeviceProgram.MYSTIC,DeviceProgram.CORRIB, DeviceProgram.MALAWI, DeviceProgram.CANYON, DeviceProgram.CASWELL, DeviceProgram.MELODY, DeviceProgram.CARROLL, DeviceProgram.UNKNOWN})
@Retention(RetentionPolicy.SOURCE)
public @interface DeviceProgram {
    // Adding a program here also needs adding to the @StringDef list above, or lint flags the new
    // value.
    String CORVO = "Corvo";
    String KISKA = "Kiska";
    String MYSTIC = "Mystic";
    String CORRIB = "Corrib";
    // The returned text is what gets stored, so renaming a value breaks any copies already saved.
    String UNKNOWN = "Unknown";
    String MALAWI = "Malawi";
    String CANYON = "Canyon";
    String CASWELL = "Caswell";
    String MELODY = "Melody SFP (Alex)";
    String CARROLL = "Carroll SFP (Alex)";
}
