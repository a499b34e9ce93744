/*
 * Builds the ordered list of support-center cards and inherits the parent's test-print and
 * serial-number delegation. getMenuList reads strings, icons and background colours through the
 * application context held by AppData, so that context must be set before it runs. Each card
 * carries one of the SUPPORT_OPTION_* keys as its last argument, which callers can use to tell the
 * cards apart. Each overriding method works like the parent's and creates a new data source per
 * call. isIppCallSuccess is inherited unchanged.
 */
package com.cymelia.experience.ui.repository;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.cymelia.experience.R;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datamodel.TestPrintData;
import com.cymelia.experience.ui.datasource.SerialNumberDataSource;
import com.cymelia.experience.ui.datasource.TestPrintDetailsSource;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.io.File;
import java.util.ArrayList;

public class SupportCenterRepository extends PrinterSetupReadyRepository {

    /**
     * Log tag used for this class's LogUtils messages.
     */
    public static final String TAG = "SUPPORT_CENTER_REPO";
    /**
     * Option keys, one for each card type; each is passed as the last argument of a
     * LargeCardOptionModel.
     */
    public static final String SUPPORT_OPTION_CARE_AR = "SelfServe";
    public static final String SUPPORT_OPTION_CHAT = "CHAT";
    public static final String SUPPORT_OPTION_WEB_PAGE = "PRINT_WEB_PAGE";
    public static final String SUPPORT_OPTION_YOUTUBE = "YOUTUBE";
    public static final String SUPPORT_OPTION_COMPUTER_SETUP = "COMPUTER_SETUP";
    public static final String SUPPORT_OPTION_PRINT_TEST_PAGE = "PRINT_TEST_PAGE";
    public static final String SUPPORT_OPTION_SUSTAINABILITY = "SUSTAINABILITY";
    public static final String SUPPORT_OPTION_PRODUCT_REGISTRATION = "PRODUCT_REGISTRATION";

