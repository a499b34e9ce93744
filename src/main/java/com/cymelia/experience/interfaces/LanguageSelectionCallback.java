/*
 * Extends Serializable, so an implementer and every field it holds must be serializable to be
 * stored in a Bundle.
 */
package com.cymelia.experience.interfaces;

import com.cymelia.experience.ui.viewmodel.LanguageModel;

import java.io.Serializable;

public interface LanguageSelectionCallback extends Serializable {
    void onLanguageSelected(LanguageModel language, int position);
    void onSettingLanguageOnPrinterSuccess();

}
