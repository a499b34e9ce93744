/*
 * Builds the options for one print job as an ordered list of attribute-value pairs, and also keeps
 * each chosen value in a string field so the settings can be sent across a Parcel. Each setter
 * turns an enum or a raw string into a wire string, stores it in its field, and appends an
 * XCPTAttrVal through setStringAttr. Every setter returns this, so calls can be chained. A setter
 * called twice appends a second entry rather than replacing the first. Parceling carries only the
 * string fields and the page range, so a copy rebuilt from a Parcel starts with an empty attribute
 * list and the default cloud ids.
 */
package com.cymelia.printingmanager.datatypes

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import com.cymelia.xcpt.XCPTAttrList
import com.cymelia.xcpt.XCPTAttrVal
import java.util.LinkedList

class XeroxPrintSettings : Parcelable
{
	// Because the companion object is named CREATOR, it is exposed as the static CREATOR field
	// that the Android Parcelable machinery looks up. It also holds the string key constants.
	companion object CREATOR : Parcelable.Creator<XeroxPrintSettings> {
		
		// XPS job attribute keys
		const val XPSDocumentName					= "DocName"
		const val XPSEmbedId						= "EmbedId"
		const val XPSMediaColor						= "MediaColor"
		const val XPSMediaType						= "MediaType"
		const val XPSPageOrient						= "PageOrient"
		const val XPSPrintQM						= "PrintQM"
		const val XPSDuplex							= "Duplex"
		const val XPSScale							= "Scale"
		const val XPSSecurePrint					= "SecPrint"
		const val XPSCollate						= "Collate"
   		const val XPSStaple							= "Staple"

		/**
		 * Delegates to the Parcel constructor, which reads the values back in the same order that
		 * writeToParcel wrote them.
		 */
		override fun createFromParcel(parcel: Parcel): XeroxPrintSettings {
			return XeroxPrintSettings(parcel)
		}
		
		override fun newArray(size: Int): Array<XeroxPrintSettings?> {
			return arrayOfNulls(size)
		}
	}

	// Holds the X and Y dimensions as strings, and either may be null. As an inner class, each
	// instance keeps a reference to the settings object that created it.
	inner class sizePair(x: String?, y: String?) {
		@JvmField var xDim: String? = x
		@JvmField var yDim: String? = y
	}

	// setDuplex maps Off and a null argument to the same value, "one-sided".
	enum class DuplexSettings
    {
        Off,
		LongEdgeBinding,
		ShortEdgeBinding
    }

	// A null argument to setOrientation produces "portrait", the same as Portrait.
	enum class OrientationSettings
    {
        Portrait,
		Landscape
    }

	// Automatic has no case of its own in setPrintQualityMode, so it and null both reach the else
	// branch, which gives "automatic".
	enum class PrintQualityLevelSettings
    {
        Automatic,
		Draft,
		Enhanced,
		FastColor,
		HiRes,
		HighSpeed,
		Photo,
		Standard,
		TonerSaver
    }

	// White and null both fall to the else branch of setMediaColor and produce "white".
	enum class MediaColorSettings
    {
		White,
		Blue,
		Yellow,
		Green,
		Pink,
		Clear,
		Ivory,
		Gray,
		Buff,
		Goldenrod,
		Red,
		Orange,
		Other,
		Custom1,
		Custom2,
		Custom3,
		Custom4,
		Custom5,
		Custom6,
		Custom7
	}

	// Plain has no case in setMediaType, so it and null both produce "stationery".
	enum class MediaTypeSettings
    {
		SystemDefault,
		Plain,
		LightWeightCardstock,
		LightWeightCardstockReload,
		Cardstock,
		CardstockReload,
		HeavyWeightCardstock,
		HeavyWeightCardstockReload,
		LightGlossyCardstock,
		LightGlossyCardstockReload,
		GlossyCardstock,
   		GlossyCardstockReload,
		HeavyWeightGlossyCardstock,
		HeavyWeightGlossyCardstockReload,
		Envelope,
   		FullCutTabs,
		Glossy,
		Labels,
		Letterhead,
		Lightweight,
		Postcard,
		PreCutTabs,
		PrePrinted,
		Punched,
   		Recycled,
		Reload,
		Bond,
		Transparency,
		Custom1,
		Custom2,
		Custom3,
		Custom4,
		Custom5,
		Custom6,
		Custom7
	}

