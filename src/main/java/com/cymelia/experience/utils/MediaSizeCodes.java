/*
 * Maps IPP media size keyword names such as "iso-a4" to display strings, most of them taken from
 * localized string resources. All entries live in one static map that each call to
 * getMediaSizeCodes fills again, replacing each value with the string for the given context.
 */
package com.cymelia.experience.utils;

import android.content.Context;

import com.cymelia.experience.R;

import java.util.HashMap;

public class MediaSizeCodes {
	
	/**
	 * Shared and mutable; it holds nothing until getMediaSizeCodes is first called, and callers
	 * that read it directly see whatever the last call stored.
	 */
	public static HashMap<String,String> mediaSize = new HashMap<>();

	/**
	 * Returns the same static map on every call instead of a copy, so values resolved with a later
	 * context, and thus its locale, replace those stored by earlier calls.
	 */
	public static HashMap<String, String> getMediaSizeCodes(Context context){
		mediaSize.put("na-5x7", context.getString(R.string.IDS_MEDIA_SIZE_5_5X7));
		mediaSize.put("na-8x10", context.getString(R.string.IDS_MEDIA_SIZE_8X10));
		mediaSize.put("na-9x11", context.getString(R.string.IDS_MEDIA_SIZE_9X11));
		mediaSize.put("na-ledger", context.getString(R.string.IDS_MEDIA_SIZE_11X17));
		mediaSize.put("na-letter", context.getString(R.string.IDS_MEDIA_SIZE_LETTER));
		mediaSize.put("na-legal", context.getString(R.string.IDS_MEDIA_SIZE_LEGAL));
		// Keyed by the government-letter name but shown with the 8X10_5 resource.
		mediaSize.put("na-govt-letter", context.getString(R.string.IDS_MEDIA_SIZE_8X10_5));
		mediaSize.put("na-foolscap", context.getString(R.string.IDS_MEDIA_SIZE_FOLIO));
		mediaSize.put("na-arch-b", context.getString(R.string.IDS_MEDIA_SIZE_12X18_5));
		mediaSize.put("na-12x19", context.getString(R.string.IDS_MEDIA_SIZE_12X19));
		mediaSize.put("na-executive", context.getString(R.string.IDS_MEDIA_SIZE_EXECUTIVE));
		// Shares the 8X10 resource with "na-8x10", so both keywords show the same label.
		mediaSize.put("na-quarto", context.getString(R.string.IDS_MEDIA_SIZE_8X10));
		mediaSize.put("na-invoice", context.getString(R.string.IDS_MEDIA_SIZE_STATEMENT));
		mediaSize.put("iso-a3", context.getString(R.string.IDS_MEDIA_SIZE_A3));
		mediaSize.put("iso-a4", context.getString(R.string.IDS_MEDIA_SIZE_A4));
		mediaSize.put("iso-a4-cover", context.getString(R.string.IDS_MEDIA_SIZE_A4OVER));
		mediaSize.put("iso-a5", context.getString(R.string.IDS_MEDIA_SIZE_A5));
		mediaSize.put("iso-a6", context.getString(R.string.IDS_MEDIA_SIZE_A6));
		mediaSize.put("iso-b4", context.getString(R.string.IDS_MEDIA_SIZE_ISO_B4));
		mediaSize.put("iso-b5", context.getString(R.string.IDS_MEDIA_SIZE_ISO_B5));
		mediaSize.put("iso-b6", context.getString(R.string.IDS_MEDIA_SIZE_ISO_B6));
		mediaSize.put("iso-c4", context.getString(R.string.IDS_MEDIA_SIZE_ENV_C4));
		mediaSize.put("iso-c5", context.getString(R.string.IDS_MEDIA_SIZE_ENV_C5));
		mediaSize.put("iso-c6", context.getString(R.string.IDS_MEDIA_SIZE_ENV_C6));
		mediaSize.put("iso-dl", context.getString(R.string.IDS_MEDIA_SIZE_DL_ENV));
		mediaSize.put("iso-sra3", context.getString(R.string.IDS_MEDIA_SIZE_SRA3));
		mediaSize.put("jis-b4", context.getString(R.string.IDS_MEDIA_SIZE_JIS_B4));
		mediaSize.put("jis-b5",context.getString(R.string.IDS_MEDIA_SIZE_JIS_B5));
		mediaSize.put("jis-b6", context.getString(R.string.IDS_MEDIA_SIZE_JIS_B6));
		mediaSize.put("na-monarch", context.getString(R.string.IDS_MEDIA_SIZE_MONARCH_ENV));
		mediaSize.put("na-number-9", context.getString(R.string.IDS_MEDIA_SIZE_ENV_9));
		mediaSize.put("na-number-10", context.getString(R.string.IDS_MEDIA_SIZE_ENV_10));
		mediaSize.put("na-6x9", context.getString(R.string.IDS_MEDIA_SIZE_ENV_6X9_6X9));
		mediaSize.put("na-9x12", context.getString(R.string.IDS_MEDIA_SIZE_ENV_9X12));
		mediaSize.put("na-a2", context.getString(R.string.IDS_MEDIA_SIZE_ENV_5_5_DISC));
		mediaSize.put("na-a7", context.getString(R.string.IDS_MEDIA_SIZE_ENV_A7));
		mediaSize.put("na-personal", context.getString(R.string.IDS_MEDIA_SIZE_ENV_6_75));
		mediaSize.put("na-postcard", context.getString(R.string.IDS_MEDIA_SIZE_POSTCARD_4_25X5_5));
		mediaSize.put("na-postcard-small", context.getString(R.string.IDS_MEDIA_SIZE_POSTCARD_3_5X5_5));
		mediaSize.put("na-index-3x5", context.getString(R.string.IDS_MEDIA_SIZE_INDEXCARD_3X5));
		// A literal label, not a resource, so it reads the same in every locale; the same holds
		// for "na-index-5x8" and both "roc-" sizes.
		mediaSize.put("na-index-3.5x5", "3.5 x 5");
		mediaSize.put("na-index-4x6", context.getString(R.string.IDS_MEDIA_SIZE_POSTCARD_4X6));
		mediaSize.put("na-index-5x8", "5 x 8");
		mediaSize.put("jpn-hagaki", context.getString(R.string.IDS_MEDIA_SIZE_POSTCARD_100X148));
		mediaSize.put("jpn-oufuku", context.getString(R.string.IDS_MEDIA_SIZE_POSTCARD_148X200));
		mediaSize.put("jpn-chou3", context.getString(R.string.IDS_MEDIA_SIZE_CHOUKEI_3_GOU));
		mediaSize.put("jpn-chou4", context.getString(R.string.IDS_MEDIA_SIZE_CHOUKEI_4_GOU));
		mediaSize.put("jpn-kaku2", context.getString(R.string.IDS_MEDIA_SIZE_CHOUKEI_2_GOU));
		mediaSize.put("roc-16k", "7.75 x 10.75");
		mediaSize.put("roc-8k", "10.75 x 15.5");
		// Last of the fixed keyword set; a keyword not put here is simply absent, so a get for it
		// returns null.
		mediaSize.put("om-folio-sp", context.getString(R.string.IDS_MEDIA_SIZE_215X315));

		return mediaSize;
	}
}
