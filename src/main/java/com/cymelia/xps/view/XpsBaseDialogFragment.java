/*
 * Serves as a base for modal dialog fragments whose content, style, title and button labels come
 * from abstract methods. onCreateDialog asks the subclass for its content view and wraps it in an
 * AlertDialog with positive, negative and optional neutral buttons. It then calls
 * setAnalyticsScreenView and initViews. When the dialog shows, each button gets a listener that
 * first passes any focused view to UiUtils.hideOnScreenKeyboard and then calls the matching click
 * hook, after which onDialogLoaded runs. isAddNeutralButton must be set before the dialog is
 * built, because it is read both while building and while wiring listeners.
 */
package com.cymelia.xps.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cymelia.xps.R;
import com.cymelia.printeradding.ui.utils.UiUtils;

public abstract class XpsBaseDialogFragment extends DialogFragment {
  public static final String TAG = "BASE_DIA_FRAG";

  /**
   * Holds the shown dialog's positive button. It stays null until the show listener runs, so
   * initViews cannot use it.
   */
  protected Button positiveButton;
  protected boolean isAddNeutralButton;
  /**
   * Once true it stays true, because setAnalyticsScreenView only writes it while it is false.
   */
  protected boolean isScreenViewRecorded;

  protected XpsBaseDialogFragment() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The dialog can't be dismissed by touching outside or pressing back; it is closed from its buttons.
    setCancelable(false);
  }

  protected Dialog getBaseCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = getContext();
    // Without a context no AlertDialog can be built, so the superclass's default dialog is
    // returned instead and no subclass hook runs.
    if (context != null) {

      ViewGroup viewGroup = null;

      View contentView = getContentView(context, viewGroup);
      Dialog dialog = createDialog(context, contentView);

      setAnalyticsScreenView(isScreenViewRecorded);
      // initViews runs after the dialog is created but before it is shown, so the content view
      // exists while positiveButton is not yet set.
      initViews(contentView, savedInstanceState);

      return dialog;
    }
    return getBaseCreateDialog(savedInstanceState);
  }

  private Dialog createDialog(Context context, View contentView) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context, getStyle());
    if (isAddNeutralButton()) {
      builder.setNeutralButton(getNeutralButton(), null);
    }
    final AlertDialog dialog =
        builder
            .setView(contentView)
            .setPositiveButton(getPositiveButton(), null)
            .setNegativeButton(getNegativeButton(), null)
            .create();

    // getTitle is called twice here; a null title leaves the dialog without a custom title view.
    if (getTitle() != null) {
      dialog.setCustomTitle(getTitleView(context, getTitle()));
    }
    // Button listeners are set after showing so that clicks don't dismiss the dialog automatically.
    dialog.setOnShowListener(
        new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialogInterface) {
            positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // UiUtils is only called when some view in the dialog holds focus; the click
                    // hook runs either way.
                    if (dialog.getCurrentFocus() != null) {
                      UiUtils.hideOnScreenKeyboard(getContext(), dialog.getCurrentFocus());
                    }
                    onPositiveButtonClick(v);
                  }
                });

            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    if (dialog.getCurrentFocus() != null) {
                      UiUtils.hideOnScreenKeyboard(getContext(), dialog.getCurrentFocus());
                    }
                    onNegativeButtonClick(v);
                  }
                });

            // The neutral listener is wired only under the same flag that added the neutral button
            // while building.
            if (isAddNeutralButton()) {
              Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
              neutralButton.setOnClickListener(
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      if (dialog.getCurrentFocus() != null) {
                        UiUtils.hideOnScreenKeyboard(getContext(), dialog.getCurrentFocus());
                      }
                      onNeutralButtonClick(v);
                    }
                  });
            }

            onDialogLoaded();
          }
        });

    // Stretches the window to full width, with a height that fits the content, centred on screen.
    dialog
        .getWindow()
        .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow().setGravity(Gravity.CENTER);
    return dialog;
  }

  /**
   * Inflated with a null root, so the title layout gets no parent layout parameters and is
   * returned unattached for setCustomTitle.
   */
  protected View getTitleView(Context context, String title) {
    ViewGroup viewGroup = null;

    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_title_xps, viewGroup);
    TextView titleText = dialogView.findViewById(R.id.title_tv);
    titleText.setText(title);
    titleText.setSingleLine(true);

    return dialogView;
  }

  protected void onDialogLoaded() {
    Log.i(TAG, "onDialogLoaded()");
  }

  /**
   * An IllegalStateException from dismiss is logged and swallowed, so callers don't have to handle
   * it.
   */
  protected void safeDismiss() {
    try {
      dismiss();
    } catch (IllegalStateException e) {
      e.printStackTrace();
      Log.i(TAG, "Exception on safeDismiss()");
    }
  }

  protected void setAnalyticsScreenView(boolean actualScreenViewFlag) {
    if (isScreenViewRecorded == false) {
      isScreenViewRecorded = actualScreenViewFlag;
    }
  }

  protected boolean isFragmentPresent() {
    boolean isActive;
    if (getActivity() != null && isAdded() && !isDetached()) {
      isActive = true;
    } else {
      isActive = false;
    }

    Log.i(TAG, "Fragment visibility status: " + isActive);
    return isActive;
  }

  abstract protected View getContentView(Context context, ViewGroup parent);

  abstract protected void onPositiveButtonClick(View v);

  abstract protected void onNegativeButtonClick(View v);

  abstract protected void onNeutralButtonClick(View v);

  abstract protected void initViews(View v, Bundle savedInstanceState);

  abstract protected int getStyle();

  abstract protected String getTitle();

  abstract protected String getPositiveButton();

  abstract protected String getNegativeButton();

  abstract protected String getNeutralButton();

  public boolean isAddNeutralButton() {
    return isAddNeutralButton;
  }
}
