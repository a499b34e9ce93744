/*
 * String keywords naming a sheet's surface finish, from uncoated through several gloss levels, in
 * the lowercase hyphenated form the values use.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPMediaCoatingCodes {
        const val IPP_MEDIA_COATING_NONE = "none"
        const val IPP_MEDIA_COATING_GLOSSY = "glossy"
        const val IPP_MEDIA_COATING_MATTE = "matte"
        const val IPP_MEDIA_COATING_SATIN = "satin"
        const val IPP_MEDIA_COATING_SEMI_GLOSS = "semi-gloss"
        const val IPP_MEDIA_COATING_HIGH_GLOSS = "high-gloss"

}
