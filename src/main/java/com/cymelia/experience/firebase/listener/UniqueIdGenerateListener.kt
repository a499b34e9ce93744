package com.cymelia.experience.firebase.listener

/***
 * Interface used for getting actual fetched id
 */
 interface UniqueIdGenerateListener {
    /***
     * This method provides actual fetched uniqueId
     */
    fun onIdGenerateResult(id: String)
}
