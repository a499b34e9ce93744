/*
 * Names the print-job attributes that an XCPTAttrVal can select; XCPTGenerator passes each pair to
 * XCPTAttributeGenerator and inserts the resulting node into its XPIF-rooted tree before writing
 * the XML.
 */
package com.cymelia.xcpt

enum class XCPTAttrList
{
    nullAttr,
    XPIF,
    JobTemplate,
    XpifOperation,
    ClientDefault,
    MediaCol,
    JobSaveDisposition,
    JobOriginatingUserName,
    JobSheetsCol,
    JobAccountingUserId,
    SecurePrintPasscode,
    SecurePrintPasscodeEncryption,
    DocumentName,
    UserId,
    Duplex,
    MediaSize,
    MediaType,
    MediaColor,
    XDimension,
    YDimension,
    PageOrientation,
    Stapling,
    StaplingVal,
    AutomaticScale,
    PrintQualityMode,
    EmbedJobId,
    SheetCollate,
    Copies,
    ColorEffectsType,
    JObAccountingId,
    PageRangeLowerVal,
    PageRangeUpperVal,
    EndAttr
}
