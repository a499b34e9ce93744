/*
 * Shows a screen saying that printer setup is not supported, with two numbered instructions whose
 * wrapped lines hang under the text rather than under the number. The first instruction's wording
 * depends on a Wi-Fi Direct flag, and the LevelOfServiceModel arrives through fragment arguments
 * set by newInstance. The ready button opens LevelOfServiceAddPrinterActivity as a
 * restricted-printer flow, passing the model and its service type along.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentInitialSetupNotSupportedBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.models.LevelOfServiceModel;

public class InitialSetupNotSupportedFragment extends BaseLogFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance and holds whatever the last newInstance call set;
     * a fragment created without newInstance sees that last value, or false if newInstance was
     * never called.
     */
    private static boolean isWiFiDFlow = false;
    private static final String TAG = "INITIAL_SETUP_NOT_SUPPORTED";
    private LevelOfServiceModel levelOfServiceModel;
    private FragmentInitialSetupNotSupportedBinding binding;

    public InitialSetupNotSupportedFragment() {

    }

    /**
     * The model goes into the arguments bundle and is read back in onCreate; the flag goes into
     * the static field instead.
     */
    public static InitialSetupNotSupportedFragment newInstance(LevelOfServiceModel levelOfServiceModel, boolean isWiFiDFlowEnabled) {
        isWiFiDFlow = isWiFiDFlowEnabled;
        final InitialSetupNotSupportedFragment fragment = new InitialSetupNotSupportedFragment();
        final Bundle args = new Bundle();
        args.putParcelable("Level_of_service", levelOfServiceModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        // Returns the model's display name, or an empty title until onCreate has read the
        // arguments, or when no model was passed.
        return (levelOfServiceModel != null ? levelOfServiceModel.getDisplayName() : "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            levelOfServiceModel = getArguments().getParcelable("Level_of_service");
        }
    }

    private void initViews(View view) {
        binding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        // LeadingMarginSpan.Standard(0, 50) indents the first line by 0 pixels and each wrapped
        // line by 50 pixels, so continuation lines sit to the right of the number.
        int indentation = 50;
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(0, indentation);
        String one = "1.";
        // For example, this produces "1. " followed by the return-printers text when isWiFiDFlow
        // is true, and "1. " followed by the go-to-display text otherwise.
        String description2 = String.format("%s %s", one, getString(isWiFiDFlow ? R.string.SDE_1_RETURN_PRINTERS : R.string.SDE_GO_PRINTERS_DISPLAY));
        SpannableString ss1 = new SpannableString(description2);
        // The span covers the whole string, and the same span instance is reused for both
        // instructions.
        ss1.setSpan(standard, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.description2.setText(ss1);
        String two = "2.";
        String description3 = String.format("%s %s", two, getString(R.string.SDE_2_AFTER_PRINTER));
        SpannableString ss2 = new SpannableString(description3);
        ss2.setSpan(standard, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.description3.setText(ss2);
        binding.btnReadySetup.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initial_setup_not_supported, container, false);
        initViews(view);
        // A screen view is recorded each time the view is created, not only once per fragment.
        recordScreenView();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Matches on view id; btnReadySetup is the only view wired to this listener.
        if (v.getId() == binding.btnReadySetup.getId()) {
            // Dereferences levelOfServiceModel, so the fragment must have been created with a
            // non-null model.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Installation Restricted for Printer " + levelOfServiceModel.getSysObjectId());
            Intent intent = new Intent(requireActivity(), LevelOfServiceAddPrinterActivity.class);
            intent.putExtra("WORK_FLOW", levelOfServiceModel.getServiceType());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Level_of_service", levelOfServiceModel);
            // Marks the target flow as restricted and uses launch mode 102, while WORK_FLOW
            // carries the model's service type.
            intent.putExtra("Is_Restricted_Printer", true);
            intent.putExtra("key_launch_mode", 102);
            startActivity(intent);
        }
    }

    private void recordScreenView() {
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("set_up_not_supported_screen")
                .setScreenClass(this.getClass().getSimpleName()));
    }
}
