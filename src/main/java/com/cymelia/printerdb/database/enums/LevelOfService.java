/*
 * Level-of-service grades as one-letter strings; @StringDef with SOURCE retention has lint limit
 * annotated Strings to these five values, and the annotation is dropped after compiling.
 */
package com.cymelia.printerdb.database.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        LevelOfService.LOS_A,
        LevelOfService.LOS_B,
        LevelOfService.LOS_C,
        LevelOfService.LOS_D,
        LevelOfService.LOS_X,
})
@Retention(RetentionPolicy.SOURCE)
public @interface LevelOfService {
    String LOS_A = "A";
    String LOS_B = "B";
    String LOS_C = "C";
    String LOS_D = "D";
    String LOS_X = "X";
}
