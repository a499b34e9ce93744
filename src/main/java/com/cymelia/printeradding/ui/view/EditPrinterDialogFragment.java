/*
 * Dialog for renaming a printer: the name field is prefilled with the current name, OK checks that
 * the entry is not empty and passes it to the host activity through DialogButtonClickListener, and
 * Cancel dismisses. The host context must implement that interface, or the cast in onAttach throws
 * ClassCastException. Since base-class clicks do not close the dialog, it stays open after a valid
 * OK unless the host dismisses it. The current name survives recreation through the saved-state
 * bundle under the key "currentPrinterName", which initViews reads back.
 */
package com.cymelia.printeradding.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.printer_adding.R;

import java.util.Objects;

public class EditPrinterDialogFragment extends BaseDialogFragment {
    private TextInputLayout printerNameTxtInputLayout;
    private TextInputEditText printerNameTxt;

    private static final String TAG =  "EDIT_PRINTER_NAME_CLASS";
    /**
     * Assigned in onAttach from the host context; it is used on OK.
     */
    private BaseDialogFragment.DialogButtonClickListener dialogButtonClickListener = null;


    /**
     * Comes from the constructor or, after recreation, from the saved bundle.
     */
    private String currentPrinterName;

    /**
     * Used when the system recreates the dialog; initViews reads the name back from
     * onSaveInstanceState.
     */
    public EditPrinterDialogFragment() {
    }

    /**
     * Prefills the name field; the value is only kept in the field and in saved state.
     */
    public EditPrinterDialogFragment(String currentPrinterName) {
        this.currentPrinterName = currentPrinterName;

    }
    @Override
    protected int getStyle() {
        // 0 selects the default alert dialog theme.
        return 0;
    }

    @Override
    protected String getTitle() {
        // getString needs an attached fragment; when it is not attached, "" is returned, which
        // still produces an empty custom title view because it is non-null.
        if (!isFragmentPresent()) {
            return "";
        }
        return getString(R.string.edit_printer_alias);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected void onPositiveButtonClick(View view) {
        // requireNonNull throws if the field has no Editable; a name made only of spaces is not
        // empty and passes.
        if (TextUtils.isEmpty(Objects.requireNonNull(printerNameTxt.getText()).toString())) {
            printerNameTxtInputLayout.setError(getString(R.string.invalid_printer_alias));
        } else {
            // Button id is always 0 and data is the entered String; the dialog is not dismissed
            // here.
            dialogButtonClickListener.onDialogButtonClick(0, printerNameTxt.getText().toString());
        }
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.SDE_CANCEL);
    }

    @Override
    protected String getNeutralButton() {
        // Never shown, because this class does not turn on the neutral button.
        return "";
    }

    @Override
    protected void onNegativeButtonClick(View view) {
        safeDismiss();
    }

    @Override
    protected void onNeutralButtonClick(View view) {
    }

    @Override
    protected void initViews(View containerView, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A saved value takes priority over the one passed to the constructor.
            currentPrinterName = savedInstanceState.getString("currentPrinterName");
        }
        printerNameTxt = containerView.findViewById(R.id.printer_name);
        // Errors are set on this layout, not on the edit text itself.
        printerNameTxtInputLayout = containerView.findViewById(R.id.input_layout_til);
        printerNameTxt.setText(currentPrinterName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dialogButtonClickListener = ((BaseDialogFragment.DialogButtonClickListener) context);
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        // The base class passes a null container, so the inflated root is returned without being
        // attached.
        return LayoutInflater.from(context).inflate(R.layout.edit_printer_friendly_name, container);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in initViews.
        outState.putString("currentPrinterName", currentPrinterName);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
