package com.cymelia.experience.ui.datasource;

/**
 * The fax check result in the older form, with the extra data as varargs; here the only extra is
 * whether the Discovery SNMP answer was unusable and IPP was asked instead.
 */
public interface FaxAvailabilityResponseListener extends FaxAvailabilityCheckDataSource.FaxAvailabilityCheckResult {

    void onFaxAvailabilityChecked(Boolean isFaxAvailable, Object... extraData);

    @Override
    default void onFaxAvailabilityCheckResult(boolean faxAvailable, boolean isDiscoveryFallbackUsed) {
        onFaxAvailabilityChecked(faxAvailable, isDiscoveryFallbackUsed);
    }
}
