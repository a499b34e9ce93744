/*
 * Autocompletes email addresses in an `ArrayAdapter`-backed suggestion list. Once the typed text
 * has at least two characters before an `@`, it pairs the local part with each common domain that
 * starts with the typed host part. It then replaces the adapter's items with those matches.
 * Results with no matches leave the items already shown in place.
 */
package com.cymelia.experience.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.cymelia.experience.R;

import java.util.ArrayList;

@Deprecated
public class EmailAssistAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Input qualifies when it is longer than 2 characters and its first `@` sits at index 2 or
     * later. For example, "ab@g" qualifies (length 4, `@` at 2), but "a@gmail" does not (`@` at
     * 1).
     */
    public static final int EMAIL_THRESHOLD = 2;
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_email_assist_view;

    /**
     * Shared scratch list: `performFiltering` refills it and `getEmptyFilterResult` clears it.
     */
    private final ArrayList<String> suggestions = new ArrayList<>();

    public EmailAssistAdapter(Context context, ArrayList<String> suggestionItems) {
        super(context, LAYOUT_RESOURCE_ID, suggestionItems);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                if (charSequence != null && isEligibleToShowEmailSuggestions(charSequence)) {

                    String emailSuggestion = charSequence.toString();
                    // The eligibility check guarantees an `@` at index 2 or later, so both
                    // substrings are in range.
                    int index = emailSuggestion.indexOf("@");
                    String userNameString = emailSuggestion.substring(0, index);
                    String emailHostString = emailSuggestion.substring(index);

                    suggestions.clear();
                    for (String domain : getCommonMailDomains()) {
                        if (domain.toLowerCase().startsWith(emailHostString.toLowerCase())) {
                            suggestions.add(userNameString + domain);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    // Published as a copy, so later clearing of `suggestions` does not alter
                    // results already handed to `publishResults`.
                    filterResults.values = new ArrayList<>(suggestions);
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return getEmptyFilterResult();
                }
            }

            private boolean isEligibleToShowEmailSuggestions(CharSequence charSequence) {
                String emailSuggestion = charSequence.toString();
                return emailSuggestion.length() > EMAIL_THRESHOLD && emailSuggestion.contains("@") &&
                        emailSuggestion.indexOf("@") >= EMAIL_THRESHOLD;
            }

            private FilterResults getEmptyFilterResult() {
                // Either branch yields a count of 0; the second also empties the scratch list.
                if (suggestions.isEmpty()) {
                    return new FilterResults();
                } else {
                    suggestions.clear();
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                }
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                ArrayList<String> filteredItems = (ArrayList<String>) filterResults.values;
                // A count of 0 leaves the current items untouched, so the last suggestions stay
                // visible instead of the list emptying.
                if (filterResults.count > 0 ) {
                    clear();
                    addAll(filteredItems);
                    notifyDataSetChanged();
                }
            }
        };
    }

    private ArrayList<String> getCommonMailDomains() {
        ArrayList<String> domains = new ArrayList<>();
        // Rebuilt on each filtering pass; the prefix match against these entries ignores case.
        domains.add("@gmail.com"); domains.add("@google.com"); domains.add("@hotmail.com"); domains.add("@outlook.com");
        domains.add("@yahoo.com"); domains.add("@ymail.com"); domains.add("@inbox.com"); domains.add("@rediffmail.com");
        domains.add("@mail.com"); domains.add("@aim.com"); domains.add("@printmaker.example");
        return domains;
    }
}
