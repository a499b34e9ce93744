package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentFIKCompletedBinding;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;

/**
 * Screen shown when the feature installation has completed; continuing
 * triggers the next step through the set up printer callback.
 */
public class FIKCompletedFragment extends SetUpPrinterBaseDialogFragment {

    /**
     * Bound in initViews and used there without a null check.
     */
    private FragmentFIKCompletedBinding binding;
    private SetupPrinterDataCallback setupPrinterDataCallback;

    /**
     * The callback is kept in a field rather than the arguments bundle. After recreation it is
     * taken from the host in onCreate when the host provides it.
     */
    public static FIKCompletedFragment newInstance(final SetupPrinterDataCallback setupPrinterDataCallback) {
        FIKCompletedFragment alertDialog = new FIKCompletedFragment();
        alertDialog.setupPrinterDataCallback = setupPrinterDataCallback;
        return alertDialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setupPrinterDataCallback == null && getParentFragment() instanceof SetupPrinterDataCallback) {
            setupPrinterDataCallback = (SetupPrinterDataCallback) getParentFragment();
        } else if (setupPrinterDataCallback == null && getActivity() instanceof SetupPrinterDataCallback) {
            setupPrinterDataCallback = (SetupPrinterDataCallback) getActivity();
        }
    }

    @Override
    protected View getContentView(final Context context, final ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_f_i_k_completed, container);
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected boolean showAsDialog() {
        // Shown as a full-screen step rather than a dialog.
        return false;
    }

    /**
     * Returns the title to be displayed on the top of the view
     *
     * @return Title string.
     */
    @Override
    protected String getTitle() {
        return getString(R.string.SDE_FEATURE_INSTALLATION);
    }

    /**
     * This method initializes the UI components.
     *
     * @param view               The content view which is returned from getContentView().
     * @param savedInstanceState Bundle object to retain the saved state of this view.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        // Continue hands control back to the setup flow. This needs a non-null binding and a
        // callback supplied through newInstance or the host; without a callback the tap is ignored.
        binding.btnContinueFromFik.setOnClickListener(v -> {
            if (setupPrinterDataCallback != null) {
                setupPrinterDataCallback.triggerNextButtonClick();
            }
        });
    }

    @Override
    protected String getPositiveButton() {
        // Every dialog button returns null, which matches the empty button handlers below.
        return null;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View v) {

    }

    @Override
    protected void onNegativeButtonClick(View v) {

    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View v) {
    }
}
