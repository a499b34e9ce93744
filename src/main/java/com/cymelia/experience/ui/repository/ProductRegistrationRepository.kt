/*
 * Builds a product registration web address for a printer from a base URL held in remote
 * configuration and a per-country list of fields, each of which becomes one query parameter.
 * getProductRegistrationUrl moves the work to Dispatchers.Default, and tryWithUriBuilder picks the
 * base URL through getRegistrationBaseUrl. Each configured field is routed by
 * getProdQueryPartValues to one value getter. A getter prefers device, address, locale,
 * stored-preference or clock data, and otherwise uses the field's default value. A getter that
 * returns null leaves that key out of the URL. Serial number and system data lookups for an IP
 * address are passed to new data source objects, and their results arrive through callbacks.
 */
package com.cymelia.experience.ui.repository

import android.net.Uri
import android.text.TextUtils
import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.ui.datamodel.ProductRegFields
import com.cymelia.experience.ui.datamodel.UserAddress
import com.cymelia.experience.ui.datasource.SerialNumberDataSource
import com.cymelia.experience.ui.datasource.SysObjAndDescDataSource
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AddressUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SharedPreferenceUtils
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Holds no state of its own, so one instance can serve any number of calls; the only value it
 * changes is the device model's registration name, inside tryWithUriBuilder.
 */
class ProductRegistrationRepository {

    /**
     * Creates a new SerialNumberDataSource on each call and returns at once; the serial number or
     * failure is delivered only through responseCallback.
     */
    fun fetchSerialNum(ipAddress: String, responseCallback: SerialNumberDataSource.SerialNumberResponseCallback) {
        SerialNumberDataSource().getSerialNumber(ipAddress, responseCallback)
    }

    /**
     * Like fetchSerialNum, hands ipAddress to a fresh SysObjAndDescDataSource and reports the
     * outcome only through sysDataResponseListener.
     */
    fun loadSysObjAndDescData(
        ipAddress: String,
        sysDataResponseListener: SysObjAndDescDataSource.SysDataResponseListener
    ) {
        SysObjAndDescDataSource().getSystemData(ipAddress, sysDataResponseListener)
    }

    /**
     * Returns the full registration URL, or null when the device, its level-of-service model or
     * the configured base URL is missing. The builder work, including the address lookup from
     * latitude and longitude, runs in an async block on Dispatchers.Default, and the caller
     * suspends on await until it finishes.
     */
    suspend fun getProductRegistrationUrl(
        localDevice: LocalDeviceEntity?,
        latitude: Double?,
        longitude: Double?
    ): String? {
        //Make sure caller context and work is happening on different thread
        val productRegUrl = CoroutineScope(Dispatchers.Default).async {
            tryWithUriBuilder(
                localDevice,
                latitude,
                longitude
            )
        }.await()

        // The logged position comes from the stack trace of a Throwable created here, so it points
        // at this call rather than at inside the logger.
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber,
            "productReg URL : $productRegUrl"
        )

