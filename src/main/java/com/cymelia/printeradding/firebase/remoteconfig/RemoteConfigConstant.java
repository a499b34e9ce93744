/*
 * Names the Firebase Remote Config keys that RemoteConfigWrapper looks up. Lookups are by exact
 * string, so each value must match the key defined in the remote config.
 */
package com.cymelia.printeradding.firebase.remoteconfig;

public class RemoteConfigConstant {
    public static final String REMOTE_CONFIG_SECURE_PRINT_MODELS = "secure_print_models";
    public static final String REMOTE_CONFIG_GENERAL_SETTING = "General_Config";
    public static final String REMOTE_CONFIG_RESTRICTED_REGIONS = "Restricted_Regions";
    public static final String REMOTE_LOS_CONFIG = "LOS_Config";
    public static final String REMOTE_LEX_LOS_CONFIG = "Lex_LOS_Config";
}
