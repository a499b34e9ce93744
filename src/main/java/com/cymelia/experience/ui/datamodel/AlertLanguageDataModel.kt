/*
 * Carries alert-language state: an error flag and message, an insertion-ordered string map, the
 * selected index and a language model.
 */
package com.cymelia.experience.ui.datamodel

import com.cymelia.experience.ui.viewmodel.LanguageModel
import java.util.LinkedHashMap

data class AlertLanguageDataModel (
    var isError: Boolean,
    var errorMessage: String?,
    var alertLanguageList: LinkedHashMap<String,String>?,
    var currentLanguageIndex: Int?,
    var languageModel: LanguageModel?
)
{
    /**
     * Starts with no error, no map, no model and index 0.
     */
    constructor() : this(
        isError = false,
        errorMessage = null,
        alertLanguageList = null,
        currentLanguageIndex = 0,
        languageModel = null
    ) {

    }
}
