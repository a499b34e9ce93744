/*
 * Turns an XCPTAttrList key into a new attribute node and can also fill in its value. Both public
 * overloads go through createNewAttr. Only the XCPTAttrVal overload copies a value, and it routes
 * the secure print passcode through JobPassword.setEncryptedVal instead of attrValue.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList
import com.cymelia.xcpt.XCPTAttrVal

class XCPTAttributeGenerator {

    fun getNewXCPTAttr(attrVal: XCPTAttrVal): XCPTAttribute? {
        // An unmapped key yields null, and the value steps below then do nothing.
        val returnAttr = createNewAttr(attrVal.whichAttr)

        // The passcode goes through setEncryptedVal rather than attrValue; a null xcptVal leaves
        // it unset.
        if (attrVal.whichAttr!! == XCPTAttrList.SecurePrintPasscode) {

            val xcptAttrVal = attrVal.xcptVal
            if ( xcptAttrVal != null ) {

                val jobPassword =  returnAttr as JobPassword?
                jobPassword?.let {
                    jobPassword.setEncryptedVal (xcptAttrVal)
                }
            }
        }
        else {
            returnAttr?.let {
                // The value is copied as it is, null included.
                returnAttr.attrValue = attrVal.xcptVal
            }
        }
        return returnAttr
    }

    /**
     * Builds a node with no value, for example for container keys such as MediaCol or XPIF.
     */
    fun getNewXCPTAttr(attrVal : XCPTAttrList?) : XCPTAttribute?
    {
        return createNewAttr (attrVal)
    }

    private fun createNewAttr (whichAttr: XCPTAttrList?): XCPTAttribute? {
        val  xcptAttribute = when (whichAttr) {
            XCPTAttrList.SecurePrintPasscode -> JobPassword()
            XCPTAttrList.SecurePrintPasscodeEncryption -> JobPasswordEncryption()
            XCPTAttrList.DocumentName -> JobName()
            XCPTAttrList.JObAccountingId -> JobAccountingId()
            XCPTAttrList.JobAccountingUserId -> JobAccountingUserId()
            XCPTAttrList.JobOriginatingUserName -> JobOriginatingUserName()
            XCPTAttrList.UserId -> RequestingUserName()
            XCPTAttrList.Duplex -> Duplex()
            XCPTAttrList.PageOrientation -> DocumentReadingOrientation()
            XCPTAttrList.Copies -> Copies()
            XCPTAttrList.ColorEffectsType -> ColorEffectsType()
            XCPTAttrList.PrintQualityMode -> PrintQualityLevel()
            XCPTAttrList.MediaSize -> MediaSize()
            XCPTAttrList.MediaColor -> MediaColor()
            XCPTAttrList.MediaType -> MediaType()
            // Both dimension keys share the Dimension class and differ only in the DimensionVal
            // passed in, X or Y.
            XCPTAttrList.XDimension -> Dimension(Dimension.DimensionVal.X)
            XCPTAttrList.YDimension -> Dimension(Dimension.DimensionVal.Y)
            XCPTAttrList.SheetCollate -> SheetCollate()
            XCPTAttrList.Stapling -> Finishings()
            XCPTAttrList.StaplingVal -> FinishingsVal()
            XCPTAttrList.MediaCol -> MediaCol()
            XCPTAttrList.EmbedJobId -> JobIdFromClient()
            XCPTAttrList.ClientDefault -> ClientDefault()
            XCPTAttrList.XpifOperation -> XpifOperation()
            XCPTAttrList.JobTemplate -> JobTemplate()
            XCPTAttrList.XPIF -> XPIF()
            else -> null
        }
        return xcptAttribute
    }
}
