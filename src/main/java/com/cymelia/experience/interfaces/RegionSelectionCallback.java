/*
 * Callback receiving the RegionModel picked in a region selection.
 */
package com.cymelia.experience.interfaces;

import com.cymelia.experience.ui.view.RegionModel;

public interface RegionSelectionCallback {

    void onRegionSelected(RegionModel mDateModel);

}
