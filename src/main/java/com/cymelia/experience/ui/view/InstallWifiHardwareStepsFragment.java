/*
 * Shows a list of steps for installing Wi-Fi hardware in a RecyclerView. StepModel supplies the
 * steps and StepsToInstallWifiAdapter displays them. The fragment passes itself to the adapter as
 * the ReScanQrCodeListener, and rescanQRCode closes the host activity. A launch mode int is stored
 * in the arguments by newInstance and read back in onCreate.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentInstallWifiHardwareStepsBinding;
import com.cymelia.experience.ui.adapter.StepsToInstallWifiAdapter;
import com.cymelia.experience.ui.listener.ReScanQrCodeListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.StepModel;

public class InstallWifiHardwareStepsFragment extends BaseLogFragment implements ReScanQrCodeListener {
    private static final String LAUNCH_MODE = "launchMode";
    FragmentInstallWifiHardwareStepsBinding binding;
    /**
     * Read from arguments in onCreate; stays 0 when no arguments were set.
     */
    private int launchMode;

    public InstallWifiHardwareStepsFragment() {
    }

    public static InstallWifiHardwareStepsFragment newInstance(int launchMode) {
        final InstallWifiHardwareStepsFragment fragment = new InstallWifiHardwareStepsFragment();
        final Bundle args = new Bundle();
        args.putInt(LAUNCH_MODE, launchMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchMode = getArguments().getInt(LAUNCH_MODE);
        }
    }

    @Override
    protected View getContentView(Context mContext, ViewGroup container) {
        // The two-argument inflate attaches the layout to container when container is non-null and
        // returns container rather than the inflated root; initViews then searches that returned
        // view for root_view.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_install_wifi_hardware_steps, container);
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(v.findViewById(R.id.root_view));
        // Without a binding the adapter is never set and the list stays empty.
        if (binding == null) return;
        setRecyclerViewAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on each resume and only while isFragmentPresent reports the
        // fragment as attached, which avoids requireActivity throwing.
        setActionBarTitle();
    }

    //Set action bar title
    private void setActionBarTitle() {
        if (isFragmentPresent()) {
            requireActivity().setTitle("Install Wi-Fi Hardware");
        }
    }

    private void setRecyclerViewAdapter() {
        // Builds the step list from the current context and registers this fragment as the
        // adapter's rescan listener.
        StepsToInstallWifiAdapter stepsToInstallWifiAdapter = new StepsToInstallWifiAdapter(requireContext(), new StepModel().getStepsForInstallWifiHardware(requireContext()), this);
        binding.rvSteps.setAdapter(stepsToInstallWifiAdapter);
    }

    @Override
    public void rescanQRCode() {
        LogUtils.log("LOGS_FRAG_BASE_CLASS", new Throwable().getStackTrace()[0].getLineNumber(), "Rescan QR Code.");
        // Finishing the host activity returns the user to whatever screen launched it.
        if (isFragmentPresent()) requireActivity().finish();
    }
}
