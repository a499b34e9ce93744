/*
 * Keeps a fixed catalog of named paper, envelope and card sizes, with widths and heights in
 * hundredths of a millimetre, and answers two kinds of lookup against it. The catalog list is
 * built lazily: either lookup calls initValues the first time it finds the list null, so callers
 * need no setup step. Lookup by dimensions scans the list in insertion order and returns the first
 * entry whose equals(xDim, yDim) holds, or else a fresh unnamed DeviceMediaSize carrying the
 * caller's values. Lookup by name scans the same list for an exact string match and returns null
 * on a miss.
 */
package com.cymelia.printercapability.supporttype

/**
 * 定义各种常见纸型的尺寸，提供纸型匹配功能
 */
object MediaSizeCodes {

    // 基础纸型尺寸定义（单位：0.01 毫米）
    private val MEDIA_SIZE_NA_5x7 = DeviceMediaSize(12700, 17780, "na_5x7_5x7in")
    /**
     * Private entries like this one are reachable from outside only through the two lookups, after
     * initValues has added them to the list.
     */
    private val MEDIA_SIZE_NA_8x10 = DeviceMediaSize(20320, 25400, "na_8x10_8x10in")
    private val MEDIA_SIZE_NA_9x11 = DeviceMediaSize(22860, 27940, "na_9x11_9x11in")
    /**
     * Uses the same two numbers as MEDIA_SIZE_LEDGER below, in the other order; both are in the
     * catalog, so which one a dimension lookup returns depends on what equals(xDim, yDim)
     * compares.
     */
    val MEDIA_SIZE_NA_TABLOID = DeviceMediaSize(27940, 43180, "na_ledger_11x17in")
    /**
     * Values are in hundredths of a millimetre: 21590 is 215.90 mm, and 215.90 / 25.4 gives 8.5
     * in, which agrees with the name string.
     */
    val MEDIA_SIZE_NA_LETTER = DeviceMediaSize(21590, 27940, "na_letter_8.5x11in")
    val MEDIA_SIZE_NA_LEGAL = DeviceMediaSize(21590, 35560, "na_legal_8.5x14in")
    val MEDIA_SIZE_NA_GOVT_LETTER = DeviceMediaSize(20320, 26670, "na_govt-letter_8x10in")
    val MEDIA_SIZE_NA_FOOLSCAP = DeviceMediaSize(21590, 33020, "na_foolscap_8.5x13in")
    private val MEDIA_SIZE_NA_ARCH_B = DeviceMediaSize(30480, 45720, "na_arch-b_12x18in")
    private val MEDIA_SIZE_NA_12x19 = DeviceMediaSize(30480, 48260, "na_12x19_12x19in")

    // 其他纸型
    val MEDIA_SIZE_LEDGER = DeviceMediaSize(43180, 27940, "na_ledger_17x11in")
    private val MEDIA_SIZE_EXECUTIVE = DeviceMediaSize(18415, 26670, "na_executive_7.25x10.5in")
    /**
     * Has the same dimensions and the same name string as MEDIA_SIZE_NA_FOOLSCAP, which is added
     * earlier, so both lookups stop at that entry first; this one stays reachable through the
     * property.
     */
    val MEDIA_SIZE_FOLIO = DeviceMediaSize(21590, 33020, "na_foolscap_8.5x13in")
    /**
     * Has the same 20320 x 25400 as MEDIA_SIZE_NA_8x10, which is added first, so any dimension
     * match the two share lands on the 8x10 entry; this one is still found by its own name.
     */
    val MEDIA_SIZE_QUARTO = DeviceMediaSize(20320, 25400, "na_quarto_8x10in")
    private val MEDIA_SIZE_INVOICE = DeviceMediaSize(13970, 21590, "na_invoice_5.5x8.5in")

    // ISO 纸型
    val MEDIA_SIZE_ISO_A3 = DeviceMediaSize(29700, 42000, "iso_a3_297x420mm")
    /**
     * For example, 21000 x 29700 is 210.00 x 297.00 mm, as in the name string.
     */
    val MEDIA_SIZE_ISO_A4 = DeviceMediaSize(21000, 29700, "iso_a4_210x297mm")
    private val MEDIA_SIZE_ISO_A4_COVER = DeviceMediaSize(22300, 29700, "iso_a4-cover_223x297mm")
    val MEDIA_SIZE_ISO_A5 = DeviceMediaSize(14800, 21000, "iso_a5_148x210mm")
    val MEDIA_SIZE_ISO_A6 = DeviceMediaSize(10500, 14800, "iso_a6_105x148mm")
    val MEDIA_SIZE_ISO_B4 = DeviceMediaSize(25000, 35300, "iso_b4_250x353mm")
    val MEDIA_SIZE_ISO_B5 = DeviceMediaSize(17600, 25000, "iso_b5_176x250mm")
    val MEDIA_SIZE_ISO_B6 = DeviceMediaSize(12500, 17600, "iso_b6_125x176mm")
    val MEDIA_SIZE_ISO_C4 = DeviceMediaSize(22900, 32400, "iso_c4_229x324mm")
    val MEDIA_SIZE_ISO_C5 = DeviceMediaSize(16200, 22900, "iso_c5_162x229mm")
    val MEDIA_SIZE_ISO_C6 = DeviceMediaSize(11400, 16200, "iso_c6_114x162mm")
    private val MEDIA_SIZE_ISO_DL = DeviceMediaSize(11000, 22000, "iso_dl_110x220mm")
    private val MEDIA_SIZE_ISO_SRA3 = DeviceMediaSize(32000, 45000, "iso_sra3_320x450mm")

