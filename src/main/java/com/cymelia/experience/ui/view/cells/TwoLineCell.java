/*
 * A custom ConstraintLayout row that shows an icon, a title, a subtitle and a divider, set up from
 * XML attributes. When built with attributes, initView inflates the layout into the cell, binds
 * it, and stores the title, subtitle and icon in a TwoLineCellViewModel held by the binding. The
 * public setters later read that same model back, change one field and set it on the binding
 * again. Visibility, the enabled state and subtitle masking act on the bound views directly.
 */
package com.cymelia.experience.ui.view.cells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.TwoLineCellLayoutBinding;
import com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel;

public class TwoLineCell extends ConstraintLayout {

	/**
	 * Null until initView binds the layout; every public method checks it and returns early, or
	 * returns null, when it is missing.
	 */
	private TwoLineCellLayoutBinding layoutBinding;

	/**
	 * Builds the cell without inflating its layout, so layoutBinding stays null and the setters
	 * and getters do nothing or return null.
	 */
	public TwoLineCell(@NonNull Context context) {
		super(context);
	}

	public TwoLineCell(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// Inflation happens only when attributes are supplied; a null attrs leaves the cell empty,
		// as with the one-argument constructor.
		if (attrs != null) {
			initView(context, attrs);
		}
	}

	public TwoLineCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (attrs != null) {
			initView(context, attrs);
		}
	}

	private void initView(Context context, @Nullable AttributeSet attrs) {
		LayoutInflater layoutInflator = LayoutInflater.from(context);
		// attachToRoot is true, so the layout is added as children of this cell and the return
		// value is the cell itself; the binding is therefore looked up on the root_view child.
		View viewLayout = layoutInflator.inflate(R.layout.two_line_cell_layout, this, true);
		layoutBinding = DataBindingUtil.bind(viewLayout.findViewById(R.id.root_view));
		// If root_view carries no binding, the inflated views stay in place but all attribute
		// handling is skipped.
		if (layoutBinding == null) return;

		// Indices into R.styleable.TwoLineCell
		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TwoLineCell, 0, 0);
		// Index 1 supplies both the icon image and the model's icon drawable, while index 0
		// becomes the icon's background.
		Drawable drawable = attributes.getDrawable(1);
		layoutBinding.iconIv.setImageDrawable(drawable);
		Drawable background = attributes.getDrawable(0);
		layoutBinding.iconIv.setBackground(background);
		// Missing attributes fall back to these defaults: one subtitle line, enabled, underline
		// and icon shown, subtitle unmasked.
		int subtitleMaxLines = attributes.getInteger(4, 1);
		layoutBinding.subtitleTv.setMaxLines(subtitleMaxLines);
		String title = attributes.getString(8);
		String subtitle = attributes.getString(7);
		boolean isDisabled = attributes.getBoolean(3, false);
		// This runs after layoutBinding is assigned, so the override below also dims the icon and
		// disables the child views.
		setEnabled(!isDisabled);
		// A disabled cell never shows the underline; for example, index 3 true and index 6 true
		// give setEnabled(false) and a hidden divider.
		showUnderline(attributes.getBoolean(6, true) && !isDisabled);
		showIcon(attributes.getBoolean(5, true));
		toggleSubTitleDataProtection(attributes.getBoolean(2, false));
		// Reuses a model the binding already holds and creates one with the context only when
		// there is none.
		TwoLineCellViewModel cellViewModel = layoutBinding.getData();
		if (cellViewModel == null) {
			cellViewModel = new TwoLineCellViewModel(context);
		}
		cellViewModel.setIconDrawable(drawable);
		cellViewModel.setTitle(title);
		cellViewModel.setSubtitle(subtitle);
		layoutBinding.setData(cellViewModel);
	}

	/**
	 * Set the title of a TwoLineCell.
	 *
	 * @param title The title as a string.
	 */
	public void setTitle(String title) {
		// Changes only the title in the bound model, then sets the model again so the binding
		// picks up the change.
		if (layoutBinding == null) return;
		TwoLineCellViewModel viewModel = layoutBinding.getData();
		if (viewModel == null) {
			viewModel = new TwoLineCellViewModel();
		}
		viewModel.setTitle(title);
		layoutBinding.setData(viewModel);
	}

	/**
	 * Get the title of a TwoLineCell.
	 *
	 * @return The title, if it exists, or null otherwise.
	 */
	@Nullable
	public String getTitle() {
		if (layoutBinding == null) return null;
		// Reads from the bound model, not from the TextView, so it returns what setTitle or the
		// title attribute stored.
		return layoutBinding.getData().getTitle();
	}

	/**
	 * Set the subtitle of a TwoLineCell.
	 *
	 * @param subtitle The subtitle as a string.
	 */
	public void setSubtitle(String subtitle) {
		if (layoutBinding == null) return;
		TwoLineCellViewModel viewModel = layoutBinding.getData();
		if (viewModel == null) {
			viewModel = new TwoLineCellViewModel();
		}
		viewModel.setSubtitle(subtitle);
		layoutBinding.setData(viewModel);
	}

	/**
	 * Get the subtitle of a TwoLineCell.
	 *
	 * @return The subtitle, if it exists, or null otherwise.
	 */
	@Nullable
	public String getSubtitle() {
		if (layoutBinding == null) return null;
		return layoutBinding.getData().getSubtitle();
	}

	/**
	 * Show the underline in a TwoLineCell.
	 *
	 * @param isEnabled True to show underline.
	 */
	public void showUnderline(boolean isEnabled) {
		if (layoutBinding == null) return;
		// GONE rather than INVISIBLE, so the hidden divider takes no space in the layout.
		layoutBinding.divider.setVisibility(isEnabled ? VISIBLE : GONE);
	}

	/**
	 * Show the icon in a TwoLineCell.
	 *
	 * @param isEnabled True to show icon.
	 */
	public void showIcon(boolean isEnabled) {
		if (layoutBinding == null) return;
		layoutBinding.iconIv.setVisibility(isEnabled ? VISIBLE : GONE);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// super runs before the null check, so the view's own enabled flag changes even without a
		// layout; disabling sets the icon alpha to 0.5 and disables the root and both text views.
		super.setEnabled(enabled);
		if (layoutBinding == null) return;
		layoutBinding.iconIv.setAlpha(enabled ? 1.0f : 0.5f);
		layoutBinding.rootView.setEnabled(enabled);
		layoutBinding.titleTv.setEnabled(enabled);
		layoutBinding.subtitleTv.setEnabled(enabled);
	}

	/**
	 * Relies on layoutBinding being set, which initView ensures before calling it. When masking is
	 * on, the show or hide button is visible and the subtitle starts masked; when it is off, the
	 * button is hidden.
	 */
	private void toggleSubTitleDataProtection(boolean showSubtitleAsPassword) {
		if (showSubtitleAsPassword) {
			layoutBinding.ivShowOrHideData.setVisibility(VISIBLE);
			layoutBinding.subtitleTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
			layoutBinding.ivShowOrHideData.setOnClickListener(view -> {
				// The subtitle's current transformation is the toggle state: a click on masked
				// text reveals it, any other state masks it again, and the button's glyph is
				// swapped to match.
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
