package com.cymelia.experience.firebase.remoteconfig;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cymelia.experience.firebase.remoteconfig.parser.GeneralSettingParser;
import com.cymelia.experience.firebase.remoteconfig.parser.LexGeneralSettingParser;
import com.cymelia.experience.firebase.remoteconfig.parser.MobileAuthParsedData;
import com.cymelia.experience.firebase.remoteconfig.parser.ProductRegParamsParser;
import com.cymelia.experience.firebase.remoteconfig.parser.ScanToEmailParser;
import com.cymelia.experience.firebase.remoteconfig.parser.WhatsNewParamsParser;
import com.cymelia.experience.firebase.remoteconfig.parser.WhatsNewParser;
import com.cymelia.experience.firebase.remoteconfig.parser.XPSMigrationParser;
import com.cymelia.experience.utils.ExperienceApplication;

/**
 * Helpers to fetch and parse values from the Firebase remote config.
 */
public class RemoteConfigWrapper {

    /**
     * Every helper reads the value on each call and builds a new parser. Nothing is cached here,
     * so results follow whatever the shared remote config instance holds at that moment.
     */
    private static final String TAG = "REMOTE_CONFIG_WRAPPER";

    /**
     * Get care ar configuration.
     *
     * @return the care ar configuration
     */
    public static String getCareARConfig() {
        // Assumes the application has already created the remote config instance. Most helpers
        // here dereference it without a null check.
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        return firebaseRemoteConfig.getString("CareAR_Config");
    }

    /**
     * Checks whether the given IK is allowed in the install wizard.
     *
     * @param fik access key of the IK
     *
     * @return boolean for the give IK is allowed or not
     */
    public static boolean getInstallWizardFikConfig(String fik) {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        // Both FIK checks read the same FIK_Config value and differ only in which check the parser
        // applies.
        String json = firebaseRemoteConfig.getString("FIK_Config");
        return new FIKConfigParser(json)
                .isFIKAllowedInInstallWizard(fik);
    }

    /**
     * Checks whether the given IK is allowed in the device settings.
     *
     * @param fik access key of the IK
     *
     * @return boolean for the give IK is allowed or not
     */
    public static boolean getDeviceSettingFikConfig(String fik) {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("FIK_Config");
        return new FIKConfigParser(json)
                .isFIKAllowedInDeviceSetting(fik);
    }