        return productRegUrl
    }

    fun getRegistrationBaseUrl(className : String):String?{

        if(LOSManager.isLexMarkDevice(className)){
            val lexProductRegConfig = RemoteConfigWrapper.getLexProductRegistrationConfig()
            val productRegBaseUrl = lexProductRegConfig.getProductRegistrationBaseUrl()
            var productRegUrl: String? = null
            if (productRegBaseUrl != null) {
                // String.format uses the default locale, and a pattern with more placeholders than
                // the single argument throws MissingFormatArgumentException here.
                productRegUrl = String.format(productRegBaseUrl,
                    AppData
                        .getInstance()
                        .application
                        .getString(R.string.lexmark_sustainability_link_locale_name));
            }
            return productRegUrl

        }else {
            val productRegConfig = RemoteConfigWrapper.getProductRegistrationConfig()
            return productRegConfig.getProductRegistrationBaseUrl()
        }
    }

    /**
     * Assembles the URL. Query parameters are appended in the order of the field list, and the
     * device model's registration name is filled in before any field getter reads it.
     */
    private suspend fun tryWithUriBuilder(
        localDevice: LocalDeviceEntity?,
        latitude: Double?,
        longitude: Double?
    ): String? {

        // A null device or level-of-service model gives null here, which makes the whole method
        // return null below.
        val productRegBaseUrl = localDevice?.levelOfServiceModel?.let { getRegistrationBaseUrl(it.defaultClass) }

        val productRegBaseUrlLastParamSafe =
            if (productRegBaseUrl != null && productRegBaseUrl.endsWith("&")) productRegBaseUrl.removeSuffix(
                "&"
            ) else productRegBaseUrl
        if (productRegBaseUrlLastParamSafe == null) return null
        // Uri.Builder percent-encodes every appended key and value, so the getter results are
        // passed in raw.
        val uriBuilder = Uri.parse(productRegBaseUrlLastParamSafe).buildUpon()

        // Address looked up by AddressUtils from the coordinates; it feeds the address, house,
        // zip, city, state and country fields, and each of these getters falls back when it is
        // null.
        var userAddress: UserAddress? = AddressUtils().getAddress(latitude, longitude)
        // The field list is chosen by the default locale's country, not by the looked-up address.
        // It is taken from getProductRegistrationConfig even when the base URL came from the other
        // branch of getRegistrationBaseUrl.
        val country = Locale.getDefault().country

        val fieldsList = RemoteConfigWrapper.getProductRegistrationConfig().getFieldsForCountryCode(country)
        // A null field list appends nothing, so the base URL is then returned unchanged.
        fieldsList?.forEach { productRegField ->
            localDevice?.levelOfServiceModel?.let { deviceModel ->
                if (deviceModel.deviceNameOnProductRegistration == null || TextUtils.isEmpty(
                        deviceModel.deviceNameOnProductRegistration
                    )
                ) {
                    // Copies the display name when the registration name is null or empty. This
                    // writes into the device entity, and it must happen before a model field
                    // reaches getModelQueryValue, which reads only
                    // deviceNameOnProductRegistration.
                    deviceModel.deviceNameOnProductRegistration = deviceModel.displayName
                }
            }
            getProdQueryPartValues(uriBuilder, productRegField, localDevice, userAddress)
        }

        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber,
            "productReg URL : " + uriBuilder.build()
                ?.toString()
        )
        // build() yields the base URL followed by every parameter appended in the loop.
        return uriBuilder?.build()?.toString()
    }

    /**
     * Maps one configured field to a query parameter. The getter is chosen by the field's value,
     * or by apiName when value is null, and its result is appended under querryKey only when it is
     * non-null. For instance, a field with value null, apiName city and querryKey c appends
     * c=<address city> when the address has a city. A field listed twice appends the same key
     * twice.
     */
    private fun getProdQueryPartValues(
        uriBuilder: Uri.Builder?,
        productRegFields: ProductRegFields?,
        localDevice: LocalDeviceEntity?,
        userAddress: UserAddress?
    )
    {

        // A null entry in the list is skipped without logging.
        if (productRegFields == null) {
            return
        }

        // A field without a query key cannot be placed in the URL, so it is logged and skipped.
        val query = productRegFields.querryKey
        if (query.isNullOrEmpty()) {

            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber,
                "query is null or empty for ${productRegFields.apiName}"
            )
            return;
        }

        // An empty value string is not null, so it is used as the name and lands in the else
        // branch rather than falling back to apiName.
        val propertyName: String? = productRegFields.value ?: productRegFields.apiName
        when (propertyName) {
            "model" -> {
                val modelQueryValues: String? = getModelQueryValue(localDevice, productRegFields.defaultValue )

                modelQueryValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }

            }

            "serialNumber" -> {
                val serialQueryValues: String? = getSerialNumberQueryValue(localDevice, productRegFields.defaultValue)

                serialQueryValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }

            "firstName" -> {
                val firstNameQueryValue: String ? = getFirstNameValue( productRegFields.defaultValue)
                firstNameQueryValue?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }

            "lastName" -> {
                val lastNameQueryValue: String ? = getLastNameValue( productRegFields.defaultValue)
                lastNameQueryValue?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }

            "customerTaxId" -> {
                val customerTaxIdQueryValue: String ? = getCustomerTaxIdValue( productRegFields.defaultValue)
                customerTaxIdQueryValue?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }


            "address" -> {
                val addressPartValues: String? = getStreetAddressQueryValue(userAddress,  productRegFields.defaultValue)
                addressPartValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }


            "houseOrBuildingNumber" -> {
                val houseNumValues: String? = getHouseNumberValue(
                    userAddress,
                    productRegFields.defaultValue
                )
                houseNumValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }
            "houseOrBuildingName" -> {
                val houseNameValues: String? = getHouseNameValue(
                    userAddress = userAddress,
                    defaultValue = productRegFields.defaultValue
                )
                houseNameValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }


            "zip" -> {
                val zipQueryPartValues: String? = getZipQueryValue(userAddress, productRegFields.defaultValue)

                zipQueryPartValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }

            }

            "city" -> {
                val cityQueryValues: String? = getCityQueryValue(userAddress, productRegFields.defaultValue)

                cityQueryValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }

            "state" -> {
                val stateQueryValues: String? = getStateQueryValue(userAddress, productRegFields.defaultValue)
                stateQueryValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }

            "country" -> {
                // Unlike the other address getters, this one takes defaultValue first. Its result
                // is never null, so a country parameter is appended every time this branch runs.
                val countryQueryValues: String? = getCountryQueryValue(productRegFields.defaultValue, userAddress)
                countryQueryValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }

            "telephone" -> {

                val telephoneQueryValue: String? = getTelephoneValue(productRegFields.defaultValue)

                telephoneQueryValue?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }
            }

            "productUpdates" -> {

                val productUpdateQueryValues: String? =
                    getReceiveUpdatesValue(productRegFields.defaultValue)
                productUpdateQueryValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)

                }
            }

            "email" -> {

                val emailQueryValues: String? = getEmailQueryValue(productRegFields.defaultValue)

                emailQueryValues?.let { value ->
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, value)
                }
            }

            "company" -> {

                val companyQueryPartValue: String? =
                    getCompanyQueryValue(productRegFields.defaultValue)

                companyQueryPartValue?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)

                }
            }

            "language" -> {
                val languageQueryPartValue: String? =
                    getLanguageQueryPartValue(productRegFields.defaultValue)

                languageQueryPartValue?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)

                }
            }

            "ppDate" -> {

                val purchaseDateQueryValues: String? =
                    getPurchaseDateValue(productRegFields.defaultValue)

                purchaseDateQueryValues?.let {
                    uriBuilder?.appendQueryParameter(productRegFields.querryKey, it)
                }

            }

            else -> {
                // Unknown names add nothing to the URL; the message shows propertyName, or apiName
                // when propertyName is null.
                LogUtils.log(
                    "TroubleConnectingHelper",
                    Throwable().stackTrace[0].lineNumber,
                    "Invalid parameter ${propertyName
                        ?: productRegFields.apiName} identified."
                )
            }
        }
    }

    /**
     * Locale.getLanguage returns a string that may be empty but is not null, so the default
     * locale's language code, such as en, is what this returns.
     */
    private fun getLanguageQueryPartValue(defaultValue: String?): String? {
        val locale = Locale.getDefault().language
        return if (locale != null) {
            locale
        } else {
            defaultValue
        }
    }

    /**
     * Resolves the country in three steps: the address country code, else the default locale's
     * country, and finally US when the chosen value is null or empty. An address country code of
     * "" is not null, so the locale step is skipped and the empty value becomes US. With no
     * address and a locale of en_GB, the result is GB.
     */
    private fun getCountryQueryValue(
        defaultValue: String?, userAddress: UserAddress?
    ): String? {
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber,
            "Valid 'Country' Key identified from remote config."
        )

        var countryCode: String? = userAddress?.countryCode
        if (countryCode == null)
        {
            // Locale.getCountry returns an empty string rather than null for a locale without a
            // country; that case becomes US through the empty check below, not through
            // defaultValue.
            val deviceLocale:String = Locale.getDefault().country
            if(deviceLocale != null) {
                countryCode = deviceLocale
            }
            else{
                countryCode = defaultValue
            }
        }

        if (countryCode.isNullOrEmpty())
        {
            countryCode = "US"
        }

        return countryCode

    }

    /**
     * Returns the address state if it is non-empty, else a non-empty defaultValue, else null so
     * that the state key is omitted. The city, zip, street address and house getters follow the
     * same order.
     */
    private fun getStateQueryValue(
        userAddress: UserAddress?, defaultValue: String?
    ): String? {
        var stateQueryPartValue: String? = null
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber,
            "Valid 'State' Key identified from remote config."
        )

        val state = userAddress?.state
        if(!state.isNullOrEmpty())
        {
            stateQueryPartValue = state
        }
        else if(!defaultValue.isNullOrEmpty())
        {
            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber, "default value is passing for State."
            )
            stateQueryPartValue = defaultValue

        } else
        {
            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber, "No value for state available."
            )
        }

        return stateQueryPartValue
    }

    /**
     * Same precedence applied to the address city: an address whose city is "" with defaultValue X
     * yields X, and when both are empty the result is null.
     */
    private fun getCityQueryValue(userAddress: UserAddress?, defaultValue: String?): String?
    {
        var cityQueryPartValue: String? = null
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber, "Valid 'City' Key identified from remote config."
        )
        val city = userAddress?.city
        if(!city.isNullOrEmpty())
        {
            cityQueryPartValue = city
        }
        else if (!defaultValue.isNullOrEmpty())
        {
            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber, "default value is passing for City."
            )
            cityQueryPartValue = defaultValue

        } else
        {
            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber, "No value for city available."
            )
        }

        return cityQueryPartValue
    }

    /**
     * Uses the address zip in the same address-then-default order; an empty zip on a present
     * address still falls back to defaultValue.
     */
    private fun getZipQueryValue(userAddress: UserAddress?, defaultValue: String?): String?
    {
        var zipQueryPartValue: String? = null
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber,
            "Valid 'ZIP/Postal code' Key identified from remote config."
        )
        val zip = userAddress?.zip
        if(!zip.isNullOrEmpty())
        {
            zipQueryPartValue = zip
        }
        else if (!defaultValue.isNullOrEmpty())
        {
            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber,
                "default value is passing for zip/postal address."
            )
            zipQueryPartValue = defaultValue

        } else
        {
            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber, "No value for ZIP available."
            )
        }

        return zipQueryPartValue
    }

    /**
     * Uses the device's registration name whenever it is non-null, even if it is empty; a
     * non-empty defaultValue applies only when the name is null. tryWithUriBuilder has already
     * replaced an empty name with displayName, so null here means displayName was null too, or the
     * device or its model is null.
     */
    private fun getModelQueryValue(localDevice: LocalDeviceEntity?, defaultValue: String?): String?
    {
        var modelQueryPartValue: String? = null
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber, "Valid 'model' Key identified from remote config."
        )

        val model: String? = localDevice?.levelOfServiceModel?.deviceNameOnProductRegistration
        if (model != null)
        {
            val encodedModelValue = model
            if(encodedModelValue != null)
            {
                modelQueryPartValue = encodedModelValue
            }
        }
        if( modelQueryPartValue == null)
        {
            modelQueryPartValue = if(!defaultValue.isNullOrEmpty())
                defaultValue
            else{
                null
            }
        }
        return modelQueryPartValue
    }

    /**
     * Takes the device serial number when it is non-null, even if it is empty; otherwise a
     * non-empty defaultValue, else null so the key is omitted.
     */
    private fun getSerialNumberQueryValue(localDevice: LocalDeviceEntity?, defaultValue: String?): String?
{
    var sNumberQueryPartValue: String? = null
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'serial number' Key identified from remote config."
    )

    localDevice?.let{ device -> device.serialNumber?.let{ serialNumber -> sNumberQueryPartValue = serialNumber } }
    if(sNumberQueryPartValue == null)
    {
        if(!defaultValue.isNullOrEmpty())
        {
            sNumberQueryPartValue = (defaultValue)
        }
    }

    return sNumberQueryPartValue
}

