/*
 * Holds one paper size for the print-options list: display names, an id taken from the device
 * media name, and dimensions in inches. Equality compares only the inch dimensions.
 */
package com.cymelia.experience.print;

import com.cymelia.printercapability.supporttype.DeviceMediaSize;

import java.io.Serializable;

public class PrintMedia  implements Serializable{

	public enum UnitsOfMeasure {
		Inch,
		Millimeter
	}

	private final String _name;
	private final String _displayName;
	private String _id;
	private UnitsOfMeasure _unitsOfMesure;
	private double _lengthInInches;
	private double _widthInInches;
	private double _lengthInMillimeters;
	private double _widthInMillimeters;

	/**
	 * Sets only the names; id, units and every dimension keep their defaults of null or zero.
	 */
	public PrintMedia(String name) {
		_name = name;
		_displayName = name;
	}

	public PrintMedia(DeviceMediaSize deviceMediaSize) {
		_name = deviceMediaSize.mediaName;
		_displayName = deviceMediaSize.mediaName;
		_id = deviceMediaSize.mediaName;
		_unitsOfMesure = UnitsOfMeasure.Inch;
		_lengthInInches = deviceMediaSize.yDimension;
		_widthInInches = deviceMediaSize.xDimension;
	}

	/**
	 * The display name is used for both name fields and the device media name becomes the id.
	 * Length comes from the device's y dimension and width from its x dimension, both taken as
	 * inches.
	 */
	public PrintMedia(DeviceMediaSize deviceMediaSize, String displayName) {
		_name = displayName;
		_displayName = displayName;
		_id = deviceMediaSize.mediaName;
		_unitsOfMesure = UnitsOfMeasure.Inch;
		_lengthInInches = deviceMediaSize.yDimension;
		_widthInInches = deviceMediaSize.xDimension;
	}

	public String getName() {
		return _name;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public String getId() {
		return _id;
	}

	public UnitsOfMeasure getUnitsOfMesure() {
		return _unitsOfMesure;
	}

	public double getLengthInInches() {
		return _lengthInInches;
	}

	public double getWidthInInches() {
		return _widthInInches;
	}

	public double getLengthInMillimeters() {
		return _lengthInMillimeters;
	}

	public double getWidthInMillimeters() {
		return _widthInMillimeters;
	}

	/*
	Two media are equal when their sizes in inches match
	 */
	@Override
	public boolean equals(Object o) {

		// Names and ids are ignored, so two 8.5 by 11 inch media are equal even with different
		// labels, and all zero-size media are equal to each other.
		if (this == o) return true;
		if (o instanceof PrintMedia) {
			PrintMedia media = (PrintMedia) o;
			return _lengthInInches != media._lengthInInches ?
					false : (_widthInInches == media._widthInInches);
		}
		return false;
	}
}
