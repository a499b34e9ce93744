/*
 * Presents a dialog for choosing a print page range between 1 and the document's total page count,
 * with a switch that selects all pages instead, and reports the choice to the hosting activity.
 * The page count, the all-pages flag and any earlier range come from a Bundle. getData reads that
 * Bundle in the bundle constructor, or in initViews after the system recreates the dialog.
 * preLoadSelectedOptions then configures the pickers once the views are bound. The two pickers
 * limit each other as they move, and on OK the activity, which must implement
 * PageRangeDialogListener, receives 0 and 0 for all pages or the two picker values.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;
import com.cymelia.experience.databinding.DialogPageRangeBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.listener.PageRangeDialogListener;
import com.cymelia.experience.ui.utils.LogUtils;

public class PageRangeDialogFragment extends BaseDialogFragment {

    private static final String TAG = "PAGE_RANGE_MANAGING_DIALOG";

    /**
     * Upper bound for both pickers; stays 1 only until getData runs, which sets 0 if the
     * "TotPages" key is absent.
     */
    private int mTotalPages = 1;

    private NumberPicker lowerValuePicker;
    private NumberPicker upperValuePicker;
    private SwitchMaterial chkAllPages;
    private TextView chkPageRange;
    private PageRangeDialogListener pageRangeDialogListener;
    /**
     * Together with upperValue, 0 means no earlier range, so setPageRange only applies nonzero
     * values to the pickers; both are overwritten when OK is pressed.
     */
    private int lowerValue = 0;
    private int upperValue = 0;

    /**
     * Decides whether the dialog opens in all-pages mode; false when the key is missing from the
     * bundle.
     */
    private boolean isAllPagesSelected;

    DialogPageRangeBinding dialogPageRangeBinding;

    /**
     * Used when the system recreates the dialog; initViews reads the values back from the
     * arguments.
     */
    public PageRangeDialogFragment() {
        super();
    }

    /**
     * getData runs here, before any view exists, so the pickers are set up later in
     * preLoadSelectedOptions. A missing "TotPages" key leaves mTotalPages at 0. The bundle is
     * also kept as the arguments, so a recreated dialog gets the same values.
     */
    public PageRangeDialogFragment(Bundle bundle) {
        super();
        setArguments(bundle);
        getData(bundle);
    }

    @Override
    protected View getContentView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_page_range, parent);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_PAGE_RANGE);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected void onPositiveButtonClick(View contentView) {
        // All pages is reported as 0 and 0, the same marker that setPageRange treats as "no range
        // stored".
        if(chkAllPages.isChecked()){
            lowerValue = 0;
            upperValue = 0;
        } else{
            lowerValue = lowerValuePicker.getValue();
            upperValue = upperValuePicker.getValue();
        }
        // The listener is assigned in initViews, so OK can only be handled after the views are
        // bound; the listener is notified before the dialog is dismissed.
        pageRangeDialogListener.dismissDialog(lowerValue, upperValue);
        safeDismiss();
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected void onNegativeButtonClick(View contentView) {
        safeDismiss();
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View contentView) {
        // No need to implement it.
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // A recreated dialog was built with the no-arg constructor, so its fields are still at
        // their defaults; reloading from the arguments restores the page count and range. Without
        // this step, mTotalPages would stay 1.
        if (savedInstanceState != null) {
            getData(requireArguments());
        }
        // Binds the already inflated content view rather than inflating again, so the layout from
        // getContentView must contain root_view.
        dialogPageRangeBinding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view));
        lowerValuePicker = dialogPageRangeBinding.lowerValuePicker;
        upperValuePicker = dialogPageRangeBinding.upperValuePicker;
        chkAllPages = dialogPageRangeBinding.chkBoxAllPages;
        chkPageRange = dialogPageRangeBinding.chkBoxPageRange;
        pageRangeDialogListener = (PageRangeDialogListener) getActivity();

        // Turning the switch on disables the pickers and shows the all-pages label; turning it off
        // re-enables them and reapplies any stored range.
        chkAllPages.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setAllPages();
                removePageRange();
            } else {
                setPageRange();
            }
        });

        // Raising the lower value also raises the upper picker's minimum. For example, with 10
        // pages, moving lower to 4 makes 4..10 the upper range, so the upper value can never be
        // below the lower one.
        lowerValuePicker.setOnValueChangedListener((view, oldVal, newVal) -> {
            upperValuePicker.setMinValue(newVal);
            chkPageRange.setText(pagesDisplayString(newVal, upperValuePicker.getValue()));
        });

        // The mirror rule: moving upper to 6 caps the lower picker at 6. The label is rebuilt from
        // both current values.
        upperValuePicker.setOnValueChangedListener((view, oldVal, newVal) -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getPageRangeView: New Value: " + newVal);
            lowerValuePicker.setMaxValue(newVal);
            chkPageRange.setText(pagesDisplayString(lowerValuePicker.getValue(), newVal));
        });
        preLoadSelectedOptions();
    }

    /**
     * Bundle.getInt returns 0 and getBoolean returns false for missing keys. The range is read
     * only when both keys are present; otherwise lowerValue and upperValue keep their current
     * values.
     */
    private void getData(Bundle bundle) {
        mTotalPages = bundle.getInt("TotPages");
        isAllPagesSelected = bundle.getBoolean("isAllPagesSelected");
        if (bundle.containsKey("pageRangeLowerVal") && bundle.containsKey("pageRangeUpperVal")) {
            lowerValue = bundle.getInt("pageRangeLowerVal");
            upperValue = bundle.getInt("pageRangeUpperVal");
        }
    }

    private String pagesDisplayString(int from, int to) {
        return getString(R.string.SDE_PAGES_PCTD, from, to);
    }

    /**
     * The bounds are set before any value is applied, because a NumberPicker value must fall
     * within its range. The explicit branch runs whether or not setChecked actually changed the
     * switch and fired its listener.
     */
    private void preLoadSelectedOptions() {

        lowerValuePicker.setMinValue(1);
        lowerValuePicker.setMaxValue(mTotalPages);

        upperValuePicker.setMinValue(1);
        upperValuePicker.setMaxValue(mTotalPages);

        chkAllPages.setChecked(isAllPagesSelected);
        if (isAllPagesSelected) {
            setAllPages();
            removePageRange();
        } else {
            setPageRange();
        }
    }

    private void removePageRange() {
        lowerValuePicker.setEnabled(false);
        upperValuePicker.setEnabled(false);
    }

    private void setPageRange() {
        // Unchecking here has no effect when the switch is already off, as happens when this is
        // called from the switch listener.
        chkAllPages.setChecked(false);
        lowerValuePicker.setEnabled(true);
        upperValuePicker.setEnabled(true);
        if (lowerValue != 0) {
            lowerValuePicker.setValue(lowerValue);
        }
        if (upperValue != 0) {
            upperValuePicker.setValue(upperValue);
        }
        // The label is only refreshed here when no earlier range was stored. For example, with no
        // stored range it shows the pickers' current values, which start at 1 and 1 for a fresh
        // dialog.
        if((lowerValue == 0) && (upperValue == 0)) {
            chkPageRange.setText(pagesDisplayString(lowerValuePicker.getValue(), upperValuePicker.getValue()));
        }
    }

    /**
     * Resets both pickers to 1..mTotalPages, undoing the cross-limits set by the value listeners,
     * so switching back to range mode starts with full bounds.
     */
    private void setAllPages() {

        lowerValuePicker.setMinValue(1);
        lowerValuePicker.setMaxValue(mTotalPages);

        upperValuePicker.setMinValue(1);
        upperValuePicker.setMaxValue(mTotalPages);

        chkPageRange.setText(R.string.SDE_PAGES);

        lowerValuePicker.setEnabled(false);
        upperValuePicker.setEnabled(false);
    }

    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        // Passes true to the superclass before logging, so the screen view is recorded only when
        // the flag passed in is false.
        if (isScreenViewRecorded == Boolean.FALSE) {
            /*Set the flag to true */
            super.setAnalyticsScreenView(Boolean.TRUE);

            /*Set screen view event for analytics*/
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("print_page_range_screen").setScreenClass(getClass().getSimpleName()));
        }
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_PageRange;
    }

}
