/*
 * Describes a page size by its stored width and height in one unit, with converters to inches and
 * millimeters at 25.4 mm per inch, a rotated copy with width and height swapped, and offsets.
 * Static factories build each known size with a fixed name, a localized detail name from string
 * resources and a fixed analytics label. Equality and hashing cover dimensions, offsets, unit,
 * name and the mutable fitsRotated flag, so changing that flag changes both.
 */
package com.cymelia.scan.common.models;

import android.content.Context;

import com.cymelia.scan.R;

import java.io.Serializable;
import java.util.Objects;

public class PageSize implements Serializable {
    /**
     * Defines the unit for the width and height or small length.
     */
    public enum Unit {
        Millimeters,
        Inches;

        /**
         * Short unit label used in text; the default branch cannot be reached with the two
         * constants defined.
         */
        @Override
        public String toString() {
            switch (this) {
                case Millimeters:
                    return "mm";
                case Inches:
                    return "inch";
                default:
                    throw new IllegalArgumentException("Value not defined");
            }
        }
    }

    private final String name;
    private final String detailName;
    /**
     * Width, height and both offsets are held in unit; getWidth and getHeight return them raw,
     * while the Inch and Millimeters getters convert them.
     */
    private final double width;
    private final double height;
    private final Unit unit;
    /**
     * The only text field that can change after construction.
     */
    private  String analyticsName;
    private final double INCH_TO_MILLIMETERS = 25.4;
    private final boolean mustHonor;
    private final double xOffset;
    private final double yOffset;
    /**
     * True when the page also fits turned by 90 degrees; PageSizeFactory clears it on sizes that
     * fit its bounds only one way.
     */
    private boolean fitsRotated;


    /**
     * Shortcut with zero offsets and with fitsRotated and mustHonor both true.
     */
    public PageSize(String name, String detailName,String analyticsName, double width, double height, Unit unit) {
        this(name, detailName,analyticsName, width, height, unit, 0, 0, true, true);
    }

    public PageSize(String name, String detailName,String analyticsName, double width, double height, Unit unit, double xOffset, double yOffset, boolean fitsRotated, boolean mustHonor) {
        this.name = name;
        this.detailName = detailName;
        this.analyticsName = analyticsName;
        this.width = width;
        this.height = height;
        this.unit = unit;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.fitsRotated = fitsRotated;
        this.mustHonor = mustHonor;
    }

    /**
     * Converts millimeters by dividing by 25.4: the A4 width of 210 mm gives about 8.27 in.
     */
    public double getWidthInch() {
        if (unit == Unit.Inches) {
            return width;
        } else {
            return width / INCH_TO_MILLIMETERS;
        }
    }


    public double getHeightInch() {
        if (unit == Unit.Inches) {
            return height;
        } else {
            return height / INCH_TO_MILLIMETERS;
        }
    }

    /**
     * Converts inches by multiplying by 25.4: the US Letter width of 8.5 in gives 215.9 mm.
     */
    public double getWidthMillimeters() {
        if (unit == Unit.Millimeters) {
            return width;
        } else {
            return width * INCH_TO_MILLIMETERS;
        }
    }

