/*
 * Shows a printer's per-colour toner levels and lets the user open the reorder screen. newInstance
 * puts the device name, serial number, local device and hide-reorder flag into the arguments.
 * onCreate copies them into a fragment-scoped TonerStatusViewModel, which also holds the loaded
 * toner data and sysObjAndDesc data. onCreateView starts both loads, reusing data the view model
 * already has, and showTonerDetails draws each colour row from the toner data. The spinner is
 * shown and hidden through onAppProgressStart and onAppProgressStop, both of which consult
 * viewModel.isLoadingData(); reorderToner needs the sysObjAndDesc data before it launches
 * TonerStatusActivity.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentTonerStatusBinding;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.ToastUtil;
import com.cymelia.experience.ui.view.order_supplies.view.PrinterSupplyStatusBottomSheetFragment;
import com.cymelia.experience.ui.viewmodel.TonerStatusViewModel;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.Map;

/**
 * Fragment to display toner status of the printer.
 */
public class TonerStatusFragment extends BaseFragment {
    public static final String TAG = "TONER_STATUS_FRAG";
    /**
     * Percent at or below which a colour gets the low-toner warning icon: a level of 20 counts as
     * low, 21 does not.
     */
    private static final int THRESHOLD_LEVEL = 20;
    private FragmentTonerStatusBinding binding;
    private TonerStatusViewModel viewModel;
    private LocalDeviceEntity localDevice;
    /**
     * create new instance of toner status fragment
     *
     * @param deviceName         network device name
     * @param deviceSerialNumber network device serial number
     * @return new TonerStatusFragment instance
     */
    public static TonerStatusFragment newInstance(String deviceName,
                                                  String deviceSerialNumber,
                                                  LocalDeviceEntity localDeviceEntity,
                                                  boolean hideCartIcon) {
        // The keys written here must match the ones extractData reads back; a missing DEVICE_NAME
        // leaves the view model's name unset.
        TonerStatusFragment fragment = new TonerStatusFragment();
        Bundle args = new Bundle();
        args.putString("DEVICE_NAME", deviceName);
        args.putString("DEVICE_SERIAL_NUMBER", deviceSerialNumber);
        args.putParcelable("LOCAL_DEVICE", localDeviceEntity);
        args.putBoolean("hide_reorder", hideCartIcon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and the toner data it holds survive a
        // recreated view. It must exist before extractData runs, because extractData writes into
        // it.
        viewModel = new ViewModelProvider(this).get(TonerStatusViewModel.class);
        extractData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is inflated before the two load checks because both reach the tonerLoading
        // view through the progress hooks.
        binding = FragmentTonerStatusBinding.inflate(inflater, container, false);

        checkTonerDetails();
        checkSysObjAndDescData();
        return binding.getRoot();
    }

    /**
     * Reads device name, serial number, local device and reorder flag from the arguments
     */
    private void extractData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("DEVICE_NAME")) {
                // The device name is only written when its key exists, whereas the serial number
                // is set even when it is absent, which gives null.
                viewModel.setDeviceName(getArguments().getString("DEVICE_NAME"));
            }
            viewModel.setDeviceSerialNumber(getArguments().
                    getString("DEVICE_SERIAL_NUMBER"));

