/*
 * Callback fired when setup is completed, passing a View along to the implementer.
 */
package com.cymelia.experience.ui.listener;

import android.view.View;

public interface SetupPrinterSummaryListener {
    void onCompleteSetup(View view);
}
