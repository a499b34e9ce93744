/*
 * Holds the text, icon and per-element style values for an information screen, with optional lists
 * for bullet points and button text, tags and styles.
 */
package com.cymelia.experience.ui.datamodel

import android.graphics.drawable.Drawable
import com.cymelia.experience.ui.datasource.InformationScreenDataSource

/**
 * Only the strings and lists have defaults, so callers must always pass every style Int and the
 * icon.
 */
data class InformationScreenModel(
    val largeTitle: String = "",
    val largeStyle: Int,
    val infoIcon: Drawable?,
    val title: String = "",
    val titleStyle: Int,
    val subTitle: String = "",
    val subTitleStyle: Int,
    val bulletPointsText: MutableList<String>? = null,
    val bulletPointStyle: Int,
    val buttonText: MutableList<String>? = null,
    val buttonTag: MutableList<InformationScreenDataSource.ButtonTag>? = null,
    val buttonStyle: MutableList<InformationScreenDataSource.ButtonStyle>? = null
)
