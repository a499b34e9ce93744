package com.cymelia.experience.utils

import android.location.Geocoder
import com.cymelia.experience.ui.datamodel.UserAddress
import com.cymelia.experience.ui.utils.LogUtils
import java.io.IOException
import java.util.Locale

/**
 * Turns a position into the user's postal address with the platform geocoder.
 */
internal class AddressUtils {

    /**
     * Blocks while the geocoder answers, so call it off the main thread. Gives null without a
     * position, without a geocoder on the device, or when no address is found. The address lines
     * are house number, house or building name, street and district, as the product registration
     * fields read them.
     */
    @Suppress("DEPRECATION")
    fun getAddress(latitude: Double?, longitude: Double?): UserAddress? {
        if (latitude == null || longitude == null || !Geocoder.isPresent()) {
            return null
        }
        return try {
            val address = Geocoder(AppData.getInstance().application, Locale.getDefault())
                .getFromLocation(latitude, longitude, 1)?.firstOrNull() ?: return null
            UserAddress(
                countryCode = address.countryCode,
                state = address.adminArea,
                city = address.locality,
                addressLine1 = address.subThoroughfare,
                addressLine2 = address.premises,
                addressLine3 = address.thoroughfare,
                addressLine4 = address.subLocality,
                zip = address.postalCode
            )
        } catch (e: IOException) {
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Geocoder failed: ${e.message}")
            null
        } catch (e: IllegalArgumentException) {
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Invalid position: ${e.message}")
            null
        }
    }

    companion object {
        private const val TAG = "ADDRESS_UTILS"
    }
}
