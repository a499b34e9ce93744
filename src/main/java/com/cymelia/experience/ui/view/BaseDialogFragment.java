package com.cymelia.experience.ui.view;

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

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.UiUtils;

/**
 * Base for dialogs built as an AlertDialog with positive and negative buttons and an optional
 * neutral one. Subclasses supply the style, content, title, labels and click handlers. Button
 * clicks never close the dialog by themselves.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public static final String TAG = "BASE_DIA_FRAG";
    protected Button positiveButton;
    protected boolean isAddNeutralButton;
    protected boolean isScreenViewRecorded = false;

    protected BaseDialogFragment() { }

    public interface DialogButtonClickListener {
        void onDialogButtonClick(int button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable false, the back key and touches outside do not dismiss the dialog; it
        // closes only when code calls dismiss or safeDismiss.
        setCancelable(false);
    }

    protected Dialog getBaseCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context no AlertDialog is built, so the fallback dialog below has no buttons
        // and initViews is not called.
        Context context = getContext();
        if (context != null) {
            // The content view is inflated first because the builder needs it. initViews runs only
            // after the dialog exists.
            View dialogView = getContentView(context, null);
            Dialog dialog = createDialog(context, dialogView);
            setAnalyticsScreenView(isScreenViewRecorded);
            initViews(dialogView, savedInstanceState);
            return dialog;
        }
        return getBaseCreateDialog(savedInstanceState);
    }

    /**
     * Define the default look and feel of the dialog. It has an 'Ok', and a 'Cancel'
     * button and, unless the title is {@code null}, has a title.
     * @param context the application context.
     * @param content the content view or desired view to be included within the dialog
     * @return the resultant dialog.
     */
    private Dialog createDialog(Context context, View content) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                getStyle());

        // The neutral flag is read here and again in onShow, so set it through setAddNeutralButton
        // before the dialog is created.
        if (isAddNeutralButton()) {
            builder.setNeutralButton(getNeutralButton(), null);
        }

        // Buttons are registered with null listeners. The real listeners are set in onShow
        // directly on the button views, which replaces AlertDialog's own handler that dismisses
        // after every click.
        builder.setView(content)
                .setPositiveButton(getPositiveButton(), null)
                .setNegativeButton(getNegativeButton(), null);

        AlertDialog dialog = builder.create();

        if (getTitle() != null) {
            dialog.setCustomTitle(getTitleView(context, getTitle()));
        }

        // Button views exist only once the dialog is shown, so listeners are attached here. onShow
        // fires on every show and reattaches them.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // positiveButton stays null until the first show, so enablePositiveButton calls
                // made before then have no effect.
                positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The keyboard is hidden before the subclass handler runs, whatever that
                        // handler does next.
                        if (dialog.getCurrentFocus() != null) {
                            UiUtils.hideOnScreenKeyboard(getContext(), dialog.getCurrentFocus());
                        }
                        onPositiveButtonClick(view);
                    }
                });

                Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.getCurrentFocus() != null) {
                            UiUtils.hideOnScreenKeyboard(getContext(), dialog.getCurrentFocus());
                        }
                        onNegativeButtonClick(view);
                    }
                });

                if (isAddNeutralButton()) {
                    Button optionsButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                    optionsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog.getCurrentFocus() != null) {
                                UiUtils.hideOnScreenKeyboard(getContext(), dialog.getCurrentFocus());
                            }
                            onNeutralButtonClick(view);
                        }
                    });
                }
                // Called after all button listeners are in place, so subclass code here can rely
                // on the buttons.
                onDialogLoaded();
            }
        });

        // Force the width of the dialog to consume the entire screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        return dialog;
    }

    /**
     * Return the view that should be used as the dialog (alert) title. The default title view is
     * an inflation of {@code dialog_fragment_title} located in res/layout.
     * @param context the application context.
     * @param title the title
     * @return the view used as the title.
     */
    protected View getTitleView(Context context, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View titleContent = inflater.inflate(R.layout.dialog_fragment_title, null);
        TextView titleTextView = titleContent.findViewById(R.id.title_tv);
        titleTextView.setText(title);
        // Long titles are kept to one line.
        titleTextView.setSingleLine(true);
        return titleContent;
    }

    /**
     * Get the style class for this Dialog.
     * @return the style id
     */
    protected abstract int getStyle();

    /**
     * Return the desired view for the content area of the dialog.
     * @param context applications context
     * @param root a view group or {@code null}
     * @return the view.
     */
    protected abstract View getContentView(Context context, ViewGroup root);

    /**
     * Get the desired title to be displayed.
     * @return the title string or {@code null} if no title is desired.
     */
    protected abstract String getTitle();

    /**
     * Initialize the views presented.
     * @param view
     * @param savedInstanceState
     */
    protected abstract void initViews(View view, Bundle savedInstanceState);

    /**
     * Returns the string to be displayed on the positive button of the dialog.
     * @return the desired label.
     */
    protected abstract String getPositiveButton();

    /**
     * Returns the string to be displayed on the negative button of the dialog.
     * @return the desired label.
     */
    protected abstract String getNegativeButton();

    /**
     * Returns the string to be displayed on the neutral button of the dialog.
     * @return the desired label.
     */
    protected abstract String getNeutralButton();

    /**
     * A positive button was selected by the user. This is an action being taken during a callback
     * from the child dialog itself.
     * @param view the clicked button
     */
    protected abstract void onPositiveButtonClick(View view);

    /**
     * A negative button was selected by the user. This is an action being taken during a callback
     * from the child dialog itself.
     * @param view the clicked button
     */
    protected abstract void onNegativeButtonClick(View view);

    /**
     * A neutral button was selected by the user. This is an action being taken during a callback
     * from the child dialog itself.
     * @param view the clicked button
     */
    protected abstract void onNeutralButtonClick(View view);

    /**
     * Informs the base class that the dialog is now fully laid out, hence other method calls
     * can relay on it.
     */
    protected void onDialogLoaded() {
        // Element 0 of a fresh Throwable's stack trace is this frame, so the logged number is the
        // line of this call.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onDialogLoaded()");
    }

    /**
     * Dismisses the dialog; an IllegalStateException raised by the dismissal is caught and logged.
     */
    protected void safeDismiss() {
        try {
            // dismiss commits a fragment transaction, which throws IllegalStateException once the
            // host has saved its state; that case is only logged.
            dismiss();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on safeDismiss()");
        }
    }

    /**
     * Does nothing before the dialog is first shown. A null argument throws on unboxing once
     * positiveButton is set.
     */
    public void enablePositiveButton(Boolean isEnabled) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "enablePositiveButton() is started: " + isEnabled);
        if (positiveButton != null) {
            positiveButton.setEnabled(isEnabled);
        }
    }

    /**
     * Forwarded only while attached to a BaseActivity host; otherwise the call is dropped.
     */
    public void onAppProgressStart() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onAppProgressStart() is started");
        FragmentActivity activity = getActivity();
        if (isFragmentPresent() && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.onAppProgressStart();
        }
    }

    public void onAppProgressStop() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onAppProgressStop() is started");
        FragmentActivity activity = getActivity();
        if (isFragmentPresent() && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.onAppProgressStop();
        }
    }

    /**
     * Update dialog title
     * @param title
     */
    public void updateDialogTitle(String title) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updateDialogTitle()");
        // Also does nothing when the fallback base dialog was used, since that is not an
        // AlertDialog.
        if (getDialog() != null && getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog)getDialog();
            // title_tv exists only if a custom title was inflated at creation, that is, if
            // getTitle returned non-null then.
            TextView titleTextView = dialog.findViewById(R.id.title_tv);
            if (titleTextView != null) {
                titleTextView.setText(title);
                // A null title hides the text view; a later non-null title shows it again.
                titleTextView.setVisibility(title == null ? View.GONE : View.VISIBLE);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Updated dialog title: " + title);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Dialog title is null");
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Dialog is null");
        }

    }

    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        // Works as a latch: once the field is true, later calls cannot reset it to false.
        if (this.isScreenViewRecorded == Boolean.FALSE) {
            this.isScreenViewRecorded = isScreenViewRecorded;
        }
    }

    public boolean isFragmentPresent() {
        boolean isFragmentPresent = getActivity() != null && isAdded() && !isDetached();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment visibility status: " + isFragmentPresent);
        return isFragmentPresent;
    }

    public boolean isAddNeutralButton() {
        return isAddNeutralButton;
    }

    /**
     * Takes effect only if called before the dialog is created.
     */
    public void setAddNeutralButton(boolean addNeutralButton) {
        isAddNeutralButton = addNeutralButton;
    }
}
