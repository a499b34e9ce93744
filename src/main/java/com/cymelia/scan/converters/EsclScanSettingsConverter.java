package com.cymelia.scan.converters;

import com.cymelia.scan.common.models.ESCLScanSettings;
import com.cymelia.scan.common.models.EsclInputSource;
import com.cymelia.scan.common.models.ScanRegion;
import com.cymelia.scan.common.models.ScanSettings;
import com.cymelia.scan.soap.models.AdfJustification;
import com.cymelia.scan.soap.models.InputSourceCaps;
import com.cymelia.scan.soap.models.ScannerCapabilities;

import java.util.ArrayList;

/**
 * EsclScanSettingsConverter
 * Converts user scan settings into ESCL scan settings.
 */
public class EsclScanSettingsConverter {

	private static final String Version = "2.6";
	/**
	 * Multiplier from inches to the device units used for scan regions; 8.5 in becomes 2550.
	 */
	private static final double THREE_HUNDREDTHS_OF_INCHES = 300;

	/**
	 * Method to convert to ScanSettings
	 * @param capabilities ScannerCapabilities
	 * @param scanSettings scan settings
	 * @return ESCLScanSettings
	 */
	public static ESCLScanSettings covertToEsclScanSettings(ScannerCapabilities capabilities, ScanSettings scanSettings) {
		ESCLScanSettings scanJobDeatils = new ESCLScanSettings();
		scanJobDeatils.setVersion(Version);
		scanJobDeatils.setColorMode(scanSettings.getScanColorMode());
		scanJobDeatils.setContentType(scanSettings.getContentType());
		scanJobDeatils.setInputSource(scanSettings.getInputSource());
		scanJobDeatils.setDocumentFormatExt(scanSettings.getFileFormat());

		//Set duplex
		scanJobDeatils.setDuplex(scanSettings.getDuplex());

		//Set resolution
		if (scanSettings.getResolution() != null) {
			scanJobDeatils.setXResolution(scanSettings.getResolution().getXResolution());
			scanJobDeatils.setYResolution(scanSettings.getResolution().getYResolution());
		}

		//Set scan regions
		ArrayList<ScanRegion> scanRegionsList = getScanRegions(scanSettings, capabilities);
		scanJobDeatils.setScanRegions(scanRegionsList);

		return scanJobDeatils;
	}


	/**
	 * Calculates the scan regions to be sent to the device. null is a valid return value and should
	 * mean that no regions will be sent to the device.
	 *
	 * @param scanSettings Scan settings from the user
	 * @param capabilities Device capabilities
	 * @return Scan regions list
	 */
	private static ArrayList<ScanRegion> getScanRegions(ScanSettings scanSettings, ScannerCapabilities capabilities) {

		// A null list means no regions are sent to the device.
		if (scanSettings.getPageSize() == null) {
			return null;
		}

		ArrayList<ScanRegion> regionsList = new ArrayList<>();
		// The single element is null when the page size is not must-honor.
		regionsList.add(createScanRegion(scanSettings, capabilities));
		return regionsList;
	}

	/**
	 * Returns InputSourceCaps for the user's requested Input Source (platen, or ADF + Simplex, or ADF + Duplex)
	 * @param scanSettings Scan settings from the user
	 * @param capabilities Device capabilities
	 * @return InputSourceCaps object containing information about the input source regarding MAX of supported width and height.
	 */
	private static InputSourceCaps getInputInformation(ScanSettings scanSettings,
													   ScannerCapabilities capabilities) {
		// A null result makes every dimension below skip clamping to the device maximum.
		if (scanSettings.getInputSource() == null || capabilities == null) {
			return null;
		}
		// Exact match on the feeder name. Any other source, or a device without an ADF, falls back
		// to the platen caps.
		if (scanSettings.getInputSource().equals(EsclInputSource.Feeder.toString()) && capabilities.getAdf() != null){
			// A null duplex flag selects the simplex caps.
			return Boolean.TRUE.equals(scanSettings.getDuplex()) ? capabilities.getAdf().getAdfDuplexInputCaps() : capabilities.getAdf().getAdfSimplexInputCaps();
		} else{
			return capabilities.getPlaten().getInputSourceCaps();
		}
	}


