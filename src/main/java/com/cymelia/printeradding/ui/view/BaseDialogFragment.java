/*
 * Builds a non-cancelable AlertDialog from hooks each subclass supplies: style, content view,
 * optional title and button labels, then hands the content view to initViews. Button clicks are
 * wired in the show listener straight onto the buttons, so a click calls the subclass hook and the
 * dialog stays open until code such as safeDismiss closes it. positiveButton is only filled in
 * once the dialog is shown, so enablePositiveButton has no effect before that. Progress start and
 * stop are forwarded to a hosting BaseActivity only while the fragment is attached.
 */
package com.cymelia.printeradding.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.UiUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Used by every LogUtils call in this class; a subclass that declares its own TAG hides it
     * only for its own code.
     */
    public static final String TAG = "BASE_DIA_FRAG";
    /**
     * Null until the show listener runs; after that it is the dialog's positive button.
     */
    protected Button positiveButton;
    /**
     * Read both while building the dialog and again in the show listener, so it must be set
     * through setAddNeutralButton before onCreateDialog runs.
     */
    protected boolean isAddNeutralButton;
    /**
     * Works as a latch: setAnalyticsScreenView only writes it while it is false, so once true it
     * stays true.
     */
    protected boolean isScreenViewRecorded;

    protected BaseDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this off, neither back press nor an outside touch closes the dialog; only code
        // paths such as safeDismiss or a subclass click handler do.
        setCancelable(Boolean.FALSE);
    }

    /**
     * Returns DialogFragment's plain default Dialog, with no content view, title or buttons.
     */
    protected Dialog getBaseCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getContext is null when the fragment is not attached, and then the plain fallback dialog
        // is returned.
        Context context = getContext();
        if (context != null) {
            // No parent is passed because AlertDialog attaches the view itself through setView.
            View dialogView = getContentView(context, null);
            Dialog dialog = createDialog(context, dialogView);
            // In this class, passing the field's own value leaves it unchanged; a subclass
            // override can record a screen view here before initViews runs.
            setAnalyticsScreenView(isScreenViewRecorded);
            // Runs before the dialog is shown, so the content views exist but positiveButton is
            // still null.
            initViews(dialogView, savedInstanceState);
            return dialog;
        } else {
            return getBaseCreateDialog(savedInstanceState);
        }
    }

    private Dialog createDialog(Context context, View dialogView) {
        // A style of 0 makes the builder fall back to the context's default alert dialog theme.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context, getStyle());
        if (isAddNeutralButton()) {
            // The neutral button is only added when the flag is set; its real listener is attached
            // later in the show listener.
            alertBuilder.setNeutralButton(getNeutralButton(), null);
        }
        final AlertDialog alertDialog = alertBuilder
                .setView(dialogView)
                .setPositiveButton(getPositiveButton(), null)
                .setNegativeButton(getNegativeButton(), null).create();
        // getTitle is called once for the check and once more for the text; only a null result
        // skips the custom title, and an empty string still gets a title view.
        if (getTitle() != null) {
            alertDialog.setCustomTitle(getTitleView(context, getTitle()));
        }
        // Button listeners are set once shown so that clicks do not dismiss the dialog automatically
        alertDialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // getButton is read here because the buttons are only reachable once the
                        // dialog is showing.
                        positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The keyboard is closed through the focused view, so this step is
                                // skipped when nothing in the dialog has focus.
                                if (alertDialog.getCurrentFocus() != null) {
                                    UiUtils.hideOnScreenKeyboard(getContext(), alertDialog.getCurrentFocus());
                                }
                                onPositiveButtonClick(view);
                            }
                        });
                        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (alertDialog.getCurrentFocus() != null) {
                                    UiUtils.hideOnScreenKeyboard(getContext(), alertDialog.getCurrentFocus());
                                }
                                onNegativeButtonClick(view);
                            }
                        });
                        // Same flag check as during building; without it no neutral button was
                        // added, so no listener is wired.
                        if (isAddNeutralButton()) {
                            Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                            neutralButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (alertDialog.getCurrentFocus() != null) {
                                        UiUtils.hideOnScreenKeyboard(getContext(), alertDialog.getCurrentFocus());
                                    }
                                    onNeutralButtonClick(view);
                                }
                            });
                        }
                        // Called after all button listeners are in place; the base version only
                        // logs.
                        onDialogLoaded();
                    }
                });
        // Full width and content height, centered on screen.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    protected View getTitleView(Context context, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; title_tv is the same id that updateDialogTitle later looks up
        // in the dialog.
        View view = inflater.inflate(R.layout.dialog_fragment_title, null);
        TextView titleView = view.findViewById(R.id.title_tv);
        titleView.setText(title);
        titleView.setSingleLine(true);//android:singleLine="true"
        return view;
    }

    protected void onDialogLoaded() {
        // Frame 0 of a fresh Throwable is this method, so its line number goes into the log; the
        // same pattern is used throughout.
        int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
        LogUtils.log(TAG, lineNo, "onDialogLoaded()");
    }

    /**
     * Host activities implement this; EditPrinterDialogFragment casts its context to it and
     * reports button id 0 with the entered name.
     */
    public interface DialogButtonClickListener {
        void onDialogButtonClick(int buttonId, Object data);
    }

    /**
     * Returning null leaves the dialog without a custom title view.
     */
    protected abstract String getTitle();

    protected abstract String getPositiveButton();

    protected abstract void onPositiveButtonClick(View view);

    protected abstract String getNegativeButton();

    protected abstract String getNeutralButton();

    protected abstract void onNeutralButtonClick(View view);

    protected abstract void onNegativeButtonClick(View view);

    protected abstract void initViews(View containerView, Bundle savedInstanceState);

    protected abstract View getContentView(Context context, ViewGroup container);

    /**
     * Theme resource handed to AlertDialog.Builder; 0 means the default theme.
     */
    protected abstract int getStyle();

    /**
     * dismiss can throw IllegalStateException, for example when the fragment is not tied to a
     * fragment manager; here it is logged instead of propagated.
     */
    protected void safeDismiss() {
        try {
            dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
            LogUtils.log(TAG, lineNo, "Exception on safeDismiss()");
        }
    }

    /**
     * isEnable must not be null because it is unboxed for setEnabled; before the first show the
     * call only logs.
     */
    public void enablePositiveButton(Boolean isEnable) {
        int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
        LogUtils.log(TAG, lineNo, "enablePositiveButton() is started: " + isEnable);
        if (positiveButton != null) {
            positiveButton.setEnabled(isEnable);
        }
    }

    public void onAppProgressStart() {
        int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
        LogUtils.log(TAG, lineNo, "onAppProgressStart() is started");
        FragmentActivity activity = getActivity();
        // The call is dropped when the fragment is detached or the host is not a BaseActivity.
        if (isFragmentPresent() && activity instanceof BaseActivity) {
            ((BaseActivity) activity).onAppProgressStart();
        }
    }

    public void onAppProgressStop() {
        int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
        LogUtils.log(TAG, lineNo, "onAppProgressStop() is started");
        FragmentActivity activity = getActivity();
        if (isFragmentPresent() && activity instanceof BaseActivity) {
            ((BaseActivity) activity).onAppProgressStop();
        }
    }

    public void updateDialogTitle(String title) {
        int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
        LogUtils.log(TAG, lineNo, "updateDialogTitle()");
        // getDialog is null before creation or after destruction, and it is a plain Dialog when
        // the fallback in onCreateDialog was used.
        if (getDialog() != null && getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) getDialog();
            // title_tv only exists if getTitle returned non-null when the dialog was built.
            TextView titleView = dialog.findViewById(R.id.title_tv);
            if (titleView != null) {
                titleView.setText(title);
                // A null title sets the view to GONE so its space collapses; any non-null title,
                // even empty, makes it visible.
                titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
                LogUtils.log(TAG, lineNo, "Updated dialog title: " + title);
            } else {
                LogUtils.log(TAG, lineNo, "Dialog title is null");
            }
        } else {
            LogUtils.log(TAG, lineNo, "Dialog is null");
        }
    }

    /**
     * One-way: a call with true sets the field to true, and any later call with false leaves it
     * true.
     */
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        if (this.isScreenViewRecorded == Boolean.FALSE) {
            this.isScreenViewRecorded = isScreenViewRecorded;
        }
    }

    protected boolean isFragmentPresent() {
        // Each check logs its result, so frequent callers add a log line per call.
        boolean isAvailable = (getActivity() != null && isAdded() && !isDetached());
        int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
        LogUtils.log(TAG, lineNo, "Fragment visibility status: " + isAvailable);
        return isAvailable;
    }


    public boolean isAddNeutralButton() {
        return isAddNeutralButton;
    }

    /**
     * It only affects dialogs created after this call, since the flag is read in createDialog and
     * in the show listener.
     */
    public void setAddNeutralButton(boolean addNeutralButton) {
        isAddNeutralButton = addNeutralButton;
    }
}
