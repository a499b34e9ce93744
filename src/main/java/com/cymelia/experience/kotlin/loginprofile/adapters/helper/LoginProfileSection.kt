/*
 * Holds one titled group of login profiles for a sectioned list adapter. It keeps its own backing
 * list and shows a copy of it without repeated loginProfileId values as the section items. Each
 * change ends with a full adapter refresh posted to the activity's UI thread.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters.helper

import android.app.Activity
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.printerdb.database.enums.LoginProfileType
import com.cymelia.sectionedlist.Section
import com.cymelia.sectionedlist.adapters.SectionAdapter

class LoginProfileSection(
    val context : Activity,
    val title: String,
    val profileType: LoginProfileType,
    val adapter: SectionAdapter
) :Section(title) {
    private var profilesList: MutableList<LoginProfileDetail> = mutableListOf()
    /**
     * Appends rather than replaces; e.g. holding ids 1,2 and adding 2,3 stores 1,2,2,3 but shows
     * 1,2,3, with the earlier entry kept for id 2.
     */
    fun addProfiles(loginProfiles: List<LoginProfileDetail>){
        profilesList.addAll(loginProfiles)
        // Keep only the first profile for each profile id
        val duplicateFreeList: MutableList<LoginProfileDetail> = mutableListOf()
        profilesList.distinctBy { it.loginProfileId }.toCollection(duplicateFreeList)
        setSectionItems(duplicateFreeList)
        updateList()
    }
    fun clearProfileList(){
        profilesList.clear()
        setSectionItems(profilesList)
        updateList()
    }
    private fun updateList(){
        context.runOnUiThread { adapter.notifyDataSetChanged() }
    }
    fun removeProfile(loginProfile: LoginProfileDetail){
        // Drops every stored entry with that id, including repeats added earlier.
        profilesList.removeAll { it.loginProfileId == loginProfile.loginProfileId }
        val duplicateFreeList: MutableList<LoginProfileDetail> = mutableListOf()
        profilesList.distinctBy { it.loginProfileId }.toCollection(duplicateFreeList)
        setSectionItems(duplicateFreeList)
        updateList()
    }
    /**
     * Checks the shown section items, not the backing list.
     */
    fun doProfileExistsInSection(loginProfileToFind: LoginProfileDetail):Boolean{
        return getSectionItems()?.any { loginProfile->
            (loginProfile as LoginProfileDetail).loginProfileId == loginProfileToFind.loginProfileId
        } ?: false
    }
}
