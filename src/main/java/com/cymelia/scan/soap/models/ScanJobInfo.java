/*
 * Describes one scan job: its URI and UUID, an age kept as an unparsed string, image counts, a
 * state, and a list of state reasons. Unlike most of the models here, it is not Serializable, so
 * it cannot travel inside a serialized object graph.
 */
package com.cymelia.scan.soap.models;

import java.util.List;

public class ScanJobInfo {

    private String jobUri;
    private String jobUuid;
    private String scanAge;
    /**
     * Both image counts default to 0 when never set, so 0 cannot be told apart from a value that
     * was never reported.
     */
    private int imagesCompleted;
    private int imagesToTransfer;
    private String jobState;
    /**
     * Stays null until it is set. The setter stores the caller's list reference without copying
     * it.
     */
    private List<String> jobStateReasons;

    public String getJobUri() {
        return jobUri;
    }

    public void setJobUri(String jobUri) {
        this.jobUri = jobUri;
    }

    public String getJobUuid() {
        return jobUuid;
    }

    public void setJobUuid(String jobUuid) {
        this.jobUuid = jobUuid;
    }

    public String getScanAge() {
        return scanAge;
    }

    public void setScanAge(String scanAge) {
        this.scanAge = scanAge;
    }

    public int getImagesCompleted() {
        return imagesCompleted;
    }

    public void setImagesCompleted(int imagesCompleted) {
        this.imagesCompleted = imagesCompleted;
    }

    public int getImagesToTransfer() {
        return imagesToTransfer;
    }

    public void setImagesToTransfer(int imagesToTransfer) {
        this.imagesToTransfer = imagesToTransfer;
    }

    public String getJobState() {
        return jobState;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    public List<String> getJobStateReasons() {
        return jobStateReasons;
    }

    public void setJobStateReasons(List<String> jobStateReasons) {
        this.jobStateReasons = jobStateReasons;
    }
}
