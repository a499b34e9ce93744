package com.cymelia.xcpt

import android.util.Log
import android.util.Xml
import com.cymelia.xcpt.xcptattributes.XCPTAttribute
import com.cymelia.xcpt.xcptattributes.XCPTAttributeGenerator
import com.cymelia.xcpt.xcptattributes.XPIF
import java.io.IOException
import java.io.Writer
import org.xmlpull.v1.XmlSerializer

/**
 * Works with XCPTAttributeGenerator.
 * XCPTGenerator accepts a list of XCPTAttrVals and builds a
 * "tree" of user-selected attributes. This tree is processed
 * to generate the XML document.
 */
class XCPTGenerator
/**
 * Initialize the XML Serializer
 * @param writer   writer to receive the XCPT document
 *
 */
@Throws(IOException::class)
constructor(writer: Writer) {
    // Read on every newline, so set it before GenerateXCPT. The PJL start-job line is written
    // either way.
    var generatePJL: Boolean = true
    var m_xmlSerial: XmlSerializer? = null
    // XPIF is now the master node.  All root attrs are attached here
    var m_masterAttr: XCPTAttribute? = null

    init {
        // ESC goes straight to the writer before the serializer is attached. Followed by
        // PJLStartJob it forms the PJL Universal Exit Language sequence.
        writer.append(ESCChar)
        val serializer: XmlSerializer? = Xml.newSerializer()
        // Initialization failed??
        if (serializer == null)
            throw IllegalStateException("XmlSerializer initialization failed")
        m_xmlSerial = serializer
        m_xmlSerial?.setOutput(writer)
    }

    /**
     * kick off the recursive call to print the attributes
     * @param attrList A list of XCPT Attribute-value pairs
     */
    @Throws(IOException::class)
    fun GenerateXCPT(attrList: List<XCPTAttrVal>) {
        // The tree must be complete before output starts, because generation walks it once from
        // the XPIF root.
        configureXCPT(attrList)
        generateDocumentHeader()
        generateXCPT(m_masterAttr)
        generateDocumentFooter()
    }

    // Each call starts a fresh XPIF root, so earlier attributes are discarded.
    private fun configureXCPT(attrList: List<XCPTAttrVal>) {
        val attrGen = XCPTAttributeGenerator()
        //  Begin building the attribute tree.  Make sure we add any associated attributes on the same level
        m_masterAttr = XPIF()
        for (attrValPair in attrList) {
            Log.i("XCPTGenerator", "Searching for attr " + attrValPair.whichAttr)
            var currentAttr = attrGen.getNewXCPTAttr(attrValPair)
            // Keep generating parents until the chain fits somewhere in the tree
            while (!insertIntoAttrTree(currentAttr, m_masterAttr)) {
                val parentAttr = attrGen.getNewXCPTAttr(currentAttr?.parentAttribute())
                if (currentAttr != null && parentAttr != null) {
                    parentAttr.childrenAttributes()?.add(currentAttr)
                    // The new parent also gets the siblings, just as a direct insertion would.
                    insertSiblingAttrs(currentAttr, parentAttr)
                }
                currentAttr = parentAttr
            }
        }
    }

    /**
     * Recursively find the correct place to add this XCPT Attribute in
     * our tree
     * @param attr    The attribute we are trying to add
     * @param parentAttr  The parent we are trying to put this attribute under
     * @return true if found a place to add the attr
     */
    private fun insertIntoAttrTree(attr: XCPTAttribute?, parentAttr: XCPTAttribute?): Boolean {
        var found = false

        if (attr != null && parentAttr != null)
            // Matching compares the child's parent name with the node name. The search is
            // depth-first, so the first matching node wins.
            if (attr.parentAttribute() == parentAttr.attribute()) {
                found = true
                parentAttr.childrenAttributes()?.add(attr)
                insertSiblingAttrs(attr, parentAttr)
                Log.i("insertIntoAttrTree", "Found parent " + parentAttr.attribute() + " for attr " + attr.attribute())
            } else {
                //search through its children to see if its there
                val kids = parentAttr.childrenAttributes()
                if (kids != null) {
                    for (lAttr in kids) {
                        // Stops at the first subtree that accepts the attribute.
                        found = insertIntoAttrTree(attr, lAttr)
                        if (found)
                            break
                    }

                }
            }

        return found
    }

    // If we inserted a child, (JobTemplate) we need to add its siblings as well (SecurePrintPasscode)
    private fun insertSiblingAttrs(attr: XCPTAttribute, parentAttr: XCPTAttribute) {
        val sibList = attr.siblingList

        if (sibList != null)
            for (sibAttr in sibList)
                // Siblings are searched for only under parentAttr. One whose parent is not found
                // there is not added.
                insertIntoAttrTree(sibAttr, parentAttr)
    }

    /**
     * Recursively add all of the specified XML document components.
     * This method obeys the schema of the XML passed in.
     * @param attr   The current XCPT attribute to print
     */
    private fun generateXCPT(attr: XCPTAttribute?) {
        // Header, body and footer in this order keep child tags nested inside their parent.
        generateHeader(attr)
        generateBody(attr)
        generateFooter(attr)
    }


    /**
     * Add the standard PJL necessities to start a job, then
     * add document header.
     */
    private fun generateDocumentHeader() {
        m_xmlSerial?.text(PJLStartJob)
        m_xmlSerial?.text("\n")
        // With generatePJL set, every XML line is prefixed with PJLComment, so the document
        // travels inside @PJL XCPT lines.
        if (generatePJL)
            m_xmlSerial?.text(PJLComment)
        m_xmlSerial?.startDocument("UTF-8", true)
        generateNL()
        m_xmlSerial?.docdecl(DTDSyntax)
        generateNL()
    }

    private fun generateDocumentFooter() {
        m_xmlSerial?.text("\n")
        m_xmlSerial?.endDocument()
    }


    private fun generateHeader(attr: XCPTAttribute?) {
        // Start the next tag
        m_xmlSerial?.startTag("", attr?.startTag)
        // Add any attributes if they exist
        val attrList = attr?.xmlAttributeList
        if (attrList != null)
            for (xmlAttr in attrList)
                m_xmlSerial?.attribute("", xmlAttr.name, xmlAttr.attrVal)
    }


    private fun generateBody(attr: XCPTAttribute?) {
        // if it has a value, write it otherwise recursively
        // generate its children
        val attrVal = attr?.attrValue
        // A value and children are exclusive: a node with a value never writes its children.
        if (attrVal != null)
            m_xmlSerial?.text(attrVal)
        else {
            // Only container elements break the line after the start tag, so leaf values stay on
            // the tag's line.
            generateNL()
            val attrList = attr?.childrenAttributes()
            if (attrList != null)
                for (childAttr in attrList)
                    generateXCPT(childAttr)
        }
    }

    private fun generateFooter(attr: XCPTAttribute?) {
        // Generate the end tag
        m_xmlSerial?.endTag("", attr?.endTag)


        // END tags are all multiline
        // Special case: no NL after the xpif element
        if (attr?.endTag != "xpif") {
            // Also writes the PJLComment prefix, so the next tag starts a new prefixed line.
            generateNL()
        }
    }

    private fun generateNL() {
        // The prefix starts the following line, so the newline has to come first.
        m_xmlSerial?.text("\n")
        if (generatePJL)
            m_xmlSerial?.text(PJLComment)

    }

    companion object {
        private val ESCChar = 27.toChar()
        private val DTDSyntax = " xpif SYSTEM \"xpif-v02076.dtd\""
        private val PJLComment = "@PJL XCPT "
        private val PJLCommentTab = "@PJL XCPT \t"
        private val PJLStartJob = "%-12345X@PJL JOB"
    }

}
