/*
 * Names IPP operation codes as compile-time Short constants; with no behavior here, adding an
 * operation means adding a constant.
 */
package com.cymelia.ippclient.dataTypes.internal

/*
* Operation codes
*/
object Operation {
    /**
     * The core codes run from 0x0002 to 0x0014; 0x000f has no name here.
     */
    const val PrintJob: Short = 0x0002
    const val PrintUri: Short = 0x0003
    const val ValidateJob: Short = 0x0004
    const val CreateJob: Short = 0x0005
    const val SendDocument: Short = 0x0006
    const val SendUri: Short = 0x0007
    const val CancelJob: Short = 0x0008
    const val GetJobAttributes: Short = 0x0009
    const val GetJobs: Short = 0x000a
    const val GetPrinterAttributes: Short = 0x000b
    const val HoldJob: Short = 0x000c
    const val ReleaseJob: Short = 0x000d
    const val RestartJob: Short = 0x000e
    const val PausePrinter: Short = 0x0010
    const val ResumePrinter: Short = 0x0011
    const val PurgeJobs: Short = 0x0012

    const val SetPrinterAttributes: Short = 0x0013
    const val SetJobAttributes: Short = 0x0014
    /**
     * 0x4A matches AttributeType.NewCollectionMember numerically, but one is an operation code and
     * the other a value tag, so the two sets must not be mixed.
     */
    const val GetNextDocumentImages: Short = 0x4A
    const val GetDocuments: Short = 0x35
    const val CancelCurrentJob: Short = 0x2D
    const val SuspendCurrentJob: Short = 0x2E
    const val ResumeJob: Short = 0x2F
    const val PromoteJob: Short = 0x30

    //Others
    const val GetDocumentAttributes = 0x34.toShort()
    /**
     * toShort() on an Int literal still gives a Short constant, the same kind as the typed entries
     * above.
     */
    const val ReleaseHeldNewJobs = 0x26.toShort()
    const val CancelMyJobs = 0x39.toShort()
    const val CloseJob = 0x3b.toShort()
    const val PausePrinterAfterCurrentJob = 0x24.toShort()
    const val HoldNewJobs = 0x25.toShort()
    const val CancelJobs = 0x38.toShort()
    const val SetDocumentAttributes = 0x37.toShort()
    const val EnablePrinter = 0x22.toShort()
    const val DisablePrinter = 0x23.toShort()
    const val RestartPrinter = 0x29.toShort()
    const val ShutdownPrinter = 0x2a.toShort()
    const val StartupPrinter = 0x2b.toShort()
    const val IdentifyPrinter = 0x3c.toShort()
    const val ValidateDocument = 0x3d.toShort()
    /**
     * Declaration order means nothing: 0x3a is listed after 0x3c.
     */
    const val ResubmitJob = 0x3a.toShort()
}
