package com.cymelia.xcpt

import android.util.Log
import java.io.Writer

/**
 * This class will accept a Buffered Writer and
 * pipe an XCPT document into the buffer
 */
class XCPTManager
/**
 * Accept a writer to fill with XML document information
 * @param buff  The writer to fill with XML
 */
(buff: Writer?) {
    var m_buffer: Writer? = null

    init {
        m_buffer = buff
    }


    /**
     * If valid XCPT attributes exist, process them and return
     * a filled writer
     * @param attrList  A list of custom XCPT attributes to convert
     * @return          The filled buffer writer; a failure in generation is thrown
     */
    fun writeXCPT(attrList: List<XCPTAttrVal>?): Writer? {

        val xcptGen: XCPTGenerator?

        try {
            // Construction already writes ESC to m_buffer, even when attrList is null.
            xcptGen = if (m_buffer != null) XCPTGenerator(m_buffer!!) else null

            if (attrList != null && xcptGen != null) {
                xcptGen.GenerateXCPT(attrList)
            }
        } catch (e: Exception) {
            // A partial document would lose settings such as the secure-print password, so the
            // failure goes on to the caller.
            Log.e("XCPTManager", "Error caught while generating XCPT")
            throw e
        }

        return m_buffer
    }
}
