/*
 * Writes no operation attributes and no job template attributes, and reports that it has none of
 * the latter.
 */
package com.cymelia.ippclient.coreIPP

import java.io.OutputStream

class IPPEmptyAttributesBuilder(outputStream: OutputStream?) : IPPAttributesBuilderBase(outputStream) {
    override fun WriteOperationAttributes() {
    }

    override fun HasJobTemplateAttributes(): Boolean {
        return false
    }

    override fun WriteJobTemplateAttributes() {

    }
}