            // Also kept in a field because reorderToner passes it on to TonerStatusActivity.
            localDevice = getArguments().getParcelable("LOCAL_DEVICE");
            viewModel.setLocalDevice(localDevice);
            viewModel.setHideReorder(getArguments().getBoolean("hide_reorder"));
        }
    }

    /**
     * load toner details
     */
    private void checkTonerDetails() {
        // Reuses toner data the view model already holds, e.g. after the view is recreated, but
        // only when the level list has at least one entry. An empty list in the view model
        // triggers a fresh load.
        if (viewModel.getTonerData() != null
                && viewModel.getTonerData().getTonerLevelList() != null
                && viewModel.getTonerData().getTonerLevelList().size() > 0) {
            showTonerDetails();
            viewModel.setTonerDetailsLoaded(Boolean.TRUE);
            onAppProgressStop();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 6");
            return;
        }
        viewModel.setTonerDetailsLoaded(Boolean.FALSE);
        onAppProgressStart();
        // Observed with the view's lifecycle owner, so updates stop once this view is destroyed. A
        // result counts as a success with any non-null level list, even an empty one, in which
        // case no colour row is drawn.
        viewModel.loadTonerData().observe(getViewLifecycleOwner(), data -> {
            if (data != null && !data.isError() && data.getTonerLevelList() != null) {
                viewModel.setTonerData(data);
                showTonerDetails();
            } else {
                String errorMessage;
                if (data != null && data.getErrorMessage() != null) {
                    errorMessage = data.getErrorMessage();
                } else {
                    // When the loader gives no message, two generic strings are joined with a
                    // space.
                    errorMessage = getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ")
                            .concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1));
                }
                // Inside the supply-status bottom sheet, the sheet is dismissed and the message
                // goes to a toast on the context instead of a snackbar on this view.
                if (getParentFragment() instanceof PrinterSupplyStatusBottomSheetFragment) {
                    ((PrinterSupplyStatusBottomSheetFragment) getParentFragment()).getDialog().dismiss();
                    ToastUtil.showToastLongMessage(requireContext(), errorMessage);
                } else {
                    showSnackBarMessage(errorMessage);
                }
            }
            // Marked loaded on both success and failure, and only then is onAppProgressStop
            // called, which hides the spinner only if isLoadingData() reports false.
            viewModel.setTonerDetailsLoaded(Boolean.TRUE);
            onAppProgressStop();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 5");
        });
    }

    /**
     * display toner details
     */
    private void showTonerDetails() {
        if (viewModel.getTonerData() == null || viewModel.getTonerData().getTonerLevelList() == null) {
            return;
        }
        // Each entry is keyed by a colour name, matched case-insensitively. Keys other than Black,
        // Cyan, Yellow and Magenta update no row but still run the visibility code below.
        for (Map.Entry<String, Integer> tonerDataItem : viewModel.getTonerData().getTonerLevelList().entrySet()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    tonerDataItem.getKey() + " Toner level: " + tonerDataItem.getValue());

            // Metered or Page Pack supplies plans never show the low toner warning.
            boolean isMeteredOrPagePackPrinter = false;
            // A metered or Page Pack supplies plan suppresses the warning whatever the level is.
            if (viewModel.getTonerData().getSuppliesPlan() != null && PrinterUtil.isMeteredOrPagePackSuppliesPlan(viewModel.getTonerData().getSuppliesPlan())) {
                isMeteredOrPagePackPrinter = true;
            }

            if (tonerDataItem.getKey().equalsIgnoreCase("Black")) {
                // Low only when the level is at most THRESHOLD_LEVEL and the plan is not metered:
                // e.g. 15 shows the warning and 35 does not.
                boolean lowToner = true;
                if (tonerDataItem.getValue() > THRESHOLD_LEVEL || isMeteredOrPagePackPrinter) {
                    lowToner = false;
                }
                binding.tonerInfoBlack.setTonerView(binding.tonerInfoBlack.getContext(), "Black", tonerDataItem.getValue(), false);
                binding.tonerInfoBlack.setEnabled(true);
                // The title is the localized label, a space, the percent (e.g. "45%"), then two
                // trailing spaces ahead of any end drawable.
                binding.tvTitleBlack.setText(getString(R.string.BLACK_TONER).concat(" ").
                        concat(tonerDataItem.getValue() + "%").concat("  "));
                if (lowToner) {
                    binding.tvTitleBlack.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.xglyph_status_warning_2stack_24, 0);
                }
            } else if (tonerDataItem.getKey().equalsIgnoreCase("Cyan")) {
                // Same rule and layout as the black row, applied to cyan.
                boolean lowToner = true;
                if (tonerDataItem.getValue() > THRESHOLD_LEVEL || isMeteredOrPagePackPrinter) {
                    lowToner = false;
                }
                binding.tonerInfoCyan.setTonerView(binding.tonerInfoCyan.getContext(), "Cyan", tonerDataItem.getValue(), false);
                binding.tonerInfoCyan.setEnabled(true);
                binding.tvTitleCyan.setText(getString(R.string.CYAN_TONER).concat(" ").
                        concat(tonerDataItem.getValue() + "%").concat("  "));
                if (lowToner) {
                    binding.tvTitleCyan.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.xglyph_status_warning_2stack_24, 0);
                }
            } else if (tonerDataItem.getKey().equalsIgnoreCase("Yellow")) {
                // Same rule and layout as the black row, applied to yellow.
                boolean lowToner = true;
                if (tonerDataItem.getValue() > THRESHOLD_LEVEL || isMeteredOrPagePackPrinter) {
                    lowToner = false;
                }
                binding.tonerInfoYellow.setTonerView(binding.tonerInfoYellow.getContext(), "Yellow", tonerDataItem.getValue(), false);
                binding.tonerInfoYellow.setEnabled(true);
                binding.tvTitleYellow.setText(getString(R.string.YELLOW_TONER).concat(" ").
                        concat(tonerDataItem.getValue() + "%").concat("  "));
                if (lowToner) {
                    binding.tvTitleYellow.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.xglyph_status_warning_2stack_24, 0);
                }
            } else if (tonerDataItem.getKey().equalsIgnoreCase("Magenta")) {
                // Same rule and layout as the black row, applied to magenta.
                boolean lowToner = true;
                if (tonerDataItem.getValue() > THRESHOLD_LEVEL || isMeteredOrPagePackPrinter) {
                    lowToner = false;
                }
                binding.tonerInfoMagenta.setTonerView(binding.tonerInfoMagenta.getContext(), "Magenta", tonerDataItem.getValue(), false);
                binding.tonerInfoMagenta.setEnabled(true);
                binding.tvTitleMagenta.setText(getString(R.string.MAGENTA_TONER).concat(" ").
                        concat(tonerDataItem.getValue() + "%").concat("  "));
                if (lowToner) {
                    binding.tvTitleMagenta.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.xglyph_status_warning_2stack_24, 0);
                }
            }
            // Runs for every entry with the same outcome: a mono printer shows only the black row,
            // any other printer shows all four.
            if (viewModel.getTonerData().isMonoPrinter()) {
                binding.tonerLayoutCyan.setVisibility(View.GONE);
                binding.tonerLayoutMagenta.setVisibility(View.GONE);
                binding.tonerLayoutYellow.setVisibility(View.GONE);
                binding.tonerLayoutBlack.setVisibility(View.VISIBLE);
            } else {
                binding.tonerLayoutCyan.setVisibility(View.VISIBLE);
                binding.tonerLayoutMagenta.setVisibility(View.VISIBLE);
                binding.tonerLayoutYellow.setVisibility(View.VISIBLE);
                binding.tonerLayoutBlack.setVisibility(View.VISIBLE);
            }
            // With reorder hidden, no cart icon is shown. Otherwise every cart icon opens the same
            // reorderToner flow, whatever its colour.
            if (viewModel != null && viewModel.isHideReorder()) {
                binding.ivCartBlack.setVisibility(View.GONE);
                binding.ivCartYellow.setVisibility(View.GONE);
                binding.ivCartCyan.setVisibility(View.GONE);
                binding.ivCartMagenta.setVisibility(View.GONE);
            } else {
                binding.ivCartBlack.setVisibility(View.VISIBLE);
                binding.ivCartYellow.setVisibility(View.VISIBLE);
                binding.ivCartCyan.setVisibility(View.VISIBLE);
                binding.ivCartMagenta.setVisibility(View.VISIBLE);
                binding.ivCartBlack.setOnClickListener(v -> reorderToner());
                binding.ivCartYellow.setOnClickListener(v -> reorderToner());
                binding.ivCartCyan.setOnClickListener(v -> reorderToner());
                binding.ivCartMagenta.setOnClickListener(v -> reorderToner());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Launch reorder toner screen
     */
    private void reorderToner() {
        // Taps are ignored while the view model reports loading.
        if (viewModel.isLoadingData()) {
            return;
        }
        if (isFragmentPresent()) {
            // With no network, a dialog is shown instead of launching the reorder screen.
            if (!WifiUtil.getInstance().isNetworkAvailable()) {
                AlertDialogUtil.showNoNetworkConnectionDialog(getActivity());
                return;
            }
            // The reorder screen takes the sysDesc string; while the sysObjAndDesc data is missing
            // or has no sysDesc, a generic read error is shown instead.
            if (viewModel.getSysObjAndDescData() == null
                    || viewModel.getSysObjAndDescData().getSysDescString() == null) {
                showSnackBarMessage(
                        getString(R.string.SDE_UNABLE_READ_PRINTER) + " " + getString(R.string.SDE_PLEASE_TRY_AGAIN1));
            } else if (isFragmentPresent()) {
                String sysDesc = "";
                if (viewModel.getSysObjAndDescData() != null
                        && viewModel.getSysObjAndDescData().getSysDescString() != null) {
                    sysDesc = viewModel.getSysObjAndDescData().getSysDescString();
                }
                // The local device and sysDesc reach TonerStatusActivity as the LOCAL_DEVICE and
                // SYS_DESC extras.
                Intent reorderIntent = new Intent(requireActivity(), TonerStatusActivity.class);
                reorderIntent.putExtra("LOCAL_DEVICE", localDevice);
                reorderIntent.putExtra("SYS_DESC", sysDesc);
                startActivity(reorderIntent);
            }
        }
    }

    private void showSnackBarMessage(String message) {
        SnackBarUtil.showSnackBarLongMessage(getRootView(), message);
    }

    /**
     * Loads the sysObjAndDesc data at most once per view model. If the data is already present, it
     * is only marked loaded. Otherwise the flag is cleared, the spinner started, and the
     * asynchronous callback stores any non-null result and marks it loaded. A null result leaves
     * the data null, so reorderToner later shows the read error.
     */
    private void checkSysObjAndDescData() {
        if (viewModel.getSysObjAndDescData() == null) {
            viewModel.sysDescDetailsLoaded = Boolean.FALSE;
            onAppProgressStart();
            viewModel.loadSysObjAndDescData(sysObjAndDescData -> {
                if (sysObjAndDescData != null) {
                    viewModel.setSysObjAndDescData(sysObjAndDescData);
                }
                viewModel.sysDescDetailsLoaded = Boolean.TRUE;
            });
        } else {
            viewModel.sysDescDetailsLoaded = Boolean.TRUE;
            onAppProgressStop();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 3");
        }
    }

    @Override
    public void onAppProgressStop() {
        super.onAppProgressStop();
        // Hides the toner spinner only once isLoadingData() is false, so a stop call from one
        // finished load leaves it visible while the view model still reports loading.
        if (!viewModel.isLoadingData()) {
            super.onAppProgressStop();
            binding.tonerLoading.setVisibility(View.GONE);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 2");
        }
    }

    @Override
    public void onAppProgressStart() {
        super.onAppProgressStart();
        // The spinner becomes visible only if the view model reports loading at this moment.
        if (viewModel.isLoadingData()) {
            binding.tonerLoading.setVisibility(View.VISIBLE);
        }
    }
}
