package com.cymelia.scan.common.models;

/**
 * The area of the page to scan, sent with a scan job. Sizes and offsets are in the unit named by
 * contentRegionUnits, three-hundredths of an inch, the unit the settings converter computes in.
 */
public class ScanRegion {

    private int height;
    private int width;
    private int xOffset;
    private int yOffset;
    private String contentRegionUnits = "escl:ThreeHundredthsOfInches";

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public String getContentRegionUnits() {
        return contentRegionUnits;
    }
}
