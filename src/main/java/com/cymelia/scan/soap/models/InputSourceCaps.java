package com.cymelia.scan.soap.models;

import com.cymelia.scan.common.models.PageSize;

import java.io.Serializable;
import java.util.List;

/**
 * Capabilities of one input source (platen, or feeder one- or two-sided). Widths and heights are
 * in three-hundredths of an inch as the scanner reports them; null means not reported. The page
 * sizes are those that fit between the minimum and maximum.
 */
public class InputSourceCaps implements Serializable {

    private Double minWidth;
    private Double minHeight;
    private Double maxWidth;
    private Double maxHeight;
    private List<PageSize> pageSizes;
    private List<SettingProfile> settingProfiles;

    public Double getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(Double minWidth) {
        this.minWidth = minWidth;
    }

    public Double getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(Double minHeight) {
        this.minHeight = minHeight;
    }

    public Double getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(Double maxWidth) {
        this.maxWidth = maxWidth;
    }

    public Double getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(Double maxHeight) {
        this.maxHeight = maxHeight;
    }

    public List<PageSize> getPageSizes() {
        return pageSizes;
    }

    public void setPageSizes(List<PageSize> pageSizes) {
        this.pageSizes = pageSizes;
    }

    public List<SettingProfile> getSettingProfiles() {
        return settingProfiles;
    }

    public void setSettingProfiles(List<SettingProfile> settingProfiles) {
        this.settingProfiles = settingProfiles;
    }
}
