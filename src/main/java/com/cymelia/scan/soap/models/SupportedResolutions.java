/*
 * Pairs one color mode string with the list of DiscreteResolution values available in that mode.
 * Serializing it requires DiscreteResolution to be serializable as well.
 */
package com.cymelia.scan.soap.models;

import java.io.Serializable;
import java.util.List;

public class SupportedResolutions implements Serializable {
    private String colorMode;
    private List<DiscreteResolution> discreteResolutions;

    public String getColorMode() {
        return colorMode;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public List<DiscreteResolution> getDiscreteResolutions() {
        return discreteResolutions;
    }

    public void setDiscreteResolutions(List<DiscreteResolution> discreteResolutions) {
        this.discreteResolutions = discreteResolutions;
    }
}
