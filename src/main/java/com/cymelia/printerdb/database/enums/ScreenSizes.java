/*
 * Enum whose constants each carry the numeric screen size from their name, read through
 * getScreenSize.
 */
package com.cymelia.printerdb.database.enums;

public enum ScreenSizes {
    SCREEN_4_3(4.3),
    SCREEN_2_8(2.8),
    SCREEN_2_4(2.4),
    SCREEN_2(2.0);
    final double screenSize;

    ScreenSizes(double screenSize) {
        this.screenSize = screenSize;
    }

    public double getScreenSize(){
        return screenSize;
    }
}