/**
 * Prefers the e-mail stored in shared preferences under xea_last_used_email, even an empty one.
 * defaultValue applies only when the application is unavailable or the preference read yields
 * null.
 */
private fun getEmailQueryValue(defaultValue: String?): String?
{
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber, "Valid 'Email' Key identified from remote config."
    )
    var emailQueryPartValue: String? = null

    AppData.getInstance()?.application?.let { it ->
        SharedPreferenceUtils.getString(it, "xea_last_used_email")
    }?.let { emailQueryPartValue = it }

    if(emailQueryPartValue == null)
    {
        if(!defaultValue.isNullOrEmpty())
        {
            emailQueryPartValue = defaultValue
        }
    }

    return emailQueryPartValue
}

/**
 * There is no source other than the field's default, and a null result leaves the company key out
 * of the URL.
 */
private fun getCompanyQueryValue(defaultValue: String?): String?
{
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'Company' Key identified from remote config."
    )
    // The local value starts as null, so the result is either defaultValue or null.
    var companyQueryPartValue: String? = null

        // If company name is null, picking up the default value if it present
        if (companyQueryPartValue.isNullOrEmpty())
        {
            // checking the default value is not null, then adding it as company name
            if(!defaultValue.isNullOrEmpty()) {
                companyQueryPartValue = defaultValue
            }
        } else
        {
            companyQueryPartValue = companyQueryPartValue
        }

    return companyQueryPartValue
}

