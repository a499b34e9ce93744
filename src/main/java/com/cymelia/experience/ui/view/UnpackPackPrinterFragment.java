/*
 * Shows the unboxing animation for a new printer, with a watch-video button and a continue button,
 * in the base log fragment's non-dialog layout. initViews reads the device name, video URL,
 * sysObjectId, unbox style and external-QR flag from the arguments, keeping the values restored in
 * onCreate when there are no arguments. It then picks the top or bottom GIF and registers back
 * handling. The buttons appear only after GifAnimator reports the GIF loaded. The continue button
 * checks printers that are not set up, then notifies the host activity, which must implement
 * InitialScreenClickListener.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.UnpackPrinterBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.GifAnimator;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.io.InputStream;
import java.util.List;

/**
 * Fragment showing the unpack and assemble printer screen
 */
public class UnpackPackPrinterFragment extends BaseLogFragment implements GifAnimator.GIFLoadListener {
    private static final String TAG = "UnpackPackPrinterFragment";
    private boolean isSetupFlowThroughExternalQRCode;
    UnpackPrinterBinding binding;
    private String unBoxStyle;
    InitialScreenClickListener clickListener;
    private String deviceName;
    private String selectedUrl;
    private String sysObjectId;
    /**
     * Bundle key shared by onSaveInstanceState and onCreate for the video URL.
     */
    public static final String SELECTED_URL = "selected_url";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(isFragmentPresent()) {
            // The cast throws ClassCastException if the host activity does not implement
            // InitialScreenClickListener.
            clickListener = (InitialScreenClickListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(clickListener != null){
            // Dropping the reference keeps clicks after detach from reaching the old activity,
            // since onUnPackPrinterClicked checks for null.
            clickListener = null;
        }
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_WifiPrompt;
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.unpack_printer, container);
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) throws IllegalStateException {
        super.onCreate(savedInstanceState);
        // Saved state restores the video URL and the external-QR flag. initViews() overwrites both
        // from the arguments whenever a non-empty argument bundle exists.
        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey(SELECTED_URL)){
                this.selectedUrl = savedInstanceState.getString(SELECTED_URL);
            }
            if(savedInstanceState.containsKey("external_qr_code_scanned_work_flow")){
                this.isSetupFlowThroughExternalQRCode = savedInstanceState.getBoolean("external_qr_code_scanned_work_flow");
            }
        }
    }

    @Override
    protected String getTitle() {
        // Null until initViews reads the DEVICE_NAME argument.
        return deviceName;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if (binding != null) {
            binding.titleWelcome.setText(getString(R.string.SDE_WELCOME_TO_PCT, getString(R.string.SDE_NEW_PRINTER2)));
            // checkNonSetupPrinters hands the printer list to onUnPackPrinterClicked.
            binding.printerAlreadyUnpacked.setOnClickListener(v -> checkNonSetupPrinters(this::onUnPackPrinterClicked));
            // selectedUrl is read at click time, so the value set below from the arguments is the
            // one used.
            binding.watchVideoBtn.setOnClickListener(v -> YoutubePlayerActivity.openYoutubeVideoPlayerActivity(getActivity(),
                    v, "", selectedUrl, deviceName, SetUpPrinterActivityNew.YOUTUBE_VIDEO_SCREEN));
        }
        if (getArguments() != null && !getArguments().isEmpty()) {
            deviceName = getArguments().getString("DEVICE_NAME", null);
            selectedUrl = getArguments().getString("youtube_url", null);
            sysObjectId = getArguments().getString("SYS_OBJECT_ID", null);
            unBoxStyle = getArguments().getString("UN_BOX_STYLE", null);
            isSetupFlowThroughExternalQRCode = getArguments().getBoolean("external_qr_code_scanned_work_flow", Boolean.FALSE);
            // When enableProgress is set, the arguments are cleared after reading. A later
            // initViews then finds them empty and keeps the current fields and the restored state.
            if (getArguments().getBoolean("enableProgress", false)) {
                getArguments().clear();
            }
        }
        // "TOP" in any letter case selects the top-unboxing GIF; null or any other style falls
        // back to bottom unboxing.
        InputStream inputStream = unBoxStyle != null && unBoxStyle.equalsIgnoreCase("TOP") ? getResources().openRawResource(R.raw.top_unboxing) : getResources().openRawResource(R.raw.bottom_unboxing);
        // Passing this as the listener lets onGifFileLoadedSuccessfully reveal the buttons once
        // the loader reports success.
        new GifAnimator(this).showGifImage(inputStream, binding.ivSetupFirstPrinter, true);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unpack and assemble screen loaded");
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                if(isFragmentPresent()) {
                    // Back order: the external-QR flow opens HomeActivity and finishes this
                    // activity; otherwise the back stack is popped if it has entries; otherwise
                    // the landing page opens when the host is a BaseActivity.
                    if (isSetupFlowThroughExternalQRCode) {
                        ((BaseActivity) requireActivity()).openActivity(getRootView(), HomeActivity.class);
                        requireActivity().finish();
                    } else if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        requireActivity().getSupportFragmentManager().popBackStackImmediate();
                    } else if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) requireActivity()).navigateToInitialLandingPage();
                    }
                }
            }
        };
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void onUnPackPrinterClicked(List<LocalDeviceEntity> entity) {
        checkSetupPrintersAndStartLogging(entity);
        if(clickListener != null){
            // Reports menu action 7 to the host after logging the setup printers.
            clickListener.onMenuClick(7);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View view) {
    }

    @Override
    protected void onNegativeButtonClick(View view) {
    }


    @Override
    public void onGifFileLoadedSuccessfully() {
        if(isFragmentPresent()) {
            // View changes are posted to the UI thread, since the thread the loader calls back on
            // is not assumed to be the main one.
            requireActivity().runOnUiThread(() -> {
                // The video button is shown only for a URL that URLUtil accepts; a null or
                // malformed URL hides it.
                if (URLUtil.isValidUrl(selectedUrl)) {
                    binding.watchVideoBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.watchVideoBtn.setVisibility(View.GONE);
                }
                binding.printerAlreadyUnpacked.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are restored in onCreate under the same keys.
        outState.putString(SELECTED_URL, selectedUrl);
        outState.putBoolean("external_qr_code_scanned_work_flow", isSetupFlowThroughExternalQRCode);
    }

    @Override
    protected void setAnalyticsScreenView(boolean isFragmentResumed) {
        // Records the screen view only when called with false, after passing TRUE to the base
        // implementation.
        if (!isFragmentResumed) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName
                    ("device_unboxing_screen").setScreenClass
                    (this.getClass().getSimpleName()));
        }
    }

}
