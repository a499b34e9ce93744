/*
 * Holds x and y image positions as raw strings, with no parsing or validation. The accessors keep
 * the lowercase x or y right after get and set.
 */
package com.cymelia.scan.soap.models;

import java.io.Serializable;

public class AdfJustification implements Serializable {

    private String xImagePosition;
    private String yImagePosition;

    public String getxImagePosition() {
        return xImagePosition;
    }

    public void setxImagePosition(String xImagePosition) {
        this.xImagePosition = xImagePosition;
    }

    public String getyImagePosition() {
        return yImagePosition;
    }

    public void setyImagePosition(String yImagePosition) {
        this.yImagePosition = yImagePosition;
    }
}