    /**
     * Builds a parser over General_Config. Parse errors are logged inside the parser rather than
     * thrown, so fields that were not reached keep their defaults.
     */
    public static GeneralSettingParser getGeneralConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("General_Config");
        return new GeneralSettingParser(json);
    }

    /**
     * Builds a parser over Lex_General_Config. It has the same no-throw behaviour as the general
     * config.
     */
    public static LexGeneralSettingParser getLexGeneralConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("Lex_General_Config");
        return new LexGeneralSettingParser(json);
    }

    /**
     * Gets ManualEntryFreeText
     *
     * @param accessKey
     * @return boolean containing information whether manual entry is permitted or not
     */
    public static boolean getManualEntryFreeTextConfig(String accessKey) {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("Manual_Entry_Config");
        ManualEntryFikParser parser = new ManualEntryFikParser();
        return parser.parseManualEntry(json, accessKey);
    }

    /**
     * Gets RestrictedItems
     *
     * @return parser containing information whether support trace logs are supported or not
     */
    public static RestrictedItemsParser getRestrictedItemConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        // An empty value leaves support trace logs enabled, because the parser only ever turns
        // that flag off.
        String json = firebaseRemoteConfig.getString("Restricted_Items");
        RestrictedItemsParser parser = new RestrictedItemsParser();
        return parser.parse(json);
    }

    /**
     * Gets RestrictedRegions
     *
     * @return parser containing information whether the current region is blocked or not
     */
    public static RestrictedRegionsParser getRestrictedCountryConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        // A value that lacks black_listed_region, or is not a JSON object, leaves the current
        // region unblocked.
        String json = firebaseRemoteConfig.getString("Restricted_Regions");
        RestrictedRegionsParser parser = new RestrictedRegionsParser();
        parser.parser(json);
        return parser;
    }

    /**
     * Gets SetupPrinterConfig
     *
     * @param modelNumber
     * @return parser containing information whether a setup complete delay is required or not
     */
    public static SetupPrinterParser getSetupPrinterConfig(String modelNumber) {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        // When the model number is not null, a value that is not a JSON object or lacks
        // setupCompleteDelay makes this throw RuntimeException. A null model number skips parsing
        // and reports no delay.
        String json = firebaseRemoteConfig.getString("Setup_Config");
        SetupPrinterParser parser = new SetupPrinterParser();
        return parser.parser(json, modelNumber);
    }

    /**
     * Is ec2 sedona firmware boolean.
     *
     * @param modelNumber the model number
     * @return the boolean
     */
    public static boolean isEC2SedonaFirmware(String modelNumber) {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("Firmware_Fixes");
        FirmwareFix parser = new FirmwareFix();
        return parser.isEC2SedonaFirmware(json, modelNumber);
    }

    /**
     * Returns an empty string when the remote config instance is null or LOS_Config is absent from
     * getAll(). The same pattern is used for Lex_LOS_Config and KB_Article_Config below.
     */
    public static String updateLOSConfig() {
        String xeaLOSEndpoint = "";
        if (ExperienceApplication.getFirebaseRemoteConfig() != null &&
                ExperienceApplication.getFirebaseRemoteConfig().getAll().containsKey("LOS_Config"))
            xeaLOSEndpoint = ExperienceApplication.getFirebaseRemoteConfig().getString("LOS_Config");
        return xeaLOSEndpoint;
    }

    /**
     * Update lex los config
     *
     * @return the lex LOS config, or an empty string if not available
     */
    public static String updateLexLOSConfig() {
        String xeaLOSEndpoint = "";
        if (ExperienceApplication.getFirebaseRemoteConfig() != null &&
                ExperienceApplication.getFirebaseRemoteConfig().getAll().containsKey("Lex_LOS_Config"))
            xeaLOSEndpoint = ExperienceApplication.getFirebaseRemoteConfig().getString("Lex_LOS_Config");
        return xeaLOSEndpoint;
    }

    public static String getKnowledgeBaseLink() {
        String json = "";
        if (ExperienceApplication.getFirebaseRemoteConfig() != null &&
                ExperienceApplication.getFirebaseRemoteConfig().getAll().containsKey("KB_Article_Config"))
            json = ExperienceApplication.getFirebaseRemoteConfig().getString("KB_Article_Config");
        return json;
    }

    /**
     * Gets Lex Product registration parameters
     *
     * @return the productRegistrationParams
     */
    public static ProductRegParamsParser getLexProductRegistrationConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("Lex_Product_Reg_Config");
        return new ProductRegParamsParser(json);
    }

    /**
     * Gets Productregistration parameters
     *
     * @return the productRegistrationParams
     */
    public static ProductRegParamsParser getProductRegistrationConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("Product_Reg_Config");
        return new ProductRegParamsParser(json);
    }

    /**
     * Gets config of what's new feature
     *
     * @return the config for what's new feature
     */
    public static WhatsNewParser getWhatsNewConfig(int productSizeOnHome) {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("Whats_New");
        // productSizeOnHome is passed to the parser unchanged. The coming soon helper uses the
        // same parser type and differs only in the key it reads.
        WhatsNewParamsParser parser = new WhatsNewParamsParser(json,productSizeOnHome);
        WhatsNewParser whatNew = parser.getWhatNew();
        Log.i(TAG, "getWhatsNewConfig: ");
        return whatNew;
    }

    /**
     * Gets config of coming soon feature
     *
     * @return the config for coming soon feature
     */
    public static WhatsNewParser getComingSoonConfig(int productSizeOnHome) {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("Coming_Soon_Config");
        WhatsNewParamsParser parser = new WhatsNewParamsParser(json,productSizeOnHome);
        WhatsNewParser whatNew = parser.getWhatNew();
        Log.i(TAG, "getComingSoonConfig: ");
        return whatNew;
    }

    public static XPSMigrationParser getXpsMigrationParser() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("xps_migration");
        return new XPSMigrationParser(json);
    }

    public static MobileAuthParsedData getMobileAuthConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("mobile_auth");
        MobileAuthParser parser = new MobileAuthParser();
        return parser.parseJson(json);
    }

    /**
     * Gets Push to Email feature config.
     *
     */
    public static ScanToEmailParser getScanToEmailConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ExperienceApplication.getFirebaseRemoteConfig();
        String json = firebaseRemoteConfig.getString("Push_To_EMail");
        return new ScanToEmailParser(json);
    }
}