/**
 * Reports today's date from Calendar.getInstance, in the default time zone, as year-month-day with
 * no zero padding. Calendar.MONTH counts from 0, hence the plus one: a MONTH of 2 with a day of 5
 * is written as -3-5. The built string is never empty, so defaultValue is not used.
 */
private fun getPurchaseDateValue(defaultValue: String?): String?
{
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'Product purchase date' Key identified from remote config."
    )

    val cal = Calendar.getInstance()
    val year = cal.get(Calendar.YEAR)
    val month = cal.get(Calendar.MONTH) + 1
    val day = cal.get(Calendar.DAY_OF_MONTH)

    var purchaseDateQueryPartValue: String? = "$year-$month-$day"

        if (purchaseDateQueryPartValue.isNullOrEmpty())
        {
            if(!defaultValue.isNullOrEmpty())
            {
                purchaseDateQueryPartValue = defaultValue
            }
        } else
        {
            purchaseDateQueryPartValue = purchaseDateQueryPartValue
        }

    return purchaseDateQueryPartValue
}

/**
 * Uses the street address of the looked-up address, else a non-empty default, else null with a log
 * entry.
 */
private fun getStreetAddressQueryValue(userAddress: UserAddress?, defaultValue: String?): String?
{
    var addressQueryPartValue: String? = null
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'Address' Key identified from remote config."
    )
    val streetAddress = userAddress?.streetAddress
    if(!streetAddress.isNullOrEmpty())
    {
        addressQueryPartValue = streetAddress
    }
    else if (!defaultValue.isNullOrEmpty())
    {
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber, "default value is passing for StreetAddress."
        )
        addressQueryPartValue = defaultValue
    } else
    {
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber,
            "No value for address available."
        )
    }

    return addressQueryPartValue
}

