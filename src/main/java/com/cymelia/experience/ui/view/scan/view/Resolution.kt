/*
 * Pairs a display name and an analytics name with a scanner DiscreteResolution.
 */
package com.cymelia.experience.ui.view.scan.view

import com.cymelia.scan.soap.models.DiscreteResolution

data class Resolution(
    val name: String,
    val discreteResolution: DiscreteResolution,
    val analyticsName: String
)
