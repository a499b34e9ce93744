/*
 * Builds a lookup table from alert code strings to AlertModel objects whose text comes from the
 * app's string resources, and exposes a list of six language codes. getData takes an Android
 * Context, resolves each message through ctxt.getString and returns a new HashMap keyed by code,
 * so a caller looks up a code with get and gets null for any code not listed. No state is shared
 * between calls: each call resolves every string again against the Context it is given, so the
 * texts follow that Context's locale at call time. Most keys use a two-three-two digit form such
 * as 01-540-01, a later block uses a three-three form such as 010-400, and a few keys are shorter
 * or literal.
 */
package com.cymelia.experience.alertparser;

import android.content.Context;

import com.cymelia.experience.R;

import java.util.HashMap;

/**
 * Holds only static members and no instance state, so callers never need an instance. getData
 * reads none of the class's fields; it depends only on the Context passed in, and two calls with
 * Contexts in different locales can return maps with different texts for the same keys.
 */
public class AlertData {

		/**
		 * Six two-letter ISO 639-1 language codes in a fixed order, so index 0 is "en" and index 5
		 * is "es". getData does not read this array: the language its messages come out in is
		 * decided by the resources the Context resolves against, not by this list.
		 */
		public static String alertLanguagesSupported[] = {"en","fr","de","it","pt","es"};

	/**
	 * Returns a new map on each call, and the caller holds the only reference to it, so adding or
	 * removing entries does not affect any later call, which rebuilds everything. ctxt must not be
	 * null: the first ctxt.getString dereferences it and throws NullPointerException before any
	 * map exists. Keys match by exact String equality, so "01-540-01" finds an entry while "
	 * 01-540-01", "1-540-01" or "01-540-1" return null.
	 */
	public static HashMap<String, AlertModel> getData(Context ctxt) {
		// Starts at the default HashMap capacity and rehashes as the puts below pass its load
		// threshold. If the same key were put twice, HashMap.put would keep the later value and
		// drop the earlier one, so a new entry added at the end of the method wins over any older
		// entry for that key.
		HashMap<String, AlertModel> data = new HashMap<String, AlertModel>();

		// Each put resolves a string resource at call time and wraps the result in a new
		// AlertModel. Example: data.get("01-540-03") returns the model built from
		// SDE_ALERT_MACHINE_NEEDS. The six 01-540 suffixes here and 01-541-05 share that resource;
		// the other 01-541 suffixes and 01-540-07 are put much further down, so the 01-54x codes
		// are split across the method.
		data.put("01-540-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-540-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-540-03", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-540-04", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-540-05", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-540-06", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-541-05", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));

		// 01-550-00 and 01-551-00 use SDE_POWER_SAVER_MODE1, the same resource as the three-digit
		// keys 016-424 and 016-425 further down, so any of these four lookups yields the same text
		// in the same locale.
		data.put("01-550-00", new AlertModel(ctxt.getString(R.string.SDE_POWER_SAVER_MODE1)));
		data.put("01-551-00",  new AlertModel(ctxt.getString(R.string.SDE_POWER_SAVER_MODE1)));

