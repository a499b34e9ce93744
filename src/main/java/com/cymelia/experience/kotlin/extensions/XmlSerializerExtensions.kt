package com.cymelia.experience.kotlin.extensions

import org.xmlpull.v1.XmlSerializer
import java.io.StringWriter

/**
 * Writes a whole UTF-8 XML document with the elements that init adds, and returns its text.
 */
fun XmlSerializer.document(init: XmlSerializer.() -> Unit): String {
    val writer = StringWriter()
    setOutput(writer)
    startDocument("UTF-8", true)
    init()
    endDocument()
    return writer.toString()
}

/**
 * Writes an element without a namespace, with whatever init adds inside it.
 */
fun XmlSerializer.element(name: String, init: XmlSerializer.() -> Unit) {
    startTag("", name)
    init()
    endTag("", name)
}

/**
 * Writes an element holding only text; an empty string gives an empty element.
 */
fun XmlSerializer.element(name: String, content: String) {
    element(name) {
        text(content)
    }
}
