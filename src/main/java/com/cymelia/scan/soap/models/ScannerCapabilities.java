/*
 * A plain value holder that a caller fills through setters. Its fields start as null or false.
 */
package com.cymelia.scan.soap.models;

import java.io.Serializable;

/**
 * Scanner capabilities
 */
public class ScannerCapabilities implements Serializable {
    private String makeAndModel;
    /**
     * The three support flags are set independently of adf and platen. Nothing here keeps a flag
     * consistent with whether the matching object is present.
     */
    private boolean isPlatenSupported;
    private boolean isAdfSupported;
    private boolean isDuplexSupported;
    private Adf adf;
    private Platen platen;

    public String getMakeAndModel() {
        return makeAndModel;
    }

    public void setMakeAndModel(String makeAndModel) {
        this.makeAndModel = makeAndModel;
    }

    public boolean isPlatenSupported() {
        return isPlatenSupported;
    }

    /**
     * Setters for the flags drop the "is" prefix, while the getters keep it, for example
     * isPlatenSupported() and setPlatenSupported().
     */
    public void setPlatenSupported(boolean platenSupported) {
        isPlatenSupported = platenSupported;
    }

    public boolean isAdfSupported() {
        return isAdfSupported;
    }

    public void setAdfSupported(boolean adfSupported) {
        isAdfSupported = adfSupported;
    }

    public boolean isDuplexSupported() {
        return isDuplexSupported;
    }

    public void setDuplexSupported(boolean duplexSupported) {
        isDuplexSupported = duplexSupported;
    }

    public Adf getAdf() {
        return adf;
    }

    public void setAdf(Adf adf) {
        this.adf = adf;
    }

    public Platen getPlaten() {
        return platen;
    }

    public void setPlaten(Platen platen) {
        this.platen = platen;
    }

    /**
     * Nests the text of Adf and Platen, so printing capabilities also prints their
     * InputSourceCaps.
     */
    @Override
    public String toString() {
        return "ScannerCapabilities{" +
                "makeAndModel='" + makeAndModel + '\'' +
                ", isPlatenSupported=" + isPlatenSupported +
                ", isAdfSupported=" + isAdfSupported +
                ", isDuplexSupported=" + isDuplexSupported +
                ", adf=" + adf +
                ", platen=" + platen +
                '}';
    }
}
