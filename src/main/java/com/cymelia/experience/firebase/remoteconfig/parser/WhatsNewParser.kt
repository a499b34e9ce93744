/*
 * Immutable result of one What's New entry chosen by WhatsNewParamsParser.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

data class WhatsNewParser(val heading: String, val subHeading: String, val trigger: Trigger, val version: Int, val item: ArrayList<Item>?)