	// Each constant has a dimension pair in setMediaSize, so only a null argument leaves the media
	// size unset.
	enum class MediaSizeSettings
    {
        ISO_A0,
		ISO_A1,
		ISO_A10,
		ISO_A2,
		ISO_A3,
		ISO_A4,
		ISO_A5,
		ISO_A6,
		ISO_A7,
		ISO_A8,
		ISO_A9,
        ISO_B0,
		ISO_B1,
		ISO_B10,
		ISO_B2,
		ISO_B3,
		ISO_B4,
		ISO_B5,
		ISO_B6,
		ISO_B7,
		ISO_B8,
		ISO_B9,
		ISO_C0,
		ISO_C1,
		ISO_C10,
		ISO_C2,
		ISO_C3,
		ISO_C4,
   		ISO_C5,
		ISO_C6,
		ISO_C7,
		ISO_C8,
		ISO_C9,
		JIS_B0,
		JIS_B1,
		JIS_B10,
		JIS_B2,
		JIS_B3,
		JIS_B4,
		JIS_B5,
		JIS_B6,
		JIS_B7,
   		JIS_B8,
		JIS_B9,
		JIS_EXEC,
		JPN_CHOU2,
		JPN_CHOU3,
		JPN_CHOU4,
		JPN_HAGAKI,
		JPN_KAHU,
   		JPN_KAHU2,
		JPN_OUFUKU,
		JPN_YOU4,
		NA_FOOLSCAP,
		NA_GOVT_LETTER,
		NA_INDEX_3X5,
		NA_INDEX_4X6,
		NA_INDEX_5X8,
		NA_JUNIOR_LEGAL,
		NA_LEDGER,
		NA_LEGAL,
		NA_LETTER,
		NA_MONARCH,
		NA_QUARTO,
		NA_TABLOID
	}

	// setStaples sends numeric codes rather than names. None and null both map to "3".
	enum class StapleSettings
    {
		None,
		Staple,
		TopLeft,
		BottomLeft,
		TopRight,
		BottomRight,
		DualLeft,
		DualTop,
		DualRight,
		DualBottom
	}

	// Uncollate gives "uncollated"; Collate and null both give "collated".
	enum class CollateSettings
    {
		Collate,
        Uncollate
	}

	// Monochrome gives "monochrome-grayscale"; Color and null both give "color".
	enum class ColorEffectsTypeSettings
    {
		Color,
		Monochrome
	}
	// -1 is the value until a setter changes it. writeToParcel does not write this field, so an
	// unparceled copy is back to -1.
	var mCloudDeviceId		: Int			= -1
	// writeToParcel does not write this field either, so an unparceled copy has null here.
	var mCloudJobId			: String?		= null
	// Stored exactly as given. Nothing checks that it is numeric or non-null.
	@JvmField var mCopies				: String?		= null
	// Set by both setMediaSize overloads. It also becomes non-null after unparceling, even when
	// both dimensions are null.
	@JvmField var mMediaSize			: sizePair?		= null
	@JvmField var mMediaColor			: String?		= null
	@JvmField var mMediaType			: String?		= null
	@JvmField var mStapling			: String?		= null
	@JvmField var mDuplex				: String?		= null
	@JvmField var mOrientation		: String?		= null
	@JvmField var mPrintQuality		: String?		= null
	@JvmField var mCollate			: String?		= null
	@JvmField var mColorMode			: String?		= null

	// An append-only record of every setter call that produced a value, in call order. Nothing in
	// this class removes or replaces entries, so repeated setters leave duplicate attribute names.
	var myAttrList: MutableList<XCPTAttrVal> = LinkedList()
	// Returns the same list object as myAttrList, viewed as read-only. Later setter calls
	// therefore show up through a reference obtained earlier.
	val attrList: List<XCPTAttrVal>
	get() 	{
		return myAttrList
	}

	// first holds the lower page bound and second the upper, exactly as passed to setPageRange.
	// Nothing checks their order or sign.
	@JvmField var pageRange : Pair<Int, Int>?		= null

	// The accessors use explicit get/set names with the m prefix kept, so callers use these names
	// for the cloud job and device ids.
	fun getmCloudJobId() : String? {
		return mCloudJobId
	}

	fun setmCloudJobId(mCloudJobId : String?) {
		this.mCloudJobId = mCloudJobId
	}

