/*
 * Describes the job password with octet-string syntax under the operation section. It also builds
 * a companion encryption attribute through the attribute generator and stores it as a sibling.
 * Callers set the value through setEncryptedVal, which XORs each character with the fixed key
 * string at the same index and then turns each resulting character into two uppercase hex digits.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList
import com.cymelia.xcpt.XCPTAttrVal

class JobPassword : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.SecurePrintPasscode
        m_parentAttr = XCPTAttrList.XpifOperation
        startTag = jobPasswordTag
        endTag = jobPasswordTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        val attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, octetStringTag)
        xmlAttributeList?.add(attr)

        // Builds the encryption-method attribute here, so every password node carries its method
        // declaration in siblingList. The attribute is added only when the generator returns one;
        // otherwise the list stays empty.
        val attrGen: XCPTAttributeGenerator = XCPTAttributeGenerator()
        val newXCPTAttrVal: XCPTAttrVal = XCPTAttrVal()
        newXCPTAttrVal.whichAttr = XCPTAttrList.SecurePrintPasscodeEncryption
        newXCPTAttrVal.xcptVal = "xerox-simple-1"

        val newXCPTAttr: XCPTAttribute? = attrGen.getNewXCPTAttr(newXCPTAttrVal)

        siblingList = ArrayList<XCPTAttribute>()
        if (newXCPTAttr != null){
            siblingList?.add(newXCPTAttr)
        }
    }

    /**
     * Overwrites attrValue with the hex text, so a passcode of n characters becomes 2n hex
     * characters.
     */
    fun setEncryptedVal(strVal: String) {
        attrValue = ConvertToHexString(EncryptStringWithXeroxSimple1(strVal))
    }

    companion object {

        private const val XEROX_SIMPLE_1_ENCRYPTION_STRING = "pkdepkdepkdepkdepkdepkdepkdepk"

        private fun EncryptStringWithXeroxSimple1(unencryptedString: String): String {

            var encryptedString = ""
            // Indexes the key at the same position as the input, so the passcode may not be longer
            // than the key string.
            for (i in 0..unencryptedString.length - 1) {
                encryptedString += (unencryptedString.get(i).toInt() xor XEROX_SIMPLE_1_ENCRYPTION_STRING.get(i).toInt()).toChar()
            }

            return encryptedString
        }

        /**
         * XOR with the same key undoes itself, so running the encrypt routine again restores the
         * original text.
         */
        private fun DecryptStringWithXeroxSimple1(encryptedString: String): String {
            return EncryptStringWithXeroxSimple1(encryptedString)
        }

        /**
         * Example: character code 58 gives upper nibble 3, plus 48, which is '3', and lower nibble
         * 10, plus 55, which is 'A', so the output is "3A". Character codes up to 255 keep each
         * nibble in the range 0 to 15.
         */
        private fun ConvertToHexString(binString: String): String {
            var j = 0

            var s = ""
            var c: Char

            for (i in 0..binString.length - 1) {

                j = binString.get(i).toInt()
                j = j shr 4  // upper nibble
                c = (j + if (j <= 9) 48 else 55).toChar()
                s += c

                j = binString.get(i).toInt()
                j = j and 0x0f  // lower nibble
                c = (j + if (j <= 9) 48 else 55).toChar()
                s += c
            }

            return s
        }

        const val jobPasswordTag: String = "job-password"
    }
}