private fun getFirstNameValue(defaultValue: String?): String?
{
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'First Name' Key identified from remote config."
    )
    // The local value starts as null, so only a non-empty defaultValue is ever returned.
    var firstnameQueryPartValue: String? = null
    if (firstnameQueryPartValue.isNullOrEmpty()) {
        if (!defaultValue.isNullOrEmpty()) {
            // This message is logged only when defaultValue is taken.
            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber,
                "No value for First name."
            )
            firstnameQueryPartValue = defaultValue
        }
    } else {
        val first = firstnameQueryPartValue
        firstnameQueryPartValue = first
    }

    return firstnameQueryPartValue
}

/**
 * A non-empty defaultValue is the only possible result; a null or empty one yields null, and the
 * last-name key is omitted.
 */
private fun getLastNameValue(defaultValue: String?): String?
{
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'Last Name' Key identified from remote config."
    )
    // The local value starts as null, so the result is either defaultValue or null.
    var lastNameQueryPartValue: String? = null
    if (lastNameQueryPartValue.isNullOrEmpty())
    {
        if (!defaultValue.isNullOrEmpty())
        {
            LogUtils.log(
                "TroubleConnectingHelper",
                Throwable().stackTrace[0].lineNumber, "no value for Last name."
            )
            lastNameQueryPartValue = defaultValue
        }
    } else
    {
        lastNameQueryPartValue = lastNameQueryPartValue
    }

    return lastNameQueryPartValue
}