	fun getmCloudDeviceId() : Int {
		return mCloudDeviceId
	}

	fun setmCloudDeviceId(mCloudDeviceId : Int) {
		this.mCloudDeviceId = mCloudDeviceId
	}

	// Leaves every string field null, the list empty and the device id at -1. Values only appear
	// through the chained setters.
	constructor()

	// A null or empty passcode returns without appending anything. TextUtils.isEmpty treats both
	// cases as empty, so the null branch gives the same outcome.
	fun setSecurePrintPasscode(secPasscode : String?) : XeroxPrintSettings {
		when (secPasscode)	{
			null 	-> {}
			else	-> {
				if (!TextUtils.isEmpty(secPasscode))
					setStringAttr(XCPTAttrList.SecurePrintPasscode, secPasscode)
			}
		}

		return this
	}

	fun setDocumentName(docName : String?) : XeroxPrintSettings	{
		when (docName) {
			null    -> {}
			else    -> {
				if (!TextUtils.isEmpty(docName)) {
					setStringAttr(XCPTAttrList.DocumentName, docName)
				}
			}
		}

		return this
	}

	// One non-empty user string produces two entries, UserId and then JobOriginatingUserName, both
	// with the same value.
	fun setUserId(user: String?) : XeroxPrintSettings {
		when (user) {
			null    -> {}
			else    -> {
				if (!TextUtils.isEmpty(user)) {
					setStringAttr(XCPTAttrList.UserId, user)
					setStringAttr(XCPTAttrList.JobOriginatingUserName, user)
				}
			}
		}

		return this
	}

	// Both arguments must be non-null and non-empty. If either fails, neither attribute is added,
	// so the account and the user id are never recorded alone.
	fun setJobAccounting(account : String?, account_user_id: String?) : XeroxPrintSettings {
		when (account) {
			null    -> {}
			else    -> {
				when (account_user_id) {
					null    -> {}
					else    -> {
						if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(account_user_id))	{
							setStringAttr(XCPTAttrList.JObAccountingId, account)
							setStringAttr(XCPTAttrList.JobAccountingUserId, account_user_id)
						}
					}
				}
			}
		}

