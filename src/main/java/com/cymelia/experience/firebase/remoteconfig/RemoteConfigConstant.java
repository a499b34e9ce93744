/*
 * Names of remote-config entries the app reads. Each is an exact key string whose casing and
 * spacing vary; for example, "Support Trace Logs" contains spaces while "xps_migration" is lower
 * snake case.
 */
package com.cymelia.experience.firebase.remoteconfig;

public class RemoteConfigConstant {

    public static final String REMOTE_CONFIG_SETUP_CONFIG = "Setup_Config";
    public static final String REMOTE_CONFIG_MANUAL_ENTRY = "Manual_Entry_Config";
    public static final String SETUP_COMPLETE_DELAY = "setupCompleteDelay";
    public static final String REMOTE_WHATS_NEW = "Whats_New";
    /**
     * ANALYTICS_KEY is the only field here not declared final, so other code can reassign it at
     * run time.
     */
    public static String ANALYTICS_KEY = "Analytics";
    public static final String RESTICTED_FEATURE_LOGS = "Support Trace Logs";
    public static final String REMOTE_FIK_CONFIG = "FIK_Config";
    public static final String REMOTE_FIRMWARE_FIX = "Firmware_Fixes";

    public static final String REMOTE_COMMING_SOON = "Coming_Soon_Config";

    public static final String REMOTE_KNOWLEDGE_CONFIG_LINK = "KB_Article_Config";

    public static final String REMOTE_PRODUCT_REG_LINK = "Product_Reg_Config";

    public static final String REMOTE_LOS_CONFIG = "LOS_Config";

    /**
     * Each Lex_ key is a separate entry from its unprefixed counterpart, such as Lex_LOS_Config
     * versus LOS_Config, so the two are configured independently.
     */
    public static final String REMOTE_LEX_LOS_CONFIG = "Lex_LOS_Config";

    public static final String REMOTE_SCAN_TO_EMAIL = "Push_To_EMail";
    public static final String JSON_PARSE_MOBILE = "mobile";

    public static final String REMOTE_LEX_PRODUCT_REG_LINK = "Lex_Product_Reg_Config";

    public static final String REMOTE_CONFIG_LEX_GENERAL_SETTING = "Lex_General_Config";

    public static final String REMOTE_CONFIG_GENERAL_SETTING = "General_Config";

    public static final String REMOTE_CONFIG_RESTRICTED_REGIONS = "Restricted_Regions";

    public static final String REMOTE_CONFIG_RESTRICTED_ITEMS = "Restricted_Items";

    public static final String REMOTE_XPS_MIGRATION = "xps_migration";

    public static final String REMOTE_MOBILE_AUTH = "mobile_auth";

    public static final String REMOTE_CONFIG_CARE_AR_CONFIG = "CareAR_Config";
}
