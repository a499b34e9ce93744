/*
 * Callback that receives the AlertLanguageDataModel once alert data has finished loading.
 */
package com.cymelia.experience.ui.listener;

import com.cymelia.experience.ui.datamodel.AlertLanguageDataModel;

public interface AlertLanguageDataListener {
    void onLoadAlertDataCompleted(AlertLanguageDataModel alertLanguageDataModel);
}
