/*
 * Full-screen setup step, not a dialog, that offers a single continue button and no dialog
 * buttons. Continue asks a hosting CompleteSetupActivity to connect to the printer Wi-Fi again.
 * onCreate intercepts back: the action bar's home button and indicator are cleared, and this
 * fragment is popped from the parent fragment manager.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.TemporaryConnectionBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.LogUtils;

public class TemporaryConnectionScreen extends SetUpPrinterBaseDialogFragment {

    public static TemporaryConnectionScreen newInstance() {
        return new TemporaryConnectionScreen();
    }

    @Override
    protected String getTitle() {
        return this.getString(R.string.SDE_CONNECT_PRINTER);
    }

    @Override
    protected View getContentView(Context context, ViewGroup viewGroup) {
        // The home indicator is replaced only while the fragment is attached. The back callback
        // clears it again.
        if (isFragmentPresent()) {
            ActionBar actionBar = ((BaseActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.color.colorPrimary);
            }
        }

        // With a non-null viewGroup, the layout is attached to it and the container itself is
        // returned.
        return LayoutInflater.from(context).inflate(R.layout.temporary_connection, viewGroup);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this fragment as owner, so it is active only while the fragment is
        // started and is removed when the fragment is destroyed. The handler expects the host to
        // be a BaseActivity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                ActionBar supportBar = baseActivity.getSupportActionBar();
                if (supportBar != null) {
                    supportBar.setHomeButtonEnabled(false);
                    supportBar.setHomeAsUpIndicator(null);
                    supportBar.setDisplayShowHomeEnabled(false);
                }
                // Because the callback consumes back, the fragment leaves by popping the top entry
                // of the parent fragment manager's back stack.
                getParentFragmentManager().popBackStack();
            }
        };

        //Register the onBackpress for the fragment
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected String getPositiveButton() {
        // All three button labels are null and their handlers are empty. The only action on this
        // screen is the continue button bound in initViews.
        return null;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View v) {

    }

    @Override
    protected void onNegativeButtonClick(View v) {

    }

    @Override
    protected void onNeutralButtonClick(View v) {

    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        TemporaryConnectionBinding binding1 = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        // If binding fails, the continue button gets no listener and taps do nothing.
        if (binding1 != null) {
            binding1.btnContinue.setOnClickListener(v-> continueToConnectWithPrinterWifi());
        }
    }

    private void continueToConnectWithPrinterWifi() {
        // Only a CompleteSetupActivity host can reconnect; under any other host the tap is
        // ignored.
        if (getActivity() instanceof CompleteSetupActivity) {
            LogUtils.log("BASE_DIA_FRAG",  new Throwable().getStackTrace()[0].getLineNumber(), "clicked on continue button to connect printer wifi");
        ((CompleteSetupActivity)getActivity()).connectPrinterWifiFromConnectionFailedState();
        }


    }

    @Override
    protected void setAnalyticsScreenView(boolean analyticsScreenView) {
        // Records the screen view only for a false argument, after passing true to the parent.
        if (analyticsScreenView == false) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("temporary_connect_screen_on_wifi_failure_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
