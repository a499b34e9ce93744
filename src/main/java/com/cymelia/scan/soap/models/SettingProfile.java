package com.cymelia.scan.soap.models;

import java.io.Serializable;
import java.util.List;

/**
 * One setting profile of an input source: the color modes, content types, document formats and
 * resolutions it offers, as the scanner names them. Each list stays null until set.
 */
public class SettingProfile implements Serializable {

    private List<String> colorModes;
    private List<String> contentTypes;
    private List<String> documentFormats;
    private List<SupportedResolutions> supportedResolutions;

    public List<String> getColorModes() {
        return colorModes;
    }

    public void setColorModes(List<String> colorModes) {
        this.colorModes = colorModes;
    }

    public List<String> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public List<String> getDocumentFormats() {
        return documentFormats;
    }

    public void setDocumentFormats(List<String> documentFormats) {
        this.documentFormats = documentFormats;
    }

    public List<SupportedResolutions> getSupportedResolutions() {
        return supportedResolutions;
    }

    public void setSupportedResolutions(List<SupportedResolutions> supportedResolutions) {
        this.supportedResolutions = supportedResolutions;
    }
}
