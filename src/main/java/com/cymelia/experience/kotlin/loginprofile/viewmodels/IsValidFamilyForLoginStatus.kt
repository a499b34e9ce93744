package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.cymelia.printerdb.database.entity.LocalDeviceEntity

// fetching whether the printer family is valid to implement login status
suspend fun LoginStatusViewModel.isValidFamilyForLoginStatus(localDevice: LocalDeviceEntity): Boolean {
    // The family is the printer class from the level-of-service model; the repository decides
    // validity.
    val printerFamily = localDevice.levelOfServiceModel.printerClass
    return loginStatusRepository.findIsValidFamilyToShowLoginStatus(printerFamily)
}
