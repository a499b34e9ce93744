/*
 * String keywords for the coating of print media; MEDIA_COATING_NONE holds "none", which
 * MediaRecycledCodes also uses.
 */
package com.cymelia.discoverymanager.typecodes

object MediaCoatingCodes {
    const val MEDIA_COATING_NONE = "none"
    const val MEDIA_COATING_GLOSSY = "glossy"
    const val MEDIA_COATING_HIGH_GLOSS = "high-gloss"
    const val MEDIA_COATING_SATIN = "satin"
    const val MEDIA_COATING_SEMI_GLOSS = "semi-gloss"
    const val MEDIA_COATING_MATTE = "matte"
}