		// Most 02 keys map to SDE_FAULT_MACHINE_NEEDS, but 02-521-00 and 02-517-00, put later, map
		// to SDE_ALERT_MACHINE_NEEDS, while 02-518-00 goes back to SDE_FAULT_MACHINE_NEEDS. The
		// prefix alone does not fix the message, so each code must be looked up.
		data.put("02-500-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("02-501-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("02-502-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("02-516-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("02-520-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("02-590-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));


		// Neighbouring numbers get different messages: 03-504-00 gives
		// SDE_BUSY_ADJUSTMENTS_PROGRESS while 03-505-00 gives SDE_FAULT_MACHINE_NEEDS. No range
		// logic exists; a code works only if its exact string is put here, so 03-504-01 (put
		// further down) resolves while 03-504-02 returns null.
		data.put("03-504-00", new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("03-505-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("03-516-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("03-518-00", new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		data.put("03-520-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-521-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 03-536-00 and 03-536-01 both use SDE_MACHINE_DIAGNOSTIC_MODE. Each suffix is its own
		// key, so get("03-536") without a suffix returns null, and a new suffix needs a new put.
		data.put("03-536-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_DIAGNOSTIC_MODE)));
		data.put("03-536-01", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_DIAGNOSTIC_MODE)));
		// 03-546, 03-547, 03-549, 03-550 and 03-551 use SDE_FAULT_FAX_NOT, while 03-548-00, in the
		// middle of that run, uses SDE_ALERT_MACHINE_NEEDS. Editing this run as one range would
		// change 03-548-00 too.
		data.put("03-546-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("03-547-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("03-548-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-549-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("03-550-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("03-551-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		// 03-557-00 is stored with an empty literal rather than a resource, so no translation is
		// looked up for it. get still returns a non-null AlertModel for this key, so a caller that
		// checks only for null treats the code as known. The same form is used for 20-545-00,
		// 22-553-00, 22-554-00, 10-573-00, 91-400-00 and 22-504-05.
		data.put("03-557-00", new AlertModel(""));
		data.put("03-561-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		// SDE_WAITING is reused by 20-544-00, 22-552-00, 22-558-00, 03-556-00, every 03-559 suffix
		// from 00 to 09, 03-602-00, 20-596-00 and 22-565-00, so changing that resource text
		// changes the message for all of them together.
		data.put("03-563-00", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("03-564-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-565-00", new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		data.put("03-578-00",  new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		data.put("03-581-00", new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		// 03-587-00 through 03-592-00 plus 03-597-00 all use SDE_ALERT_MACHINE_NEEDS. 03-593-00 is
		// put much further down with the same resource, and 03-598-00 is put there too with
		// SDE_DOWN_CALL_SERVICE, so the 03-59x codes do not all read alike.
		data.put("03-587-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-588-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-589-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-590-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-591-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-592-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-597-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));

		// The middle number does not decide the message across prefixes: 03-563-00 gives
		// SDE_WAITING but 04-563-00 gives SDE_DOWN_CALL_SERVICE, and 03-561-00 gives
		// SDE_BUSY_ADJUSTMENTS_PROGRESS while 04-561-00 gives SDE_DOWN_CALL_SERVICE.
		data.put("04-561-00",  new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		data.put("04-563-00",  new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		data.put("04-565-00",  new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		// The 04 keys continue later: 04-568-00 maps to SDE_ALERT_TRAY_FULL, 04-569-00 to
		// SDE_ALERT_MACHINE_NEEDS and 04-570-00 to SDE_FAULT_PRINTING_NOT, so 04-566 to 04-570
		// give four different resources between them.
		data.put("04-566-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("04-567-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));

		// The 05 keys are spread through the method. 05-575-00 and 05-570-00 use
		// SDE_FAULT_PAPER_JAM, while 05-571-00, between them numerically, uses
		// SDE_ALERT_MACHINE_NEEDS.
		data.put("05-575-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));

		// Only the exact string 06-515-00 is put for this code; a lookup of 06-515-01 returns
		// null.
		data.put("06-515-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));

		// 07-513 has suffixes 01 to 04 and 06 but no 05, so get("07-513-05") returns null. 07-514
		// below has the same pattern, plus 07-514-07 put near the end of the method.
		data.put("07-513-01",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-513-02",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-513-03", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-513-04",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-513-06", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-514-01",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-514-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-514-03", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-514-04", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-514-06", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-524-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 07-533 to 07-535 and 07-543 to 07-545 use SDE_ALERT_PAPER_TRAY, while 07-536-00 gives
		// SDE_BUSY_ADJUSTMENTS_PROGRESS and 07-542-00 gives SDE_ALERT_MACHINE_NEEDS, so the two
		// tray runs are separated by codes with other messages.
		data.put("07-533-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		data.put("07-534-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		data.put("07-535-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		data.put("07-536-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("07-542-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-543-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		data.put("07-544-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		data.put("07-545-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		// 07-546 is listed for all six suffixes 01 to 06, each with SDE_ALERT_MACHINE_NEEDS;
		// 07-546-00 is not put, so it returns null.
		data.put("07-546-01",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-546-02",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-546-03",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-546-04",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-546-05",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-546-06",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));

		// 09-565 to 09-567 use SDE_ALERT_REORDER_TONER, and 09-568-00, put further down, uses it
		// too, giving four consecutive codes the same text. 09-508-00 uses the separate
		// SDE_ALERT_REORDER_SUPPLIES resource.
		data.put("09-508-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("09-548-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-565-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_TONER)));
		data.put("09-566-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_TONER)));
		data.put("09-567-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_TONER)));
		// 09-582-00 gives SDE_DOWN_CALL_SERVICE and 09-584-00 gives SDE_BUSY_ADJUSTMENTS_PROGRESS;
		// 09-583-00 is not put and returns null.
		data.put("09-582-00",  new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		data.put("09-584-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));

		// Within 10: 10-505-00 gives SDE_BUSY_ADJUSTMENTS_PROGRESS, 10-524-00
		// SDE_SUPPLIES_NEED_ATTENTION and 10-527-00 SDE_FAULT_PRINTING_NOT. Later puts add
		// 10-523-00 with SDE_FAULT_REPLACE_SUPPLIES and 10-525-00 with
		// SDE_SUPPLIES_NEED_ATTENTION.
		data.put("10-505-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("10-524-00",  new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("10-527-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));

		// The puts are not sorted: 12-589-00 comes before 12-521-00. Order of distinct puts has no
		// effect on get, and iterating the returned map will not follow this order either, so code
		// that lists entries must sort them itself.
		data.put("12-589-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-521-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("12-526-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("12-528-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-576-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-577-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-579-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 12-585-00 is the first key to use SDE_FAULT_STAPLING; many other 12 codes use it later,
		// including 12-653, 12-715, 12-901, 12-643 and the 12-525 and 12-537 suffix variants.
		data.put("12-585-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));

		// 15-571-00 and the three-digit key 015-401 further down are different strings; one form
		// never matches the other, so a caller must pass a code in the exact form used here.
		data.put("15-571-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));

		// The 16 block switches resources from one number to the next: 16-501-00 gives
		// SDE_ALERT_MACHINE_NEEDS, 16-502-00 SDE_BUSY_ADJUSTMENTS_PROGRESS, 16-503-00
		// SDE_FAULT_MACHINE_NEEDS and 16-505-00 SDE_FAULT_SCANNING_NOT; 16-504-00 is not put and
		// returns null.
		data.put("16-501-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("16-502-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-503-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-505-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_SCANNING_NOT)));
		data.put("16-506-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-507-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-509-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-510-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-511-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-512-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-513-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-514-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-517-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-518-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-519-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-520-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// 16-521-00 through 16-528-00 form a run of eight consecutive keys that all use
		// SDE_BUSY_ADJUSTMENTS_PROGRESS.
		data.put("16-521-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-522-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-523-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-524-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-525-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-526-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-527-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-528-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		// SDE_FAULT_SCANNING_NOT in the 16 block covers 16-505, 16-529, 16-553, 16-554 and 16-561;
		// 14-517-00 and 19-516-00 further down use the same resource.
		data.put("16-529-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_SCANNING_NOT)));
		data.put("16-531-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-533-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-535-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("16-536-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-546-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-547-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-548-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-550-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-551-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-552-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-553-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_SCANNING_NOT)));
		data.put("16-554-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_SCANNING_NOT)));
		data.put("16-555-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-557-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-558-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-559-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-560-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-561-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_SCANNING_NOT)));
		data.put("16-562-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-563-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-564-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-565-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-567-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-568-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-569-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-570-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// 16-571 to 16-573 use SDE_FAULT_PRINTING_NOT, then 16-574-00 switches to
		// SDE_ALERT_MACHINE_NEEDS and 16-575 to 16-577 to SDE_BUSY_ADJUSTMENTS_PROGRESS.
		data.put("16-571-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("16-572-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("16-573-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("16-574-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("16-575-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-576-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-577-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-578-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-579-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-580-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// 16-581-00 uses SDE_ALERT_MACHINE_NEEDS while its neighbours 16-580-00 and 16-582-00 use
		// SDE_FAULT_MACHINE_NEEDS, a one-key exception inside a run.
		data.put("16-581-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("16-582-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-583-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-584-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("16-585-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-586-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 16-589 to 16-599 is not contiguous: 16-591 to 16-594 and 16-598 are not put and return
		// null. 16-600-00 and the 16-601 to 16-639 run are put much later with other resources.
		data.put("16-589-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-590-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-595-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-596-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-597-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("16-599-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));

		// 19 keys here alternate between SDE_BUSY_ADJUSTMENTS_PROGRESS, SDE_ALERT_MACHINE_NEEDS
		// and SDE_FAULT_MACHINE_NEEDS; more 19 keys such as 19-507, 19-514 to 19-516, 19-500,
		// 19-350 and 19-505 are put further down.
		data.put("19-502-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("19-506-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("19-510-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("19-511-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("19-512-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("19-513-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("19-550-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));

		// 20-544-00 gives SDE_WAITING, 20-545-00 an empty text and 20-546-00 SDE_FAULT_FAX_NOT, so
		// three consecutive codes produce three different outcomes.
		data.put("20-544-00",  new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("20-545-00",  new AlertModel(""));
		data.put("20-546-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("20-547-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("20-550-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("20-556-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("20-558-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("20-559-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		// 20-562, 20-563 and 20-572 use SDE_ALERT_MACHINE_NEEDS in the middle of the 20 codes that
		// use SDE_FAULT_FAX_NOT; 20-570, 20-595 and 20-596 are added further down.
		data.put("20-562-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("20-563-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("20-565-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("20-571-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("20-572-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("20-580-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));

		// Many 22 keys carry a nonzero suffix such as 04, 05, 16 or 17. 22-501-04 and 22-503-04
		// give SDE_BUSY_ADJUSTMENTS_PROGRESS, while 22-503-05, put further down, gives
		// SDE_ALERT_MACHINE_NEEDS.
		data.put("22-501-04",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("22-503-04",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		// 22-504 has three suffixes with three outcomes: -16 gives SDE_MACHINE_DIAGNOSTIC_MODE
		// here, -04 gives SDE_ALERT_MACHINE_NEEDS and -05 gives an empty text, both put further
		// down.
		data.put("22-504-16",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_DIAGNOSTIC_MODE)));
		// 22-505-00, 22-505-05 and 22-505-17 are separate keys with separate resources:
		// SDE_ALERT_MACHINE_NEEDS, SDE_BUSY_ADJUSTMENTS_PROGRESS and SDE_MACHINE_DIAGNOSTIC_MODE.
		// A lookup with the wrong suffix finds another message or nothing.
		data.put("22-505-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("22-505-05",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("22-505-17",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_DIAGNOSTIC_MODE)));
		data.put("22-506-17",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_DIAGNOSTIC_MODE)));
		data.put("22-507-05",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("22-508-04",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("22-511-04",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("22-512-04",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("22-552-00",  new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		// 22-553-00 and 22-554-00 are put with empty text, between 22-552-00 with SDE_WAITING and
		// 22-555-00 with SDE_ALERT_MACHINE_NEEDS.
		data.put("22-553-00",  new AlertModel(""));
		data.put("22-554-00",  new AlertModel(""));
		data.put("22-555-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("22-556-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("22-557-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("22-558-00",  new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		// SDE_MACHINE_NEEDS_ATTENTION is a different resource id from SDE_ALERT_MACHINE_NEEDS and
		// SDE_FAULT_MACHINE_NEEDS; changing the text of one does not change the others, so the
		// three must be edited separately.
		data.put("22-560-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("22-561-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("22-562-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("22-563-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));

		// The x-313-00 keys for 71, 72, 73, 74 and 75 are scattered through the method and all use
		// SDE_FAULT_MACHINE_NEEDS; 76-313-00 is not put and returns null.
		data.put("71-313-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));

		// The x-530-00 keys for every first number from 71 to 76 use SDE_ALERT_PAPER_TRAY; 74, 75
		// and 76 are put further down.
		data.put("71-530-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		data.put("72-530-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));

		data.put("73-530-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));

		// The x-536-00 keys for 71, 72, 73, 74 and 76 use SDE_BUSY_ADJUSTMENTS_PROGRESS, and
		// 76-537-00 is put too, but 75-536-00 is not put and returns null.
		data.put("71-536-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("72-536-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("73-536-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));

		// 17-551 to 17-561 use SDE_ALERT_MACHINE_NEEDS but skip 17-555, which returns null.
		// 17-562, 17-563, 17-565, 17-566 and 17-570 are added later with the same resource.
		data.put("17-551-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-552-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-553-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-554-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-556-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-557-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-558-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-559-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-560-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-561-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));


		// From here the puts are no longer grouped by prefix; finding every key for a prefix such
		// as 12 or 17 means searching the whole method.
		data.put("02-521-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("22-566-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("22-567-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("72-313-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("73-313-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));

		data.put("17-562-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-563-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// The 12-6xx and 12-7xx keys mix resources: 12-640-00 SDE_FAULT_PAPER_JAM, 12-649-00
		// SDE_ALERT_MACHINE_NEEDS, 12-653-00 SDE_FAULT_STAPLING and 12-665-00
		// SDE_ALERT_MACHINE_NEEDS.
		data.put("12-640-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-649-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-653-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-665-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 12-692-00, 12-740-00 and 12-741-00 use SDE_ALERT_TRAY_FULL, shared with 04-568-00,
		// 12-692-01 and the 12-533, 12-539, 12-728 and 12-730 variants.
		data.put("12-692-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-740-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-741-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("17-570-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 92-573-00 gives SDE_BUSY_ADJUSTMENTS_PROGRESS while 92-530-00, put further down, gives
		// SDE_FAULT_PRINTING_NOT.
		data.put("92-573-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("12-762-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("04-569-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-535-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_DIAGNOSTIC_MODE)));
		data.put("12-734-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 12-411-00 uses SDE_PAPER_TRAYS_NEED, the resource most of the three-digit keys near the
		// end also use.
		data.put("12-411-00",  new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// Five consecutive 03 codes end in five different places: 03-555-00
		// SDE_MACHINE_NEEDS_ATTENTION, 03-556-00 SDE_WAITING, 03-557-00 empty text, 03-558-00
		// SDE_NORMAL_OPERATION and 03-559-00 SDE_WAITING.
		data.put("03-555-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 17-590-00 and 17-580-00 use SDE_BUSY_ADJUSTMENTS_PROGRESS; 17-592-00 does too, while
		// 17-591-00 and 17-593-00 use SDE_ALERT_MACHINE_NEEDS.
		data.put("17-590-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("17-580-00",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("03-556-00",  new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("04-568-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("02-517-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("02-518-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("17-565-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-514-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("09-543-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("03-504-01",  new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		// 01-510-00 uses SDE_FAULT_COVER_DOOR; 01-510-01, put near the end, uses it too.
		data.put("01-510-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// These five 01-541 suffixes and 01-541-05 near the top cover suffixes 01 to 06, all with
		// SDE_ALERT_MACHINE_NEEDS.
		data.put("01-541-01",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-541-02",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-541-03",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-541-04",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-541-06",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 01-545 has suffixes 01 to 04 and 06 but no 05, so get("01-545-05") returns null.
		data.put("01-545-01",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-545-02",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-545-03",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-545-04",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("01-545-06",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 05-502-00 uses SDE_FAULT_COVER_DOOR; 05-502-01 near the end uses the same resource.
		data.put("05-502-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("05-509-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 07-501 to 07-506 all use SDE_FAULT_PAPER_JAM; 07-503-01 and 07-504-01 are added a few
		// dozen puts later with the same resource.
		data.put("07-501-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-502-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-503-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-504-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-505-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-506-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-522-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("07-523-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 09-558 to 09-561 and 09-553 to 09-556, put just below, use SDE_FAULT_PRINTING_NOT, but
		// 09-557-00 is not put and returns null.
		data.put("09-558-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-559-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-560-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-561-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		// 09-588 and 09-589 use SDE_FAULT_REPLACE_SUPPLIES, while 09-590-00 next to them uses
		// SDE_FAULT_PRINTING_NOT.
		data.put("09-588-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-589-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-590-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("03-601-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("09-553-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-554-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-555-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-556-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		// 09-591 to 09-594 all use SDE_ALERT_REORDER_SUPPLIES, shared with 09-508-00 and 09-613
		// and 09-614.
		data.put("09-591-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("09-592-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("09-593-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("09-594-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		// 09-606-00 and 09-607-00 use SDE_SUPPLIES_NEED_ATTENTION, the resource also used by many
		// of the three-digit keys.
		data.put("09-606-00",  new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("09-607-00",  new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("09-662-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("09-663-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("09-568-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_TONER)));
		data.put("03-598-00",  new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		data.put("05-501-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 07-507-02 and 07-507-01 (put later) use SDE_FAULT_PAPER_JAM, but 07-507-00 is not put,
		// so get("07-507-00") returns null although both suffixed forms exist.
		data.put("07-507-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-520-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 12-560 is put for suffixes 01 to 03 only; 12-560-00 returns null.
		data.put("12-560-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-560-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 12-564 is put for every suffix from 00 to 08, spread across five places in the method,
		// all with SDE_FAULT_COVER_DOOR.
		data.put("12-564-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-564-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 12-503-00, 12-502-00 and 12-502-02 use SDE_FAULT_COVER_DOOR, and 12-502-03 is added
		// later; 12-502-01 is not put and returns null.
		data.put("12-503-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-502-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-502-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 12-406 is put for suffixes 00, 01, 02, 09 and 10, all with SDE_FAULT_PAPER_JAM; suffixes
		// 03 to 08 return null.
		data.put("12-406-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-406-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-406-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-503-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-504-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 12-538 and 12-552 use suffixes 01 and 02 with SDE_FAULT_PAPER_JAM; neither is put with
		// suffix 00.
		data.put("12-538-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-538-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-552-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-552-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 12-950-00, 12-952-00 and 12-404-01 also use SDE_FAULT_PAPER_JAM; 12-951-00 is not put.
		data.put("12-950-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-952-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-404-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-560-03",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-564-03",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 09-503 to 09-506 use SDE_FAULT_PRINTING_NOT.
		data.put("09-503-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-504-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-505-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-506-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		// 12-525 suffixes are put out of order, 02 then 01 and 03 below; insertion order does not
		// matter for get, and all three use SDE_FAULT_STAPLING.
		data.put("12-525-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-525-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-502-03",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 12-533-01 to 12-533-03 use SDE_ALERT_TRAY_FULL; 12-533-00 is put near the end with the
		// same resource.
		data.put("12-533-01",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-533-02",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-533-03",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		// 12-534-02 and 12-534-03 use SDE_ALERT_MACHINE_NEEDS; 12-534-01 is not put.
		data.put("12-534-02",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-525-03",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-534-03",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 05-505 to 05-507 use SDE_FAULT_PAPER_JAM.
		data.put("05-505-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-506-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-507-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 09-540 to 09-542 use SDE_FAULT_PRINTING_NOT, and 09-543-00, put earlier, uses the same
		// resource, so 09-540 to 09-543 read alike.
		data.put("09-540-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-541-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("09-542-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		// 12-554 is put for suffixes 01 to 03 with SDE_FAULT_PAPER_JAM.
		data.put("12-554-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-554-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-554-03",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-765-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("22-513-04",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 09-521 to 09-524 use SDE_FAULT_REPLACE_SUPPLIES; 09-521-01 and 09-521-02 are added later
		// with the same resource.
		data.put("09-521-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-522-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-523-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-524-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("19-507-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-591-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("20-595-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		// 12-529-02 and 12-529-03 use SDE_FAULT_MACHINE_NEEDS; 12-529-01 is not put.
		data.put("12-529-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("12-529-03",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// The x-535-00 keys for every first number from 71 to 76 use SDE_ALERT_MACHINE_NEEDS;
		// 75-535-00 is put further down.
		data.put("71-535-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("72-535-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("73-535-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("74-535-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("76-535-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-593-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 01-540-07 extends the 01-540 suffixes from the top of the method to seven.
		data.put("01-540-07",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-729-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-649-01",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-715-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		// 95-100-00 uses SDE_FAULT_MACHINE_NEEDS. The later key "45-100" has no suffix segment, so
		// it is matched only by that exact string.
		data.put("95-100-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("12-901-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-643-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("09-676-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("12-752-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-727-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-406-09", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("22-581-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// 05-344-00 joins 05-330, 05-335, 05-340, 05-343 and 05-361 to 05-363, put further down,
		// all using SDE_FAULT_PAPER_JAM.
		data.put("05-344-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-642-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		// 05-510, 05-512 and 05-514 use SDE_FAULT_PAPER_JAM; 05-510-01 and 05-514-01 are added
		// later, and 05-512-01 is not put.
		data.put("05-510-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-512-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-514-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 14-517-00 uses SDE_FAULT_SCANNING_NOT.
		data.put("14-517-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_SCANNING_NOT)));
		data.put("22-585-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("22-515-04", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 91-366-00, 91-376-00 and the later 91-378-00 and 91-380 variants use
		// SDE_ALERT_MACHINE_NEEDS, while 91-400-00 is put with empty text.
		data.put("91-366-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("91-376-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("10-506-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 61-100-00 uses SDE_FAULT_PRINTING_NOT.
		data.put("61-100-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("10-702-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("05-570-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("22-503-05", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-726-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-728-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-730-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		// 12-908-00 and 12-909-00 (put later) use SDE_ALERT_MACHINE_NEEDS.
		data.put("12-908-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("10-550-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// 12-610 is put for suffixes 00, 01 and 03, all SDE_FAULT_PAPER_JAM; 12-610-02 returns
		// null.
		data.put("12-610-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));

		// The x-301-00 keys exist for 71, 72, 73, 74 and 76 but not 75. 71-302-00 and 72-302-00
		// and the 76-301 and 76-302 suffix pairs use SDE_ALERT_MACHINE_NEEDS as well.
		data.put("71-301-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("72-301-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("73-301-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("71-302-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("72-302-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));

		data.put("74-301-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("74-530-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		data.put("74-536-00", new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		// 10-573-00 is put with empty text.
		data.put("10-573-00", new AlertModel(""));
		// 09-597-00 uses SDE_FAULT_MACHINE_NEEDS, while 09-596-00 and 09-599-00 nearby use
		// SDE_FAULT_REPLACE_SUPPLIES and 09-598-00 uses SDE_SUPPLIES_NEED_ATTENTION.
		data.put("09-597-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("75-313-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("09-681-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		// 12-692-01 and 12-729-01 repeat the resource of their -00 forms, SDE_ALERT_TRAY_FULL and
		// SDE_ALERT_MACHINE_NEEDS.
		data.put("12-692-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-729-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 12-500 is put for suffixes 01 to 04 across several places, all SDE_FAULT_COVER_DOOR;
		// 12-500-00 returns null.
		data.put("12-500-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-501-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 12-509 through 12-520 all use SDE_FAULT_PAPER_JAM; 12-512-00 completes that run from a
		// put much further down.
		data.put("12-509-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-510-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-511-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-513-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-514-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-515-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-516-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-517-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-518-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-519-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-520-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 12-562-00 and 12-562-01 use SDE_FAULT_COVER_DOOR.
		data.put("12-562-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-562-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));

		// 12-587-01 gives SDE_ALERT_TRAY_FULL while 12-588-01 gives SDE_FAULT_COVER_DOOR.
		data.put("12-587-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-588-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-500-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("07-526-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("75-535-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-500-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-500-04", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-510-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 91-400-00 is put with empty text, unlike the 91-3xx keys that resolve
		// SDE_ALERT_MACHINE_NEEDS.
		data.put("91-400-00", new AlertModel(""));
		data.put("91-378-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("05-571-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 09-685-00, 09-686-00, 10-525-00 and 09-598-00 use SDE_SUPPLIES_NEED_ATTENTION.
		data.put("09-685-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("09-686-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("10-525-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("09-598-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// 12-716 suffixes 00 to 02 use SDE_ALERT_REORDER_SUPPLIES; 12-716-03 is added later to
		// complete 00 to 03.
		data.put("12-716-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("12-716-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("12-716-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("75-530-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		// 12-527, 12-583 and 12-584 use SDE_FAULT_STAPLING; 12-583-03 and 12-584-03 are added
		// later.
		data.put("12-527-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-583-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-584-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		// 12-530-00 and 12-582-00 use SDE_ALERT_TRAY_FULL.
		data.put("12-530-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-582-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		// 41-501-00 uses SDE_DOWN_CALL_SERVICE.
		data.put("41-501-00", new AlertModel(ctxt.getString(R.string.SDE_DOWN_CALL_SERVICE)));
		// 16-600-00 uses SDE_FAULT_MACHINE_NEEDS, while the 16-601 to 16-638 keys near the end use
		// SDE_MACHINE_NEEDS_ATTENTION and 16-639-00 uses SDE_FAULT_MACHINE_NEEDS again.
		data.put("16-600-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("04-570-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("91-380-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 12-535 to 12-539 with suffixes 02 and 03 pick one resource per number: 535
		// SDE_ALERT_MACHINE_NEEDS, 536 SDE_FAULT_MACHINE_NEEDS, 537 SDE_FAULT_STAPLING and 539
		// SDE_ALERT_TRAY_FULL; 538 is put with suffixes 01 and 02 instead.
		data.put("12-535-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-535-03", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-536-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("12-536-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("12-537-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-537-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-539-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-539-03", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		data.put("12-730-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));
		// 12-601-01 uses SDE_FAULT_COVER_DOOR.
		data.put("12-601-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 12-618, 12-620, 12-627, 12-630 and 12-636 use SDE_FAULT_PAPER_JAM with suffixes 01 and
		// 02; several -00 and -03 forms follow below.
		data.put("12-618-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-620-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-627-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-627-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-630-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-630-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-636-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-636-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 12-644-02 gives SDE_FAULT_STAPLING but 12-644-03, a few lines down, gives
		// SDE_FAULT_MACHINE_NEEDS: same number, different suffix, different text.
		data.put("12-644-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		// 12-717 is put for suffixes 01 to 03 with SDE_FAULT_PAPER_JAM.
		data.put("12-717-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-717-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-564-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-602-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-602-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-610-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-610-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-611-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-612-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-612-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-618-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-618-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-620-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-620-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 12-630-03 gives SDE_PAPER_TRAYS_NEED while 12-630-01 and 12-630-02 give
		// SDE_FAULT_PAPER_JAM.
		data.put("12-630-03", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("12-636-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-644-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("12-717-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 01-514-00 uses SDE_FAULT_COVER_DOOR, as do 01-515-00, 01-516-01 and 01-516-02 put later.
		data.put("01-514-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("05-330-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-335-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-340-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-343-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-361-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-362-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-363-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 09-677-00 uses SDE_ALERT_MACHINE_NEEDS; 09-677-01 and 09-677-02 follow later with the
		// same resource.
		data.put("09-677-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("09-599-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-678-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		// 10-523-00 uses SDE_FAULT_REPLACE_SUPPLIES, while 10-547, 10-548 and 10-537 use
		// SDE_ALERT_MACHINE_NEEDS; each gains -01 and -02 forms further down.
		data.put("10-523-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("10-547-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("10-548-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("10-537-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 10-200 is put for 00 to 02 and 10-201 for 00, 01 and 03, all SDE_FAULT_PAPER_JAM;
		// 10-201-02 returns null.
		data.put("10-200-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("10-201-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("74-313-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// 75-150-00 uses SDE_FAULT_MACHINE_NEEDS; 75-150-01 and 75-150-02 are added later.
		data.put("75-150-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// The 81 keys use SDE_FAULT_PAPER_JAM across many suffixes: 81-200 has 00 to 05, 81-203
		// and 81-204 have 00 to 03, and 81-155 has 00 to 05. 81-222-00 near the end uses
		// SDE_MACHINE_NEEDS_ATTENTION.
		data.put("81-201-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-202-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-203-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-200-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-204-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-201-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-202-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-203-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-200-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-155-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-155-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-203-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-203-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-204-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-204-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("01-515-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-607-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 76-305-00 and 76-305-01 use SDE_ALERT_MACHINE_NEEDS, 76-110 and 76-106 pairs use
		// SDE_FAULT_PAPER_JAM, and 76-536 and 76-537 use SDE_BUSY_ADJUSTMENTS_PROGRESS.
		data.put("76-305-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("76-305-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("76-110-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("76-110-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("76-536-00", new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("76-537-00", new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("76-106-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("76-106-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("76-530-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		// 12-606 to 12-609 use SDE_FAULT_COVER_DOOR; 12-607 and 12-608 are put elsewhere in the
		// method.
		data.put("12-606-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-609-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 12-624 to 12-629 use SDE_FAULT_PAPER_JAM, but 12-627 is put only with suffixes 01 and
		// 02, so get("12-627-00") returns null.
		data.put("12-624-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-625-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-626-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-628-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-629-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-718-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-719-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 12-721-00 SDE_FAULT_STAPLING, 12-731-00 SDE_ALERT_PAPER_TRAY and 12-732-00
		// SDE_FAULT_PAPER_JAM, three resources for neighbouring 12-7xx codes.
		data.put("12-721-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-731-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_PAPER_TRAY)));
		data.put("12-732-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// A two-segment key: get("45-100") finds it, but get("45-100-00") returns null because
		// HashMap keys are compared whole.
		data.put("45-100", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("10-200-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("10-200-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("75-150-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("75-150-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("81-200-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-200-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("10-523-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("10-523-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("10-547-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("10-547-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("10-537-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("10-537-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 81-155-02 to 81-155-05 extend the 81-155 suffixes; 81-200-04 and 81-200-05 do the same
		// for 81-200.
		data.put("81-155-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-155-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-155-04", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-155-05", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-200-04", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("81-200-05", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 91-380-01 and 91-380-02 repeat the SDE_ALERT_MACHINE_NEEDS of 91-380-00.
		data.put("91-380-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("91-380-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("09-677-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("09-677-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("09-521-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-521-02", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("10-548-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("10-548-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("76-301-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("76-301-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("76-302-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("76-302-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 17-520 and 17-521 use SDE_FAULT_MACHINE_NEEDS for suffixes 00 and 01, while 17-522-01
		// uses SDE_MACHINE_NEEDS_ATTENTION and 17-523-01 SDE_FAULT_MACHINE_NEEDS.
		data.put("17-520-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("17-520-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("17-521-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("17-521-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("17-522-01", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("17-523-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// SDE_ALERT_MACHINE_NEEDS1 is its own resource id, separate from SDE_ALERT_MACHINE_NEEDS.
		// The 17-524 to 17-535 keys with suffix 02 use it, skipping 17-525, 17-527 and 17-533,
		// which return null.
		data.put("17-524-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-526-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-528-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-529-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-530-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-531-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-532-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-534-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-535-02", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS1)));
		data.put("17-566-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 09-614-00 and 09-613-00 use SDE_ALERT_REORDER_SUPPLIES.
		data.put("09-614-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("09-613-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("12-641-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-747-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 09-596, 09-586 and 09-587 use SDE_FAULT_REPLACE_SUPPLIES, so 09-586 to 09-589 share that
		// resource.
		data.put("09-596-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-586-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-587-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("12-583-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-584-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-608-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-902-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("07-520-01", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		// 03-559-01 and 03-559-03 begin the 03-559 family, which gains every suffix from 00 to 09
		// over several puts, all SDE_WAITING.
		data.put("03-559-01", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("03-559-03", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("19-514-00", new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("22-504-04", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("03-559-05", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("03-559-06", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		// 17-592-00 SDE_BUSY_ADJUSTMENTS_PROGRESS, 17-593-00 SDE_ALERT_MACHINE_NEEDS and
		// 17-594-00, put near the end, SDE_NORMAL_OPERATION.
		data.put("17-592-00", new AlertModel(ctxt.getString(R.string.SDE_BUSY_ADJUSTMENTS_PROGRESS)));
		data.put("17-593-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("19-515-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("81-204-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("10-201-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("10-201-03", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-909-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("22-564-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// 17-511-00 and 19-500-00 use SDE_MACHINE_NEEDS_ATTENTION.
		data.put("17-511-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("19-500-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("12-753-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("19-516-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_SCANNING_NOT)));

		// 09-687-00 SDE_SUPPLIES_NEED_ATTENTION, 09-689-00 SDE_ALERT_MACHINE_NEEDS and 09-688-00
		// SDE_FAULT_REPLACE_SUPPLIES.
		data.put("09-687-00",  new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("09-689-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-902-01",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-902-03",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("09-688-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("16-639-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		// 01-508-00, 01-516-01 and 01-516-02 use SDE_FAULT_COVER_DOOR; 01-516-00 is not put.
		data.put("01-508-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("01-516-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("01-516-02",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 07-508, 07-511 and 07-512 are put with suffixes 00 and 09, all SDE_FAULT_PAPER_JAM;
		// suffixes in between return null.
		data.put("07-508-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-508-09",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-511-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-511-09",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-507-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-512-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-512-09",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// This key ends with a space, so it is a different string from "17-520-00" put earlier; a
		// lookup of "17-520-00" finds the earlier entry, and only a string with the same trailing
		// space finds this one.
		data.put("17-520-00 ",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("12-995-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("12-564-04",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 22-582 to 22-584 use SDE_SUPPLIES_NEED_ATTENTION, as do 22-580-00 and 22-581-00, so
		// 22-580 to 22-584 read alike.
		data.put("22-582-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("22-583-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("22-584-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("12-564-05", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-564-06", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-564-07", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-564-08", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("07-514-07", new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-512-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("03-602-00", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		// 92-530-00 uses SDE_FAULT_PRINTING_NOT.
		data.put("92-530-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PRINTING_NOT)));
		data.put("03-559-07", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("03-559-04", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("03-559-09", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("03-559-02", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("03-559-08", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("03-559-00", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		// 05-503-01 uses SDE_FAULT_COVER_DOOR; 05-503-00 is not put.
		data.put("05-503-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("12-406-10",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("07-519-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 22-559-00 and 22-572-00 use SDE_FAULT_MACHINE_NEEDS.
		data.put("22-559-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("22-572-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_MACHINE_NEEDS)));
		data.put("20-570-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_FAX_NOT)));
		data.put("05-510-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("05-514-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		// 19-350-00 uses SDE_MACHINE_NEEDS_ATTENTION.
		data.put("19-350-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("05-502-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("20-596-00",  new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("22-580-00", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));

		// 12-716-03 completes 12-716 suffixes 00 to 03; 16-606-01 repeats the resource of
		// 16-606-00 near the end.
		data.put("12-716-03",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_REORDER_SUPPLIES)));
		data.put("16-606-01", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));

		// The three-digit keys begin here in the form NNN-NNN with no suffix, so "071-451" and
		// "71-451-00" are unrelated strings. 071-451 uses SDE_TRAY_1_PAPER2 while 072-451, 073-451
		// and 074-451 use SDE_PAPER_TRAYS_NEED.
		data.put("071-451", new AlertModel(ctxt.getString(R.string.SDE_TRAY_1_PAPER2)));
		data.put("005-942", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 010-400 to 010-409, 010-414, 010-415, 010-418 to 010-421 and 010-906, 010-910 and
		// 010-911 use SDE_SUPPLIES_NEED_ATTENTION; 010-410 to 010-413 return null.
		data.put("010-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-403", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-405", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-406", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-407", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-408", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-409", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-414", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-415", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-418", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-419", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-420", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-421", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-906", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-910", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("010-911", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// The 011 keys, including 011-941 to 011-950, use SDE_PAPER_TRAYS_NEED.
		data.put("011-300", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-301", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-941", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-942", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-943", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-944", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-945", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-946", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-947", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-948", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-949", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("011-950", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// The 012 keys mix resources: 012-300 to 012-306 SDE_PAPER_TRAYS_NEED, 012-400, 012-401
		// SDE_SUPPLIES_NEED_ATTENTION, 012-402 SDE_MACHINE_NEEDS_ATTENTION and 012-405 to 012-414
		// SDE_PAPER_TRAYS_NEED, with 012-408 and 012-411 not put.
		data.put("012-300", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-303", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-306", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-402", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("012-403", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-405", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-406", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-407", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-409", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-410", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-412", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-413", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-414", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-416", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-417", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-418", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-419", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-420", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-421", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-454", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-455", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-456", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-910", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-911", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-914", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("012-916", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 012-945 and 012-949 use SDE_SUPPLIES_NEED_ATTENTION while 012-969 uses
		// SDE_PAPER_TRAYS_NEED.
		data.put("012-945", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-949", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("012-969", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("013-307", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("013-451", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("014-302", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("014-303", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 015-400 gives SDE_PAPER_TRAYS_NEED and 015-401 gives SDE_MACHINE_NEEDS_ATTENTION.
		data.put("015-400", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("015-401", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// Most 016 keys use SDE_MACHINE_NEEDS_ATTENTION, except 016-421 with SDE_PAPER_TRAYS_NEED
		// and 016-424 and 016-425 with SDE_POWER_SAVER_MODE1.
		data.put("016-400", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-401", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-402", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-403", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-404", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-405", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-406", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-417", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-421", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("016-424", new AlertModel(ctxt.getString(R.string.SDE_POWER_SAVER_MODE1)));
		data.put("016-425", new AlertModel(ctxt.getString(R.string.SDE_POWER_SAVER_MODE1)));
		data.put("016-426", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-427", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-428", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-429", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-430", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-431", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-432", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-450", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-453", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-454", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-455", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-456", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("016-461", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 018-400 to 018-416, 018-424 to 018-436 and 018-439 to 018-441 use
		// SDE_MACHINE_NEEDS_ATTENTION; 018-417 to 018-423, 018-437 and 018-438 return null.
		data.put("018-400", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-401", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-402", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-403", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-404", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-405", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-406", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-407", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-408", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-409", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-410", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-411", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-412", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-413", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-414", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-415", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-416", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-424", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-425", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-426", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-427", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-428", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-429", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-430", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-431", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-432", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-433", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-434", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-435", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-436", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-439", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-440", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("018-441", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 021-941 to 021-949 use SDE_PAPER_TRAYS_NEED, like 011-941 to 011-950, but 021-950 is not
		// put.
		data.put("021-941", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("021-942", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("021-943", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("021-944", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("021-945", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("021-946", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("021-947", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("021-948", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("021-949", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 024 keys mostly use SDE_PAPER_TRAYS_NEED; 024-926, 024-932 and 024-976 to 024-978 use
		// SDE_SUPPLIES_NEED_ATTENTION.
		data.put("024-916", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-917", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-919", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-920", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-922", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-926", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("024-927", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-929", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-932", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("024-946", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-947", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-948", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-949", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-950", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-951", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-952", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-953", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-954", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-955", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-956", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-957", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-965", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-970", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-971", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-976", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("024-977", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("024-978", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("024-980", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-981", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-983", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-987", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("024-988", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 026-400 and 026-401 use SDE_MACHINE_NEEDS_ATTENTION while 026-402 uses
		// SDE_TEMPERATURE_HIGH.
		data.put("026-400", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("026-401", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("026-402", new AlertModel(ctxt.getString(R.string.SDE_TEMPERATURE_HIGH)));
		// 027 keys, from 027-400 to 027-918 with gaps, use SDE_MACHINE_NEEDS_ATTENTION.
		data.put("027-400", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-442", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-443", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-444", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-445", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-446", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-447", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-452", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-910", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-911", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-912", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-913", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-914", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-915", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-916", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-917", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("027-918", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 028 and 030 keys use SDE_PAPER_TRAYS_NEED.
		data.put("028-915", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("028-916", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("028-973", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("028-974", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("028-975", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("028-976", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("028-989", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("030-910", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 040, 041 and 042 keys use SDE_SUPPLIES_NEED_ATTENTION; 042-401 and 042-404 are not put.
		data.put("040-940", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("040-941", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("041-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("041-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("042-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("042-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("042-403", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("042-405", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("042-406", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("042-407", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// 047-304, 048-301 and 049-945 use SDE_PAPER_TRAYS_NEED.
		data.put("047-304", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("048-301", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("049-945", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 053 keys alternate: 053-403 and 053-406 to 053-409 SDE_PAPER_TRAYS_NEED, 053-405 and
		// 053-410 to 053-412 SDE_SUPPLIES_NEED_ATTENTION, and 053-941 SDE_MACHINE_NEEDS_ATTENTION.
		data.put("053-403", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("053-405", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("053-406", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("053-407", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("053-408", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("053-409", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("053-410", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("053-411", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("053-412", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("053-936", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("053-937", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("053-938", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("053-939", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("053-940", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("053-941", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 071 to 074 share a layout: x-401, x-402 and x-404 SDE_SUPPLIES_NEED_ATTENTION, x-450 to
		// x-452 SDE_PAPER_TRAYS_NEED and x-461 SDE_MACHINE_NEEDS_ATTENTION. 071-451 is the
		// exception put earlier, and 071-300 is not put, while 072-300 to 074-300 are.
		data.put("071-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("071-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("071-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("071-450", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("071-452", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("071-461", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("072-300", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("072-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("072-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("072-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("072-450", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("072-451", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("072-452", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("072-461", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("073-300", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("073-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("073-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("073-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("073-450", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("073-451", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("073-452", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("073-461", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("074-300", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("074-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("074-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("074-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("074-450", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("074-451", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("074-452", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("074-461", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 075 departs from that layout: 075-400 to 075-402 SDE_SUPPLIES_NEED_ATTENTION, plus
		// 075-300 and 075-911 SDE_PAPER_TRAYS_NEED.
		data.put("075-300", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("075-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("075-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("075-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("075-911", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 077 keys mix SDE_SUPPLIES_NEED_ATTENTION, SDE_PAPER_TRAYS_NEED and, for 077-411,
		// SDE_MACHINE_NEEDS_ATTENTION.
		data.put("077-407", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("077-408", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("077-409", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("077-410", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("077-411", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("077-412", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("077-454", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("077-455", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		// 078-460 uses SDE_PAPER_TRAYS_NEED while 079-460 below uses SDE_SUPPLIES_NEED_ATTENTION,
		// so equal numbers under neighbouring prefixes can differ.
		data.put("078-408", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("078-409", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("078-410", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("078-450", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("078-451", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("078-460", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("078-461", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("078-940", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("078-942", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("078-945", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("078-946", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("079-450", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("079-451", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("079-460", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("079-461", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 082-400 and every 091 key use SDE_SUPPLIES_NEED_ATTENTION.
		data.put("082-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-403", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-405", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-406", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-408", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-410", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-411", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-416", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-421", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-424", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-425", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-426", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-428", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-429", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-430", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-431", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-436", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-440", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-441", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-443", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-444", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-445", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-446", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-447", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-480", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-481", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-482", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-910", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-911", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-912", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-913", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-914", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-915", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-916", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-917", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-918", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-919", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-920", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-921", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-922", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-923", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-924", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-925", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-926", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-927", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-928", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-929", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-930", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-931", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-932", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-933", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-934", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("091-935", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// 092-400 to 092-404 use SDE_SUPPLIES_NEED_ATTENTION.
		data.put("092-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("092-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("092-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("092-403", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("092-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// 093 keys use SDE_SUPPLIES_NEED_ATTENTION except 093-456 and 093-964, which use
		// SDE_MACHINE_NEEDS_ATTENTION.
		data.put("093-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-403", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-406", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-407", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-408", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-409", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-410", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-413", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-414", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-415", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-416", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-417", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-418", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-419", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-420", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-423", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-424", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-425", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-430", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-431", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-432", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-433", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-434", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-435", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-437", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-438", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-439", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-440", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-441", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-442", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-443", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-444", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-445", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-450", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-451", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-452", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-453", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-454", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-455", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-456", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("093-480", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-481", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-482", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-483", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-910", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-911", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-912", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-913", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-914", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-915", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-916", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-917", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-918", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-924", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-925", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-926", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-927", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-928", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-929", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-930", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-933", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-934", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-935", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-936", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-937", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-938", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-939", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-940", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-941", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-942", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-943", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-944", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-945", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-946", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-947", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-949", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-950", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-951", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-952", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-960", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-961", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-962", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-964", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("093-970", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-971", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("093-972", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// 094-401, 094-403, 094-408 and 094-910 use SDE_MACHINE_NEEDS_ATTENTION; the other 094
		// keys use SDE_SUPPLIES_NEED_ATTENTION.
		data.put("094-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-401", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("094-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-403", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("094-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-405", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-408", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("094-411", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-412", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-413", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-414", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-415", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-416", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-417", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-418", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-419", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-420", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-421", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-422", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-423", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-424", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-425", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-426", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-427", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-910", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("094-915", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("094-916", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// 095-911 and 096-910 to 096-912 use SDE_SUPPLIES_NEED_ATTENTION.
		data.put("095-911", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("096-910", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("096-911", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("096-912", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// 097 keys use SDE_SUPPLIES_NEED_ATTENTION except 097-405, which uses
		// SDE_MACHINE_NEEDS_ATTENTION.
		data.put("097-400", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-401", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-402", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-403", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-404", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-405", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("097-406", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-407", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-408", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-409", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-410", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-939", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-940", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-941", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-942", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-943", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-944", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-945", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-946", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-947", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-948", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		data.put("097-949", new AlertModel(ctxt.getString(R.string.SDE_SUPPLIES_NEED_ATTENTION)));
		// The key "*" holds the literal text "*" rather than a resource, so it is the same in
		// every locale. HashMap.get does no pattern matching: an unlisted code returns null, not
		// this entry, so a caller wanting a fallback must request "*" itself, for example with
		// getOrDefault.
		data.put("*", new AlertModel("*"));

		// SDE_NORMAL_OPERATION first appears here; 03-558-00 to 03-558-04, 05-535-00, 22-502-04,
		// 22-568-00, 03-600-00, 09-510 to 09-513, 01-561-00 and 17-594-00 also use it.
		data.put("03-506-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));

		data.put("03-558-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("03-558-01", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("03-558-02", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("03-558-03", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("03-558-04", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		// 03-562-00 and 19-505-00 use SDE_MACHINE_NEEDS_ATTENTION while 05-525-00 uses
		// SDE_PAPER_TRAYS_NEED.
		data.put("03-562-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("05-525-00", new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));
		data.put("05-535-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("19-505-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("22-502-04", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		// 22-504-05 is put with empty text, unlike 22-504-04 and 22-504-16.
		data.put("22-504-05", new AlertModel(""));
		data.put("22-565-00", new AlertModel(ctxt.getString(R.string.SDE_WAITING)));
		data.put("12-742-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("22-568-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));

		// 01-506-00 and 01-507-00 use SDE_FAULT_COVER_DOOR.
		data.put("01-506-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		data.put("01-507-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));
		// 03-600-00 SDE_NORMAL_OPERATION, 03-601-00 SDE_ALERT_MACHINE_NEEDS and 03-602-00
		// SDE_WAITING, three consecutive codes with three different outcomes.
		data.put("03-600-00",  new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		// 09-531 to 09-533 and 09-595 use SDE_FAULT_REPLACE_SUPPLIES.
		data.put("09-531-00",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-532-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-533-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("09-595-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_REPLACE_SUPPLIES)));
		data.put("01-510-01", new AlertModel(ctxt.getString(R.string.SDE_FAULT_COVER_DOOR)));

		// 12-720-00 uses SDE_FAULT_STAPLING and 10-010-00 uses SDE_MACHINE_NEEDS_ATTENTION.
		data.put("12-720-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("10-010-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));

		// 81-220-00 uses SDE_FAULT_PAPER_JAM, and 12-533-00 completes 12-533 suffixes 00 to 03
		// with SDE_ALERT_TRAY_FULL.
		data.put("81-220-00", new AlertModel(ctxt.getString(R.string.SDE_FAULT_PAPER_JAM)));
		data.put("12-533-00", new AlertModel(ctxt.getString(R.string.SDE_ALERT_TRAY_FULL)));

		data.put("81-222-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 09-510 to 09-513 use SDE_NORMAL_OPERATION while 09-508-00 uses
		// SDE_ALERT_REORDER_SUPPLIES.
		data.put("09-510-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("09-511-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("09-512-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("09-513-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		data.put("01-561-00", new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		// 12-600 suffixes 00 to 03 use SDE_ALERT_MACHINE_NEEDS and 12-714 suffixes 01 to 03 use
		// SDE_FAULT_STAPLING; 12-714-00 is not put.
		data.put("12-600-01", new AlertModel( ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-600-02", new AlertModel( ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-714-02", new AlertModel( ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-600-03", new AlertModel( ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-600-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("12-714-03",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		data.put("12-714-01",  new AlertModel(ctxt.getString(R.string.SDE_FAULT_STAPLING)));
		// 05-326-00 and 05-560-00 use SDE_ALERT_MACHINE_NEEDS.
		data.put("05-326-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));

		data.put("05-560-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));

		// 16-601 to 16-638 use SDE_MACHINE_NEEDS_ATTENTION but skip 16-610, 16-621 and 16-626,
		// which return null; the puts are not in numeric order, with 16-605 after 16-607.
		data.put("16-601-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-602-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-603-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-604-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-606-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-607-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-605-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-608-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-609-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-611-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-612-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-613-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-614-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-615-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-616-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-617-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-618-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-619-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-620-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-622-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-623-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-624-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-625-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-627-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-628-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-629-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-630-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-631-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-632-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-633-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-634-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-635-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-636-00", new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-637-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		data.put("16-638-00",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));
		// 10-507-00 uses SDE_ALERT_MACHINE_NEEDS while 17-594-00 uses SDE_NORMAL_OPERATION.
		data.put("10-507-00",  new AlertModel(ctxt.getString(R.string.SDE_ALERT_MACHINE_NEEDS)));
		data.put("17-594-00",  new AlertModel(ctxt.getString(R.string.SDE_NORMAL_OPERATION)));
		// A one-segment key, matched only by the exact string "18"; "18-000-00" or "018" would
		// return null.
		data.put("18",  new AlertModel(ctxt.getString(R.string.SDE_MACHINE_NEEDS_ATTENTION)));

		// Another one-segment key, "902", using SDE_PAPER_TRAYS_NEED; it differs from keys that
		// only contain 902, such as 12-902-00.
		data.put("902",  new AlertModel(ctxt.getString(R.string.SDE_PAPER_TRAYS_NEED)));

		// Hands back the only reference to the map built in this call; the next call builds and
		// resolves a new one.
		return(data);
	}
}
