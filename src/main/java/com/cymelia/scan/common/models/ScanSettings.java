/*
 * A mutable bean holding the user's chosen scan options. EsclScanSettingsConverter reads it to
 * build the ESCL job request, and EsclScanManager fills one with defaults when the caller passes
 * none.
 */
package com.cymelia.scan.common.models;

import com.cymelia.scan.soap.models.DiscreteResolution;

/**
 * ScanSettings holds expected scan settings
 */
public class ScanSettings {

	private int deviceProtocolVersion;
	private String scanColorMode;
	/**
	 * Boxed so it can stay null. The converter picks the duplex feeder capabilities only when this
	 * is exactly TRUE, so null behaves like simplex.
	 */
	private Boolean isDuplex;
	/**
	 * When null, the converter sends no scan regions at all, leaving the scan area to the device.
	 */
	private PageSize pageSize;
	private String contentType;
	private String fileFormat;
	private String feedDirection;
	/**
	 * Compared against EsclInputSource.Feeder's string to choose feeder capabilities, ADF
	 * justification offsets and the loaded-feeder check; any other value takes the platen path.
	 */
	private String inputSource;
	/**
	 * When null, no X or Y resolution is copied into the ESCL settings.
	 */
	private DiscreteResolution resolution;


	public int getDeviceProtocolVersion() {
		return deviceProtocolVersion;
	}

	public void setDeviceProtocolVersion(int deviceProtocolVersion) {
		this.deviceProtocolVersion = deviceProtocolVersion;
	}

	public String getScanColorMode() {
		return scanColorMode;
	}

	public void setScanColorMode(String scanColorMode) {
		this.scanColorMode = scanColorMode;
	}

	public Boolean getDuplex() {
		return isDuplex;
	}

	public void setDuplex(Boolean duplex) {
		isDuplex = duplex;
	}

	public PageSize getPageSize() {
		return pageSize;
	}

	public void setPageSize(PageSize pageSize) {
		this.pageSize = pageSize;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public String getFeedDirection() {
		return feedDirection;
	}

	public void setFeedDirection(String feedDirection) {
		this.feedDirection = feedDirection;
	}

	public String getInputSource() {
		return inputSource;
	}

	public void setInputSource(String inputSource) {
		this.inputSource = inputSource;
	}

	public DiscreteResolution getResolution() {
		return resolution;
	}

	public void setResolution(DiscreteResolution resolution) {
		this.resolution = resolution;
	}

	@Override
	public String toString() {
		return "ScanSettings{" +
				"deviceProtocolVersion=" + deviceProtocolVersion +
				", scanColorMode='" + scanColorMode + '\'' +
				", isDuplex=" + isDuplex +
				", pageSize=" + pageSize +
				", contentType='" + contentType + '\'' +
				", fileFormat='" + fileFormat + '\'' +
				", feedDirection='" + feedDirection + '\'' +
				", inputSource='" + inputSource + '\'' +
				", resolution=" + resolution +
				'}';
	}
}
