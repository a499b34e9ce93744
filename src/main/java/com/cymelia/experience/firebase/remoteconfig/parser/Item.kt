/*
 * Data holder for an ordered entry with an icon, title and description.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

data class Item(val order: Int, val icon: Int, val title: String, val description: String)