/**
 * Same shape as getLastNameValue: returns a non-empty defaultValue, logging when it does so, or
 * null.
 */
private fun getTelephoneValue(defaultValue: String?): String?
{
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'telephone' Key identified from remote config."
    )
    // The local value starts as null, so the result is either defaultValue or null.
    var telephoneQueryPartValue: String? = null

        if (telephoneQueryPartValue.isNullOrEmpty())
        {
            if(!defaultValue.isNullOrEmpty()) {
                LogUtils.log(
                    "TroubleConnectingHelper",
                    Throwable().stackTrace[0].lineNumber, "No value for telephone number"
                )
                telephoneQueryPartValue = defaultValue
            }
        } else
        {
            telephoneQueryPartValue = telephoneQueryPartValue
        }

    return telephoneQueryPartValue
}

/**
 * Returns a non-empty defaultValue or null; unlike the name getters, it writes no log entry when
 * the default is used.
 */
private fun getCustomerTaxIdValue(defaultValue: String?): String?
{
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'CustomerTaxId' Key identified from remote config."
    )
    // The local value starts as null, so the result is either defaultValue or null.
    var customeTaxIdQueryPartValue: String? = null
    if (customeTaxIdQueryPartValue.isNullOrEmpty())
    {
        if(!defaultValue.isNullOrEmpty()) {
            customeTaxIdQueryPartValue = defaultValue
        }
    }
    else
    {
        customeTaxIdQueryPartValue = customeTaxIdQueryPartValue
    }
    return customeTaxIdQueryPartValue
}

/**
 * The house number is read from addressLine1 of the looked-up address; after that come a non-empty
 * defaultValue, then null.
 */
private fun getHouseNumberValue(userAddress: UserAddress?, defaultValue: String?): String? {
    var houseNumQueryPartValue: String? = null
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'House Num' Key identified from remote config."
    )
    val houseNum : String? = userAddress?.addressLine1
    if(!houseNum.isNullOrEmpty()) {
        houseNumQueryPartValue = houseNum
    }
    else if (!defaultValue.isNullOrEmpty())
    {
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber, "default value is passing for 'House num'."
        )
        houseNumQueryPartValue = defaultValue
    } else
    {
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber, "No value for 'House num' available."
        )
    }
    return houseNumQueryPartValue
}

/**
 * The house name is read from addressLine2, with the same fallback order as getHouseNumberValue.
 */
private fun getHouseNameValue(userAddress: UserAddress?, defaultValue: String?): String? {
    var houseNameQueryPartValue: String? = null
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'House Name' Key identified from remote config."
    )
    val houseName : String? = userAddress?.addressLine2
    if(!houseName.isNullOrEmpty()) {
        houseNameQueryPartValue = houseName
    }
    else if (!defaultValue.isNullOrEmpty())
    {
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber, "default value is passing for 'House name'."
        )
        houseNameQueryPartValue = defaultValue
    } else
    {
        LogUtils.log(
            "TroubleConnectingHelper",
            Throwable().stackTrace[0].lineNumber, "No value for 'House name' available."
        )
    }
    return houseNameQueryPartValue
}



/**
 * The receive-updates value comes only from the field's defaultValue, passed through as text; a
 * null or empty default gives null and no parameter.
 */
private fun getReceiveUpdatesValue(defaultValue: String?): String?
{
    LogUtils.log(
        "TroubleConnectingHelper",
        Throwable().stackTrace[0].lineNumber,
        "Valid 'receive product updates' Key identified from remote config."
    )
    // The local value starts as null, so the result is either defaultValue or null.
    var recUpdatesQueryPartValue: String? = null

        if (recUpdatesQueryPartValue.isNullOrEmpty())
        {
            if(!defaultValue.isNullOrEmpty()) {
                recUpdatesQueryPartValue = defaultValue
            }
        } else
        {
            recUpdatesQueryPartValue = recUpdatesQueryPartValue
        }

    return recUpdatesQueryPartValue
}
}
