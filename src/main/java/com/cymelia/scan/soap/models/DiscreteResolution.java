package com.cymelia.scan.soap.models;

import java.io.Serializable;

/**
 * One resolution the scanner offers, in dots per inch on each axis.
 */
public class DiscreteResolution implements Serializable {

    private int xResolution;
    private int yResolution;

    public int getXResolution() {
        return xResolution;
    }

    public void setXResolution(int xResolution) {
        this.xResolution = xResolution;
    }

    public int getYResolution() {
        return yResolution;
    }

    public void setYResolution(int yResolution) {
        this.yResolution = yResolution;
    }

    @Override
    public String toString() {
        return xResolution + "x" + yResolution;
    }
}