    // JIS 纸型
    val MEDIA_SIZE_JIS_B4 = DeviceMediaSize(25700, 36400, "jis_b4_257x364mm")
    val MEDIA_SIZE_JIS_B5 = DeviceMediaSize(18200, 25700, "jis_b5_182x257mm")
    val MEDIA_SIZE_JIS_B6 = DeviceMediaSize(12800, 18200, "jis_b6_128x182mm")

    // 信封纸型
    val MEDIA_SIZE_NA_MONARCH_ENVELOPE = DeviceMediaSize(9842, 19050, "na_monarch_3.875x7.5in")
    private val MEDIA_SIZE_NA_NUMBER_9_ENVELOPE = DeviceMediaSize(9842, 22542, "na_number-9_3.875x8.875in")
    private val MEDIA_SIZE_NA_NUMBER_10_ENVELOPE = DeviceMediaSize(10477, 24130, "na_number-10_4.125x9.5in")
    private val MEDIA_SIZE_NA_6x9_ENVELOPE = DeviceMediaSize(15240, 22860, "na_6x9_6x9in")
    private val MEDIA_SIZE_NA_9x12_ENVELOPE = DeviceMediaSize(22860, 30480, "na_9x12_9x12in")
    private val MEDIA_SIZE_NA_A2_ENVELOPE = DeviceMediaSize(11112, 14605, "na_a2_4.375x5.75in")
    private val MEDIA_SIZE_NA_A7_ENVELOPE = DeviceMediaSize(13335, 18415, "na_a7_5.25x7.25in")
    private val MEDIA_SIZE_NA_PERSONAL_ENVELOPE = DeviceMediaSize(9207, 16510, "na_personal_3.625x6.5in")

    // 明信片
    private val MEDIA_SIZE_POSTCARD_4_25x5_5 = DeviceMediaSize(10795, 13970, "na_postcard_4.25x5.5in")
    private val MEDIA_SIZE_POSTCARD_SMALL_3_5x5_5 = DeviceMediaSize(8890, 13970, "na_postcard-small_3.5x5.5in")

    // 卡片
    val MEDIA_SIZE_INDEX_3x5 = DeviceMediaSize(7620, 12700, "na_index-3x5_3x5in")
    private val MEDIA_SIZE_INDEX_3_5x5 = DeviceMediaSize(8890, 12700, "na_index-3.5x5_3.5x5in")
    val MEDIA_SIZE_INDEX_4x6 = DeviceMediaSize(10160, 15240, "na_index-4x6_4x6in")
    val MEDIA_SIZE_INDEX_5x8 = DeviceMediaSize(12700, 20320, "na_index-5x8_5x8in")

    // 日本纸型
    val MEDIA_SIZE_JPN_HAGAKI = DeviceMediaSize(10000, 14800, "jpn_hagaki_100x148mm")
    val MEDIA_SIZE_JPN_OUFUKU = DeviceMediaSize(14800, 20000, "jpn_oufuku_148x200mm")
    val MEDIA_SIZE_JPN_CHOU3 = DeviceMediaSize(12000, 23500, "jpn_chou3_120x235mm")
    val MEDIA_SIZE_JPN_CHOU4 = DeviceMediaSize(9000, 20500, "jpn_chou4_90x205mm")
    val MEDIA_SIZE_JPN_KAKU2 = DeviceMediaSize(24000, 33200, "jpn_kaku2_240x332mm")

    // 台湾纸型
    val MEDIA_SIZE_ROC_16K = DeviceMediaSize(19685, 27305, "roc_16k_7.75x10.75in")
    val MEDIA_SIZE_ROC_8K = DeviceMediaSize(27305, 39370, "roc_8k_10.75x15.5in")

    // 其他特殊纸型
    private val MEDIA_SIZE_OM_FOLIO_SP = DeviceMediaSize(21500, 31500, "om_folio-sp_215x315mm")

    // 缓存的媒体尺寸列表
    private var mDeviceMediaSizes: MutableList<DeviceMediaSize>? = null

