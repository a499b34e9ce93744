/*
 * Lists string keys in a RecyclerView. Each row is a FikItemBinding wrapped in a FikDataHolder,
 * which gets the shared FikAdapterCallback at creation and one key per bind.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.FikItemBinding;
import com.cymelia.experience.interfaces.FikAdapterCallback;
import com.cymelia.experience.ui.viewholder.FikDataHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class FikListAdapter extends RecyclerView.Adapter<FikDataHolder> {

    private final FikAdapterCallback fikAdapterCallback;
    /**
     * The empty default is replaced by the constructor argument, which is kept by reference, so
     * later changes to the caller's list show up here after a notify call.
     */
    private ArrayList<String> fikKeyList = new ArrayList<>();

    public FikListAdapter(ArrayList<String> fikKeyList, FikAdapterCallback fikAdapterCallback) {
        this.fikKeyList = fikKeyList;
        this.fikAdapterCallback = fikAdapterCallback;
    }

    @NotNull
    @Override
    public FikDataHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        FikItemBinding fikItemBinding = FikItemBinding.inflate(layoutInflater, parent, false);
        return new FikDataHolder(fikItemBinding, fikAdapterCallback);
    }

    @Override
    public void onBindViewHolder(@NotNull FikDataHolder fikDataHolder, int position) {
        // The holder does all view work. The adapter only supplies the key at this position.
        fikDataHolder.bind(fikKeyList.get(position));
    }


    @Override
    public int getItemCount() {
        return fikKeyList.size();
    }


}