	/**
	 * Creates the Scan Region for the user's requested scan settings and device capabilities
	 * @param scanSettings Scan settings from the user
	 * @param capabilities Device capabilities
	 * @return Scan region to be sent to the device
	 */

	private static ScanRegion createScanRegion(ScanSettings scanSettings, ScannerCapabilities capabilities) {
		InputSourceCaps inputSourceCaps = getInputInformation(scanSettings, capabilities);

		ScanRegion scanRegion = new ScanRegion();
		// Page sizes not flagged must-honor produce no region, so the device applies its defaults.
		if (!scanSettings.getPageSize().isMustHonor()) {
			return null;
		}
		// If there's information about the Max Width and Max Height,
		// use that information, if not, let the device use its defaults
		scanRegion.setXOffset(getScanAreaDimension(scanSettings.getPageSize().getxOffsetInch(),
				inputSourceCaps == null ? null : inputSourceCaps.getMaxWidth()));
		scanRegion.setYOffset(getScanAreaDimension(scanSettings.getPageSize().getyOffsetInch(),
				inputSourceCaps == null ? null : inputSourceCaps.getMaxHeight()));
		scanRegion.setHeight(getScanAreaDimension(scanSettings.getPageSize().getHeightInch(),
				inputSourceCaps == null ? null : inputSourceCaps.getMaxHeight()));
		scanRegion.setWidth(getScanAreaDimension(scanSettings.getPageSize().getWidthInch(),
				inputSourceCaps == null ? null : inputSourceCaps.getMaxWidth()));


		// For Feeder, and when information about justification exists, adjust the X or Y offset of the
		// scan region according to the device capabilities on Feeder justification
		if (EsclInputSource.Feeder.toString().equalsIgnoreCase(scanSettings.getInputSource())
				&& inputSourceCaps != null
				&& capabilities.getAdf() != null
				&& capabilities.getAdf().getAdfJustification() != null) {
			AdfJustification justification = capabilities.getAdf().getAdfJustification();
			// Justification replaces the offset taken from the page size. It is computed from the
			// already clamped width or height.
			if (justification.getxImagePosition() != null) {
				scanRegion.setXOffset(getXAdfOffset(justification.getxImagePosition(), scanRegion.getWidth(), inputSourceCaps.getMaxWidth()));
			}
			if (justification.getyImagePosition() != null) {
				scanRegion.setYOffset(getYAdfOffset(justification.getyImagePosition(), scanRegion.getHeight(), inputSourceCaps.getMaxHeight()));
			}
		}
		return scanRegion;
	}

	/**
	 * Right puts the region against the far edge and Center splits the leftover space. With max
	 * 2550 and width 2480, Center gives 35 and Right gives 70. A missing max or any other position
	 * gives 0.
	 */
	private static int getXAdfOffset(String xImagePosition, int scanRegionWidth, Double maxWidth) {
		if (xImagePosition == null || maxWidth == null) {
			return 0;
		}
		if (xImagePosition.equalsIgnoreCase("Right")) {
			return (int) Math.floor(maxWidth - scanRegionWidth);
		} else if (xImagePosition.equalsIgnoreCase("Center")) {
			return (int) Math.floor((maxWidth - scanRegionWidth) / 2.0);
		}
		//Left
		return 0;
	}

	/**
	 * Same rule as the X offset: Bottom uses all the leftover height and Center uses half,
	 * floored.
	 */
	private static int getYAdfOffset(String yImagePosition, int scanRegionHeight, Double maxHeight) {
		if (yImagePosition == null || maxHeight == null) {
			return 0;
		}
		if (yImagePosition.equalsIgnoreCase("Bottom")) {
			return (int) Math.floor(maxHeight - scanRegionHeight);
		} else if (yImagePosition.equalsIgnoreCase("Center")) {
			return (int) Math.floor((maxHeight - scanRegionHeight) / 2.0);
		}
		//Top
		return 0;
	}

	/**
	 * Converts to device units, clamps to the device maximum when known, then floors. 11.69 in
	 * gives 3507, or 3300 with a max of 3300.0.
	 */
	private static Integer getScanAreaDimension(double dimensionInInches, Double maxDimension) {

		double value = dimensionInInches * THREE_HUNDREDTHS_OF_INCHES;
		if (maxDimension == null) {
			return (int) Math.floor(value);
		}
		value = Math.min(value, maxDimension);
		return (int) Math.floor(value);
	}
}
