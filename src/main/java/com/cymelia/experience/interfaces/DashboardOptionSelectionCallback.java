/*
 * Callback that hands over a selected LargeCardOptionModel dashboard option.
 */
package com.cymelia.experience.interfaces;

import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

public interface DashboardOptionSelectionCallback {
    void onDashBoardOptionSelection(LargeCardOptionModel menuOption);
}