    public double getHeightMillimeters() {
        if (unit == Unit.Millimeters) {
            return height;
        } else {
            return height * INCH_TO_MILLIMETERS;
        }
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Offsets are converted to inches the same way as the width; there is no millimeter getter for
     * them.
     */
    public double getxOffsetInch() {
        if (unit == Unit.Inches) {
            return xOffset;
        } else {
            return xOffset / INCH_TO_MILLIMETERS;
        }
    }

    public double getyOffsetInch() {
        if (unit == Unit.Inches) {
            return yOffset;
        } else {
            return yOffset / INCH_TO_MILLIMETERS;
        }
    }

    /**
     * Swaps width and height but keeps the offsets, unit, names and both flags, so A4 at 210 x 297
     * mm becomes 297 x 210 mm; it returns a new object and leaves this one unchanged.
     */
    public PageSize getRotated() {
        return new PageSize(this.name, this.detailName,this.analyticsName, this.height, this.width, this.unit,
                this.xOffset, this.yOffset, this.fitsRotated, this.mustHonor);
    }

    public String getName() {
        return name;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

    public void setAnalyticsName(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    public Unit getUnit() {
        return unit;
    }

    public boolean fitsRotated() {
        return fitsRotated;
    }

    /**
     * Mutates this instance and returns it, so the call can be chained inside a stream map.
     */
    public PageSize setFitsRotated(boolean fitsRotated) {
        this.fitsRotated = fitsRotated;
        return this;
    }

    public boolean isMustHonor() {
        return mustHonor;
    }

    /**
     * detailName, analyticsName and mustHonor are not compared, and a rotated copy differs from
     * its source because width and height are swapped.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PageSize pageSize = (PageSize) o;
        return Double.compare(pageSize.width, width) == 0 &&
                Double.compare(pageSize.height, height) == 0 &&
                fitsRotated == pageSize.fitsRotated &&
                Double.compare(pageSize.xOffset, xOffset) == 0 &&
                Double.compare(pageSize.yOffset, yOffset) == 0 &&
                Objects.equals(name, pageSize.name) &&
                unit == pageSize.unit;
    }

    /**
     * Built from the same fields as equals, so an instance whose fitsRotated changes while it is
     * stored in a hash set or used as a map key can no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(width, height, name, fitsRotated, unit, xOffset, yOffset);
    }


    /**
     * Returns only the short name, not the dimensions.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Each factory returns a new instance, so callers may mutate it; the first argument is the
     * name that PageSizeFactory.getPageSizeWithName matches against.
     */
    public static PageSize getPageSizeA4(Context context) {
        PageSize pageSize = new PageSize("A4", context.getString(R.string.SDE_A4), "A4 (210 x 297 mm)", 210, 297, Unit.Millimeters);
        return pageSize;
    }

    public static PageSize getPageSizeA3(Context context) {
        // Stored portrait, narrower side first: 297 wide by 420 high.
        PageSize pageSize = new PageSize("A3", context.getString(R.string.SDE_A3), "A3 (420mm x 297 mm)", 297, 420, Unit.Millimeters);
        return pageSize;
    }

    public static PageSize getPageSizeA5(Context context) {
        PageSize pageSize = new PageSize("A5", context.getString(R.string.SDE_A5_148_X1), "A5 (148 x 210 mm)", 148, 210, Unit.Millimeters);
        return pageSize;
    }

    public static PageSize getPageSizeJIS_B4(Context context) {
        PageSize pageSize = new PageSize("JIS B4", context.getString(R.string.jis_b4_257_x_364_mm), "JIS B4 (257 x 364 mm)", 257, 364, Unit.Millimeters);
        return pageSize;
    }

    public static PageSize getPageSizeJIS_B5(Context context) {
        PageSize pageSize = new PageSize("JIS B5", context.getString(R.string.jis_b5_182_x_257_mm), "JIS B5 (182 x 257 mm)", 182, 257, Unit.Millimeters);
        return pageSize;
    }

    public static PageSize getPageSizeUSLetter(Context context) {
        PageSize pageSize = new PageSize("US Letter", context.getString(R.string.SDE_LETTER_85_X), "Letter 8 x 11\"", 8.5, 11, Unit.Inches);
        return pageSize;
    }

    public static PageSize getPageSizeUSLegal(Context context) {
        PageSize pageSize = new PageSize("US Legal", context.getString(R.string.SDE_LEGAL_85_X), "Legal (8.5 x 14\")", 8.5, 14, Unit.Inches);
        return pageSize;
    }

    public static PageSize getPageSize11x17(Context context) {
        PageSize pageSize = new PageSize("11 × 17\"", context.getString(R.string.SDE_LEDGER_SEF), "Tabloid (11 x 17\")", 11, 17, Unit.Inches);
        return pageSize;
    }

    public static PageSize getPageSize5x7(Context context) {
        PageSize pageSize = new PageSize("5 × 7\"", context.getString(R.string._5_x_7), "5 x 7\"", 5, 7, Unit.Inches);
        return pageSize;
    }

    public static PageSize getPageSize4x6(Context context) {
        PageSize pageSize = new PageSize("4 × 6\"", context.getString(R.string._4_x_6), "4 x 6\"", 4, 6, Unit.Inches);
        return pageSize;
    }

    public static PageSize getPageSize8x10(Context context) {
        PageSize pageSize = new PageSize("8 × 10\"", context.getString(R.string._8_x_10), "8 x 10\"", 8, 10, Unit.Inches);
        return pageSize;
    }

    public static PageSize getPageSizeHagaki(Context context) {
        PageSize pageSize = new PageSize("Hagaki", context.getString(R.string.hagaki_100_x_148_mm), "Hagaki (100 x 148 mm)", 100, 148, Unit.Millimeters);
        return pageSize;
    }

    public static PageSize getPageSizeL(Context context) {
        PageSize pageSize = new PageSize("L", context.getString(R.string.l_3_5_x_5), "L (3.5 x 5\")", 3.5, 5.0, Unit.Inches);
        return pageSize;
    }

    public static PageSize getPageSize89x119_MM(Context context) {
        PageSize pageSize = new PageSize("89 × 119 mm", context.getString(R.string._89_x_119_mm), "89 x 119 mm", 89, 119, Unit.Millimeters);
        return pageSize;
    }

    public static PageSize getPageSize54x86_MM(Context context) {
        PageSize pageSize = new PageSize("54 × 86 mm", context.getString(R.string._54_x_86_mm), "54 x 86 mm",54, 86, Unit.Millimeters);
        return pageSize;
    }

    /**
     * Looser than equals: it matches name, unit, width and height only, so a copy whose
     * fitsRotated was cleared still qualifies while a rotated copy does not; null returns false.
     */
    public boolean isSuitableAsDefaultPage(PageSize pageSize) {
        if (pageSize == null) {
            return false;
        } else
            return Objects.equals(this.name, pageSize.name) &&
                    this.unit == pageSize.unit &&
                    Double.compare(pageSize.width, this.width) == 0 &&
                    Double.compare(pageSize.height, this.height) == 0;

    }
}
