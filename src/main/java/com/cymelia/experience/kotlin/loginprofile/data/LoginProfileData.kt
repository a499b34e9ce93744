/*
 * Holds, in one mutable value, what a login-profile info view shows: a drawable resource id, title
 * and subtitle texts, a list of subtitle strings, a view type and, for each of two buttons, its
 * label, visibility and link action.
 */
package com.cymelia.experience.kotlin.loginprofile.data

import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel

/**
 * Every field has a default, so LoginProfileData() alone gives a PROFILE_EMPTY_VIEW with both
 * buttons hidden, no texts or actions, and an empty string list.
 */
data class LoginProfileData(var dpImage: Int=R.drawable.xglyph_device_mobile_connect,
                            var title: String?= null,
                            var subtitle: String? = null,
                            var subTitleBoldText: List<String> =
                                    ArrayList<String>(),
                            var viewType: LoginProfileInfoViewType=
                                    LoginProfileInfoViewType.
                                            PROFILE_EMPTY_VIEW,
                            var positiveButtonText: String? =null,
                            var negativeButtonText: String? =  null,
                            var positiveButtonVisible: Boolean=false,
                            var negativeButtonVisible: Boolean=false,
                            var positiveButtonAction: KnowledgeBaseModel.LINK?=null,
                            var negativeButtonAction:KnowledgeBaseModel.LINK?=null
)
