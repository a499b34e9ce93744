package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.NFCAuthResponse

//Fetching Login User
suspend fun LoginStatusViewModel.fetchLoginUser(ipAddress: String, userId: String)
        : NFCAuthResponse =
 loginStatusRepository.setLoginUser(ipAddress, userId)
