package com.cymelia.experience.interfaces;

import com.cymelia.experience.ui.datamodel.AccessRequiredScreenType;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

/**
 * Told which access-required screen to show once the printer answered the settings export.
 */
public interface IAccessRequiredListener {
    void accessRequiredResult(AccessRequiredScreenType screenType, LocalDeviceEntity localDeviceEntity);
}