    /**
     * Returns five to seven cards in a fixed order: optional self-serve, chat, website, computer
     * setup, test page, optional product registration, then sustainability. For example, with
     * isCareARVisible true on a Chromebook and isCareARInChromeOS false, no self-serve card is
     * added, so if isPageSustainabilityChartVisible is true the list holds six cards.
     */
    public ArrayList<LargeCardOptionModel> getMenuList(boolean isCareARVisible,
                                                       boolean isCareARInChromeOS,
                                                       boolean isPageSustainabilityChartVisible) {
        ArrayList<LargeCardOptionModel> optionList = new ArrayList<>();

        // Every resource below is resolved through this context; if AppData returns null here, the
        // first getString call throws a NullPointerException.
        Context context = AppData.getInstance().getApplication();

        // new Throwable().getStackTrace()[0] is this call site, so LogUtils receives the current
        // source line number along with the message.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "isCareARVisible :" + isCareARVisible + ", isCareARInChromeOS: " + isCareARInChromeOS);
        // 1. CareAr menu
        if (isCareARVisible) {
            // The card is built whenever the flag is set, and its description fills the carear
            // string into a format resource, even if the platform check below then leaves it out.
            LargeCardOptionModel careAr = new LargeCardOptionModel(
                    context.getString(R.string.SDE_SELF_SERVE),
                    String.format(context.getString(R.string.SDE_PCTPROVIDES_STEPBYSTEP_VISUALLY), context.getString(R.string.carear)),
                    ContextCompat.getDrawable(context, R.drawable.xglyph_cube_carear_48),
                    new ColorDrawable(ContextCompat.getColor(context, R.color.SupportCenterSelfServeBackground)),
                    SUPPORT_OPTION_CARE_AR);
            // CareAr is always shown on devices other than ChromeOS
            if (!ActivityUtils.isChromebookDevice(context)) {
                optionList.add(careAr);
            }
            // On ChromeOS, CareAr is shown only if it is enabled for ChromeOS
            else if (isCareARInChromeOS) {
                optionList.add(careAr);
            }
        }
        // 2. Chat with Xerox menu
        LargeCardOptionModel chatWithXerox = new LargeCardOptionModel(
                context.getString(R.string.SDE_CHAT),
                String.format(context.getString(R.string.SDE_PCTISOLVE_PROVIDES_INSTANT), context.getString(R.string.xerox)),
                ContextCompat.getDrawable(context, R.drawable.xglyph_chat_48),
                new ColorDrawable(ContextCompat.getColor(context, R.color.SupportCenterChatBackground)),
                SUPPORT_OPTION_CHAT);
        // The chat, website, computer-setup and test-page cards are added unconditionally, so
        // these four always appear in this order after the optional first card.
        optionList.add(chatWithXerox);

        // 3. Printer's website menu
        LargeCardOptionModel printerWebsite = new LargeCardOptionModel(
                context.getString(R.string.SDE_PRINTERS_WEBSITE),
                context.getString(R.string.SDE_EXPLORE_ADDITIONAL_FEATURES),
                ContextCompat.getDrawable(context, R.drawable.xglyph_mfd_settings_48),
                new ColorDrawable(ContextCompat.getColor(context, R.color.SupportCenterPrinterWebsiteBackground)),
                SUPPORT_OPTION_WEB_PAGE);
        optionList.add(printerWebsite);

        // 4. Setup your computer menu
        LargeCardOptionModel setupYourComputer = new LargeCardOptionModel(
                context.getString(R.string.SDE_SETUP_COMPUTER1),
                context.getString(R.string.SDE_GET_SOFTWARE_COMPUTER),
                ContextCompat.getDrawable(context, R.drawable.xglyph_computer_48),
                new ColorDrawable(ContextCompat.getColor(context, R.color.SupportCenterComputerSetupBackground)),
                SUPPORT_OPTION_COMPUTER_SETUP);
        optionList.add(setupYourComputer);

        // 5. Print a test print menu
        LargeCardOptionModel printATestPage = new LargeCardOptionModel(
                context.getString(R.string.SDE_PRINT_TEST_PAGE3),
                context.getString(R.string.SDE_PRINT_USEFUL_DOCUMENT1),
                ContextCompat.getDrawable(context, R.drawable.xglyph_test_print_48),
                new ColorDrawable(ContextCompat.getColor(context, R.color.SupportCenterTestPageBackground)),
                SUPPORT_OPTION_PRINT_TEST_PAGE);
        optionList.add(printATestPage);

        // 6. Product registration
        LargeCardOptionModel productRegistration;
        // The product registration card depends on isPageSustainabilityChartVisible; when that
        // flag is false, only a log line records the skip, and the sustainability card still
        // follows.
        if (isPageSustainabilityChartVisible) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "- product registration visible");
            productRegistration = new LargeCardOptionModel(
                    context.getString(R.string.SDE_PRODUCT_REGISTRATION),
                    context.getString(R.string.SDE_OBTAIN_EFFICIENT_WARRANTY),
                    ContextCompat.getDrawable(context, R.drawable.xglyph_product_registration),
                    new ColorDrawable(ContextCompat.getColor(context, R.color.SupportCenterProductRegistration)),
                    SUPPORT_OPTION_PRODUCT_REGISTRATION);
            optionList.add(productRegistration);
        } else {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "- product registration invisible");
        }
        // 7. Sustainability menu
        LargeCardOptionModel sustainability = new LargeCardOptionModel(
                context.getString(R.string.SDE_SUSTAINABILITY),
                context.getString(R.string.SDE_LEARN_ABOUT_XEROXS),
                ContextCompat.getDrawable(context, R.drawable.xglyph_sustainability_48),
                new ColorDrawable(ContextCompat.getColor(context, R.color.SupportCenterSustainabilityBackground)),
                SUPPORT_OPTION_SUSTAINABILITY);
        // The sustainability card is added in every case, so it is always the last entry.
        optionList.add(sustainability);

        // Each call returns a new list, so a caller may modify it without affecting later calls.
        return optionList;
    }

    /**
     * Same as the parent: a new TestPrintDetailsSource starts the print through the given
     * IPPManager for the device and returns its LiveData.
     */
    @Override
    public MutableLiveData<TestPrintData> doTestPrint(IPPManager ippManager, LocalDeviceEntity device) {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.doTestPrint(ippManager, device);
    }

    /**
     * Builds the test print file from the given data on a new source; the File is read from the
     * returned LiveData.
     */
    @Override
    public MutableLiveData<File> getTestPrintFile(TestPrintData testPrintData) {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.createTestPrintFile(testPrintData);
    }

    /**
     * The job name comes directly from a newly created source.
     */
    @Override
    public String getTestPrintJobName() {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.getTestPrintJobName();
    }

    /**
     * The support check for each device is delegated to a new source.
     */
    @Override
    public boolean isTestPrintIsSupported(LocalDeviceEntity device) {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.isTestPrintIsSupported(device);
    }

    /**
     * The serial number comes back only through the callback, from a new SerialNumberDataSource.
     */
    @Override
    public void getSerialNumber(String printerId, SerialNumberDataSource.SerialNumberResponseCallback serialNumberResponseCallback) {
        SerialNumberDataSource dataSource = new SerialNumberDataSource();
        dataSource.getSerialNumber(printerId, serialNumberResponseCallback);
    }
}
