/*
 * Carries toner status: an error flag and message, a map from a name to an integer level, a
 * supplies-plan string and a mono-printer flag. It has only plain getters and setters with no
 * checks, plus a toString that prints every field.
 */
package com.cymelia.experience.ui.datamodel;

import java.util.LinkedHashMap;

public class TonerData {
    private boolean isError;
    private String errorMessage;
    /**
     * A LinkedHashMap keeps insertion order, so levels come out in the order they were put, both
     * when iterated and in toString.
     */
    private LinkedHashMap<String, Integer> tonerLevelList;
    private String suppliesPlan;
    private boolean isMonoPrinter;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public LinkedHashMap<String, Integer> getTonerLevelList() {
        return tonerLevelList;
    }

    public void setTonerLevelList(LinkedHashMap<String, Integer> tonerLevelList) {
        this.tonerLevelList = tonerLevelList;
    }

    public String getSuppliesPlan() {
        return suppliesPlan;
    }

    public void setSuppliesPlan(String suppliesPlan) {
        this.suppliesPlan = suppliesPlan;
    }

    public boolean isMonoPrinter() {
        return isMonoPrinter;
    }

    public void setMonoPrinter(boolean monoPrinter) {
        isMonoPrinter = monoPrinter;
    }

    @Override
    public String toString() {
        // The map prints by its own toString, so a map holding Black to 80 appears as
        // tonerLevelList={Black=80}; null strings print as 'null'.
        return "TonerData{" +
                "isError=" + isError +
                ", errorMessage='" + errorMessage + '\'' +
                ", tonerLevelList=" + tonerLevelList +
                ", suppliesPlan='" + suppliesPlan + '\'' +
                ", isMonoPrinter=" + isMonoPrinter +
                '}';
    }
}
