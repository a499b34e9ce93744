/*
 * Holds a fixed catalogue of named paper and envelope sizes, each an IPPMediaSize built once when
 * the object is first used and then shared by every caller that reads it. The first two
 * constructor arguments give the sheet's two dimensions in hundredths of a millimetre, in the
 * order the name lists them, and the third is the media name string.
 */
package com.cymelia.ippclient.dataTypes.external

import com.cymelia.printercapability.supporttype.IPPMediaSize

object IPPMediaSizeCodes {
    val IPP_MEDIA_SIZE_NA_5x7 = IPPMediaSize(12700, 17780, "na_5x7_5x7in")
    val IPP_MEDIA_SIZE_NA_8x10 = IPPMediaSize(20320, 25400, "na_8x10_8x10in")
    val IPP_MEDIA_SIZE_NA_9x11 = IPPMediaSize(22860, 27940, "na_9x11_9x11in")
    val IPP_MEDIA_SIZE_NA_TABLOID = IPPMediaSize(27940, 43180, "na-tabloid")
    /**
     * Inch sizes convert at 2540 per inch: 8.5in is 215.9mm, giving 21590, and 11in gives 27940.
     */
    val IPP_MEDIA_SIZE_NA_LETTER = IPPMediaSize(21590, 27940, "na_letter_8.5x11in")
    val IPP_MEDIA_SIZE_NA_LEGAL = IPPMediaSize(21590, 35560, "na_legal_8.5x14in")
    /**
     * Shares 20320 by 25400 with the 8x10 and quarto entries, so these three cannot be told apart
     * by dimensions alone.
     */
    val IPP_MEDIA_SIZE_NA_GOVT_LETTER = IPPMediaSize(20320, 25400, "na-govt-letter")
    val IPP_MEDIA_SIZE_NA_FOOLSCAP = IPPMediaSize(21590, 33020, "na-foolscap_8.5x13in")
    /**
     * Same sheet as tabloid but with the larger value first, so its dimensions are listed in
     * landscape order.
     */
    val IPP_MEDIA_SIZE_LEDGER = IPPMediaSize(43180, 27940, "ledger")
    val IPP_MEDIA_SIZE_EXECUTIVE = IPPMediaSize(18415, 26670, "na_executive_7.25x10.5in")
    val IPP_MEDIA_SIZE_FOLIO = IPPMediaSize(21590, 34290, "folio")
    val IPP_MEDIA_SIZE_QUARTO = IPPMediaSize(20320, 25400, "quarto")
    val IPP_MEDIA_SIZE_INVOICE = IPPMediaSize(13970, 21590, "na_invoice_5.5x8.5in")
    /**
     * Metric sizes scale by 100: A3 at 297 by 420 mm becomes 29700 by 42000.
     */
    val IPP_MEDIA_SIZE_ISO_A3 = IPPMediaSize(29700, 42000, "iso_a3_297x420mm")
    val IPP_MEDIA_SIZE_ISO_A4 = IPPMediaSize(21000, 29700, "iso_a4_210x297mm")
    val IPP_MEDIA_SIZE_ISO_A5 = IPPMediaSize(14800, 21000, "iso_a5_148x210mm")
    val IPP_MEDIA_SIZE_ISO_A6 = IPPMediaSize(10500, 14800, "iso_a6_105x148mm")
    val IPP_MEDIA_SIZE_ISO_B4 = IPPMediaSize(25000, 35300, "iso_b4_250x353mm")
    val IPP_MEDIA_SIZE_ISO_B5 = IPPMediaSize(17600, 25000, "iso_b5_176x250mm")
    val IPP_MEDIA_SIZE_ISO_B6 = IPPMediaSize(12500, 17600, "iso_b6_125x176mm")
    val IPP_MEDIA_SIZE_ISO_C4 = IPPMediaSize(22900, 32400, "iso_c4_229x324mm")
    val IPP_MEDIA_SIZE_ISO_C5 = IPPMediaSize(16200, 22900, "iso_c5_162x229mm")
    val IPP_MEDIA_SIZE_ISO_C6 = IPPMediaSize(11400, 16200, "iso_c6_114x162mm")
    val IPP_MEDIA_SIZE_JIS_B4 = IPPMediaSize(25700, 36400, "jis_b4_257x364mm")
    val IPP_MEDIA_SIZE_JIS_B5 = IPPMediaSize(18200, 25700, "jis_b5_182x257mm")
    val IPP_MEDIA_SIZE_JIS_B6 = IPPMediaSize(12800, 18200, "jis_b6_128x182mm")
    /**
     * Fractional results are truncated, not rounded: 3.875in is 98.425mm, which would be 9842.5,
     * stored as 9842.
     */
    val IPP_MEDIA_SIZE_NA_MONARCH_ENVELOPE = IPPMediaSize(9842, 19050, "na_monarch_3.875x7.5in")
    val IPP_MEDIA_SIZE_NA_NUMBER_9_ENVELOPE = IPPMediaSize(9842, 22542, "na_number-9_3.875x8.875in")
    /**
     * Likewise 4.125in gives 10477.5, stored as 10477, while 9.5in gives exactly 24130.
     */
    val IPP_MEDIA_SIZE_NA_NUMBER_10_ENVELOPE = IPPMediaSize(10477, 24130, "na_number-10_4.125x9.5in")
    val IPP_MEDIA_SIZE_NA_6x9_ENVELOPE = IPPMediaSize(15240, 22860, "na-6x9-envelope")
    val IPP_MEDIA_SIZE_NA_9x12_ENVELOPE = IPPMediaSize(22860, 30480, "na-9x12-envelope")
    val IPP_MEDIA_SIZE_POSTCARD_4_25x5_5 = IPPMediaSize(10795, 13970, "na_postcard_4.25x5.5in")
    val IPP_MEDIA_SIZE_INDEX_3x5 = IPPMediaSize(7620, 12700, "na_index-3x5_3x5in")
    val IPP_MEDIA_SIZE_INDEX_3_5x5 = IPPMediaSize(8890, 12700, "na_index-3-5x5_3-5x5in")
    val IPP_MEDIA_SIZE_INDEX_4x6 = IPPMediaSize(10160, 15240, "na_index-4x6_4x6in")
    val IPP_MEDIA_SIZE_INDEX_5x8 = IPPMediaSize(12700, 20320, "na_index-5x8_5x8in")
    val IPP_MEDIA_SIZE_JPN_HAGAKI = IPPMediaSize(10000, 14800, "jpn_hagaki_100x148mm")
    val IPP_MEDIA_SIZE_JPN_OUFUKU = IPPMediaSize(14800, 20000, "jpn_oufuku_148x200mm")
    val IPP_MEDIA_SIZE_JPN_CHOU3 = IPPMediaSize(12000, 23500, "jpn_chou3_120x235mm")
    val IPP_MEDIA_SIZE_JPN_CHOU4 = IPPMediaSize(9000, 20500, "jpn_chou4_90x205mm")
    val IPP_MEDIA_SIZE_JPN_KAKU2 = IPPMediaSize(24000, 33200, "jpn_kaku2_240x332mm")
    /**
     * The names carry no dimensions here; 19685 by 27305 corresponds to 7.75 by 10.75 inches.
     */
    val IPP_MEDIA_SIZE_ROC_16K = IPPMediaSize(19685, 27305, "roc-16k")
    val IPP_MEDIA_SIZE_ROC_8K = IPPMediaSize(27305, 39370, "roc-8k")
}
