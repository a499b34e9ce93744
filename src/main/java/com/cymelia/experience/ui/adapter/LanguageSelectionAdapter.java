/*
 * Shows a selectable list of LanguageModel rows. Rows are loaded or replaced through filter. Each
 * bind sets the model, a click listener and the row's selected state. A click hands the row's
 * model and the adapter's languageType to LanguageSelectionCallback; the adapter does not change
 * any selection itself.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.LanguageSelectionCallback;
import com.cymelia.experience.ui.viewholder.LanguageViewHolder;
import com.cymelia.experience.ui.viewmodel.LanguageModel;

import java.util.ArrayList;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

    /**
     * Stays null until filter is first called; filter creates it and reuses it afterwards.
     */
    private ArrayList<LanguageModel> languages;
    private final LanguageSelectionCallback languageSelectionCallback;
    /**
     * Fixed at construction and passed back unchanged with every selection.
     */
    int languageType;

    public LanguageSelectionAdapter(LanguageSelectionCallback languageSelectionCallback, int languageType) {
        this.languageSelectionCallback = languageSelectionCallback;
        this.languageType = languageType;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate
                (LayoutInflater.from(parent.getContext()),
                        R.layout.language_item, parent, false);
        return new LanguageViewHolder(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        holder.bind(languages.get(position));
        // The listener uses the position captured at bind time to pick the model it reports.
        holder.viewDataBinding.getRoot().setOnClickListener(v -> {
            if (languageSelectionCallback != null)
                languageSelectionCallback.onLanguageSelected(languages.get(position), languageType);
        });
        // Selected state comes from the model each bind, so recycled rows never keep another row's
        // highlight.
        holder.viewDataBinding.getRoot().setSelected(languages.get(position).isSelected());

        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the argument, so
     * later changes to the caller's list are not seen. Passing null empties the list. The whole
     * list is redrawn afterwards.
     */
    public void filter(ArrayList<LanguageModel> languagesParam) {
        if (languages == null) {
            languages = new ArrayList<>();
        }
        languages.clear();
        if (languagesParam != null) {
            languages.addAll(languagesParam);
        }
        notifyDataSetChanged();
    }
}
