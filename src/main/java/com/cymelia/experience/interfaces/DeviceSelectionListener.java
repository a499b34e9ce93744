/*
 * Reports a selected ModelToClassEntity with its list position, plus a separate next-menu click.
 */
package com.cymelia.experience.interfaces;

import com.cymelia.printerdb.database.entity.ModelToClassEntity;

public interface DeviceSelectionListener {
    void onDeviceSelected(ModelToClassEntity modelToClassEntity, int position);
    void onNextMenuClick();

}
