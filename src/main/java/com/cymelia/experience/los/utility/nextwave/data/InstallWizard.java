/*
 * Holds source-retained int constants marking the install wizard as enabled (1) or disabled (2).
 */
package com.cymelia.experience.los.utility.nextwave.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InstallWizard {

    @Retention(RetentionPolicy.SOURCE)
    public @interface InstallWizardValues {
        int ENABLE = 1,
                DISABLE = 2;
    }
}
