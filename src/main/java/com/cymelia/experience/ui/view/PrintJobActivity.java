/*
 * Builds the print screen for one file and one network printer. The file path and printer come in
 * through the intent, the printer's capabilities are fetched with an IPP attribute query, and the
 * settings rows are shown and given defaults from the reply. The print button stays unclickable
 * until that first query succeeds. Pressing it sets checkPrinterStatusBeforePrint and runs the
 * same query again, so the shared completion callback builds the settings and sends the job
 * instead of redrawing the controls. The job result arrives in PrintJobInfoCallback, which offers
 * a retry through the same query or reports success and closes the screen, while
 * printBuilderSettings collects the analytics for the job along the way.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityPrintJobContentBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.print.MimeTypeReference;
import com.cymelia.experience.print.PrintHelper;
import com.cymelia.experience.print.PrintMedia;
import com.cymelia.experience.ui.listener.PageRangeDialogListener;
import com.cymelia.experience.ui.listener.ProgressListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.FileUtil;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.ViewUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.ippclient.dataTypes.external.IPPPrintJobInfo;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings;
import com.cymelia.rateus.RateUs;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class displays the print job allowing the user to choose the settings and print preferences.
 */
public class PrintJobActivity extends BaseActivity implements
        IPPClient.IPPGetDeviceAttributesCallback, ProgressListener, PageRangeDialogListener,
        IPPClient.IPPClientCallbacks, RateUs.RateUsAnalytics,
        RateUs.OnContactUsSelectedListener {

    /**
     * Key containing the value for new job in print menu
     */
    public static final String NEW_JOB = "_new_job";
    /**
     * TAG marks lifecycle and IPP messages, and TAG_LOG marks messages about the job and its
     * settings; TAG is also passed as the document name when file is null.
     */
    private static final String TAG = "PrintJobActivity";
    private static final String TAG_LOG = "PRINT_JOB_PAGE";
    /**
     * Runs the asynchronous printer attribute queries; each query has a request id that both
     * result callbacks release through removePrinterAttributeHandler.
     */
    private final IPPManager ippManager = new IPPManager();
    /**
     * Printer object used to collect printer details and details used to
     * display the settings.
     */
    PrintHelper printHelper;
    /**
     * Bound in initViews from root_view; if binding fails there, initViews returns early and none
     * of the view fields below are assigned.
     */
    ActivityPrintJobContentBinding activityPrintJobBinding;
    /**
     * Printer capability flags.
     */
    boolean isColorModeSupported = false;
    /**
     * These flags are set in defaultViewSetup and only decide which rows become visible; the
     * values sent with a job come from the switch state fields below.
     */
    boolean isStapleSupported = false;
    boolean isDuplexSupported = false;
    boolean isPageRangeSupported = false;
    /**
     * Whether the app bar is collapsed.
     */
    final boolean[] isCollapsed = {false};
    /**
     * Store the value of page range which ranges between 1-max
     * pages of selected file.
     */
    Pair<Integer, Integer> pageRange = null;
    /**
     * Optional DEVICE_NAME extra; when it is null or empty, the title falls back to the printer's
     * friendly name.
     */
    private String deviceName;
    /**
     * Selected media, preset to the helper's auto media in presetAutoMediaSize and replaced when
     * the user picks from the dropdown; it is null until capabilities arrive.
     */
    private PrintMedia printMedia;
    /**
     * isColorPrint and isStapledPrint follow their switches through the change listeners set in
     * initViews, including when defaultViewSetup checks a switch to apply a printer default.
     */
    private boolean isColorPrint = false;
    private boolean isStapledPrint = false;
    /**
     * Store the value for duplex printing which is 0 by default.
     */
    private int isDuplexPrint = 0;
    /**
     * Dialog used to show the progress view.
     */
    private AlertDialog progressDialog;
    /**
     * Text showing the selected page range.
     */
    private TextView pageRangeTv;
    /**
     * Reference to the Text Input Layout for Media Size.
     */
    private TextInputLayout mediaSizeInputLayoutTil;
    /**
     * Reference to the AutoCompleteTextView for Media Size.
     */
    private MaterialAutoCompleteTextView mediaSizeEditText;
    /**
     * List containing all the medias that can be selected for current file.
     */
    private ArrayList<PrintMedia> _mediaList;
    /**
     * File which contains the details of the File which is to be printed.
     */
    private File file = null;
    /**
     * Name of the print job.
     */
    private String jobName = "_job_name";
    /**
     * Switches for color, staple and duplex settings
     */
    private SwitchMaterial swtColor, swtStaple, swtDuplex;
    /**
     * Root layout for color settings
     */
    private ConstraintLayout printColorRootLayout;
    /**
     * Divider views for color, staple and duplex settings
     */
    private View viewColorDivider, viewStapleDivider, viewDuplexDivider;
    /**
     * Image View for color settings
     */
    private AppCompatImageView imvColorIcon;
    /**
     * TextView for copies settings
     */
    private TextView tvCopies;
    /**
     * Passed to the page range dialog so it opens in the right mode; dismissDialog keeps it true
     * exactly when pageRange is null.
     */
    boolean isAllPagesSelected = Boolean.TRUE;
    /**
     * Store the PageRange-Dialog instance
     */
    private PageRangeDialogFragment dialogFragment;
    /**
     * Xerox local device info
     */
    private XeroxLocalDeviceInfo xeroxLocalDeviceInfo;
    /**
     * local device info
     */
    private LocalDeviceEntity localDevice;
    /**
     * level of service model
     */
    private LevelOfServiceModel levelOfServiceModel;

    /**
     * Whether the printer status is checked before printing.
     */
    boolean checkPrinterStatusBeforePrint = Boolean.FALSE;

    /**
     * Variable to store the print related details for analytics.
     */
    FirebaseAnalyticsBuilder.PrintBuilder printBuilderSettings = FirebaseAnalyticsBuilder.PrintBuilder
            .newInstance();

    /**
     * This method is used to set activity title.
     */
    @Override
    protected void setActionbar() {
        // The title comes from getActionBarTitleString, so localDevice must already be set
        // whenever deviceName is empty.
        super.setActionbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActionBarTitleString());
            setAppbarSubTitle(getString(R.string.SDE_PRINT));
        }
    }

    /**
     * This method is used to get the action bar title string.
     *
     * @return string.
     */
    private String getActionBarTitleString() {
        // For example, an empty DEVICE_NAME extra shows printerFriendlyName; localDevice is not
        // null-checked on that branch.
        return this.deviceName != null && !this.deviceName.isEmpty()
                ? this.deviceName : localDevice.printerFriendlyName;
    }

    @Override
    protected void initActionbar() {
        super.initActionbar();
        // Lets the app bar expand and collapse; the offset listener added in onCreate tracks that
        // state for the options menu.
        allowExpandableAppbar();
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_print_job_content;
    }

    /**
     * This method gets called when activity is being created.
     *
     * @param savedInstanceState saved instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate, so the device fields are set before BaseActivity's
        // creation steps run; it calls methods on the LOCAL_DEVICE extra without a null check, so
        // the intent must carry it.
        initData();
        super.onCreate(savedInstanceState);

        // The helper is created before initViews and getPrinterDetails because the capability
        // callback and the print path both call into it.
        printHelper = new PrintHelper(this);
        initViews();
        // Starts the first attribute query; checkPrinterStatusBeforePrint is still false, so its
        // completion only lays out the settings and enables the print button.
        getPrinterDetails();

        // Rate us feature:
        RateUs rateUs = new RateUs(this);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "General Settings Parser is created from: PrintJobActivity");
        // Only the first entry is passed as the contact address below, so the remote config must
        // list at least one support email.
        String[] recipients = RemoteConfigWrapper.getGeneralConfig().getSupportEmail();
        rateUs.checkPrintCountStatus(this, this,
                ViewUtils.getFeedbackTitle(this), /* Rating popup title */
                getString(R.string.SDE_ARE_ENJOYING_EXPERIENCE), /* Rating popup text */
                getString(R.string.SDE_DO_NOT_ASK), /* Rating popup "don't ask again" button text */
                getString(R.string.SDE_YES_UC), /* Rating popup "positive yes" button text */
                getString(R.string.SDE_NO_UC),
                getString(R.string.SDE_TELL_US_WHAT), /* Contact us title */
                ViewUtils.getContactUsMessage(this), /* Contact us message */
                getString(R.string.SDE_CONTACT_US_UC),
                getString(R.string.SDE_NO_THANKS),
                recipients[0] /* Contact us email address */);

        // Add application Bar Layout Listener:
        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                    // Vertical offset == 0 indicates appBar is fully expanded.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        // The menu is only invalidated when the state flips, so a scroll does not
                        // rebuild it on every offset. With a scroll range of 200, an offset of
                        // -200 counts as collapsed and any offset from -199 to 0 counts as
                        // expanded.
                        if (!isCollapsed[0]) {
                            isCollapsed[0] = true;
                            invalidateOptionsMenu();
                        }
                    } else if (isCollapsed[0]) {
                        isCollapsed[0] = false;
                        invalidateOptionsMenu();
                    }
                }
        );
    }

    private void initData() {
        deviceName = getIntent().getStringExtra("DEVICE_NAME");
        localDevice = getIntent().getParcelableExtra("LOCAL_DEVICE");
        levelOfServiceModel = getIntent().getParcelableExtra("Level_of_service");
        // The level of service travels as its own extra and is attached to the device entity here;
        // the field copy is used later for the extra PDL list when attributes arrive.
        localDevice.setLevelOfServiceModel(levelOfServiceModel);

        // The serial number goes into the analytics builder now, so every later print or
        // failed-print event carries it.
        printBuilderSettings.setPrinterSerialNumber(localDevice.getSerialNumber());
    }

    /**
     * This method is to get the printer details.
     */
    private void getPrinterDetails() {
        // The query needs an IP address; without a device or an address nothing is requested and
        // neither attribute callback follows.
        if (localDevice == null) {
            return;
        }
        if (localDevice.getIpAddress() == null) {
            return;
        }

        if (WifiUtil.getInstance().isNetworkAvailable()) {
            onAppProgressStart();
            // Whether to use SSL is worked out from the device's service name and port; the reply
            // comes back through onGetDeviceAttributesComplete or onGetDeviceAttributesFailure
            // with its request id.
            ippManager.getPrinterAttributes(localDevice.getIpAddress(),
                    ActivityUtils.isSSL(localDevice.getServiceName(), localDevice.getPort()),
                    PrintJobActivity.this, TAG, localDevice.getDeviceID());
        } else if (!isDestroyed() && !isFinishing()) {
            // The dialog is shown only while the activity is neither destroyed nor finishing;
            // otherwise the case is only logged.
            AlertDialogUtil.showNoNetworkConnectionDialog(getRootView().getContext());
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Acttivity already destroyed.");
        }
    }

    /**
     * This method is used to set up the layout based on the settings and file
     * sent for printing.
     */
    private void initViews() {
        activityPrintJobBinding =
                DataBindingUtil.bind(findViewById(R.id.root_view));
        if (activityPrintJobBinding == null) {
            return;
        }
        initActionbar();

        // A failure in the path handling below is caught and logged and leaves file null; the page
        // range rows then stay hidden and doPrint does nothing.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                // get file address from job list
                String file_path = getIntent().getExtras().getString(NEW_JOB);
                // URLEncoder turns spaces into '+', so each '+' is changed to '%20' to form a
                // valid URI. For '/a b.pdf' the encoded string is '%2Fa%20b.pdf', and getPath
                // below decodes it back to '/a b.pdf'; a literal '+' in a name is encoded as '%2B'
                // and survives the replace.
                file_path = URLEncoder.encode(file_path, "UTF-8").replace("+", "%20");

                // get file object
                URI file_uri = new URI(file_path).normalize();
                String path = file_uri.getPath();
                file = new File(path);

                // to test if the file available
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Print File Size: " + getFileSize(file.getPath()));
                // Only the name is shown, while file keeps the full decoded path used for page
                // counting and printing.
                activityPrintJobBinding.fileLayout.fileNameTv.setText(file.getName());
            } else {
                LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "getIntent getExtras is null");
            }
        } catch (URISyntaxException | NullPointerException | UnsupportedEncodingException e) {
            LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception:" + e.getMessage());
            e.printStackTrace();
        }

        //Linking Views
        pageRangeTv = activityPrintJobBinding.pageRange.pageRangeTv;
        mediaSizeInputLayoutTil = activityPrintJobBinding.mediaType.inputLayoutTil;

        //Setting Text
        activityPrintJobBinding.labelSettings.setText(R.string.SDE_SETTINGS);
        mediaSizeInputLayoutTil.setHint(R.string.SDE_MEDIA_SIZE);
        // The label starts as all pages, which matches pageRange being null.
        pageRangeTv.setText(R.string.SDE_ALL);

        //Initialize Views
        mediaSizeEditText = activityPrintJobBinding.mediaType.addressInputActv;
        swtColor = activityPrintJobBinding.color.swtColor;
        printColorRootLayout = activityPrintJobBinding.color.printColorRootLayout;
        swtStaple = activityPrintJobBinding.swtStaple;
        swtDuplex = activityPrintJobBinding.swtDuplex;
        viewColorDivider = activityPrintJobBinding.printColorDivider;
        viewStapleDivider = activityPrintJobBinding.printStableDivider;
        viewDuplexDivider = activityPrintJobBinding.printDuplexDivider;
        imvColorIcon = activityPrintJobBinding.color.colorIcon;

        tvCopies = activityPrintJobBinding.copies.tvCopies;

        //Plus and minus image button for copies settings
        activityPrintJobBinding.copies.imgBtnAddCopyCount.setOnClickListener(

                view -> {
                    // setCopies reads the count from tvCopies, so this text is the only store of
                    // the copy count, and setUpPrintSettings parses it later.
                    tvCopies.setText(String.valueOf(setCopies(true)));
                }
        );

        activityPrintJobBinding.copies.imgBtnMinusCopyCount.setOnClickListener(

                view -> {
                    tvCopies.setText(String.valueOf(setCopies(false)));
                }
        );
        //Print Button
        fabButton.setOnClickListener(
                view -> {
                    // setPrintButton toggles clickability, and this guard drops taps while the
                    // printer's capabilities have not loaded.
                    if (!view.isClickable()) {
                        return;
                    }
                    if (WifiUtil.getInstance().isNetworkAvailable()) {
                        // Printing first repeats the attribute query with the flag set, so the
                        // completion callback calls doPrint with fresh device info instead of
                        // redrawing the settings.
                        showProgressBar();
                        checkPrinterStatusBeforePrint = Boolean.TRUE;
                        getPrinterDetails();
                    } else {
                        AlertDialogUtil.showNoNetworkConnectionDialog(getRootView().getContext());
                    }
                }
        );
        // The button starts disabled. This call must come after setOnClickListener, because on
        // Android setting a click listener makes the view clickable again.
        setPrintButton(Boolean.FALSE);

        activityPrintJobBinding.color.colorIcon.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Toggling the switch from the icon fires the switch's change listener, so
                        // isColorPrint is updated as well.
                        activityPrintJobBinding.color.swtColor.setChecked(
                                !activityPrintJobBinding.color.swtColor.isChecked()
                        );
                    }
                }
        );

        //Color Settings*****************************
        activityPrintJobBinding.color.swtColor.setOnCheckedChangeListener(

                (compoundButton, b) -> {
                    isColorPrint = b;
                }
        );

        activityPrintJobBinding.swtStaple.setOnCheckedChangeListener(

                (compoundButton, b) -> {
                    isStapledPrint = b;
                }
        );

        activityPrintJobBinding.swtDuplex.setOnCheckedChangeListener(

                (compoundButton, b) -> {
                    if (b) {
                        // Stored as 1 or 0, the form the helper's print settings take; analytics
                        // reports duplex whenever the value is nonzero.
                        isDuplexPrint = 1;
                    } else {
                        isDuplexPrint = 0;
                    }
                }
        );

        activityPrintJobBinding.pageRange.settingsIcon.setOnClickListener(

                view -> {
                    // The icon, the label and the value text all open the same page range dialog.
                    showDialog();
                }
        );

        activityPrintJobBinding.pageRange.labelPageRangeTv.setOnClickListener(

                view -> {
                    showDialog();
                }
        );

        activityPrintJobBinding.pageRange.pageRangeTv.setOnClickListener(

                view -> {
                    showDialog();
                }
        );

        mediaSizeEditText.setOnItemClickListener(

                (parent, convertView, position, rowId) -> {
                    LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "MediaSize onItemClick: " + _mediaList.get(position).getDisplayName());
                    // Positions match _mediaList because the adapter was built from its display
                    // names in the same order, so position 2 selects _mediaList.get(2).
                    printMedia = _mediaList.get(position);
                }
        );

        //Page Range Settings
        if (file != null) {
            // The extension keeps its dot and is compared ignoring case, so '/x/Doc.PDF' gives
            // '.PDF' and still counts as a PDF; a path with no dot gives an empty extension.
            int dotIndex = file.getAbsolutePath().lastIndexOf(".");
            String fileExtension = dotIndex >= 0
                    ? file.getAbsolutePath().substring(dotIndex) : "";

            if (fileExtension.equalsIgnoreCase(".pdf")
                    && FileUtil.isPasswordProtectedPdfFile(file)) {
                // For a password protected PDF, the alert's only button dismisses it and finishes
                // the activity, and the page range rows are never made visible.
                AlertDialogUtil.showAlert(
                        this,
                        getString(R.string.SDE_PRINT),
                        getString(R.string.SDE_PASSWORD_PROTECTED_FILE),
                        getString(R.string.SDE_OK),
                        (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        }
                );
            } else {
                LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "File is not password protected");
                // This is the only path that makes the page range row and its separator visible.
                activityPrintJobBinding.pageRange.getRoot().setVisibility(View.VISIBLE);
                activityPrintJobBinding.separatorPageRange.setVisibility(View.VISIBLE);
            }

        } else {
            LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Print Job File is empty.");
        }
        // The floating button gets its label and print icon last, after its click handler and
        // disabled state are in place.
        enableFabMenu(0, getString(R.string.SDE_PRINT_ALL_CAPS));
        fabButton.setIconResource(R.drawable.xglyph_print_2t_48);
    }

    /**
     * Method to check the print setting and start printing
     */
    private void doPrint() {
        LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Inside doPrint()");
        if (file != null) {
            // The job name is fetched before setUpPrintSettings because that method passes jobName
            // to both the print settings and the analytics.
            jobName = printHelper.getJobID(file);
            XeroxPrintSettings xeroxPrintSettings = setUpPrintSettings();
            printBuilderSettings.setPrintDocumentFormat(
                    MimeTypeReference.getMimeType(FileUtil.getFileExtension(file.getName())));
            // Sends the job with the device info from the attribute query that just completed; the
            // job result is handled in PrintJobInfoCallback.
            printHelper.printPage(file, xeroxPrintSettings, xeroxLocalDeviceInfo, jobName);
        } else {
            LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "File object is null");
        }
    }

    private String getFileSize(String filepath) {
        // Converts bytes to mebibytes, so 2097152 bytes gives '2.0 MB' and 524288 gives '0.5 MB'.
        // It returns null when the size can't be read, and the caller only logs that.
        Path path = Paths.get(filepath);
        try {
            return (((double) Files.size(path)) / 1048576) + " MB";
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * This method sets up the settings values selected by the user to makes 'XeroxPrintSettings'
     * which
     * will be printed in the printer.
     */
    private XeroxPrintSettings setUpPrintSettings() {
        LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Inside setUpPrintSettings()");
        // The count comes from the text view, which setCopies keeps between 1 and 999, so parseInt
        // below sees digits.
        String copies = activityPrintJobBinding.copies.tvCopies.getText().toString();

        // Formatting the log line is wrapped so that an exception while building it only logs an
        // error.
        try {
            String values = String.format("Values set up copies : %s , isColorPrint : %s, "
                            + "isStapledPrint : %s, isDuplexPrint : %s, file name : %s, jobName : %s, pageRange : %s, "
                            + "printMedia : %s",
                    copies,
                    (isColorPrint) ? "True" : "False",
                    (isStapledPrint) ? "True" : "False",
                    isDuplexPrint,
                    (file.getName()),
                    jobName,
                    (pageRange != null) ? String.valueOf(pageRange.first) + " to " + String.valueOf(
                            pageRange.second) : "",
                    printMedia.getName());

            LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                    values);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception printing log: " + e.getMessage());
        }

        // Analytics are filled before the settings are built, from the same copies string and
        // state fields.
        setPrintAnalyticsBuilder(copies);

        // The file name is TAG when file is null, and a null pageRange is passed through to mean
        // all pages.
        return printHelper.setupXeroxPrintSettings(
                Integer.parseInt(copies),
                isColorPrint,
                isStapledPrint,
                isDuplexPrint,
                (file != null) ? file.getName() : TAG,
                jobName,
                pageRange,
                printMedia);
    }

    private void setPrintAnalyticsBuilder(String copies) {
        // Orientation is always reported as 'portrait', the lowercased name of the Portrait
        // constant.
        printBuilderSettings.setPrintJobName(jobName)
                .setPrintCopies(Integer.parseInt(copies))
                .setColor(isColorPrint)
                .setStaple(isStapledPrint)
                .setDuplex(isDuplexPrint != 0)
                .setPrintDocumentName(file != null ? file.getName() : TAG)
                .setPrintMediaName(printMedia.getName())
                .setPrintDeviceName(Build.MODEL)
                .setPrintOrientation(XeroxPrintSettings.OrientationSettings.Portrait.name().toLowerCase());
        // Duplex jobs are reported with 'long edge' binding; this method sets no binding for
        // one-sided jobs.
        if (isDuplexPrint != 0) {
            printBuilderSettings.setPrintBinding("long edge");
        }
        if (pageRange != null) {
            printBuilderSettings.setPrintRangeLower(pageRange.first)
                    .setPrintRangeUpper(pageRange.second);
        } else {
            // Both bounds set to -1 mark an all pages job, so a range of 3 to 7 is reported as 3
            // and 7, while no range is reported as -1 and -1.
            printBuilderSettings.setPrintRangeLower(-1)
                    .setPrintRangeUpper(-1);
        }
        Log.e(TAG, "setUpPrintSettings: " + printBuilderSettings.toString());
    }

    /**
     * Calling this method either increments or decrements the copies value and returns it,
     * ranging the value between 1 - 999
     *
     * @param increment : increment the values of copies if true else decrement
     * @return the new number of copies
     */
    private int setCopies(boolean increment) {
        // Parsing assumes the text view holds an integer; it starts with one and only these
        // handlers change it.
        int copyCount = Integer.parseInt(tvCopies.getText().toString());
        if (increment) {
            // Clamped to 1 to 999: incrementing 999 returns 999 and decrementing 1 returns 1;
            // otherwise the count moves by one.
            if (copyCount < 999) {
                copyCount++;
            }
        } else {
            if (copyCount > 1) {
                copyCount--;
            }
        }
        // Nothing is written here; both button handlers put the returned value into tvCopies.
        return copyCount;
    }

    /**
     * This method sets up the visibility of the settings according to printer capabilities. Also
     * selects the
     * default values of the options.
     *
     * @param deviceCapabilities
     */
    private void defaultViewSetup(XeroxPrinterCapabilities deviceCapabilities) {

        // Each capability check decides whether its row is made visible; this method never shows
        // the row of an unsupported feature.
        isColorModeSupported = printHelper.checkColorPrintSupport(deviceCapabilities);
        isStapleSupported = printHelper.checkStapleSupport(deviceCapabilities);
        isDuplexSupported = printHelper.checkDuplexSupport(deviceCapabilities);
        isPageRangeSupported = printHelper.checkPageRangeSupport(deviceCapabilities);
        // _mediaList is replaced on each call, and its order sets the dropdown order and the item
        // click positions.
        _mediaList = printHelper.setMediaList(
                deviceCapabilities.DeviceMediaSizeSupported
        );

        if (isColorModeSupported) {
            ViewUtils.setViewVisibility(Boolean.TRUE, viewColorDivider);
            ViewUtils.setViewVisibility(Boolean.TRUE, printColorRootLayout);
            // Checking a switch here fires its change listener, so the printer default also lands
            // in isColorPrint. Color starts on unless the default mode is 'monochrome'.
            if (!deviceCapabilities.DevicePrintColorModeDefault.equals("monochrome")) {
                swtColor.setChecked(true);
            }
        }
        if (isDuplexSupported) {
            ViewUtils.setViewVisibility(Boolean.TRUE, swtDuplex);
            ViewUtils.setViewVisibility(Boolean.TRUE, viewDuplexDivider);
            // Duplex starts on for any default other than 'one-sided', and the listener sets
            // isDuplexPrint to 1.
            if (!deviceCapabilities.DeviceSidesDefault.equals("one-sided")) {
                swtDuplex.setChecked(true);
            }
        }
        if (isStapleSupported) {
            ViewUtils.setViewVisibility(Boolean.TRUE, swtStaple);
            ViewUtils.setViewVisibility(Boolean.TRUE, viewStapleDivider);

            // Staple starts on only when the default finishing value equals 4.
            if (deviceCapabilities.DeviceFinishingsDefault == 4) {
                swtStaple.setChecked(true);
            }
        }

        if (isPageRangeSupported) {
            // Only the value text is shown here; the page range row around it is made visible in
            // initViews.
            ViewUtils.setViewVisibility(Boolean.TRUE, pageRangeTv);
        }

        //Adapter for spinner of Media Size
        ArrayAdapter mediaSizeAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, getDisplayNames(_mediaList));
        mediaSizeEditText.setThreshold(-1);
        mediaSizeEditText.setAdapter(mediaSizeAdapter);

        presetAutoMediaSize();

        ViewUtils.setViewVisibility(Boolean.TRUE, mediaSizeInputLayoutTil);
    }

    /**
     * pre-set to auto media size
     */
    private void presetAutoMediaSize() {
        PrintMedia auto = printHelper.getAutoMediaType();
        // Passing false sets the text without running the adapter's filter, so applying the
        // default does not open the dropdown.
        mediaSizeEditText.setText(auto.getDisplayName(), false);
        printMedia = auto;
    }

    /**
     * On Successful capturing of the printer attributes {@inheritDoc} and
     * enables the settings view
     *
     * @param localDeviceInfo
     */
    @Override
    public void onGetDeviceAttributesComplete(
            XeroxLocalDeviceInfo localDeviceInfo, int iReasonCode, String szStatusMessage,
            String requestId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "IPP request completed successfully.");
        // The progress indicator started in getPrinterDetails is stopped before any early return.
        onAppProgressStop();

        if (ippManager != null) {
            // Releases this query's handler by its request id; the failure callback does the same.
            ippManager.removePrinterAttributeHandler(requestId);
        }
        // With no device info, nothing is laid out or printed, even when the print button started
        // this query.
        if (localDeviceInfo == null) {
            LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Device Info null");
            return;
        }

        // Extra PDLs from the level of service are separated by ';'. For 'X;Y', X and Y are added
        // to the supported formats, and a SupportedPDLs of 'P' becomes 'P,X,Y'.
        if (levelOfServiceModel != null
                && !TextUtils.isEmpty(levelOfServiceModel.getAdditionalPdl())) {
            StringTokenizer stringTokenizer = new StringTokenizer(
                    levelOfServiceModel.getAdditionalPdl(), ";");
            if (printHelper != null) {
                printHelper.setAdditionalPdl(levelOfServiceModel.getAdditionalPdl());
            }
            while (stringTokenizer.hasMoreTokens()) {
                String pdl = stringTokenizer.nextToken();
                localDeviceInfo.DeviceCapabilities.DeviceOutputDocumentFormatSupported.add(pdl);
                localDeviceInfo.SupportedPDLs =
                        localDeviceInfo.SupportedPDLs + "," + pdl;
            }
        }

        // localDevice is replaced by an entity built from the fresh reply, so later queries use
        // its address, port and service name.
        LocalDeviceEntity localDeviceEntity = LocalDeviceUtil.getXeroxLocalDeviceInfo(
                Boolean.TRUE, localDeviceInfo);
        localDeviceEntity.setPrinterStatus(localDeviceInfo.DeviceStatus);
        localDeviceEntity.setPrinterIcons(localDeviceInfo.DeviceIcons);
        localDevice = localDeviceEntity;
        xeroxLocalDeviceInfo = localDeviceInfo;
        // The flag picks the branch, and nothing in this class sets it back to false, so once the
        // print button has been pressed every later successful query prints.
        if (checkPrinterStatusBeforePrint) {
            doPrint();
        } else {
            updateData();
        }
    }

    private void updateData() {
        // Needs xeroxLocalDeviceInfo from a successful query; the print button is enabled only
        // after the settings are laid out.
        defaultViewSetup(xeroxLocalDeviceInfo.DeviceCapabilities);
        setPrintButton(Boolean.TRUE);
    }

    /**
     * Method for enable or disable the print button from ui elements
     * @param enable true to enable else false
     */
    private void setPrintButton(boolean enable) {
        // Clickability is the gate that the print button's click handler checks.
        fabButton.setClickable(enable);
    }

    /**
     * On Failure of getting the printer attributes {@inheritDoc} This retries
     * with the fallback request on an invalid certificate, otherwise it shows
     * a snackbar informing the user about unsuccessful retrieval of printer attributes.
     *
     * @param hostAddress
     * @param i
     */
    @Override
    public void onGetDeviceAttributesFailure(
            String hostAddress, int i, String deviceRowId, String requestId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "IPP request failed");

        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(requestId);
        }

        onAppProgressStop();
        // Both indicators are cleared: the one from the attribute query and the sending dialog
        // shown by the print button.
        removeProgressBar();

        // 1005: invalid certificate
        if (i == 1005) {
            LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "printer info failed due to invalid certificate");

            // The fallback query reports to this activity, so its result comes back to these same
            // two methods. The print flag is unchanged, so a retry that the print button started
            // still prints on success.
            ippManager.getPrinterAttributesFallback(hostAddress,
                    PrintJobActivity.this, TAG, deviceRowId);
        } else {
            SnackBarUtil.showSnackBarLongMessage(getRootView(),
                    getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
            // Clearing the info leaves nothing to lay out or print; the print button keeps
            // whatever clickability it had.
            xeroxLocalDeviceInfo = null;
        }
    }

    /**
     * This displays the loading progress of the view.
     */
    @Override
    public void showProgressBar() {
        // Shown only while the activity is alive; the handle is kept so removeProgressBar can
        // dismiss it.
        if (!isDestroyed() && !isFinishing()) {
            progressDialog = AlertDialogUtil.showProgressAlert(this, "",
                    getString(R.string.SDE_SENDING_PRINTER), null, null);
        }
    }

    /**
     * This method removes the progress view if it is being displayed.
     */
    @Override
    public void removeProgressBar() {

        if (!isDestroyed() && !isFinishing()) {
            // Dismisses only a dialog that is showing and then drops the reference, so a second
            // call does nothing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * This method shows the Page Range Dialog Box
     */

    @Override
    public void showDialog() {
        // Nothing opens without a file; the dialog gets the total page count and the current
        // choice so it can restore the previous range.
        if (!isDestroyed() && !isFinishing() && file != null) {
            Bundle arg = new Bundle();
            int numOfPages = FileUtil.getNumberOfPages(file);
            arg.putInt("TotPages", numOfPages);
            arg.putBoolean("isAllPagesSelected", isAllPagesSelected);
            if (pageRange != null) {
                arg.putInt("pageRangeLowerVal", pageRange.first);
                arg.putInt("pageRangeUpperVal", pageRange.second);
            }
            // The fragment is kept so onPause can dismiss it.
            dialogFragment = new PageRangeDialogFragment(
                    arg);
            dialogFragment.show(getSupportFragmentManager(), "Page_Range_Dialog");
        }
    }

    /**
     * This method is called on the Page Range Dialog Listener. It sets the range if specified.
     */
    @Override
    public void dismissDialog(int lowerVal, int upperVal) {
        // The dialog reports 0 and 0 for all pages; any other pair, such as 2 and 5, is stored as
        // the range and shown as '2-5', with no check here.
        if (lowerVal == 0 && upperVal == 0) {
            pageRangeTv.setText(R.string.SDE_ALL);
            isAllPagesSelected = true;
            pageRange = null;
        } else {
            pageRange = new Pair<>(lowerVal, upperVal);
            isAllPagesSelected = false;
            pageRangeTv.setText(lowerVal + "-" + upperVal);
        }
    }

    /**
     * Returns the display names of Media attributes in an arraylist to set in the spinner for the
     * selection of user.
     *
     * @param deviceMediaSizeSupported
     * @return
     */
    private List<String> getDisplayNames(List<PrintMedia> deviceMediaSizeSupported) {
        // Keeps the input order so adapter positions line up with the media list.
        List<String> displayStrings = new ArrayList<>();
        for (PrintMedia dm : deviceMediaSizeSupported) {
            displayStrings.add(dm.getDisplayName());
        }
        return displayStrings;
    }

    @Override
    public void PrintJobInfoCallback(IPPPrintJobInfo printJobInfo, int documentId) {
        LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                "PrintJobInfoCallback");
        // The sending dialog is removed for every result before the code is checked; results other
        // than the two below only do this and log.
        removeProgressBar();

        // 1001: print job failed
        if (documentId == 1001) {
            // The alert is posted with runOnUiThread so it is shown on the main thread, whichever
            // thread delivers this callback.
            runOnUiThread(() ->
                    AlertDialogUtil.showAlert(this,
                            getString(R.string.SDE_PRINT_JOB_FAILED),
                            getString(R.string.SDE_WOULD_LIKE_TRY),
                            getString(R.string.SDE_YES_UC),
                            (dialogInterface, which) -> {
                                dialogInterface.dismiss();
                                // A retry takes the same path as the print button: a fresh
                                // attribute query whose completion calls doPrint.
                                showProgressBar();
                                checkPrinterStatusBeforePrint = Boolean.TRUE;
                                getPrinterDetails();
                            },
                            getString(R.string.b_cancel),
                            (dialogInterface, which) -> {
                                // A failed print is recorded to analytics only when the user
                                // declines the retry.
                                AnalyticsWrapper.recordPrintEvent(
                                        printBuilderSettings.setItemName("xea2b_print_failed"));
                                if (!isFinishing() && dialogInterface != null) {
                                    dialogInterface.dismiss();
                                }
                            }
                    ));
        } else if (documentId == 1000) {
            // A success is recorded and counted by the rate-us feature before the confirmation
            // alert is posted.
            AnalyticsWrapper.recordPrintEvent(
                    printBuilderSettings.setItemName("xea2a_print"));
            //request rating on print success
            new RateUs(this).documentPrintSuccess();

            LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "PrintJobInfoCallback: Success");

            runOnUiThread(() -> {
                if (!isDestroyed() && !isFinishing()) {
                    AlertDialogUtil.showAlert(this,
                            getString(R.string.SDE_PRINT),
                            getString(R.string.SDE_PRINT_JOB_SUBMITTED),
                            getString(R.string.SDE_OK),
                            (dialogInterface, which) -> {
                                if (!isFinishing() && dialogInterface != null) {
                                    dialogInterface.dismiss();
                                }
                                // Confirming the submission closes the screen whether or not the
                                // dismiss above ran.
                                finish();
                            });
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Activity got destroyed.");
                }
            });
        }
    }

    @Override
    public void CancelScanJobCallback(int i, int i1) {
        // The cancel and exception callbacks only log and change no state.
        LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                "CancelScanJobCallback: ");
    }

    @Override
    public void CancelPrintJobCallback(int i, int i1) {
        LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                "CancelPrintJobCallback: ");
    }

    @Override
    public void ExceptionCallback(String s) {
        LogUtils.logError(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(),
                "ExceptionCallback: " + s);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         *
         * Dismiss the dialog if opened.
         */
        if (dialogFragment != null) {
            // An open page range dialog is dismissed when the screen pauses, and its reference is
            // dropped so it is not dismissed twice.
            dialogFragment.safeDismiss();
            dialogFragment = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help item from log_menu is shown or hidden in onPrepareOptionsMenu each time the
        // menu is invalidated.
        getMenuInflater().inflate(R.menu.log_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes the activity, and the item is still passed to the
                // superclass.
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem helpMenuItem = menu.findItem(R.id.log_help);
        // The help item is hidden while the app bar is collapsed and shown while it is expanded.
        if (isCollapsed[0]) {
            helpMenuItem.setVisible(false);
        } else {
            helpMenuItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void setAnalyticsScreenView(boolean isAnalyticsViewSet) {
        // Logs the print screen view only when it has not been set yet, after passing TRUE up to
        // the superclass.
        if (isAnalyticsViewSet == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(
                    FirebaseAnalyticsBuilder.Builder.newInstance()
                            .setScreenName("print_screen")
                            .setScreenClass(getClass().getSimpleName()));
        }
    }

    @Override
    public void popupShown() {
        // Each rate-us callback maps one popup action to a fixed analytics screen name or event
        // name.
        AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setScreenName("feedback_screen")
                        .setScreenClass(getClass().getSimpleName()));
    }

    @Override
    public void userRated() {
        AnalyticsWrapper.recordEvent(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3a_app_rating_action_yes"));
    }

    @Override
    public void userCancelled() {
        AnalyticsWrapper.recordEvent(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3b_app_rating_action_no"));
    }

    @Override
    public void onContactUsShown() {
        AnalyticsWrapper.recordEvent(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("contact_us_screen"));
    }

    @Override
    public void onDoNotAskAgainFeedbackClicked() {
        AnalyticsWrapper.recordEvent(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3b_app_rating_action_dont_ask_again"));
    }

    @Override
    public void onContactSelected() {
        // Choosing contact us opens the log list, with an extra that records where the user came
        // from.
        Intent intent = new Intent(this, LogListActivity.class);
        intent.putExtra("log_navigated_from", "ContactUs");
        openActivity(getRootView(), intent);
    }
}
