package com.cymelia.xcpt

import android.app.Application
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.w3c.dom.Document
import org.w3c.dom.Element

/* The app's own Application is not in the build yet; the ticket needs none of it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XCPTManagerTest {

    /* The attributes in the order the print service's settings add them for one job. */
    private fun jobSettings(vararg pairs: Pair<XCPTAttrList, String>): List<XCPTAttrVal> =
        pairs.map { (attr, value) -> XCPTAttrVal().apply { whichAttr = attr; xcptVal = value } }

    /* Every XML line travels behind the PJL XCPT prefix, after the ESC and the PJL job line. */
    private fun parse(ticket: String): Document {
        val lines = ticket.removeSuffix("\n").split("\n")
        assertEquals("\u001b%-12345X@PJL JOB", lines[0])
        assertTrue(lines.drop(1).all { it.startsWith("@PJL XCPT ") })
        val xml = lines.drop(1).joinToString("\n") { it.removePrefix("@PJL XCPT ") }
        val factory = DocumentBuilderFactory.newInstance()
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        return factory.newDocumentBuilder().parse(xml.byteInputStream())
    }

    private fun Document.at(path: String): Element =
        XPathFactory.newInstance().newXPath().evaluate(path, this, XPathConstants.NODE) as Element

    @Test
    fun writesTheJobTicketForAPrintJobsSettings() {
        val writer = StringWriter()
        XCPTManager(writer).writeXCPT(jobSettings(
            XCPTAttrList.DocumentName to "report.pdf",
            XCPTAttrList.UserId to "Ann Lee",
            XCPTAttrList.ColorEffectsType to "monochrome-grayscale",
            XCPTAttrList.Duplex to "two-sided-long-edge",
            XCPTAttrList.Copies to "3",
            XCPTAttrList.PageOrientation to "landscape",
            XCPTAttrList.StaplingVal to "20",
            XCPTAttrList.XDimension to "21000",
            XCPTAttrList.YDimension to "29700",
            XCPTAttrList.MediaColor to "white",
            XCPTAttrList.MediaType to "stationery",
            XCPTAttrList.PrintQualityMode to "standard",
            XCPTAttrList.SheetCollate to "uncollated",
        ))

        val doc = parse(writer.toString())
        val root = doc.documentElement
        assertEquals("xpif", root.tagName)
        assertEquals("2.07", root.getAttribute("cpss-version"))

        val op = "/xpif/xpif-operation-attributes"
        assertEquals("report.pdf", doc.at("$op/job-name").textContent)
        assertEquals("Ann Lee", doc.at("$op/requesting-user-name").textContent)
        assertEquals("preserve", doc.at("$op/requesting-user-name").getAttribute("xml:space"))

        val jt = "/xpif/job-template-attributes"
        val copies = doc.at("$jt/copies")
        assertEquals("3", copies.textContent)
        assertEquals("integer", copies.getAttribute("syntax"))
        assertEquals("monochrome-grayscale", doc.at("$jt/color-effects-type").textContent)
        assertEquals("landscape", doc.at("$jt/document-reading-orientation").textContent)
        assertEquals("uncollated", doc.at("$jt/sheet-collate").textContent)
        assertEquals("20", doc.at("$jt/finishings/value").textContent)

        val cd = "$jt/client-default-attributes-col"
        assertEquals("two-sided-long-edge", doc.at("$cd/sides").textContent)
        assertEquals("standard", doc.at("$cd/print-quality-level").textContent)
        assertEquals("21000", doc.at("$cd/media-col/media-size/x-dimension").textContent)
        assertEquals("29700", doc.at("$cd/media-col/media-size/y-dimension").textContent)
        assertEquals("white", doc.at("$cd/media-col/media-color").textContent)
        assertEquals("stationery", doc.at("$cd/media-col/media-type").textContent)

        // One container per level, however many attributes share it.
        assertEquals(1, doc.getElementsByTagName("job-template-attributes").length)
        assertEquals(1, doc.getElementsByTagName("media-col").length)
        assertEquals(1, doc.getElementsByTagName("media-size").length)
    }

    @Test
    fun securePrintPasscodeBringsItsEncryptionSibling() {
        val writer = StringWriter()
        XCPTManager(writer).writeXCPT(jobSettings(XCPTAttrList.SecurePrintPasscode to "1234"))

        val doc = parse(writer.toString())
        val op = "/xpif/xpif-operation-attributes"
        val password = doc.at("$op/job-password")
        assertEquals("octetString", password.getAttribute("syntax"))
        assertTrue(password.textContent.matches(Regex("[0-9A-F]{8}")))
        assertNotEquals("1234", password.textContent)
        assertEquals("xerox-simple-1", doc.at("$op/job-password-encryption").textContent)
    }

    @Test
    fun aTicketThatCannotBeWrittenFailsInsteadOfLosingThePasscode() {
        // A control character can't stand in XML, so generation stops before the passcode.
        assertThrows(Exception::class.java) {
            XCPTManager(StringWriter()).writeXCPT(jobSettings(
                XCPTAttrList.DocumentName to "report\u0007.pdf",
                XCPTAttrList.SecurePrintPasscode to "1234",
            ))
        }
    }
}
