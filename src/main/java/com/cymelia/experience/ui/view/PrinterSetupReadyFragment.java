/*
 * Shows the "ready" step of a printer setup wizard as a full page. It offers a test-page print,
 * and a continue button that asks the host's SetupPrinterDataCallback to advance. The printer
 * comes from the SetUpPrinterModel passed to newInstance and is handed to a fragment-scoped
 * PrinterSetupReadyViewModel in initViews. A test print runs as a chain: network check,
 * confirmation dialog, progress dialog, viewModel.doTestPrint, fireTestPrint, then rendering and
 * sending through a lazily created PrintHelper; onTestSubmissionResult finally closes the progress
 * dialog and reports the outcome.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentPrinterSetupReadyBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.print.PrintHelper;
import com.cymelia.experience.ui.datamodel.TestPrintData;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;
import com.cymelia.experience.ui.viewmodel.PrinterSetupReadyViewModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.FileUtil;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings;

public class PrinterSetupReadyFragment extends SetUpPrinterBaseDialogFragment
{

	public static final String TAG = "PRINTER_SETUP_READY";
	private FragmentPrinterSetupReadyBinding binding;
	private PrinterSetupReadyViewModel viewModel;
	/**
	 * Set only by newInstance and may be null, which getTitle allows for.
	 */
	private LocalDeviceEntity localDevice;
	private SetupPrinterDataCallback setupPrinterDataCallback;
	/**
	 * Kept in fields so that onDestroyView can close whichever dialog is still showing.
	 */
	private AlertDialog progressDialog, testPrintAlertDialog;
	private PrintHelper printHelper;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The attaching context replaces the callback from newInstance only if it implements the
		// interface. onDetach clears the field, which is why later uses check it for null.
		if (context instanceof SetupPrinterDataCallback) {
			setupPrinterDataCallback = (SetupPrinterDataCallback) context;
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		setupPrinterDataCallback = null;
	}

	public static PrinterSetupReadyFragment newInstance(SetUpPrinterModel setUpPrinterModel, SetupPrinterDataCallback setupPrinterDataCallback)
	{
		PrinterSetupReadyFragment fragment = new PrinterSetupReadyFragment();
		// The device is read from the model once here and kept as a reference on the fragment.
		fragment.localDevice = setUpPrinterModel.getLocalDevice();
		fragment.setupPrinterDataCallback = setupPrinterDataCallback;
		return fragment;
	}

	@Override
	protected int getStyle()
	{
		return 0;
	}

	@Override
	protected View getContentView(Context context, ViewGroup viewGroup)
	{
		if (isFragmentPresent())
		{
			// The cast requires the host activity to be a BaseActivity.
			ActionBar actionBar = ((BaseActivity) requireActivity()).getSupportActionBar();
			if (actionBar != null)
			{
				actionBar.setHomeAsUpIndicator(R.color.colorPrimary);
			}
		}
		// Given a non-null viewGroup, inflate attaches the layout to it and returns viewGroup
		// itself, so initViews must look up R.id.root_view inside that root before binding.
		return LayoutInflater.from(context).inflate(R.layout.fragment_printer_setup_ready, viewGroup);
	}

	@Override
	protected boolean showAsDialog()
	{
		return false;
	}

	@Override
	protected String getTitle()
	{
		return PrinterUtil.getFirstConnectionTitle(localDevice, localDevice != null ? localDevice.getLevelOfServiceModel() : null);
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState)
	{
		// DataBindingUtil.bind returns null when the view is not a data-binding layout root; in
		// that case nothing on the page is wired.
		binding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));
		if (binding != null)
		{
			// ViewModelProvider(this) scopes the ViewModel to this fragment, so it outlives
			// configuration changes, and the device is set on it again on each initViews call.
			viewModel = new ViewModelProvider(this).get(PrinterSetupReadyViewModel.class);
			viewModel.setLocalDevice(localDevice);

			// The card below needs the activity for its strings and drawables. Without an
			// activity, the ViewModel is prepared but no click listeners are attached.
			if (!isFragmentPresent())
			{
				return;
			}

			LargeCardOptionModel testPrintModel = new LargeCardOptionModel(getString(R.string.SDE_PRINT_TEST_PAGE3),
																			getString(R.string.SDE_PRINT_USEFUL_DOCUMENT1),
																			ContextCompat.getDrawable(requireActivity(), R.drawable.xglyph_test_print_48),
																			new ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.SupportCenterTestPageBackground)),
																			"PRINT_TEST_PAGE");
			binding.btnPrintTestPage.setLardCardOptionModel(testPrintModel);
			binding.btnPrintTestPage.listItem.setOnClickListener(v -> testPrintDialog());

			binding.btnContinue.setOnClickListener(v -> {
				if (setupPrinterDataCallback != null) {
					setupPrinterDataCallback.triggerNextButtonClick();
				}
			});

		}
	}

	/**
	 * Because this page is not shown as a dialog, the base-class button hooks return null labels
	 * and do nothing when clicked; the user moves on through btnContinue instead.
	 */
	@Override
	protected String getNeutralButton()
	{
		return null;
	}

	@Override
	protected void onNeutralButtonClick(View v)
	{

	}

	@Override
	protected String getPositiveButton()
	{
		return null;
	}

	@Override
	protected void onPositiveButtonClick(View v)
	{

	}

	@Override
	protected String getNegativeButton()
	{
		return null;
	}

	@Override
	protected void onNegativeButtonClick(View v)
	{

	}

	private void testPrintDialog()
	{
		if (!isFragmentPresent())
		{
			return;
		}

		// Without a network the confirmation dialog is skipped entirely and only the no-connection
		// dialog appears.
		boolean isNetworkConnected = WifiUtil.getInstance().isNetworkAvailable();
		if (isNetworkConnected)
		{
			AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4a_test_print_install_wizard"));
			testPrintAlertDialog = AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINT_TEST_PAGE3), getString(R.string.SDE_WOULD_LIKE_PRINT), getString(R.string.SDE_OK),
															 (dialog, which) -> {
																 dialog.dismiss();
																 showProgressBar();
																 // The progress dialog opened here stays up until
																 // fireTestPrint reports a failed IPP call or
																 // onTestSubmissionResult reports the submission
																 // outcome.
																 viewModel.doTestPrint().observe(this, this::fireTestPrint);
																 AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4a_test_print_ok_action"));
															 }, getString(R.string.b_cancel), (dialog, which) -> {
																dialog.dismiss();
																AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_test_print_cancel_action"));
															 });
		}
		else
		{
			AlertDialogUtil.showNoNetworkConnectionDialog(requireActivity());
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Both dialogs are tied to the activity, so they are closed here rather than left showing
		// over the next page.
		if (isTestPrintAlertVisible())
		{
			testPrintAlertDialog.dismiss();
		}
		removeProgressBar();
	}

	public void showProgressBar()
	{
		if (isFragmentPresent())
		{
			// Each call overwrites the field, so removeProgressBar can dismiss only the most
			// recently shown progress dialog.
			progressDialog = AlertDialogUtil.showProgressAlert(requireActivity(), "", getString(R.string.SDE_SENDING_PRINTER), null, null);
		}
	}

	public void removeProgressBar()
	{
		if (isFragmentPresent())
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
			}
		}
	}

	private boolean isTestPrintAlertVisible()
	{
		return isFragmentPresent() && (testPrintAlertDialog != null && testPrintAlertDialog.isShowing());
	}

	private void fireTestPrint(TestPrintData testPrintData)
	{
		// A failed IPP call ends the flow here with a failure alert, and nothing is rendered or
		// sent.
		if (!testPrintData.isIppCallSuccess())
		{
			removeProgressBar();
			AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINT_TEST_PAGE3), getString(R.string.SDE_PRINT_JOB_FAILED2), getString(R.string.SDE_OK), (dialog, which) -> dialog.dismiss());
			return;
		}

		// Once the test file is rendered, print settings are built from the file's name, the job
		// name, and colour support read from the device capabilities. The job id returned by
		// printPage is then stored on the ViewModel.
		viewModel.getTestPrintFile(testPrintData).observe(this, renderedFile -> {
			XeroxPrintSettings printSettings = getPrinterHelper().setupXeroxPrintSettings(1, PrinterUtil.checkColorPrintSupport(testPrintData.getXeroxLocalDeviceInfo().DeviceCapabilities), false, 0, renderedFile.getName(), viewModel.getTestPrintJobName(), null, getPrinterHelper().getAutoMediaType());
			viewModel.setLastPrintJobId(getPrinterHelper().printPage(renderedFile, printSettings, testPrintData.getXeroxLocalDeviceInfo(), viewModel.getTestPrintJobName()));
		 });
	}

	/**
	 * Created on first use and reused afterwards. It returns null when no activity is present and
	 * no helper has been created yet.
	 */
	private PrintHelper getPrinterHelper()
	{
		if (isFragmentPresent() && printHelper == null)
		{
			printHelper = new PrintHelper(requireActivity());
		}

		return printHelper;
	}

	public void onTestSubmissionResult(boolean printSuccess)
	{
		if (isFragmentPresent()) {
			// The result may arrive off the main thread, so the dialogs are posted with
			// runOnUiThread. Both branches first close the progress dialog and record an analytics
			// event.
			requireActivity().runOnUiThread(() -> {
				if (printSuccess) {
					removeProgressBar();
					AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINT_TEST_PAGE3), getString(R.string.SDE_PRINT_JOB_SUBMITTED), getString(R.string.SDE_OK), (dialog, which) -> {
						if (isFragmentPresent()) {
							// Temporary print files are cleared only after a successful
							// submission, at the moment the user confirms the success alert.
							FileUtil.clearTempFilesAfterPrinting(requireActivity());
						}
						dialog.dismiss();
					});
					AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_test_print_success_install_wizard"));
				} else {
					removeProgressBar();
					AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINT_TEST_PAGE3), getString(R.string.SDE_PRINT_JOB_FAILED2), getString(R.string.SDE_OK), (dialog, which) -> {
						if (isFragmentPresent()) {
							dialog.dismiss();
						}
					});
					AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_test_print_failed_install_wizard"));
				}
			});
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs only when hosted by CompleteSetupActivity: the FAB menu is hidden with View.GONE
		// and given the Skip label.
		if(this.getActivity()!=null && this.getActivity() instanceof CompleteSetupActivity)
			((CompleteSetupActivity)this.getActivity()).enableFabMenu(View.GONE, getString(R.string.SDE_SKIP));
	}

	@Override
	protected void setAnalyticsScreenView(boolean isScreenViewSent) {
		// The unboxed comparison is the same as !isScreenViewSent. The event is recorded only
		// while the flag is false, and super is told the view is sent before the event is
		// recorded.
		if (isScreenViewSent == Boolean.FALSE) {
			super.setAnalyticsScreenView(true);
			AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("test_print_screen_install_wizard_screen")
					.setScreenClass(getClass().getSimpleName()));
		}
	}
}
