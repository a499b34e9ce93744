/*
 * Collects feature installation keys for a printer, together with its serial number, and sends
 * them to the device. In screen type 1, keys build up in a list shown by FikListAdapter; in other
 * screen types a single key is added and the setup callback is asked to move on.
 * onPositiveButtonClick uses onSubmit to get the list, shows a progress dialog and hands the list
 * to FIKManager. When the result arrives, the dialog is closed on the UI thread, the callback
 * refreshes its data and the back stack is popped. fikKeyList is shared by adding, removal,
 * getFikData and submission.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentFIKBinding;
import com.cymelia.experience.interfaces.FikAdapterCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.manager.FIKManager;
import com.cymelia.experience.ui.adapter.FikListAdapter;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.FIKAvailability;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.WifiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's removal callback and as a device response listener, but of the listener
 * methods only onSetSuccess does anything, and it only logs.
 */
public class FIKFragment extends SetUpPrinterBaseDialogFragment implements FikAdapterCallback, DeviceResponseListener {
    public static final String TAG = "FIK_PAGE";
    private static final String SETUP_PRINTER_MODEL = "SETUP_PRINTER_MODEL";
    private static final String DEVICE_SERIAL_NUMBER = "DEVICE_SERIAL_NUMBER";
    private static final String ADMIN_PASSWORD = "ADMIN_PASSWORD";
    public static final String XEROX_LICENSING_URL = "https://www.xeroxlicensing.cymelia.com/fik/";
    private FragmentFIKBinding fragmentFIKBinding;
    /**
     * The adapter is built over this same list instance, so every insert or removal here must be
     * followed by the matching notify call.
     */
    private ArrayList<String> fikKeyList = new ArrayList<>();
    private SetUpPrinterModel setUpPrinterModel;
    private String deviceSerialNumber;
    private FikListAdapter fikListAdapter;
    private SetupPrinterDataCallback setupPrinterDataCallback;
    private AlertDialog progressDialog;
    private String adminPassword;

