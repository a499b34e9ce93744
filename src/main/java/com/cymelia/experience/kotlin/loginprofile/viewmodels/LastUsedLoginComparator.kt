/*
 * Each comparison rescans the sort-order list held from construction to look up both profiles'
 * last-used flag, so the cost of a sort grows with that list's size.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity

// Orders profiles descending by whether they are the last used login.
internal class LastUsedLoginComparator(
    private val loginProfileSortOrders: List<Any?>
) : Comparator<LoginProfileDetail> {

    override fun compare(profile1: LoginProfileDetail, profile2: LoginProfileDetail): Int {
        // The arguments are swapped so that true sorts before false: a last-used profile compared
        // with one that is not last used returns a negative number.
        return compareValues(
            profile2.isLastUsed(),
            profile1.isLastUsed()
        )
    }

    /**
     * Nulls and items of other types are skipped, and a null flag counts as not last used.
     */
    private fun LoginProfileDetail.isLastUsed(): Boolean =
        loginProfileSortOrders
            .filterIsInstance<LoginProfileSortOrderEntity>()
            .any { entity ->
                entity.loginProfileId == loginProfileId && entity.is_last_used_login == true
            }
}
