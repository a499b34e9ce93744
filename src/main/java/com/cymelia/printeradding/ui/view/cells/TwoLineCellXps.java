/*
 * A custom row view with a title, a subtitle, an icon, a divider and an optional show/hide control
 * for masking the subtitle. When inflated with attributes, initView binds the layout and then
 * applies the icon, line limit, enabled state, divider, icon visibility and masking before storing
 * title and subtitle in a TwoLineCellViewModel on the binding. The setters and getters read and
 * replace that model, and each of them requires initView to have produced a binding.
 */
package com.cymelia.printeradding.ui.view.cells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.cymelia.printer_adding.R;
import com.cymelia.printer_adding.databinding.TwoLineCellLayoutXpsBinding;
import com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel;

public class TwoLineCellXps extends ConstraintLayout {
    private TwoLineCellLayoutXpsBinding layoutBinding;
    public TwoLineCellXps(Context context) {
        super(context);
    }

    public TwoLineCellXps(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            initView(context, attrs);
        }
    }

    public TwoLineCellXps(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            initView(context, attrs);
        }
    }

    /**
     * Attributes are applied only after layoutBinding is assigned, because setEnabled,
     * showUnderline, showIcon and toggleSubTitleDataProtection all act on the bound child views.
     */
    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout
                .two_line_cell_layout_xps, this, true);

        layoutBinding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));
        if (layoutBinding == null) {
            return;
        };

        TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                .TwoLineCell, 0, 0);

        Drawable iconDrawable = styles.getDrawable(R.styleable
                .TwoLineCell_cellIconSrc);
        layoutBinding.iconIv.setImageDrawable(iconDrawable);

        Drawable iconBackgroundDrawable = styles.getDrawable(R.styleable.TwoLineCell_cellIconBackground);
        layoutBinding.iconIv.setBackground(iconBackgroundDrawable);

        // Defaults to one subtitle line when cellMaxSubtitleLines is not given.
        int maxSubTitleLines = styles.getInteger(R.styleable.TwoLineCell_cellMaxSubtitleLines, 1);
        layoutBinding.subtitleTv.setMaxLines(maxSubTitleLines);

        String title = styles.getString(R.styleable.TwoLineCell_cellTitle);
        String subtitle = styles.getString(R.styleable.TwoLineCell_cellSubtitle);

        // Disabling hides the divider even when cellShowUnderline is true, since true && !true
        // gives false, so the divider becomes GONE.
        final boolean disabled = styles.getBoolean(R.styleable.TwoLineCell_cellIsDisabled, false);
        setEnabled(!disabled);
        showUnderline(styles.getBoolean(R.styleable.TwoLineCell_cellShowUnderline, true) && !disabled);
        showIcon(styles.getBoolean(R.styleable.TwoLineCell_cellShowIcon, true));
        // The password masking set here stays on the subtitle TextView regardless of later
        // setSubtitle calls.
        toggleSubTitleDataProtection(styles.getBoolean(R.styleable.TwoLineCell_cellIsDataProtected, false));
        TwoLineCellViewModel data = layoutBinding.getData();
        if (data == null) {
            data = new TwoLineCellViewModel(context);
        }
        data.setIconDrawable(iconDrawable);
        data.setTitle(title);
        data.setSubtitle(subtitle);
        layoutBinding.setData(data);
    }

    public void setTitle(String title) {
        if (layoutBinding == null) {
            return;
        }

        TwoLineCellViewModel data = layoutBinding.getData();
        if (data == null) {
            data = new TwoLineCellViewModel();
        }
        data.setTitle(title);
        layoutBinding.setData(data);
    }
    /**
     * Once layoutBinding is non-null, initView has already set a model, so getData() is expected
     * to return one here.
     */
    public String getTitle() {
        if (layoutBinding == null) {
            return null;
        }
        return layoutBinding.getData().getTitle();
    }

    public void setSubtitle(String subtitle) {
        if (layoutBinding == null) {
            return;
        }

        TwoLineCellViewModel data = layoutBinding.getData();
        if (data == null) {
            data = new TwoLineCellViewModel();
        }
        data.setSubtitle(subtitle);
        layoutBinding.setData(data);
    }

    public String getSubtitle() {
        if (layoutBinding == null) {
            return null;
        }
        return layoutBinding.getData().getSubtitle();
    }

    /**
     * Requires layoutBinding, so the cell must have been built with attributes; the same holds for
     * showIcon and toggleSubTitleDataProtection.
     */
    public void showUnderline(boolean show) {
        layoutBinding.divider.setVisibility(show ? VISIBLE : GONE);
    }

    public void showIcon(boolean show) {
        layoutBinding.iconIv.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The null check covers calls made before initView has bound the layout; in that case only
        // the container's own state changes.
        super.setEnabled(enabled);
        if (layoutBinding == null) {
            return;
        }
        // A disabled cell dims its icon to half opacity and passes the state to the row and both
        // text views.
        layoutBinding.iconIv.setAlpha(enabled ? 1.0f : 0.5f);
        layoutBinding.rootView.setEnabled(enabled);
        layoutBinding.titleTv.setEnabled(enabled);
        layoutBinding.subtitleTv.setEnabled(enabled);
    }
    /**
     * With protection on, the subtitle starts masked, and each tap on the eye icon switches
     * between masked and plain text and swaps the icon to match; with protection off the eye icon
     * is hidden.
     */
    private void toggleSubTitleDataProtection(boolean hasDataProtection) {
        if (hasDataProtection) {
            layoutBinding.ivShowOrHideData.setVisibility(VISIBLE);
            layoutBinding.subtitleTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
            layoutBinding.ivShowOrHideData.setOnClickListener(view -> {
                // The current transformation decides the direction, so the listener keeps no
                // separate flag.
                if (layoutBinding.subtitleTv.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    layoutBinding.subtitleTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    layoutBinding.ivShowOrHideData.setImageResource(R.drawable.xglyph_view_disabled_2t_48);
                } else {
                    layoutBinding.subtitleTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    layoutBinding.ivShowOrHideData.setImageResource(R.drawable.xglyph_view_2t_48);
                }
            });
        } else {
            layoutBinding.ivShowOrHideData.setVisibility(GONE);
        }
    }
}