		return this
	}

	fun setEmbedId(embedid : String?) :	XeroxPrintSettings {
		when (embedid) {
			null    -> {}
			else    -> {
				if (!TextUtils.isEmpty(embedid)) {
					setStringAttr(XCPTAttrList.EmbedJobId, embedid)
				}
			}
		}

		return this
	}

	// Unlike the string setters above, this one has no null or empty guard. A null count is stored
	// and appended as an attribute with a null value.
	fun setCopies(ncopies: String?) : XeroxPrintSettings {
		mCopies = ncopies
		setStringAttr(XCPTAttrList.Copies, ncopies)
		return this
	}

	// Only non-null pairs are applied; null leaves both pageRange and the list untouched. The
	// bounds are sent as decimal strings, so Pair(2, 5) appends "2" for the lower value and "5"
	// for the upper.
	fun setPageRange(pr: Pair<Int, Int>?): XeroxPrintSettings {
		when (pr) {
			null    -> {}
			else    -> {
				pageRange = pr
				setStringAttr(XCPTAttrList.PageRangeLowerVal, pr.first.toString())
				setStringAttr(XCPTAttrList.PageRangeUpperVal, pr.second.toString())
			}
		}

		return this
	}

	// Every setter in the class funnels through here. It builds one XCPTAttrVal holding the
	// attribute name and the value string, null included, and adds it to the end of myAttrList.
	private fun setStringAttr(name: XCPTAttrList, value: String?) : XeroxPrintSettings {
		val attr = XCPTAttrVal().apply {	whichAttr = name
											xcptVal = value}
		myAttrList.add(attr)
		return this
	}

	// The field and the attribute always receive the same string. For example, ShortEdgeBinding
	// gives "two-sided-short-edge", while Off or null give "one-sided".
	fun setDuplex(duplex: DuplexSettings?) :  XeroxPrintSettings {

		mDuplex = when (duplex) {
						DuplexSettings.LongEdgeBinding	-> "two-sided-long-edge"
						DuplexSettings.ShortEdgeBinding	-> "two-sided-short-edge"
						else 							-> "one-sided"
						}

		setStringAttr(XCPTAttrList.Duplex, mDuplex)
		return this
	}

	// Draft becomes "fast-draft" and HiRes becomes "highest-resolution". Any value without its own
	// case, which means Automatic or null, becomes "automatic".
	fun setPrintQualityMode(pqm: PrintQualityLevelSettings?) : XeroxPrintSettings	{

		mPrintQuality = when (pqm) {
							PrintQualityLevelSettings.Draft -> "fast-draft"
							PrintQualityLevelSettings.Standard -> "standard"
							PrintQualityLevelSettings.HiRes -> "highest-resolution"
							PrintQualityLevelSettings.Enhanced -> "enhanced"
							PrintQualityLevelSettings.FastColor -> "fast-color"
							PrintQualityLevelSettings.HighSpeed -> "high-speed"
							PrintQualityLevelSettings.Photo -> "photographic"
							PrintQualityLevelSettings.TonerSaver -> "toner-saver"
							else -> "automatic"
						}
		setStringAttr(XCPTAttrList.PrintQualityMode, mPrintQuality)
		return this
	}

	// Only Landscape is matched; anything else, including null, becomes "portrait".
	fun setOrientation(orient: OrientationSettings?) : XeroxPrintSettings {
		mOrientation = when (orient) {
			OrientationSettings.Landscape -> "landscape"
			else -> "portrait"
		}
		setStringAttr(XCPTAttrList.PageOrientation, mOrientation)
		return this
	}

	// This overload takes raw dimension strings without validation. It always replaces mMediaSize
	// and appends XDimension then YDimension, even when either value is null.
	fun setMediaSize(xD : String?, yD : String? ) :  XeroxPrintSettings
	{
		mMediaSize = sizePair(xD, yD)
		setStringAttr(XCPTAttrList.XDimension, mMediaSize!!.xDim)
		setStringAttr(XCPTAttrList.YDimension, mMediaSize!!.yDim)
		return this
	}

	// Looks up a fixed dimension pair per size. For example, NA_LETTER gives "21590" by "27940",
	// which is 215.90 mm by 279.40 mm. NA_LEDGER is listed with X larger than Y, the reverse of
	// NA_TABLOID.
	fun setMediaSize(mediaSize: MediaSizeSettings?) : XeroxPrintSettings	{

		var mediaDims : sizePair? = null

		// Dimensions are in hundredths of a millimetre
		mediaDims = when (mediaSize) {
							// Common sizes
							MediaSizeSettings.NA_LETTER	        -> sizePair("21590", "27940")
							MediaSizeSettings.ISO_A4	        -> sizePair("21000", "29700")
							MediaSizeSettings.ISO_A3	        -> sizePair("29700", "42000")

							// US Sizes
							MediaSizeSettings.NA_LEGAL		    -> sizePair("21590", "35560")
							MediaSizeSettings.NA_TABLOID		-> sizePair("27940", "43180")
							MediaSizeSettings.NA_LEDGER			-> sizePair("43180", "27940")
							MediaSizeSettings.NA_JUNIOR_LEGAL	-> sizePair("12700", "20300")
							MediaSizeSettings.NA_INDEX_3X5		-> sizePair("7620" , "12700")
							MediaSizeSettings.NA_INDEX_4X6		-> sizePair("10160", "15240")
							MediaSizeSettings.NA_INDEX_5X8		-> sizePair("12700", "20320")
							MediaSizeSettings.NA_FOOLSCAP		-> sizePair("21590", "33020")
							MediaSizeSettings.NA_GOVT_LETTER	-> sizePair("20320", "25400")
							MediaSizeSettings.NA_MONARCH		-> sizePair("18400", "26700")
							MediaSizeSettings.NA_QUARTO			-> sizePair("20320", "25400")

							// Standard ISO "A" series
							MediaSizeSettings.ISO_A0			-> sizePair("84100", "118900")
							MediaSizeSettings.ISO_A1			-> sizePair("59400", "84100")
							MediaSizeSettings.ISO_A2			-> sizePair("42000", "59400")
							MediaSizeSettings.ISO_A5			-> sizePair("14800", "21000")
							MediaSizeSettings.ISO_A6			-> sizePair("10500", "14800")
							MediaSizeSettings.ISO_A7			-> sizePair("7400" , "10500")
							MediaSizeSettings.ISO_A8			-> sizePair("5200" , "7400")
							MediaSizeSettings.ISO_A9			-> sizePair("3700" , "5200")
							MediaSizeSettings.ISO_A10			-> sizePair("2600" , "3700")

							// Standard ISO "B" series
							MediaSizeSettings.ISO_B0			-> sizePair("100000", "141400")
							MediaSizeSettings.ISO_B1		    -> sizePair("70700" , "100000")
							MediaSizeSettings.ISO_B2		    -> sizePair("50000" , "70700")
							MediaSizeSettings.ISO_B3		    -> sizePair("35300" , "50000")
							MediaSizeSettings.ISO_B4		    -> sizePair("25000" , "35300")
							MediaSizeSettings.ISO_B5		    -> sizePair("17600" , "25000")
							MediaSizeSettings.ISO_B6		    -> sizePair("12500" , "17600")
							MediaSizeSettings.ISO_B7			-> sizePair("8800"  , "12500")
							MediaSizeSettings.ISO_B8			-> sizePair("6200"  , "8800")
							MediaSizeSettings.ISO_B9			-> sizePair("4400"  , "6200")
							MediaSizeSettings.ISO_B10			-> sizePair("3100"  , "4400")

							// Standard ISO "C" series
							MediaSizeSettings.ISO_C0			-> sizePair("91700", "129700")
							MediaSizeSettings.ISO_C1			-> sizePair("64800", "91700")
							MediaSizeSettings.ISO_C2			-> sizePair("45800", "64800")
							MediaSizeSettings.ISO_C3			-> sizePair("32400", "45800")
							MediaSizeSettings.ISO_C4			-> sizePair("22900", "32400")
							MediaSizeSettings.ISO_C5			-> sizePair("16200", "22900")
							MediaSizeSettings.ISO_C6            -> sizePair("11400", "16200")
							MediaSizeSettings.ISO_C7			-> sizePair("8100" , "11400")
							MediaSizeSettings.ISO_C8			-> sizePair("5700" , "8100")
							MediaSizeSettings.ISO_C9			-> sizePair("4000" , "5700")
							MediaSizeSettings.ISO_C10			-> sizePair("2800" , "4000")

							// Standard JIS sizes, i.e., Japan
							MediaSizeSettings.JIS_B0			-> sizePair("103000", "145600")
							MediaSizeSettings.JIS_B1       		-> sizePair("72800", "103000")
							MediaSizeSettings.JIS_B2			-> sizePair("51500" , "72800")
							MediaSizeSettings.JIS_B3		    -> sizePair("36400" , "51500")
							MediaSizeSettings.JIS_B4			-> sizePair("25700" , "36400")
							MediaSizeSettings.JIS_B5			-> sizePair("18200" , "25700")
							MediaSizeSettings.JIS_B6			-> sizePair("12800" , "18200")
							MediaSizeSettings.JIS_B7			-> sizePair("9100" , "12800")
							MediaSizeSettings.JIS_B8			-> sizePair("6400" , "9100")
							MediaSizeSettings.JIS_B9			-> sizePair("4500" , "6400")
							MediaSizeSettings.JIS_B10			-> sizePair("3200" , "4500")

							MediaSizeSettings.JIS_EXEC			-> sizePair("21600", "33000")

							// Some generic Japanese sizes
							MediaSizeSettings.JPN_CHOU2			-> sizePair("11110", "14600")
							MediaSizeSettings.JPN_CHOU3		    -> sizePair("12000", "23500")
							MediaSizeSettings.JPN_CHOU4			-> sizePair("9000" , "20500")
							MediaSizeSettings.JPN_HAGAKI		-> sizePair("10000", "14800")
							MediaSizeSettings.JPN_KAHU			-> sizePair("24000", "32210")
							MediaSizeSettings.JPN_KAHU2			-> sizePair("24000", "33200")
							MediaSizeSettings.JPN_OUFUKU		-> sizePair("14800", "20000")
							MediaSizeSettings.JPN_YOU4	    	-> sizePair("10500", "23500")

							// No size given
							else			                	-> null
       	}

		// mediaDims is null only for a null argument. In that case the previous mMediaSize stays
		// and nothing is appended.
		if (mediaDims != null) {
			mMediaSize = mediaDims
			setStringAttr(XCPTAttrList.XDimension, mMediaSize!!.xDim)
			setStringAttr(XCPTAttrList.YDimension, mMediaSize!!.yDim)
		}
		return this
	}

	// Clear is sent as "no-color". The Custom constants map to lower-case "custom1" through
	// "custom7".
	fun setMediaColor(mediaColor: MediaColorSettings?) : XeroxPrintSettings
	{
		mMediaColor = when (mediaColor) {
							MediaColorSettings.Blue		-> "blue"
							MediaColorSettings.Yellow	-> "yellow"
							MediaColorSettings.Green	-> "green"
							MediaColorSettings.Pink		-> "pink"
							MediaColorSettings.Clear	-> "no-color"
							MediaColorSettings.Ivory	-> "ivory"
							MediaColorSettings.Gray		-> "gray"
							MediaColorSettings.Buff		-> "buff"
							MediaColorSettings.Goldenrod -> "goldenrod"
							MediaColorSettings.Red		-> "red"
							MediaColorSettings.Orange	-> "orange"
							MediaColorSettings.Other	-> "other"
							MediaColorSettings.Custom1	-> "custom1"
							MediaColorSettings.Custom2	-> "custom2"
							MediaColorSettings.Custom3	-> "custom3"
							MediaColorSettings.Custom4	-> "custom4"
							MediaColorSettings.Custom5	-> "custom5"
							MediaColorSettings.Custom6	-> "custom6"
							MediaColorSettings.Custom7	-> "custom7"
							else						-> "white"	// default
						}

		setStringAttr(XCPTAttrList.MediaColor, mMediaColor)

		return this
	}

	// Most values gain a "cardstock-" or "stationery-" prefix. Reload variants end in "-reloaded",
	// for example HeavyWeightGlossyCardstockReload gives "cardstock-heavyweight-glossy-reloaded".
	fun setMediaType(mediaType: MediaTypeSettings?) : XeroxPrintSettings {
		mMediaType = when (mediaType) {
						MediaTypeSettings.SystemDefault	-> "system-default"
						MediaTypeSettings.Cardstock		-> "cardstock"
						MediaTypeSettings.Labels		-> "labels"
						MediaTypeSettings.Envelope		-> "envelope"
						MediaTypeSettings.FullCutTabs   -> "pre-cut-tabs-heavyweight"
						MediaTypeSettings.Glossy		-> "stationery-glossy"
						MediaTypeSettings.PreCutTabs	-> "pre-cut-tabs"
						MediaTypeSettings.Transparency	-> "transparency"

						MediaTypeSettings.LightWeightCardstock				-> "cardstock-lightweight"
						MediaTypeSettings.LightWeightCardstockReload		-> "cardstock-lightweight-reloaded"
						MediaTypeSettings.CardstockReload					-> "cardstock-reloaded"
						MediaTypeSettings.HeavyWeightCardstock				-> "cardstock-heavyweight"
						MediaTypeSettings.HeavyWeightCardstockReload		-> "cardstock-heavyweight-reloaded"
						MediaTypeSettings.LightGlossyCardstock				-> "cardstock-lightweight-glossy"
						MediaTypeSettings.LightGlossyCardstockReload		-> "cardstock-lightweight-glossy-reloaded"
						MediaTypeSettings.GlossyCardstock					-> "cardstock-glossy"
						MediaTypeSettings.GlossyCardstockReload				-> "cardstock-glossy-reloaded"
						MediaTypeSettings.HeavyWeightGlossyCardstock		-> "cardstock-heavyweight-glossy"
						MediaTypeSettings.HeavyWeightGlossyCardstockReload 	-> "cardstock-heavyweight-glossy-reloaded"
						MediaTypeSettings.Letterhead						-> "stationery-letterhead"
						MediaTypeSettings.Lightweight						-> "stationery-lightweight"
						MediaTypeSettings.Postcard							-> "cardstock-postcard"
						MediaTypeSettings.PrePrinted						-> "stationery-pre-printed"
						MediaTypeSettings.Punched							-> "stationery-pre-punched"
						MediaTypeSettings.Recycled							-> "stationery-recycled"
						MediaTypeSettings.Reload							-> "stationery-reloaded"
						MediaTypeSettings.Bond								-> "bond"
						MediaTypeSettings.Custom1							-> "custom1"
						MediaTypeSettings.Custom2                        	-> "custom2"
						MediaTypeSettings.Custom3							-> "custom3"
						MediaTypeSettings.Custom4                        	-> "custom4"
						MediaTypeSettings.Custom5							-> "custom5"
						MediaTypeSettings.Custom6                        	-> "custom6"
						MediaTypeSettings.Custom7							-> "custom7"
						else							-> "stationery"
		}

		setStringAttr(XCPTAttrList.MediaType, mMediaType)

		return this
	}

	// The value is a numeric code sent as a string. The trailing comments give the name each code
	// stands for; for example, TopLeft gives "20".
	fun setStaples(staples: StapleSettings?) : XeroxPrintSettings {

		mStapling =	when (staples)	{
				StapleSettings.Staple				-> "4"  // "single-center"
				StapleSettings.TopLeft				-> "20" // "single-top-left"
				StapleSettings.BottomLeft			-> "21" // "single-bottom-left"
				StapleSettings.TopRight				-> "22" // "single-top-right"
				StapleSettings.BottomRight			-> "23" // "single-bottom-right"
				StapleSettings.DualLeft				-> "28" // "double-left"
				StapleSettings.DualTop				-> "29" // "double-top"
				StapleSettings.DualRight			-> "30" // "double-right"
				StapleSettings.DualBottom			-> "31" // "double-bottom"
				else								-> "3" // StapleSettings.None -> "none"
			}

		setStringAttr(XCPTAttrList.StaplingVal, mStapling)

			return this
		}

	// Only Uncollate is matched; anything else gives "collated".
	fun setCollate(collate: CollateSettings?) : XeroxPrintSettings {
		mCollate = when (collate) {
						CollateSettings.Uncollate	-> "uncollated"
						else						-> "collated"	// default
		}

		setStringAttr(XCPTAttrList.SheetCollate, mCollate)

		return this
	}

	// Only Monochrome is matched; Color and null both give "color".
	fun setColorEffectsType(cef: ColorEffectsTypeSettings?) : XeroxPrintSettings	{

		mColorMode = when (cef) {
							ColorEffectsTypeSettings.Monochrome	-> "monochrome-grayscale"
							else								-> "color"
						}

		setStringAttr(XCPTAttrList.ColorEffectsType, mColorMode)

		return this;
	}

	// The constructor used by CREATOR. It fills only the parceled fields; the attribute list stays
	// empty and the cloud ids keep their defaults.
	constructor(parcel: Parcel) {
		readFromParcel(parcel)
	}

	// Must read in exactly the order writeToParcel writes: X, Y, color, type, copies, stapling,
	// duplex, orientation, quality, collate, color mode, then the page range. Any change to one
	// side has to be mirrored on the other.
	private fun readFromParcel(parcel: Parcel)	{

		mMediaSize = sizePair(parcel.readString(), parcel.readString())
		mMediaColor = parcel.readString()
		mMediaType = parcel.readString()
		mCopies = parcel.readString()
		mStapling = parcel.readString()
		mDuplex = parcel.readString()
		mOrientation = parcel.readString()
		mPrintQuality = parcel.readString()
		mCollate = parcel.readString()
		mColorMode = parcel.readString()
		// A nonzero flag means two more ints follow. Kotlin evaluates arguments left to right, so
		// the first readInt becomes the lower bound and the second the upper.
		pageRange = if (parcel.readInt() != 0) Pair(parcel.readInt(), parcel.readInt()) else null
	}

	// The write order here is the contract that readFromParcel depends on. A null mMediaSize is
	// written as two null strings.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(mMediaSize?.xDim)
		dest.writeString(mMediaSize?.yDim)
		dest.writeString(mMediaColor)
		dest.writeString(mMediaType)
		dest.writeString(mCopies)
		dest.writeString(mStapling)
		dest.writeString(mDuplex)
		dest.writeString(mOrientation)
		dest.writeString(mPrintQuality)
		dest.writeString(mCollate)
		dest.writeString(mColorMode)

		val IPRs = pageRange

		// A presence flag comes first; page range bounds are written only when present
		when (IPRs) {
			null	-> dest.writeInt(0)
			else -> {
				// A flag of 1 tells readFromParcel to read two ints, so the lower bound is written
				// before the upper.
				dest.writeInt(1)
				when (IPRs.first) {
					null -> {}
					else -> dest.writeInt(IPRs.first!!)
				}
				when (IPRs.second) {
					null -> {}
					else -> dest.writeInt(IPRs.second!!)
				}

			}
		}
	}

	// Returns 0 because the parcel carries only strings and ints, with no file descriptors.
	override fun describeContents(): Int { return 0	}

}
