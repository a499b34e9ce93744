/*
 * RecyclerView adapter that supplies slides to the ViewPager2, inflating one card per page and
 * binding each slide's title and button text into it. The slide list is held by reference, and
 * changes to it need a notify call before the pages redraw.
 */
package com.cymelia.image_slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/*** @noinspection ALL*/
public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewHolder> {

    Context context;
    ArrayList<Slider> sliders;

    public ViewPagerAdapter(ArrayList<Slider> sliders, Context context) {
        this.sliders = sliders;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every slide type is inflated from the same card layout.
        return new ViewPagerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_card_with_logo, parent, false));


    }

    @Override
    public void onBindViewHolder(ViewPagerAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero pages.
        return sliders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the enum ordinal, so each slide type gets its own view type; a null sliderType
        // throws here.
        return sliders.get(position).sliderType.ordinal();
    }

    /**
     * A non-static inner class, so bind can read the adapter's slider list.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        Button btn_action;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_title);
            btn_action = itemView.findViewById(R.id.btn_action);


        }

        /**
         * Looks up the slide by position in the current list, and applies only the title and the
         * button text.
         */
        void bind(int position) {
            textView.setText(sliders.get(position).title);
            btn_action.setText(sliders.get(position).btnText);
        }
    }
}
