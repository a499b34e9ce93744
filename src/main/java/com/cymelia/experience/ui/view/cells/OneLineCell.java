/*
 * Compound cell that inflates one_line_cell_layout into itself, binds it with data binding, and
 * feeds a TwoLineCellViewModel with an icon and title read from XML attributes. setTitle later
 * updates that same model. Only the constructors that receive non-null attrs inflate the layout. A
 * cell created from a Context alone, or with null attrs, keeps a null binding and ignores
 * setTitle.
 */
package com.cymelia.experience.ui.view.cells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.OneLineCellLayoutBinding;
import com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel;

public class OneLineCell extends ConstraintLayout {

    /**
     * Null until initView binds the layout; setTitle returns early while it is null.
     */
    private OneLineCellLayoutBinding layoutBinding;

    public OneLineCell(Context context) {
        super(context);
    }

    public OneLineCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) initView(context, attrs);
    }

    public OneLineCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) initView(context, attrs);
    }

    /**
     * Attaches the inflated layout to this view (attachToRoot true), then binds the child with id
     * root_view. If that child has no binding, no attributes are read at all.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View parentView = inflater.inflate(R.layout.one_line_cell_layout, this, true);
        View rootView = parentView.findViewById(R.id.root_view);
        layoutBinding = DataBindingUtil.bind(rootView);

        if(layoutBinding == null){
            return;
        }

        // Reads from the TwoLineCell styleable. The drawable at index 1 goes to both iconIv and
        // the view model, while index 0 only becomes iconIv's background.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TwoLineCell, 0, 0);

        Drawable iconDrawable = a.getDrawable(1);
        layoutBinding.iconIv.setImageDrawable(iconDrawable);

        Drawable iconBackground = a.getDrawable(0);
        layoutBinding.iconIv.setBackground(iconBackground);

        String title = a.getString(8);


        // Reuses any model already on the binding and creates one otherwise, so the icon and title
        // land in the object the layout reads.
        TwoLineCellViewModel model = layoutBinding.getData();
        if (model == null) model = new TwoLineCellViewModel(context);
        model.setIconDrawable(iconDrawable);
        model.setTitle(title);
        layoutBinding.setData(model);
    }

    public void setTitle(String title) {
        if(layoutBinding == null){
            return;
        }
        TwoLineCellViewModel model = layoutBinding.getData();
        // Creates a model with the no-arg constructor when none is bound yet; setData pushes the
        // new title to the layout.
        if (model == null) model = new TwoLineCellViewModel();
        model.setTitle(title);
        layoutBinding.setData(model);
    }

}
