/*
 * A custom row view that, when inflated from XML with attributes, inflates a one-line layout,
 * binds it and copies the icon, icon background and title from the TwoLineCell styleable into the
 * layout. The icon and title go into a TwoLineCellViewModel held by the binding, which setTitle
 * later updates in place.
 */
package com.cymelia.printeradding.ui.view.cells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.cymelia.printer_adding.R;
import com.cymelia.printer_adding.databinding.OneLineCellLayoutXpsBinding;
import com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel;

public class OneLineCellXps extends ConstraintLayout {
    private OneLineCellLayoutXpsBinding layoutBinding;
    public OneLineCellXps(Context context) {
        // Without attributes initView never runs, so layoutBinding stays null and setTitle does
        // nothing.
        super(context);
    }

    public OneLineCellXps(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            initView(context, attrs);
        }
    }

    public OneLineCellXps(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            initView(context, attrs);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout
                .one_line_cell_layout_xps, this, true);

        // Binding is taken from the root_view child of the inflated layout; if it is null, no
        // attributes are applied and setTitle does nothing.
        layoutBinding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));
        if (layoutBinding == null) {
            return;
        };

        // No default style attribute or resource is passed, so only values written in the XML or
        // theme apply.
        TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                .TwoLineCell, 0, 0);

        Drawable iconDrawable = styles.getDrawable(R.styleable
                .TwoLineCell_cellIconSrc);
        layoutBinding.iconIv.setImageDrawable(iconDrawable);

        // The background is applied to the image view only and is not stored in the model.
        Drawable iconBackgroundDrawable = styles.getDrawable(R.styleable.TwoLineCell_cellIconBackground);
        layoutBinding.iconIv.setBackground(iconBackgroundDrawable);

        String title = styles.getString(R.styleable.TwoLineCell_cellTitle);

        // A freshly bound layout normally has no model yet; creating one with the context lets it
        // fall back to a default icon when cellIconSrc is absent.
        TwoLineCellViewModel data = layoutBinding.getData();
        if (data == null) {
            data = new TwoLineCellViewModel(context);
        }
        data.setIconDrawable(iconDrawable);
        data.setTitle(title);
        layoutBinding.setData(data);
    }

    public void setTitle(String title) {
        if (layoutBinding == null) {
            return;
        }

        TwoLineCellViewModel data = layoutBinding.getData();
        if (data == null) {
            // A model built here has no context, so it returns a null icon when none was set.
            data = new TwoLineCellViewModel();
        }
        data.setTitle(title);
        layoutBinding.setData(data);
    }
}
