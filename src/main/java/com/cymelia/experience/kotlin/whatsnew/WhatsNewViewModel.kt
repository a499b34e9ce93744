package com.cymelia.experience.kotlin.whatsnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.firebase.remoteconfig.parser.Item
import com.cymelia.experience.firebase.remoteconfig.parser.WhatsNewParser

/**
 * Content of the What's New and Coming Soon sheets, read from remote config. Each load replaces
 * what the previous one put in; without a config for the version the values are null. Loads set
 * the values at once, so call them on the main thread and read the values right after.
 */
class WhatsNewViewModel : ViewModel() {

    private val _heading = MutableLiveData<String?>()
    val heading: LiveData<String?> = _heading

    private val _subHeading = MutableLiveData<String?>()
    val subHeading: LiveData<String?> = _subHeading

    private val _itemList = MutableLiveData<List<Item>?>()
    val itemList: LiveData<List<Item>?> = _itemList

    fun loadWhatsNewItems(versionCode: Int) {
        show(RemoteConfigWrapper.getWhatsNewConfig(versionCode))
    }

    fun loadComingSoonItems(versionCode: Int) {
        show(RemoteConfigWrapper.getComingSoonConfig(versionCode))
    }

    private fun show(parser: WhatsNewParser?) {
        _heading.value = parser?.heading
        _subHeading.value = parser?.subHeading
        _itemList.value = parser?.item
    }
}
