/*
 * Keeps one titled group of login profile entities for a sectioned list adapter and refreshes the
 * whole adapter on the activity's UI thread after each change.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters.helper

import android.app.Activity
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.enums.LoginProfileType
import com.cymelia.sectionedlist.Section
import com.cymelia.sectionedlist.adapters.SectionAdapter

class ProfileSection(
    val context : Activity,
    val title: String,
    val profileType: LoginProfileType,
    val adapter: SectionAdapter
) :Section(title) {

    private var profilesList: MutableList<LoginProfileEntity> = mutableListOf()

    /**
     * Replaces the stored profiles; the shown items keep only the first entity for each id, while
     * the backing list keeps them all.
     */
    fun addProfiles(loginProfiles: List<LoginProfileEntity>){
        profilesList.clear()
        profilesList.addAll(loginProfiles)
        // Keep only the first profile for each id
        val duplicateFreeList: MutableList<LoginProfileEntity> = mutableListOf()
        profilesList.distinctBy { it.id }.toCollection(duplicateFreeList)
        setSectionItems(duplicateFreeList)
        updateList()
    }
    fun clearProfileList(){
        profilesList.clear()
        setSectionItems(profilesList)
        updateList()
    }
    fun updateList(){
        context.runOnUiThread { adapter.notifyDataSetChanged() }
    }
    fun removeProfile(loginProfile: LoginProfileEntity){
        // Removes only the first entity equal to the given one and shows the backing list as it
        // is.
        profilesList.remove(loginProfile)
        setSectionItems(profilesList)
        updateList()
    }
    fun doProfileExistsInSection(loginProfileToFind: LoginProfileEntity):Boolean{
        // Matches on profileId, not on the id used when adding.
        return getSectionItems()?.any { loginProfile->
            (loginProfile as LoginProfileEntity).profileId == loginProfileToFind.profileId
        } ?: false
    }
}
