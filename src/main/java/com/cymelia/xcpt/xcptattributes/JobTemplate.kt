/*
 * Describes the job-template root that sits under XPIF, with an empty child list for the
 * job-template attributes.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class JobTemplate : XCPTAttribute() {

    val JobTemplateTag: String = "job-template-attributes"

    init {
        m_attr = XCPTAttrList.JobTemplate
        m_parentAttr = XCPTAttrList.XPIF
        startTag = JobTemplateTag
        endTag = JobTemplateTag

        m_childrenAttrs = ArrayList()
    }
}