    /** 初始化所有支持的纸型列表 */
    fun initValues() {
        // Each call replaces the list with a new one, so calling it again resets the catalog
        // rather than appending a second copy of every entry.
        mDeviceMediaSizes = ArrayList<DeviceMediaSize>()

        // 添加所有预定义的纸型
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_5x7)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_8x10)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_9x11)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_TABLOID)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_LETTER)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_LEGAL)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_GOVT_LETTER)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_FOOLSCAP)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_ARCH_B)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_12x19)
        mDeviceMediaSizes?.add(MEDIA_SIZE_LEDGER)
        mDeviceMediaSizes?.add(MEDIA_SIZE_EXECUTIVE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_FOLIO)
        mDeviceMediaSizes?.add(MEDIA_SIZE_QUARTO)
        mDeviceMediaSizes?.add(MEDIA_SIZE_INVOICE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_A3)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_A4)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_A4_COVER)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_A5)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_A6)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_B4)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_B5)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_B6)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_C4)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_C5)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_C6)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_DL)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ISO_SRA3)
        mDeviceMediaSizes?.add(MEDIA_SIZE_JIS_B4)
        mDeviceMediaSizes?.add(MEDIA_SIZE_JIS_B5)
        mDeviceMediaSizes?.add(MEDIA_SIZE_JIS_B6)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_MONARCH_ENVELOPE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_NUMBER_9_ENVELOPE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_NUMBER_10_ENVELOPE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_6x9_ENVELOPE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_9x12_ENVELOPE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_A2_ENVELOPE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_A7_ENVELOPE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_NA_PERSONAL_ENVELOPE)
        mDeviceMediaSizes?.add(MEDIA_SIZE_POSTCARD_4_25x5_5)
        mDeviceMediaSizes?.add(MEDIA_SIZE_POSTCARD_SMALL_3_5x5_5)
        mDeviceMediaSizes?.add(MEDIA_SIZE_INDEX_3x5)
        mDeviceMediaSizes?.add(MEDIA_SIZE_INDEX_3_5x5)
        mDeviceMediaSizes?.add(MEDIA_SIZE_INDEX_4x6)
        mDeviceMediaSizes?.add(MEDIA_SIZE_INDEX_5x8)
        mDeviceMediaSizes?.add(MEDIA_SIZE_JPN_HAGAKI)
        mDeviceMediaSizes?.add(MEDIA_SIZE_JPN_OUFUKU)
        mDeviceMediaSizes?.add(MEDIA_SIZE_JPN_CHOU3)
        mDeviceMediaSizes?.add(MEDIA_SIZE_JPN_CHOU4)
        mDeviceMediaSizes?.add(MEDIA_SIZE_JPN_KAKU2)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ROC_16K)
        mDeviceMediaSizes?.add(MEDIA_SIZE_ROC_8K)
        // Every constant declared above is added exactly once in this method; a new constant is
        // invisible to both lookups until it is also added here.
        mDeviceMediaSizes?.add(MEDIA_SIZE_OM_FOLIO_SP)
    }

    /**
     * 根据尺寸获取纸型信息
     * @param xDim X方向尺寸（0.01 毫米）
     * @param yDim Y方向尺寸（0.01 毫米）
     * @param xDimRange X方向尺寸范围
     * @param yDimRange Y方向尺寸范围
     * @return 匹配的纸型对象，如果不存在则创建新的对象
     */
    fun getDeviceMediaSizeInfo(
        xDim: Int, yDim: Int,
        xDimRange: Int, yDimRange: Int
    ): DeviceMediaSize {
        // The !! on the loop below relies on this check having filled the list.
        if (mDeviceMediaSizes == null) {
            initValues()
        }

        // 遍历已知纸型，查找匹配的尺寸
        for (mediaSize in mDeviceMediaSizes!!) {
            // The first entry in add order that satisfies equals(xDim, yDim) is returned as the
            // shared catalog object itself. Its fields are writable, so changing them alters later
            // lookups, and xDimRange and yDimRange are ignored on this path.
            if (mediaSize.equals(xDim, yDim)) {
                return mediaSize
            }
        }

        // 未找到匹配的纸型，创建新的
        val info = DeviceMediaSize()
        // When nothing matched, a new object is built from the caller's values and not added to
        // the catalog, so each miss for the same size yields a separate instance.
        info.xDimension = xDim
        info.yDimension = yDim
        info.xDimensionRange = xDimRange
        info.yDimensionRange = yDimRange
        // A null mediaName marks the result as an uncatalogued size; the name lookup can never
        // return such an object because it searches only the catalog list.
        info.mediaName = null

        return info
    }

    /**
     * 根据纸型名称获取纸型信息
     * @param name 纸型名称
     * @return 纸型对象，如果不存在则返回null
     */
    fun getDeviceMediaSizeInfo(name: String): DeviceMediaSize? {
        // Uses the same lazy initialisation as the dimension lookup, so either method may be the
        // first call made on this object.
        if (mDeviceMediaSizes == null) {
            initValues()
        }

        for (mediaSize in mDeviceMediaSizes!!) {
            // This is an exact, case-sensitive string comparison; for "na_foolscap_8.5x13in" the
            // loop stops at MEDIA_SIZE_NA_FOOLSCAP, which is added before MEDIA_SIZE_FOLIO.
            if (mediaSize.mediaName == name) {
                return mediaSize
            }
        }

        // Unlike the dimension lookup, a miss yields null rather than a new object, so callers
        // must handle null.
        return null
    }
}
