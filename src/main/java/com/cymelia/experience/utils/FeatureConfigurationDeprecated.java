/*
 * Holds fixed feature switches, each a final constant read through a getter, so only
 * installWizardChanges reports true and none can change at runtime.
 */
package com.cymelia.experience.utils;

@Deprecated
public class FeatureConfigurationDeprecated {

    private final boolean featureP8 = false;

    private final boolean fikDuringSetup = false;

    private final boolean showAdditionalOptionalOnSupportScreen = false;

    private final boolean installWizardChanges = true;

    public boolean isFeatureP8() {
        return featureP8;
    }

    public boolean isFikDuringSetup() {
        return fikDuringSetup;
    }

    public boolean isShowAdditionalOptionalOnSupportScreen() {
        return showAdditionalOptionalOnSupportScreen;
    }

    public boolean isInstallWizardChanges() {
        return installWizardChanges;
    }
}
