/*
 * Helpers for a printing app, grouped as static-style members of a companion object that need no
 * instance. Two overloads translate a printer media size, given either as a DeviceMediaSize code
 * or as its mediaName text, into the matching Android PrintAttributes.MediaSize, and return null
 * when no mapping exists. Another helper derives a display user name from the device accounts and
 * falls back to the device model. The rest shows toasts and decides from a service name or port
 * whether a printer connection should use TLS.
 */
package com.cymelia.printeradding.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import android.print.PrintAttributes
import android.util.Patterns
import android.widget.Toast
import com.cymelia.printercapability.supporttype.DeviceMediaSize
import com.cymelia.printercapability.supporttype.MediaSizeCodes
import java.util.regex.Pattern

class AppUtil {
    companion object {

        /**
         * Port that isSSL treats as secure on its own, whatever the service name is.
         */
        const val PORT_IPPS = 443

        /**
         * GetUserName reads this on every call, so assigning a different Pattern changes which
         * account names qualify.
         */
        var PATTERN_EMAIL_ADDRESS: Pattern = Patterns.EMAIL_ADDRESS
        /**
         * Standard media type string for PDF documents.
         */
        const val MIME_TYPE_PDF = "application/pdf"
        /**
         * Maps a DeviceMediaSize code to the framework size by comparing it with each
         * MediaSizeCodes entry in turn. A null argument or any code with no branch falls through
         * to else and yields null, so callers must handle a missing size.
         */
        fun getGoogleMediaSize(supportedMedia: DeviceMediaSize?): PrintAttributes.MediaSize? {
            var printAttributeMediaSize: PrintAttributes.MediaSize? = null
            when (supportedMedia) {
                MediaSizeCodes.MEDIA_SIZE_NA_LETTER
                -> printAttributeMediaSize = PrintAttributes.MediaSize.NA_LETTER
                MediaSizeCodes.MEDIA_SIZE_NA_LEGAL -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_LEGAL
                MediaSizeCodes.MEDIA_SIZE_NA_GOVT_LETTER -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_GOVT_LETTER
                MediaSizeCodes.MEDIA_SIZE_NA_FOOLSCAP -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_FOOLSCAP
                MediaSizeCodes.MEDIA_SIZE_NA_TABLOID -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_TABLOID
                MediaSizeCodes.MEDIA_SIZE_LEDGER -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_LEDGER
                // MEDIA_SIZE_FOLIO shares its target with MEDIA_SIZE_NA_FOOLSCAP, so both codes
                // produce NA_FOOLSCAP and the mapping cannot be reversed one to one.
                MediaSizeCodes.MEDIA_SIZE_FOLIO -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_FOOLSCAP
                MediaSizeCodes.MEDIA_SIZE_QUARTO -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_QUARTO
                MediaSizeCodes.MEDIA_SIZE_INDEX_3x5 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_INDEX_3X5
                MediaSizeCodes.MEDIA_SIZE_INDEX_4x6 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_INDEX_4X6
                MediaSizeCodes.MEDIA_SIZE_INDEX_5x8 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_INDEX_5X8
                MediaSizeCodes.MEDIA_SIZE_NA_MONARCH_ENVELOPE -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_MONARCH
                MediaSizeCodes.MEDIA_SIZE_ISO_A3 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_A3
                MediaSizeCodes.MEDIA_SIZE_ISO_A4 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_A4
                MediaSizeCodes.MEDIA_SIZE_ISO_A5 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_A5
                MediaSizeCodes.MEDIA_SIZE_ISO_A6 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_A6
                MediaSizeCodes.MEDIA_SIZE_ISO_B4 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_B4
                MediaSizeCodes.MEDIA_SIZE_ISO_B5 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_B5
                MediaSizeCodes.MEDIA_SIZE_ISO_B6 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_B6
                MediaSizeCodes.MEDIA_SIZE_ISO_C4 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_C4
                MediaSizeCodes.MEDIA_SIZE_ISO_C5 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_C5
                MediaSizeCodes.MEDIA_SIZE_ISO_C6 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_C6
                MediaSizeCodes.MEDIA_SIZE_JIS_B4 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JIS_B4
                MediaSizeCodes.MEDIA_SIZE_JIS_B5 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JIS_B5
                MediaSizeCodes.MEDIA_SIZE_JIS_B6 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JIS_B6
                MediaSizeCodes.MEDIA_SIZE_JPN_HAGAKI -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_HAGAKI
                MediaSizeCodes.MEDIA_SIZE_JPN_OUFUKU -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_OUFUKU
                MediaSizeCodes.MEDIA_SIZE_JPN_CHOU3 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_CHOU3
                MediaSizeCodes.MEDIA_SIZE_JPN_CHOU4 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_CHOU4
                MediaSizeCodes.MEDIA_SIZE_JPN_KAKU2 -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_KAKU2
                MediaSizeCodes.MEDIA_SIZE_ROC_16K -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ROC_16K
                MediaSizeCodes.MEDIA_SIZE_ROC_8K -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ROC_8K
                else ->
                    printAttributeMediaSize = null
            }
            return printAttributeMediaSize
        }

        /**
         * String twin of the overload above, matching on each code's mediaName instead of the code
         * object. The two tables must list the same pairs, so a size added to one needs adding to
         * the other.
         */
        fun getGoogleMediaSize(supportedMedia: String): PrintAttributes.MediaSize? {
            var printAttributeMediaSize: PrintAttributes.MediaSize? = null
            // A when on a String subject compares with equals, which is exact and case-sensitive.
            // A name differing only in case or spacing returns null, and if two codes shared a
            // mediaName the earlier branch would win.
            when (supportedMedia) {
                MediaSizeCodes.MEDIA_SIZE_NA_LETTER.mediaName
                -> printAttributeMediaSize = PrintAttributes.MediaSize.NA_LETTER
                MediaSizeCodes.MEDIA_SIZE_NA_LEGAL.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_LEGAL
                MediaSizeCodes.MEDIA_SIZE_NA_GOVT_LETTER.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_GOVT_LETTER
                MediaSizeCodes.MEDIA_SIZE_NA_FOOLSCAP.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_FOOLSCAP
                MediaSizeCodes.MEDIA_SIZE_NA_TABLOID.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_TABLOID
                MediaSizeCodes.MEDIA_SIZE_LEDGER.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_LEDGER
                // As in the object overload, FOLIO resolves to NA_FOOLSCAP here too.
                MediaSizeCodes.MEDIA_SIZE_FOLIO.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_FOOLSCAP
                MediaSizeCodes.MEDIA_SIZE_QUARTO.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_QUARTO
                MediaSizeCodes.MEDIA_SIZE_INDEX_3x5.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_INDEX_3X5
                MediaSizeCodes.MEDIA_SIZE_INDEX_4x6.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_INDEX_4X6
                MediaSizeCodes.MEDIA_SIZE_INDEX_5x8.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_INDEX_5X8
                MediaSizeCodes.MEDIA_SIZE_NA_MONARCH_ENVELOPE.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.NA_MONARCH
                MediaSizeCodes.MEDIA_SIZE_ISO_A3.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_A3
                MediaSizeCodes.MEDIA_SIZE_ISO_A4.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_A4
                MediaSizeCodes.MEDIA_SIZE_ISO_A5.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_A5
                MediaSizeCodes.MEDIA_SIZE_ISO_A6.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_A6
                MediaSizeCodes.MEDIA_SIZE_ISO_B4.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_B4
                MediaSizeCodes.MEDIA_SIZE_ISO_B5.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_B5
                MediaSizeCodes.MEDIA_SIZE_ISO_B6.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_B6
                MediaSizeCodes.MEDIA_SIZE_ISO_C4.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_C4
                MediaSizeCodes.MEDIA_SIZE_ISO_C5.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_C5
                MediaSizeCodes.MEDIA_SIZE_ISO_C6.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ISO_C6
                MediaSizeCodes.MEDIA_SIZE_JIS_B4.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JIS_B4
                MediaSizeCodes.MEDIA_SIZE_JIS_B5.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JIS_B5
                MediaSizeCodes.MEDIA_SIZE_JIS_B6.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JIS_B6
                MediaSizeCodes.MEDIA_SIZE_JPN_HAGAKI.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_HAGAKI
                MediaSizeCodes.MEDIA_SIZE_JPN_OUFUKU.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_OUFUKU
                MediaSizeCodes.MEDIA_SIZE_JPN_CHOU3.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_CHOU3
                MediaSizeCodes.MEDIA_SIZE_JPN_CHOU4.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_CHOU4
                MediaSizeCodes.MEDIA_SIZE_JPN_KAKU2.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.JPN_KAKU2
                MediaSizeCodes.MEDIA_SIZE_ROC_16K.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ROC_16K
                MediaSizeCodes.MEDIA_SIZE_ROC_8K.mediaName -> printAttributeMediaSize =
                    PrintAttributes.MediaSize.ROC_8K
                else ->
                    printAttributeMediaSize = null
            }
            return printAttributeMediaSize
        }

        /**
         * Picks the first device account whose name matches PATTERN_EMAIL_ADDRESS and returns the
         * part of that name before its last "@". If there are no accounts or none match, it
         * returns Build.MODEL, so the result is never null.
         */
        fun GetUserName(context: Context?): String {
            val accountManager: AccountManager = AccountManager.get(context)
            // Only the accounts this call returns are searched, and their order decides which
            // matching account is chosen.
            val accounts: Array<Account> = accountManager.getAccounts()
            var account: Account? = null
            for (acc in accounts) {
                // With the default email pattern a matching name always contains "@", which keeps
                // lastIndexOf from returning -1 in the substring below.
                if (PATTERN_EMAIL_ADDRESS.matcher(acc.name).matches()) {
                    account = acc
                    break
                }
            }
            // Returning user name output from emailId of the user
            return if (account != null) account.name.substring(0,
                account.name.lastIndexOf("@")
            ) else Build.MODEL
        }

        /**
         * Resolves the string resource first and then delegates to the String overload, so both
         * paths build the toast the same way.
         */
        fun displayToast(context: Context, resId: Int, duration: Int) {
            displayToast(context, context.getString(resId), duration)
        }

        /**
         * Toast.makeText needs a thread with a Looper, normally the main thread. The duration is
         * expected to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
         */
        fun displayToast(context: Context?, message: String?, duration: Int) {
            Toast.makeText(context, message, duration).show()
        }

        /**
         * Because && binds tighter than ||, this reads as (name is non-null and contains "ipps")
         * or port is 443. For example, "_ipps._tcp" on port 631 gives true, "_ipp._tcp" on port
         * 443 gives true, and a null name on port 631 gives false. The contains check is
         * case-sensitive.
         */
        fun isSSL(serviceName: String?, port: Int): Boolean {
            return serviceName != null && serviceName.contains("ipps")
                    || port == PORT_IPPS
        }
    }
}
