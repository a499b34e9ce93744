/*
 * Builds the fixed list of supported page sizes and filters it by width and height bounds given in
 * inches, keeping each size that fits either way round. Sizes that fit only when turned are
 * returned rotated, and fitsRotated is cleared on any size that does not fit both ways. A name
 * lookup over the same list is also offered.
 */
package com.cymelia.scan.common.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PageSizeFactory {


    /**
     * A null bound leaves that side open: minimums become 0 and maximums become Double.MAX_VALUE.
     */
    public static List<PageSize> getAvailablePageSizes(Context context, Double minWidth, Double minHeight,
                                                       Double maxWidth, Double maxHeight) {
        Double maxWidthAllowed;
        if (maxWidth == null) {
            maxWidthAllowed = Double.MAX_VALUE;
        } else {
            maxWidthAllowed = maxWidth;
        }
        Double maxHeightAllowed;
        if (maxHeight == null) {
            maxHeightAllowed = Double.MAX_VALUE;
        } else {
            maxHeightAllowed = maxHeight;
        }
        Double minWidthAllowed;
        if (minWidth == null) {
            minWidthAllowed = 0.0;
        } else {
            minWidthAllowed = minWidth;
        }
        Double minHeightAllowed;
        if (minHeight == null) {
            minHeightAllowed = 0.0;
        } else {
            minHeightAllowed = minHeight;
        }

        List<PageSize> pageSizes;
        pageSizes = initializePageSizes(context);
        // With max 12 x 9 in and no minimums, 4 x 6 fits both ways and stays as is with
        // fitsRotated true. US Letter at 8.5 x 11 fits only when turned, so a rotated 11 x 8.5
        // copy with fitsRotated false is kept. 11 x 17 fits neither way and is dropped.
        // setFitsRotated mutates, which is harmless because each call builds fresh instances.
        return pageSizes
                .stream()
                .filter(ps -> fitsAsPortrait(minWidthAllowed, minHeightAllowed, maxWidthAllowed, maxHeightAllowed, ps)
                        || fitsAsLandscape(minWidthAllowed, minHeightAllowed, maxWidthAllowed, maxHeightAllowed, ps))
                .map(ps -> fitsAsPortrait(minWidthAllowed, minHeightAllowed, maxWidthAllowed, maxHeightAllowed, ps)
                        ? ps
                        : ps.getRotated().setFitsRotated(false))
                .map(ps -> fitsAsLandscape(minWidthAllowed, minHeightAllowed, maxWidthAllowed, maxHeightAllowed, ps)
                        ? ps
                        : ps.setFitsRotated(false))
                .collect(Collectors.toList());

    }

    /**
     * Exact, case-sensitive match on the short name; returns an empty list when nothing matches,
     * including for a null name.
     */
    public static List<PageSize> getPageSizeWithName(Context context, String pageSize){
        List<PageSize> pageSizeList = initializePageSizes(context);

        return pageSizeList.stream().filter(pagSz-> pagSz.getName().equals(pageSize))
                .collect(Collectors.toList());
    }

    /**
     * New instances on every call, in the order the results come back.
     */
    private static List<PageSize> initializePageSizes(Context context){
        List<PageSize> pageSizes = new ArrayList<>();
        pageSizes.add(PageSize.getPageSizeA4(context));
        pageSizes.add(PageSize.getPageSizeUSLegal(context));
        pageSizes.add(PageSize.getPageSizeUSLetter(context));
        pageSizes.add(PageSize.getPageSize11x17(context));
        pageSizes.add(PageSize.getPageSizeA3(context));
        pageSizes.add(PageSize.getPageSizeA5(context));
        pageSizes.add(PageSize.getPageSizeJIS_B4(context));
        pageSizes.add(PageSize.getPageSizeJIS_B5(context));
        pageSizes.add(PageSize.getPageSizeHagaki(context));
        pageSizes.add(PageSize.getPageSizeL(context));
        pageSizes.add(PageSize.getPageSize4x6(context));
        pageSizes.add(PageSize.getPageSize5x7(context));
        pageSizes.add(PageSize.getPageSize8x10(context));
        pageSizes.add(PageSize.getPageSize89x119_MM(context));
        pageSizes.add(PageSize.getPageSize54x86_MM(context));
        return pageSizes;
    }

    /**
     * Portrait compares the width against the width bounds and the height against the height
     * bounds, inclusive at both ends.
     */
    private static boolean fitsAsPortrait(double minWidthAllowed, double minHeightAllowed, double maxWidthAllowed, double maxHeightAllowed, PageSize ps) {
        return ps.getWidthInch() <= maxWidthAllowed && ps.getHeightInch() <= maxHeightAllowed &&
                ps.getWidthInch() >= minWidthAllowed && ps.getHeightInch() >= minHeightAllowed;
    }

    /**
     * Landscape checks the page turned: its height against the width bounds and its width against
     * the height bounds.
     */
    private static boolean fitsAsLandscape(double minWidthAllowed, double minHeightAllowed, double maxWidthAllowed, double maxHeightAllowed, PageSize ps) {
        return ps.getHeightInch() <= maxWidthAllowed && ps.getWidthInch() <= maxHeightAllowed &&
                ps.getHeightInch() >= minWidthAllowed && ps.getWidthInch() >= minHeightAllowed;
    }
}