    /**
     * Values are assigned straight to fields, not through an arguments bundle. On recreation only
     * the model, serial number and password come back through onCreate; this class does not
     * restore the callback.
     */
    public static FIKFragment newInstance(SetUpPrinterModel setUpPrinterModel, SetupPrinterDataCallback setupPrinterDataCallback, String deviceSerialNumber, int screenType, String adminPassword) {
        FIKFragment fragment = new FIKFragment();
        fragment.setUpPrinterModel = setUpPrinterModel;
        fragment.setupPrinterDataCallback = setupPrinterDataCallback;
        fragment.deviceSerialNumber = deviceSerialNumber;
        fragment.screenType = screenType;
        fragment.adminPassword = adminPassword;
        return fragment;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is restored only if its key was saved, so a missing key leaves the field as
        // it was.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SETUP_PRINTER_MODEL))
                setUpPrinterModel = savedInstanceState.getParcelable(SETUP_PRINTER_MODEL);
            if (savedInstanceState.containsKey(DEVICE_SERIAL_NUMBER))
                deviceSerialNumber = savedInstanceState.getString(DEVICE_SERIAL_NUMBER);
            if (savedInstanceState.containsKey(ADMIN_PASSWORD))
                adminPassword = savedInstanceState.getString(ADMIN_PASSWORD);
        }
    }

    @Override
    protected View getContentView(Context context, ViewGroup parent) {
        // The two-argument inflate attaches the layout to parent and returns parent itself, so
        // initViews has to find root_view inside it.
        return LayoutInflater.from(context).inflate(R.layout.fragment_f_i_k, parent);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_FEATURE_INSTALLATION);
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
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View view) {
        // Without a network, nothing is validated or sent; only the no-connection dialog appears.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            // A null result means the field holds text of the wrong length. An empty list means no
            // key was ever added.
            final List<String> responseList = onSubmit();
            String fik = fragmentFIKBinding.etFik.getText() != null ? fragmentFIKBinding.etFik.getText().toString().trim() : null;
            if (responseList != null) {
                // Example: the field holds another valid 12-character key that was never added,
                // and the list holds one key. onSubmit returns the one-key list, so only that key
                // is sent.
                if (responseList.isEmpty()) {
                    fragmentFIKBinding.etFik.setError(getString(R.string.SDE_PLEASE_ADD_SOME));
                } else {
                    // The device checks read the current field before it is replaced on the next
                    // step. If any check fails, the click has no visible effect.
                    if (setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null
                            && setUpPrinterModel.getLocalDevice() != null
                            && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {
                        // The callback's latest model then supplies the IP address and the
                        // level-of-service model used for the request.
                        setUpPrinterModel = setupPrinterDataCallback.getSetupPrinterModelData();
                        if (isFragmentPresent()) {
                            progressDialog = AlertDialogUtil.showProgressAlert(requireActivity(), getString(R.string.SDE_UPDATING), getString(R.string.SDE_FEATURE_INSTALLATION_KEYS), null, null);
                            // The top frame of a new Throwable is this method, so the log records
                            // where the submit started.
                            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Submitting FIK keys.");
                            new FIKManager(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel()).
                                    submitFIKKeys(getActivity(), setUpPrinterModel.getIpAddress(), "apply_fik_key", deviceSerialNumber, adminPassword,
                                            responseList, 2, new FIKManager.FIKManagerDataCallback() {
                                                @Override
                                                public void applyFIKResponse(String condition, boolean isSuccess, int errorCode, Object... errorString) {
                                                    // The result may arrive off the main thread, so
                                                    // dismissing and navigating are posted to it.
                                                    // requireActivity throws if the fragment has been
                                                    // detached by then.
                                                    requireActivity().runOnUiThread(() -> {
                                                        if (progressDialog != null) progressDialog.dismiss();
                                                        proceedWithResultOfFikApply();
                                                    });
                                                }

                                                // Availability results are not used on this screen.
                                                @Override
                                                public void fikManagerResponse(FIKAvailability fikAvailability) {
                                                }
                                            });
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(fik)) {
                fragmentFIKBinding.etFik.setError(getString(R.string.SDE_PLEASE_ADD_SOME));
            } else {
                getParentFragmentManager().popBackStack();
            }
        } else {
            // requireView throws if the view has already been destroyed.
            AlertDialogUtil.showNoNetworkConnectionDialog(requireView().getContext());
        }
    }

    @Override
    protected void onNegativeButtonClick(View view) {
    }

    @Override
    protected void onNeutralButtonClick(View view) {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Binds the root_view child, not the returned parent; every later view access goes through
        // this binding.
        fragmentFIKBinding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        disableExpandableToolBar();
        manageNextButton();
        setVisibilityForAddAndRecyclerView();
        // Both the continue and add buttons call addFIK. In screen type 0 the add button is
        // hidden, so continue is the only way in.
        fragmentFIKBinding.btnContinueFromFik.setOnClickListener(v -> addFIK());
        fragmentFIKBinding.btnFikFromWindows.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(XEROX_LICENSING_URL))));
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IsFragmentVisible : " + isFragmentPresent());
        // The serial number is prefilled but can be edited; addFIK and getFikData read the field,
        // not this field of the class.
        fragmentFIKBinding.etSerialNumber.setText(deviceSerialNumber);
        fragmentFIKBinding.btnAdd.setOnClickListener(v -> addFIK());
        // screen type 1 shows a list of keys
        if (screenType == 1)
            setFikAdapter();
    }

    private void setVisibilityForAddAndRecyclerView() {
        // Any value other than 0 shows the add button and list, though only screen type 1 creates
        // the adapter.
        if (screenType == 0) {
            fragmentFIKBinding.btnAdd.setVisibility(View.GONE);
            fragmentFIKBinding.rvFik.setVisibility(View.GONE);
        } else {
            fragmentFIKBinding.btnAdd.setVisibility(View.VISIBLE);
            fragmentFIKBinding.rvFik.setVisibility(View.VISIBLE);
        }
    }

    private void manageNextButton() {
        if (getActivity() instanceof BaseActivity) {
            // Hiding the skip button takes priority. For screen types other than 0, when hiding is
            // not requested, enableFabMenu is not called and the menu stays as it was.
            if (setUpPrinterModel != null && setUpPrinterModel.doHideSkipButtonForFikPage())
                ((BaseActivity) requireActivity()).enableFabMenu(View.GONE, getString(R.string.SDE_SKIP));
            else if (screenType == 0)
                ((BaseActivity) requireActivity()).enableFabMenu(View.VISIBLE, getString(R.string.SDE_SKIP));
        }
    }

    private void addFIK() {
        // Reads both fields after trimming; nothing changes unless validation passes.
        String fik = fragmentFIKBinding.etFik.getText().toString().trim();
        String serialNumber = fragmentFIKBinding.etSerialNumber.getText().toString().trim();
        if (isValidFikData(fik, serialNumber)) {
            if (fikKeyList == null) fikKeyList = new ArrayList<>();
            // In screen type 1 a duplicate key gets an error and stays in the field. Example: with
            // an empty list and no adapter, the first key is appended and the adapter is created.
            // Later keys go to index 0 with notifyItemInserted(0), so the newest is shown first.
            if (screenType == 1) {
                if (!(fikKeyList.size() > 0 && fikKeyList.contains(fik))) {
                    if (fikListAdapter == null) {
                        fikKeyList.add(fik);
                        setFikAdapter();
                    } else {
                        fikKeyList.add(0, fik);
                        fikListAdapter.notifyItemInserted(0);
                    }
                    enableOrDisableNextButton();
                    // Clearing the field lets onSubmit accept the empty text and return the
                    // collected list.
                    fragmentFIKBinding.etFik.setText("");
                } else
                    fragmentFIKBinding.etFik.setError(getString(R.string.SDE_FIK_ALREADY_ADDED));
            } else {
                // Outside screen type 1 the key is only appended and the callback moves on.
                // getFikData later replaces the list with the field's value.
                fikKeyList.add(fik);
                pushFikConfiguration();
            }
        }
    }

    private void pushFikConfiguration() {
        // Does nothing when there is no callback.
        if (setupPrinterDataCallback != null) setupPrinterDataCallback.triggerNextButtonClick();
    }

    private void setFikAdapter() {
        // Each call creates a new adapter over the same list instance, so the list shows the
        // current contents.
        fikListAdapter = new FikListAdapter(fikKeyList, this);
        fragmentFIKBinding.rvFik.setAdapter(fikListAdapter);
    }

    private boolean isValidFikData(String fik, String serialNumber) {
        // A key must be exactly 12 characters after trimming, so 11 or 13 both fail. The serial
        // number is checked only after the key passes, so at most one error is set per call.
        if (TextUtils.isEmpty(fik) || fik.length() != 12) {
            fragmentFIKBinding.etFik.setError(getString(R.string.SDE_PLEASE_ENTER_VALID15));
            return false;
        } else if (TextUtils.isEmpty(serialNumber)) {
            fragmentFIKBinding.etSerialNumber.setError(getString(R.string.SDE_PLEASE_ENTER_SERIAL));
            return false;
        }
        return true;
    }

    /**
     * Checks the key entered in the field and shows an error when its length is invalid.
     *
     * @return the collected keys, or null if the entered key has an invalid length
     */
    public List<String> onSubmit() {
        String fik = fragmentFIKBinding.etFik.getText().toString().trim();
        // An empty field is accepted so that keys already in the list can be submitted. A
        // 12-character key is accepted but is not added to the list.
        if (fik.isEmpty() || fik.length() == 12)
            return fikKeyList;
        fragmentFIKBinding.etFik.setError(getString(R.string.SDE_PLEASE_ENTER_VALID15));
        return null;
    }

    /**
     * Returns the serial number paired with a one-key list, or null if the fragment is gone or
     * validation fails.
     */
    public Pair<String, ArrayList<String>> getFikData() {
        if (isFragmentPresent() && fragmentFIKBinding != null) {
            String fik = fragmentFIKBinding.etFik.getText().toString().trim();
            String serialNumber = fragmentFIKBinding.etSerialNumber.getText().toString().trim();
            if (fikKeyList == null) fikKeyList = new ArrayList<>();
            // The shared list is cleared and refilled before validation, so even after a failed
            // call it holds the rejected text. Example: field "ABC" leaves the list as ["ABC"] and
            // the method returns null.
            fikKeyList.clear();
            fikKeyList.add(fik);
            return isValidFikData(fik, serialNumber) ? Pair.create(serialNumber, fikKeyList) : null;
        } else
            return null;
    } //serialNumber,ArrayList<String> fikList

    @Override
    public void onItemRemoved(int index) {
        // Removal waits for the OK button in the confirmation dialog.
        if (isFragmentPresent()) {
            AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_REMOVE), getString(R.string.SDE_DO_WANT_REMOVE19),
                    getString(R.string.SDE_OK), (dialog, which) -> {
                        // Re-checks the index when OK is pressed, so an index that no longer
                        // exists is ignored.
                        if (fikKeyList != null && fikKeyList.size() > index) {
                            fikKeyList.remove(index);
                            if (fikListAdapter != null)
                                fikListAdapter.notifyItemRemoved(index);
                            else setFikAdapter();
                            // Hides the next button once the last key is removed.
                            enableOrDisableNextButton();
                        }
                    }, getString(R.string.SDE_NO), (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The next menu is made visible again each time this screen resumes.
        if (setupPrinterDataCallback != null)
            setupPrinterDataCallback.nextMenuVisibility(true);
    }

    private void disableExpandableToolBar() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) requireActivity()).enableToolbarExpansion(false);
    }

    @Override
    public void onSetSuccess(String tag, Object... obj) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Feature Installation Success");
    }

    @Override
    public void onGetSuccess(String tag, Object... obj) {

    }

    @Override
    public void onSetFailure(String tag, Object... obj) {

    }

    @Override
    public void onGetFailure(String tag, Object... obj) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a progress dialog still open from a pending submit, so it does not stay up after
        // the fragment stops.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void proceedWithResultOfFikApply() {
        // The refresh and the pop happen only when a callback exists; otherwise the screen stays
        // open after the apply result.
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.updateData();
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads back.
        outState.putParcelable(SETUP_PRINTER_MODEL, setUpPrinterModel);
        outState.putString(DEVICE_SERIAL_NUMBER, deviceSerialNumber);
        outState.putString(ADMIN_PASSWORD, adminPassword);
    }

    private void enableOrDisableNextButton() {
        // The base class decides the next button from whether at least one key is collected.
        handleNextButtonVisibility(fikKeyList != null && !fikKeyList.isEmpty());
    }
}
