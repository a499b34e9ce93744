/*
 * Maps each Android layout resource to the binding class that wraps its inflated views, so a
 * caller holding a layout id and a root view gets back the matching binding object. getDataBinder
 * first turns the resource id into a dense internal number from 1 to 137 through
 * INTERNAL_LAYOUT_ID_LOOKUP and rejects a root view that has no tag. It then hands the number to
 * one of three private switch methods, each covering a block of up to 50 numbers. Inside those
 * methods the view's tag must equal the one string expected for that layout, or an
 * IllegalArgumentException is thrown. getLayoutId and convertBrIdToString answer reverse lookups
 * from two tables that are built on first use, and collectDependencies lists four further mappers.
 */
package com.cymelia.experience;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.databinding.ActivityAccessRequiredBindingImpl;
import com.cymelia.experience.databinding.ActivityAddPrinterBindingImpl;
import com.cymelia.experience.databinding.ActivityAddPrinterViaNfcBindingImpl;
import com.cymelia.experience.databinding.ActivityAppSettingsBindingImpl;
import com.cymelia.experience.databinding.ActivityCommunicationErrorBindingImpl;
import com.cymelia.experience.databinding.ActivityInformationBindingImpl;
import com.cymelia.experience.databinding.ActivityInvalidQrCodeForPrinterSetupBindingImpl;
import com.cymelia.experience.databinding.ActivityOrderSuppliesBuyFromBindingImpl;
import com.cymelia.experience.databinding.ActivityPrintJobBindingImpl;
import com.cymelia.experience.databinding.ActivityPrintJobContentBindingImpl;
import com.cymelia.experience.databinding.ActivityPrintJobSelectedPrinterInfoBindingImpl;
import com.cymelia.experience.databinding.ActivityPrinterAlertsBindingImpl;
import com.cymelia.experience.databinding.ActivityPrinterDashboardBindingImpl;
import com.cymelia.experience.databinding.ActivityPrinterStatusBindingImpl;
import com.cymelia.experience.databinding.ActivityPrinterWebsiteBindingImpl;
import com.cymelia.experience.databinding.ActivityPrintersBindingImpl;
import com.cymelia.experience.databinding.ActivityPrivacyDisclaimerBindingImpl;
import com.cymelia.experience.databinding.ActivityProductRegistrationInfoBindingImpl;
import com.cymelia.experience.databinding.ActivityScanJobBindingImpl;
import com.cymelia.experience.databinding.ActivityScanJobContentBindingImpl;
import com.cymelia.experience.databinding.ActivitySustainabilityBindingImpl;
import com.cymelia.experience.databinding.ActivityTroubleConnectingBindingImpl;
import com.cymelia.experience.databinding.ActivtyManageAddPrinterBindingImpl;
import com.cymelia.experience.databinding.AlertItemLayoutBindingImpl;
import com.cymelia.experience.databinding.ConnectToPrinterBindingImpl;
import com.cymelia.experience.databinding.CurentPasswordBindingImpl;
import com.cymelia.experience.databinding.DashboardCardListBindingImpl;
import com.cymelia.experience.databinding.DashboardTonerDetailsDialogBindingImpl;
import com.cymelia.experience.databinding.DateFormatItemBindingImpl;
import com.cymelia.experience.databinding.DialogLoginPrintersListBindingImpl;
import com.cymelia.experience.databinding.DialogLoginPrintersListItemBindingImpl;
import com.cymelia.experience.databinding.DialogLoginProfileItemRadioSelectionBindingImpl;
import com.cymelia.experience.databinding.DialogLoginProfileNameInputBindingImpl;
import com.cymelia.experience.databinding.DialogPageRangeBindingImpl;
import com.cymelia.experience.databinding.DialogScanJobFileNameInputBindingImpl;
import com.cymelia.experience.databinding.DialogScanJobRadioSelectionBindingImpl;
import com.cymelia.experience.databinding.FikItemBindingImpl;
import com.cymelia.experience.databinding.FindDeviceItemBindingImpl;
import com.cymelia.experience.databinding.FragmentAddPrinterInProgressBindingImpl;
import com.cymelia.experience.databinding.FragmentChooseSupplierDetailsBindingImpl;
import com.cymelia.experience.databinding.FragmentConnectionFailedBindingImpl;
import com.cymelia.experience.databinding.FragmentDeviceSettingsBindingImpl;
import com.cymelia.experience.databinding.FragmentDocumentFeederHelperBindingImpl;
import com.cymelia.experience.databinding.FragmentFIKBindingImpl;
import com.cymelia.experience.databinding.FragmentFIKCompletedBindingImpl;
import com.cymelia.experience.databinding.FragmentHomeWifiErrorBindingImpl;
import com.cymelia.experience.databinding.FragmentInitialSetupNotSupportedBindingImpl;
import com.cymelia.experience.databinding.FragmentInstallWifiHardwareStepsBindingImpl;
import com.cymelia.experience.databinding.FragmentLanguageSelectionBindingImpl;
import com.cymelia.experience.databinding.FragmentLanguageSettingsBindingImpl;
import com.cymelia.experience.databinding.FragmentLoginNotAvailableBindingImpl;
import com.cymelia.experience.databinding.FragmentLoginProfileInfoBindingImpl;
import com.cymelia.experience.databinding.FragmentLoginProfilePageBindingImpl;
import com.cymelia.experience.databinding.FragmentLoginProfilesListBindingImpl;
import com.cymelia.experience.databinding.FragmentNfcTapAddPrinterProgressBindingImpl;
import com.cymelia.experience.databinding.FragmentNfcTapAwarenessBindingImpl;
import com.cymelia.experience.databinding.FragmentOrderSuppliesDetailsBindingImpl;
import com.cymelia.experience.databinding.FragmentPaperTrayStatusBindingImpl;
import com.cymelia.experience.databinding.FragmentPrinterNotificationBindingImpl;
import com.cymelia.experience.databinding.FragmentPrinterSetupReadyBindingImpl;
import com.cymelia.experience.databinding.FragmentPrinterStatusBottomSheetBindingImpl;
import com.cymelia.experience.databinding.FragmentProfilesListBindingImpl;
import com.cymelia.experience.databinding.FragmentQuickLinkSoftwareBindingImpl;
import com.cymelia.experience.databinding.FragmentRegisterProfilePageBindingImpl;
import com.cymelia.experience.databinding.FragmentScanToEmailBindingImpl;
import com.cymelia.experience.databinding.FragmentScannerGlassHelperBindingImpl;
import com.cymelia.experience.databinding.FragmentScanningSupportBindingImpl;
import com.cymelia.experience.databinding.FragmentSelectModelBindingImpl;
import com.cymelia.experience.databinding.FragmentSendLogBindingImpl;
import com.cymelia.experience.databinding.FragmentSetUpPrinterRegionSelectionBindingImpl;
import com.cymelia.experience.databinding.FragmentSetupInProgressBindingImpl;
import com.cymelia.experience.databinding.FragmentSetupNetworkConnectionFailedBindingImpl;
import com.cymelia.experience.databinding.FragmentSetupNewPrinterSummaryBindingImpl;
import com.cymelia.experience.databinding.FragmentSetupPrinterDateFormatBindingImpl;
import com.cymelia.experience.databinding.FragmentSupplierManagementBindingImpl;
import com.cymelia.experience.databinding.FragmentTimezoneSelectionBindingImpl;
import com.cymelia.experience.databinding.FragmentTonerStatusBindingImpl;
import com.cymelia.experience.databinding.FragmentWifiHardwareNotInstalledBindingImpl;
import com.cymelia.experience.databinding.IntsallWifiStepsCardViewBindingImpl;
import com.cymelia.experience.databinding.ItemChooseSupplierDetailsCardViewBindingImpl;
import com.cymelia.experience.databinding.ItemDateAndTimeMenuBindingImpl;
import com.cymelia.experience.databinding.ItemDateAndTimeMenuSwitchBindingImpl;
import com.cymelia.experience.databinding.ItemDeviceSettingsMenuBindingImpl;
import com.cymelia.experience.databinding.ItemDeviceSettingsMenuOneItemBindingImpl;
import com.cymelia.experience.databinding.ItemDeviceSettingsMenuPasswordBindingImpl;
import com.cymelia.experience.databinding.ItemFaxDetailsBindingImpl;
import com.cymelia.experience.databinding.LanguageItemBindingImpl;
import com.cymelia.experience.databinding.LayoutCalibrationWithActionsBindingImpl;
import com.cymelia.experience.databinding.LayoutOtherPrinterActionDialogBindingImpl;
import com.cymelia.experience.databinding.LayoutQuickLinkSoftwareWithActionsBindingImpl;
import com.cymelia.experience.databinding.LayoutRecyclerViewBindingImpl;
import com.cymelia.experience.databinding.LayoutScanToEmailEnterBindingImpl;
import com.cymelia.experience.databinding.LayoutWelcomeFlowBindingImpl;
import com.cymelia.experience.databinding.ListItemDeviceDashboardBindingImpl;
import com.cymelia.experience.databinding.ListItemLargeCardBindingImpl;
import com.cymelia.experience.databinding.LoginStatusBindingImpl;
import com.cymelia.experience.databinding.OneLineCellLayoutBindingImpl;
import com.cymelia.experience.databinding.PcDriverDialogBindingImpl;
import com.cymelia.experience.databinding.PrinterAroundMeBindingImpl;
import com.cymelia.experience.databinding.PrinterInfoLayoutBindingImpl;
import com.cymelia.experience.databinding.RegionItemBindingImpl;
import com.cymelia.experience.databinding.RegisterProfileStepsCardItemBindingImpl;
import com.cymelia.experience.databinding.ScanPreviewBackActionBottomSheetLayoutBindingImpl;
import com.cymelia.experience.databinding.SectionHeaderAlertsBindingImpl;
import com.cymelia.experience.databinding.SectionHeaderDateAndTimeBindingImpl;
import com.cymelia.experience.databinding.SectionHeaderDeviceSettingsBindingImpl;
import com.cymelia.experience.databinding.SectionHeaderLargeCardBindingImpl;
import com.cymelia.experience.databinding.SectionPrinterItemBindingImpl;
import com.cymelia.experience.databinding.SetupAdminPasswordBindingImpl;
import com.cymelia.experience.databinding.SetupHomeWifiPasswordDialogBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterDateAndTimeBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterDetailsBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterEthernetConnectionBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterFaxBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterMeasurementDialogBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterPermissionDialogBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterPowerSaverDialogBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterSoundDialogBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterWifiDirectBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterWifiPasswordDialogBindingImpl;
import com.cymelia.experience.databinding.SetupPrinterWirelessNetworkSelectionBindingImpl;
import com.cymelia.experience.databinding.SingleLineCardLayoutBindingImpl;
import com.cymelia.experience.databinding.StepsCardViewBindingImpl;
import com.cymelia.experience.databinding.TemporaryConnectionBindingImpl;
import com.cymelia.experience.databinding.TimezoneItemBindingImpl;
import com.cymelia.experience.databinding.TonerLevelLayoutBindingImpl;
import com.cymelia.experience.databinding.TrayLevelLayoutBindingImpl;
import com.cymelia.experience.databinding.TrayListItemSingleBeakerBindingImpl;
import com.cymelia.experience.databinding.TrayListItemWithBeakerBindingImpl;
import com.cymelia.experience.databinding.TwoLineCellAppSettingsLayoutBindingImpl;
import com.cymelia.experience.databinding.TwoLineCellLayoutBindingImpl;
import com.cymelia.experience.databinding.TwoLineCellLoginProfileListingLayoutBindingImpl;
import com.cymelia.experience.databinding.TwoLineCellProfileListingLayoutBindingImpl;
import com.cymelia.experience.databinding.UnboxSearchCompleteBindingImpl;
import com.cymelia.experience.databinding.UnpackPrinterBindingImpl;
import com.cymelia.experience.databinding.WhatsNewBottomSheetBindingImpl;
import com.cymelia.experience.databinding.WhatsNewItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: all three tables are static and filled once, so every instance behaves
 * the same and only reads them after class initialization. Handling a layout takes two steps: a
 * resource id becomes an internal number, and after the tag check that number picks a binding
 * constructor. Because the numbers run densely from 1 upward, getDataBinder can pick a block by
 * integer division instead of testing each layout in turn.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a resource id it
   * does not hold, and getDataBinder treats any result that is not above 0 as an unknown layout. A
   * layout given the number 0 would look absent, and getDataBinder would return null for it.
   */
  private static final int LAYOUT_ACTIVITYACCESSREQUIRED = 1;

  /**
   * Each constant is used twice: as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a case label in
   * one of the three switch methods. The case label uses the constant name, so after a change of
   * value the case stays in the method where it is written. For example, changing 2 to 60 would
   * send the layout to the second method by (60 - 1) / 50 = 1, which has no case for it, and the
   * caller would get null.
   */
  private static final int LAYOUT_ACTIVITYADDPRINTER = 2;

  private static final int LAYOUT_ACTIVITYADDPRINTERVIANFC = 3;

  private static final int LAYOUT_ACTIVITYAPPSETTINGS = 4;

  private static final int LAYOUT_ACTIVITYCOMMUNICATIONERROR = 5;

  private static final int LAYOUT_ACTIVITYINFORMATION = 6;

  private static final int LAYOUT_ACTIVITYINVALIDQRCODEFORPRINTERSETUP = 7;

  private static final int LAYOUT_ACTIVITYORDERSUPPLIESBUYFROM = 8;

  /**
   * activity_print_job (9) and activity_print_job_content (10) are separate layouts with their own
   * numbers, tag strings and binding classes, even though one resource name begins with the other.
   */
  private static final int LAYOUT_ACTIVITYPRINTJOB = 9;

  private static final int LAYOUT_ACTIVITYPRINTJOBCONTENT = 10;

  private static final int LAYOUT_ACTIVITYPRINTJOBSELECTEDPRINTERINFO = 11;

  private static final int LAYOUT_ACTIVITYPRINTERALERTS = 12;

  private static final int LAYOUT_ACTIVITYPRINTERDASHBOARD = 13;

  private static final int LAYOUT_ACTIVITYPRINTERSTATUS = 14;

  private static final int LAYOUT_ACTIVITYPRINTERWEBSITE = 15;

  private static final int LAYOUT_ACTIVITYPRINTERS = 16;

  private static final int LAYOUT_ACTIVITYPRIVACYDISCLAIMER = 17;

  private static final int LAYOUT_ACTIVITYPRODUCTREGISTRATIONINFO = 18;

  private static final int LAYOUT_ACTIVITYSCANJOB = 19;

  private static final int LAYOUT_ACTIVITYSCANJOBCONTENT = 20;

  private static final int LAYOUT_ACTIVITYSUSTAINABILITY = 21;

  private static final int LAYOUT_ACTIVITYTROUBLECONNECTING = 22;

  private static final int LAYOUT_ACTIVTYMANAGEADDPRINTER = 23;

  /**
   * The numbers run on without gaps or repeats. If a number were repeated and both cases sat in
   * the same switch, compilation would fail with a duplicate case label. If the cases sat in
   * different switches, the layout routed to the wrong case would fail its tag check and throw
   * IllegalArgumentException.
   */
  private static final int LAYOUT_ALERTITEMLAYOUT = 24;

  private static final int LAYOUT_CONNECTTOPRINTER = 25;

  private static final int LAYOUT_CURENTPASSWORD = 26;

  private static final int LAYOUT_DASHBOARDCARDLIST = 27;

  private static final int LAYOUT_DASHBOARDTONERDETAILSDIALOG = 28;

  private static final int LAYOUT_DATEFORMATITEM = 29;

  private static final int LAYOUT_DIALOGLOGINPRINTERSLIST = 30;

  private static final int LAYOUT_DIALOGLOGINPRINTERSLISTITEM = 31;

  private static final int LAYOUT_DIALOGLOGINPROFILEITEMRADIOSELECTION = 32;

  private static final int LAYOUT_DIALOGLOGINPROFILENAMEINPUT = 33;

  private static final int LAYOUT_DIALOGPAGERANGE = 34;

  private static final int LAYOUT_DIALOGSCANJOBFILENAMEINPUT = 35;

  private static final int LAYOUT_DIALOGSCANJOBRADIOSELECTION = 36;

  private static final int LAYOUT_FIKITEM = 37;

  private static final int LAYOUT_FINDDEVICEITEM = 38;

  /**
   * 39 starts the layouts whose names begin with fragment, which run to 78 and span two blocks: 39
   * to 50 go to the first switch method and 51 to 78 to the second.
   */
  private static final int LAYOUT_FRAGMENTADDPRINTERINPROGRESS = 39;

  private static final int LAYOUT_FRAGMENTCHOOSESUPPLIERDETAILS = 40;

  private static final int LAYOUT_FRAGMENTCONNECTIONFAILED = 41;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGS = 42;

  private static final int LAYOUT_FRAGMENTDOCUMENTFEEDERHELPER = 43;

  private static final int LAYOUT_FRAGMENTFIK = 44;

  private static final int LAYOUT_FRAGMENTFIKCOMPLETED = 45;

  private static final int LAYOUT_FRAGMENTHOMEWIFIERROR = 46;

  private static final int LAYOUT_FRAGMENTINITIALSETUPNOTSUPPORTED = 47;

  private static final int LAYOUT_FRAGMENTINSTALLWIFIHARDWARESTEPS = 48;

  private static final int LAYOUT_FRAGMENTLANGUAGESELECTION = 49;

  /**
   * 50 is the highest number in the first block: (50 - 1) / 50 = 0, so fragment_language_settings
   * is built by internalGetViewDataBinding0, where it is the last case.
   */
  private static final int LAYOUT_FRAGMENTLANGUAGESETTINGS = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1 routes it to internalGetViewDataBinding1. If a
   * layout's number crosses the 50 or 100 boundary, its case has to be moved to the method for the
   * new block.
   */
  private static final int LAYOUT_FRAGMENTLOGINNOTAVAILABLE = 51;

  private static final int LAYOUT_FRAGMENTLOGINPROFILEINFO = 52;

  private static final int LAYOUT_FRAGMENTLOGINPROFILEPAGE = 53;

  private static final int LAYOUT_FRAGMENTLOGINPROFILESLIST = 54;

  private static final int LAYOUT_FRAGMENTNFCTAPADDPRINTERPROGRESS = 55;

  private static final int LAYOUT_FRAGMENTNFCTAPAWARENESS = 56;

  private static final int LAYOUT_FRAGMENTORDERSUPPLIESDETAILS = 57;

  private static final int LAYOUT_FRAGMENTPAPERTRAYSTATUS = 58;

  private static final int LAYOUT_FRAGMENTPRINTERNOTIFICATION = 59;

  private static final int LAYOUT_FRAGMENTPRINTERSETUPREADY = 60;

  private static final int LAYOUT_FRAGMENTPRINTERSTATUSBOTTOMSHEET = 61;

  private static final int LAYOUT_FRAGMENTPROFILESLIST = 62;

  private static final int LAYOUT_FRAGMENTQUICKLINKSOFTWARE = 63;

  private static final int LAYOUT_FRAGMENTREGISTERPROFILEPAGE = 64;

  /**
   * The numbers 65, 66 and 67 follow the order of the layout resource names, not of these constant
   * names. fragment_scan_to_email sorts before fragment_scanner_glass_helper because the
   * underscore after "scan" (character code 95) is below the letter n (code 110). The constant
   * names drop the underscores, which reverses that order, so 66 and 67 are declared before 65.
   */
  private static final int LAYOUT_FRAGMENTSCANNERGLASSHELPER = 66;

  private static final int LAYOUT_FRAGMENTSCANNINGSUPPORT = 67;

  /**
   * 65 belongs to the second block, since (65 - 1) / 50 = 1. Java does not care where a constant
   * is declared; only its value matters for the lookup table and the case label.
   */
  private static final int LAYOUT_FRAGMENTSCANTOEMAIL = 65;

  private static final int LAYOUT_FRAGMENTSELECTMODEL = 68;

  private static final int LAYOUT_FRAGMENTSENDLOG = 69;

  /**
   * 71 is declared before 70 but follows it in value. fragment_set_up_printer_region_selection
   * (70) sorts before fragment_setup_in_progress (71) because "set_" comes before "setu": the
   * underscore (95) is below u (117).
   */
  private static final int LAYOUT_FRAGMENTSETUPINPROGRESS = 71;

  private static final int LAYOUT_FRAGMENTSETUPNETWORKCONNECTIONFAILED = 72;

  private static final int LAYOUT_FRAGMENTSETUPNEWPRINTERSUMMARY = 73;

  private static final int LAYOUT_FRAGMENTSETUPPRINTERDATEFORMAT = 74;

  /**
   * 70 is declared after 74 for the same reason as 65: the constant name hides the underscore that
   * sets the resource name order. It still falls in block (70 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTSETUPPRINTERREGIONSELECTION = 70;

  private static final int LAYOUT_FRAGMENTSUPPLIERMANAGEMENT = 75;

  private static final int LAYOUT_FRAGMENTTIMEZONESELECTION = 76;

  private static final int LAYOUT_FRAGMENTTONERSTATUS = 77;

  private static final int LAYOUT_FRAGMENTWIFIHARDWARENOTINSTALLED = 78;

  /**
   * 79 follows the last fragment layout. The numbering groups layouts only by the order of their
   * resource names, not by kind.
   */
  private static final int LAYOUT_INTSALLWIFISTEPSCARDVIEW = 79;

  private static final int LAYOUT_ITEMCHOOSESUPPLIERDETAILSCARDVIEW = 80;

  private static final int LAYOUT_ITEMDATEANDTIMEMENU = 81;

  private static final int LAYOUT_ITEMDATEANDTIMEMENUSWITCH = 82;

  private static final int LAYOUT_ITEMDEVICESETTINGSMENU = 83;

  private static final int LAYOUT_ITEMDEVICESETTINGSMENUONEITEM = 84;

  private static final int LAYOUT_ITEMDEVICESETTINGSMENUPASSWORD = 85;

  private static final int LAYOUT_ITEMFAXDETAILS = 86;

  private static final int LAYOUT_LANGUAGEITEM = 87;

  private static final int LAYOUT_LAYOUTCALIBRATIONWITHACTIONS = 88;

  private static final int LAYOUT_LAYOUTOTHERPRINTERACTIONDIALOG = 89;

  private static final int LAYOUT_LAYOUTQUICKLINKSOFTWAREWITHACTIONS = 90;

  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 91;

  private static final int LAYOUT_LAYOUTSCANTOEMAILENTER = 92;

  private static final int LAYOUT_LAYOUTWELCOMEFLOW = 93;

  private static final int LAYOUT_LISTITEMDEVICEDASHBOARD = 94;

  private static final int LAYOUT_LISTITEMLARGECARD = 95;

  private static final int LAYOUT_LOGINSTATUS = 96;

  private static final int LAYOUT_ONELINECELLLAYOUT = 97;

  private static final int LAYOUT_PCDRIVERDIALOG = 98;

  private static final int LAYOUT_PRINTERAROUNDME = 99;

  /**
   * 100 is the highest number in the second block: (100 - 1) / 50 = 1, and printer_info_layout is
   * the last case of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_PRINTERINFOLAYOUT = 100;

  /**
   * 101 starts the third block: (101 - 1) / 50 = 2 sends region_item to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_REGIONITEM = 101;

  private static final int LAYOUT_REGISTERPROFILESTEPSCARDITEM = 102;

  private static final int LAYOUT_SCANPREVIEWBACKACTIONBOTTOMSHEETLAYOUT = 103;

  private static final int LAYOUT_SECTIONHEADERALERTS = 104;

  private static final int LAYOUT_SECTIONHEADERDATEANDTIME = 105;

  private static final int LAYOUT_SECTIONHEADERDEVICESETTINGS = 106;

  private static final int LAYOUT_SECTIONHEADERLARGECARD = 107;

  private static final int LAYOUT_SECTIONPRINTERITEM = 108;

  private static final int LAYOUT_SETUPADMINPASSWORD = 109;

  private static final int LAYOUT_SETUPHOMEWIFIPASSWORDDIALOG = 110;

  private static final int LAYOUT_SETUPPRINTERDATEANDTIME = 111;

  private static final int LAYOUT_SETUPPRINTERDETAILS = 112;

  private static final int LAYOUT_SETUPPRINTERETHERNETCONNECTION = 113;

  private static final int LAYOUT_SETUPPRINTERFAX = 114;

  private static final int LAYOUT_SETUPPRINTERMEASUREMENTDIALOG = 115;

  private static final int LAYOUT_SETUPPRINTERPERMISSIONDIALOG = 116;

  private static final int LAYOUT_SETUPPRINTERPOWERSAVERDIALOG = 117;

  private static final int LAYOUT_SETUPPRINTERSOUNDDIALOG = 118;

  private static final int LAYOUT_SETUPPRINTERWIFIDIRECT = 119;

  private static final int LAYOUT_SETUPPRINTERWIFIPASSWORDDIALOG = 120;

  private static final int LAYOUT_SETUPPRINTERWIRELESSNETWORKSELECTION = 121;

  private static final int LAYOUT_SINGLELINECARDLAYOUT = 122;

  private static final int LAYOUT_STEPSCARDVIEW = 123;

  private static final int LAYOUT_TEMPORARYCONNECTION = 124;

  private static final int LAYOUT_TIMEZONEITEM = 125;

  private static final int LAYOUT_TONERLEVELLAYOUT = 126;

  private static final int LAYOUT_TRAYLEVELLAYOUT = 127;

  private static final int LAYOUT_TRAYLISTITEMSINGLEBEAKER = 128;

  private static final int LAYOUT_TRAYLISTITEMWITHBEAKER = 129;

  private static final int LAYOUT_TWOLINECELLAPPSETTINGSLAYOUT = 130;

  private static final int LAYOUT_TWOLINECELLLAYOUT = 131;

  private static final int LAYOUT_TWOLINECELLLOGINPROFILELISTINGLAYOUT = 132;

  private static final int LAYOUT_TWOLINECELLPROFILELISTINGLAYOUT = 133;

  private static final int LAYOUT_UNBOXSEARCHCOMPLETE = 134;

  private static final int LAYOUT_UNPACKPRINTER = 135;

  private static final int LAYOUT_WHATSNEWBOTTOMSHEET = 136;

  /**
   * 137 is the highest number and equals the count of layouts, so the table sizes of 137 below fit
   * every entry. (137 - 1) / 50 = 2 keeps it in the third block. A layout numbered 151 or more
   * would give 3, which getDataBinder has no case for, so the caller would get null.
   */
  private static final int LAYOUT_WHATSNEWITEM = 137;

  /**
   * Maps each R.layout resource id to its internal number. It is filled once in the static block
   * and only read afterwards. SparseIntArray keeps int keys without boxing, and its capacity of
   * 137 matches the number of puts below. A lookup miss returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(137);

  static {
    // Runs once when the class is initialized, which Java guarantees happens before any instance
    // exists, so getDataBinder never sees a partly filled table. The keys come from this package's
    // R class and are fixed at build time. A layout left out of this block is unknown to
    // getDataBinder, which returns null for it even if a case exists for it below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_access_required, LAYOUT_ACTIVITYACCESSREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_printer, LAYOUT_ACTIVITYADDPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_printer_via_nfc, LAYOUT_ACTIVITYADDPRINTERVIANFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_settings, LAYOUT_ACTIVITYAPPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_communication_error, LAYOUT_ACTIVITYCOMMUNICATIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information, LAYOUT_ACTIVITYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invalid_qr_code_for_printer_setup, LAYOUT_ACTIVITYINVALIDQRCODEFORPRINTERSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_supplies_buy_from, LAYOUT_ACTIVITYORDERSUPPLIESBUYFROM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_job, LAYOUT_ACTIVITYPRINTJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_job_content, LAYOUT_ACTIVITYPRINTJOBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_job_selected_printer_info, LAYOUT_ACTIVITYPRINTJOBSELECTEDPRINTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printer_alerts, LAYOUT_ACTIVITYPRINTERALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printer_dashboard, LAYOUT_ACTIVITYPRINTERDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printer_status, LAYOUT_ACTIVITYPRINTERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printer_website, LAYOUT_ACTIVITYPRINTERWEBSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printers, LAYOUT_ACTIVITYPRINTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_disclaimer, LAYOUT_ACTIVITYPRIVACYDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_registration_info, LAYOUT_ACTIVITYPRODUCTREGISTRATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_job, LAYOUT_ACTIVITYSCANJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_job_content, LAYOUT_ACTIVITYSCANJOBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sustainability, LAYOUT_ACTIVITYSUSTAINABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trouble_connecting, LAYOUT_ACTIVITYTROUBLECONNECTING);
    // Resource names are matched exactly as written. Renaming a layout file therefore renames its
    // R.layout field, and this line, its tag literal in the switch and its key in
    // InnerLayoutIdLookup must all change with it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activty_manage_add_printer, LAYOUT_ACTIVTYMANAGEADDPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_item_layout, LAYOUT_ALERTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connect_to_printer, LAYOUT_CONNECTTOPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.curent_password, LAYOUT_CURENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_card_list, LAYOUT_DASHBOARDCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_toner_details_dialog, LAYOUT_DASHBOARDTONERDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_format_item, LAYOUT_DATEFORMATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_printers_list, LAYOUT_DIALOGLOGINPRINTERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_printers_list_item, LAYOUT_DIALOGLOGINPRINTERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_profile_item_radio_selection, LAYOUT_DIALOGLOGINPROFILEITEMRADIOSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_profile_name_input, LAYOUT_DIALOGLOGINPROFILENAMEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_page_range, LAYOUT_DIALOGPAGERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_job_file_name_input, LAYOUT_DIALOGSCANJOBFILENAMEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_job_radio_selection, LAYOUT_DIALOGSCANJOBRADIOSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fik_item, LAYOUT_FIKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_device_item, LAYOUT_FINDDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_printer_in_progress, LAYOUT_FRAGMENTADDPRINTERINPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_supplier_details, LAYOUT_FRAGMENTCHOOSESUPPLIERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connection_failed, LAYOUT_FRAGMENTCONNECTIONFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings, LAYOUT_FRAGMENTDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_feeder_helper, LAYOUT_FRAGMENTDOCUMENTFEEDERHELPER);
    // The resource fragment_f_i_k is linked to LAYOUT_FRAGMENTFIK only by this put, not by any
    // naming rule; the two forms can differ as long as this line pairs them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_f_i_k, LAYOUT_FRAGMENTFIK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_f_i_k_completed, LAYOUT_FRAGMENTFIKCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_wifi_error, LAYOUT_FRAGMENTHOMEWIFIERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_initial_setup_not_supported, LAYOUT_FRAGMENTINITIALSETUPNOTSUPPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_install_wifi_hardware_steps, LAYOUT_FRAGMENTINSTALLWIFIHARDWARESTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_selection, LAYOUT_FRAGMENTLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_settings, LAYOUT_FRAGMENTLANGUAGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_not_available, LAYOUT_FRAGMENTLOGINNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_profile_info, LAYOUT_FRAGMENTLOGINPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_profile_page, LAYOUT_FRAGMENTLOGINPROFILEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_profiles_list, LAYOUT_FRAGMENTLOGINPROFILESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nfc_tap_add_printer_progress, LAYOUT_FRAGMENTNFCTAPADDPRINTERPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nfc_tap_awareness, LAYOUT_FRAGMENTNFCTAPAWARENESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_supplies_details, LAYOUT_FRAGMENTORDERSUPPLIESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paper_tray_status, LAYOUT_FRAGMENTPAPERTRAYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_printer_notification, LAYOUT_FRAGMENTPRINTERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_printer_setup_ready, LAYOUT_FRAGMENTPRINTERSETUPREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_printer_status_bottom_sheet, LAYOUT_FRAGMENTPRINTERSTATUSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profiles_list, LAYOUT_FRAGMENTPROFILESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_link_software, LAYOUT_FRAGMENTQUICKLINKSOFTWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_profile_page, LAYOUT_FRAGMENTREGISTERPROFILEPAGE);
    // Put order does not need to follow the numbers. SparseIntArray keeps its keys sorted by
    // resource id whatever order they are added in, so inserting 65 before 66 and 67 has no effect
    // on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_to_email, LAYOUT_FRAGMENTSCANTOEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner_glass_helper, LAYOUT_FRAGMENTSCANNERGLASSHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanning_support, LAYOUT_FRAGMENTSCANNINGSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_model, LAYOUT_FRAGMENTSELECTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_log, LAYOUT_FRAGMENTSENDLOG);
    // Each put stands on its own; only a repeated resource id key would matter, because a second
    // put for the same key replaces the first value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_up_printer_region_selection, LAYOUT_FRAGMENTSETUPPRINTERREGIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_in_progress, LAYOUT_FRAGMENTSETUPINPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_network_connection_failed, LAYOUT_FRAGMENTSETUPNETWORKCONNECTIONFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_new_printer_summary, LAYOUT_FRAGMENTSETUPNEWPRINTERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_printer_date_format, LAYOUT_FRAGMENTSETUPPRINTERDATEFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supplier_management, LAYOUT_FRAGMENTSUPPLIERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timezone_selection, LAYOUT_FRAGMENTTIMEZONESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_toner_status, LAYOUT_FRAGMENTTONERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_hardware_not_installed, LAYOUT_FRAGMENTWIFIHARDWARENOTINSTALLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intsall_wifi_steps_card_view, LAYOUT_INTSALLWIFISTEPSCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_supplier_details_card_view, LAYOUT_ITEMCHOOSESUPPLIERDETAILSCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_and_time_menu, LAYOUT_ITEMDATEANDTIMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_and_time_menu_switch, LAYOUT_ITEMDATEANDTIMEMENUSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_settings_menu, LAYOUT_ITEMDEVICESETTINGSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_settings_menu_one_item, LAYOUT_ITEMDEVICESETTINGSMENUONEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_settings_menu_password, LAYOUT_ITEMDEVICESETTINGSMENUPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fax_details, LAYOUT_ITEMFAXDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_item, LAYOUT_LANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calibration_with_actions, LAYOUT_LAYOUTCALIBRATIONWITHACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_other_printer_action_dialog, LAYOUT_LAYOUTOTHERPRINTERACTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quick_link_software_with_actions, LAYOUT_LAYOUTQUICKLINKSOFTWAREWITHACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recycler_view, LAYOUT_LAYOUTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scan_to_email_enter, LAYOUT_LAYOUTSCANTOEMAILENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welcome_flow, LAYOUT_LAYOUTWELCOMEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_device_dashboard, LAYOUT_LISTITEMDEVICEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_large_card, LAYOUT_LISTITEMLARGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_status, LAYOUT_LOGINSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_line_cell_layout, LAYOUT_ONELINECELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pc_driver_dialog, LAYOUT_PCDRIVERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.printer_around_me, LAYOUT_PRINTERAROUNDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.printer_info_layout, LAYOUT_PRINTERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.region_item, LAYOUT_REGIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_profile_steps_card_item, LAYOUT_REGISTERPROFILESTEPSCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_preview_back_action_bottom_sheet_layout, LAYOUT_SCANPREVIEWBACKACTIONBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header_alerts, LAYOUT_SECTIONHEADERALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header_date_and_time, LAYOUT_SECTIONHEADERDATEANDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header_device_settings, LAYOUT_SECTIONHEADERDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header_large_card, LAYOUT_SECTIONHEADERLARGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_printer_item, LAYOUT_SECTIONPRINTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_admin_password, LAYOUT_SETUPADMINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_home_wifi_password_dialog, LAYOUT_SETUPHOMEWIFIPASSWORDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_date_and_time, LAYOUT_SETUPPRINTERDATEANDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_details, LAYOUT_SETUPPRINTERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_ethernet_connection, LAYOUT_SETUPPRINTERETHERNETCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_fax, LAYOUT_SETUPPRINTERFAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_measurement_dialog, LAYOUT_SETUPPRINTERMEASUREMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_permission_dialog, LAYOUT_SETUPPRINTERPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_power_saver_dialog, LAYOUT_SETUPPRINTERPOWERSAVERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_sound_dialog, LAYOUT_SETUPPRINTERSOUNDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_wifi_direct, LAYOUT_SETUPPRINTERWIFIDIRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_wifi_password_dialog, LAYOUT_SETUPPRINTERWIFIPASSWORDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_printer_wireless_network_selection, LAYOUT_SETUPPRINTERWIRELESSNETWORKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_line_card_layout, LAYOUT_SINGLELINECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steps_card_view, LAYOUT_STEPSCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.temporary_connection, LAYOUT_TEMPORARYCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timezone_item, LAYOUT_TIMEZONEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toner_level_layout, LAYOUT_TONERLEVELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tray_level_layout, LAYOUT_TRAYLEVELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tray_list_item_single_beaker, LAYOUT_TRAYLISTITEMSINGLEBEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tray_list_item_with_beaker, LAYOUT_TRAYLISTITEMWITHBEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_line_cell_app_settings_layout, LAYOUT_TWOLINECELLAPPSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_line_cell_layout, LAYOUT_TWOLINECELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_line_cell_login_profile_listing_layout, LAYOUT_TWOLINECELLLOGINPROFILELISTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_line_cell_profile_listing_layout, LAYOUT_TWOLINECELLPROFILELISTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unbox_search_complete, LAYOUT_UNBOXSEARCHCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpack_printer, LAYOUT_UNPACKPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_new_bottom_sheet, LAYOUT_WHATSNEWBOTTOMSHEET);
    // Last of the 137 puts. A new layout needs an entry here, a constant, a case in the switch
    // method for its block, and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_new_item, LAYOUT_WHATSNEWITEM);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. The caller has already checked that the tag
   * is not null, so each case only has to test whether the tag names its own layout. The component
   * argument is passed to each constructor unchanged; the method reads nothing from it.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case either returns or throws, so no case falls through to the next; only a number with
    // no case here leaves the switch.
    switch(internalId) {
      // The literal comes first in the equals call so a tag of any type can be tested:
      // String.equals returns false for anything that is not an equal String, and the code throws
      // instead of casting. For a root tagged "layout/activity_access_required_0" the branch
      // returns a new ActivityAccessRequiredBindingImpl built from the component and the view.
      case  LAYOUT_ACTIVITYACCESSREQUIRED: {
        if ("layout/activity_access_required_0".equals(tag)) {
          return new ActivityAccessRequiredBindingImpl(component, view);
        }
        // The message names the expected layout and appends the received tag through string
        // concatenation, which calls its toString. A view inflated from another layout but passed
        // in with this layout's id ends up here.
        throw new IllegalArgumentException("The tag for activity_access_required is invalid. Received: " + tag);
      }
      // Every case below has the same test-then-construct shape; only the tag literal, the binding
      // class and the layout name in the message change. All three must agree with that layout's
      // entries in the tables at the end of the class.
      case  LAYOUT_ACTIVITYADDPRINTER: {
        if ("layout/activity_add_printer_0".equals(tag)) {
          return new ActivityAddPrinterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_printer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPRINTERVIANFC: {
        if ("layout/activity_add_printer_via_nfc_0".equals(tag)) {
          return new ActivityAddPrinterViaNfcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_printer_via_nfc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPSETTINGS: {
        if ("layout/activity_app_settings_0".equals(tag)) {
          return new ActivityAppSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNICATIONERROR: {
        if ("layout/activity_communication_error_0".equals(tag)) {
          return new ActivityCommunicationErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_communication_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFORMATION: {
        if ("layout/activity_information_0".equals(tag)) {
          return new ActivityInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVALIDQRCODEFORPRINTERSETUP: {
        if ("layout/activity_invalid_qr_code_for_printer_setup_0".equals(tag)) {
          return new ActivityInvalidQrCodeForPrinterSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invalid_qr_code_for_printer_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERSUPPLIESBUYFROM: {
        if ("layout/activity_order_supplies_buy_from_0".equals(tag)) {
          return new ActivityOrderSuppliesBuyFromBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_supplies_buy_from is invalid. Received: " + tag);
      }
      // The equals test is exact, so the tag of activity_print_job_content never matches this
      // case, even though its name begins with activity_print_job.
      case  LAYOUT_ACTIVITYPRINTJOB: {
        if ("layout/activity_print_job_0".equals(tag)) {
          return new ActivityPrintJobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTJOBCONTENT: {
        if ("layout/activity_print_job_content_0".equals(tag)) {
          return new ActivityPrintJobContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_job_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTJOBSELECTEDPRINTERINFO: {
        if ("layout/activity_print_job_selected_printer_info_0".equals(tag)) {
          return new ActivityPrintJobSelectedPrinterInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_job_selected_printer_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTERALERTS: {
        if ("layout/activity_printer_alerts_0".equals(tag)) {
          return new ActivityPrinterAlertsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_printer_alerts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTERDASHBOARD: {
        if ("layout/activity_printer_dashboard_0".equals(tag)) {
          return new ActivityPrinterDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_printer_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTERSTATUS: {
        if ("layout/activity_printer_status_0".equals(tag)) {
          return new ActivityPrinterStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_printer_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTERWEBSITE: {
        if ("layout/activity_printer_website_0".equals(tag)) {
          return new ActivityPrinterWebsiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_printer_website is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTERS: {
        if ("layout/activity_printers_0".equals(tag)) {
          return new ActivityPrintersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_printers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYDISCLAIMER: {
        if ("layout/activity_privacy_disclaimer_0".equals(tag)) {
          return new ActivityPrivacyDisclaimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTREGISTRATIONINFO: {
        if ("layout/activity_product_registration_info_0".equals(tag)) {
          return new ActivityProductRegistrationInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_registration_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANJOB: {
        if ("layout/activity_scan_job_0".equals(tag)) {
          return new ActivityScanJobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANJOBCONTENT: {
        if ("layout/activity_scan_job_content_0".equals(tag)) {
          return new ActivityScanJobContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_job_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUSTAINABILITY: {
        if ("layout/activity_sustainability_0".equals(tag)) {
          return new ActivitySustainabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sustainability is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTROUBLECONNECTING: {
        if ("layout/activity_trouble_connecting_0".equals(tag)) {
          return new ActivityTroubleConnectingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trouble_connecting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVTYMANAGEADDPRINTER: {
        if ("layout/activty_manage_add_printer_0".equals(tag)) {
          return new ActivtyManageAddPrinterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activty_manage_add_printer is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTITEMLAYOUT: {
        if ("layout/alert_item_layout_0".equals(tag)) {
          return new AlertItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTTOPRINTER: {
        if ("layout/connect_to_printer_0".equals(tag)) {
          return new ConnectToPrinterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connect_to_printer is invalid. Received: " + tag);
      }
      case  LAYOUT_CURENTPASSWORD: {
        if ("layout/curent_password_0".equals(tag)) {
          return new CurentPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for curent_password is invalid. Received: " + tag);
      }
      // dashboard_card_list (27) and dashboard_toner_details_dialog (28) are both in this block. A
      // view carrying either one's tag but passed in with the other's layout id throws here
      // instead of getting the wrong binding.
      case  LAYOUT_DASHBOARDCARDLIST: {
        if ("layout/dashboard_card_list_0".equals(tag)) {
          return new DashboardCardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_card_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDTONERDETAILSDIALOG: {
        if ("layout/dashboard_toner_details_dialog_0".equals(tag)) {
          return new DashboardTonerDetailsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_toner_details_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DATEFORMATITEM: {
        if ("layout/date_format_item_0".equals(tag)) {
          return new DateFormatItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for date_format_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINPRINTERSLIST: {
        if ("layout/dialog_login_printers_list_0".equals(tag)) {
          return new DialogLoginPrintersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_printers_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINPRINTERSLISTITEM: {
        if ("layout/dialog_login_printers_list_item_0".equals(tag)) {
          return new DialogLoginPrintersListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_printers_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINPROFILEITEMRADIOSELECTION: {
        if ("layout/dialog_login_profile_item_radio_selection_0".equals(tag)) {
          return new DialogLoginProfileItemRadioSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_profile_item_radio_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINPROFILENAMEINPUT: {
        if ("layout/dialog_login_profile_name_input_0".equals(tag)) {
          return new DialogLoginProfileNameInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_profile_name_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAGERANGE: {
        if ("layout/dialog_page_range_0".equals(tag)) {
          return new DialogPageRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_page_range is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSCANJOBFILENAMEINPUT: {
        if ("layout/dialog_scan_job_file_name_input_0".equals(tag)) {
          return new DialogScanJobFileNameInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_scan_job_file_name_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSCANJOBRADIOSELECTION: {
        if ("layout/dialog_scan_job_radio_selection_0".equals(tag)) {
          return new DialogScanJobRadioSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_scan_job_radio_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FIKITEM: {
        if ("layout/fik_item_0".equals(tag)) {
          return new FikItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fik_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FINDDEVICEITEM: {
        if ("layout/find_device_item_0".equals(tag)) {
          return new FindDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPRINTERINPROGRESS: {
        if ("layout/fragment_add_printer_in_progress_0".equals(tag)) {
          return new FragmentAddPrinterInProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_printer_in_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSESUPPLIERDETAILS: {
        if ("layout/fragment_choose_supplier_details_0".equals(tag)) {
          return new FragmentChooseSupplierDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_supplier_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTIONFAILED: {
        if ("layout/fragment_connection_failed_0".equals(tag)) {
          return new FragmentConnectionFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connection_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESETTINGS: {
        if ("layout/fragment_device_settings_0".equals(tag)) {
          return new FragmentDeviceSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENTFEEDERHELPER: {
        if ("layout/fragment_document_feeder_helper_0".equals(tag)) {
          return new FragmentDocumentFeederHelperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document_feeder_helper is invalid. Received: " + tag);
      }
      // The tag literal uses the resource name fragment_f_i_k, not the constant name, because the
      // view's tag carries the layout resource path.
      case  LAYOUT_FRAGMENTFIK: {
        if ("layout/fragment_f_i_k_0".equals(tag)) {
          return new FragmentFIKBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_f_i_k is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIKCOMPLETED: {
        if ("layout/fragment_f_i_k_completed_0".equals(tag)) {
          return new FragmentFIKCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_f_i_k_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEWIFIERROR: {
        if ("layout/fragment_home_wifi_error_0".equals(tag)) {
          return new FragmentHomeWifiErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_wifi_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINITIALSETUPNOTSUPPORTED: {
        if ("layout/fragment_initial_setup_not_supported_0".equals(tag)) {
          return new FragmentInitialSetupNotSupportedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_initial_setup_not_supported is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSTALLWIFIHARDWARESTEPS: {
        if ("layout/fragment_install_wifi_hardware_steps_0".equals(tag)) {
          return new FragmentInstallWifiHardwareStepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_install_wifi_hardware_steps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGESELECTION: {
        if ("layout/fragment_language_selection_0".equals(tag)) {
          return new FragmentLanguageSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_selection is invalid. Received: " + tag);
      }
      // 50 is the last number this method receives from getDataBinder; 51 and above go to the next
      // method.
      case  LAYOUT_FRAGMENTLANGUAGESETTINGS: {
        if ("layout/fragment_language_settings_0".equals(tag)) {
          return new FragmentLanguageSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_settings is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50. getDataBinder sends only 1 to 50 here, and each
    // has a case, so in the shown flow this method returns a binding or throws.
    return null;
  }

  /**
   * Builds bindings for numbers 51 to 100 with the same tag check as internalGetViewDataBinding0.
   * Which numbers arrive here is decided entirely by the division in getDataBinder; this method
   * does nothing to check its range.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case labels are in resource name order, so 65 comes before 66 and 67, and 70 comes after
    // 69. Java matches case labels by value, so this order has no effect.
    switch(internalId) {
      // First number of the block: getDataBinder computes (51 - 1) / 50 = 1 and calls this method.
      case  LAYOUT_FRAGMENTLOGINNOTAVAILABLE: {
        if ("layout/fragment_login_not_available_0".equals(tag)) {
          return new FragmentLoginNotAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_not_available is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPROFILEINFO: {
        if ("layout/fragment_login_profile_info_0".equals(tag)) {
          return new FragmentLoginProfileInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_profile_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPROFILEPAGE: {
        if ("layout/fragment_login_profile_page_0".equals(tag)) {
          return new FragmentLoginProfilePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_profile_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPROFILESLIST: {
        if ("layout/fragment_login_profiles_list_0".equals(tag)) {
          return new FragmentLoginProfilesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_profiles_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNFCTAPADDPRINTERPROGRESS: {
        if ("layout/fragment_nfc_tap_add_printer_progress_0".equals(tag)) {
          return new FragmentNfcTapAddPrinterProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nfc_tap_add_printer_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNFCTAPAWARENESS: {
        if ("layout/fragment_nfc_tap_awareness_0".equals(tag)) {
          return new FragmentNfcTapAwarenessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nfc_tap_awareness is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERSUPPLIESDETAILS: {
        if ("layout/fragment_order_supplies_details_0".equals(tag)) {
          return new FragmentOrderSuppliesDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_supplies_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAPERTRAYSTATUS: {
        if ("layout/fragment_paper_tray_status_0".equals(tag)) {
          return new FragmentPaperTrayStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paper_tray_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINTERNOTIFICATION: {
        if ("layout/fragment_printer_notification_0".equals(tag)) {
          return new FragmentPrinterNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_printer_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINTERSETUPREADY: {
        if ("layout/fragment_printer_setup_ready_0".equals(tag)) {
          return new FragmentPrinterSetupReadyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_printer_setup_ready is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINTERSTATUSBOTTOMSHEET: {
        if ("layout/fragment_printer_status_bottom_sheet_0".equals(tag)) {
          return new FragmentPrinterStatusBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_printer_status_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILESLIST: {
        if ("layout/fragment_profiles_list_0".equals(tag)) {
          return new FragmentProfilesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profiles_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKLINKSOFTWARE: {
        if ("layout/fragment_quick_link_software_0".equals(tag)) {
          return new FragmentQuickLinkSoftwareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_link_software is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERPROFILEPAGE: {
        if ("layout/fragment_register_profile_page_0".equals(tag)) {
          return new FragmentRegisterProfilePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_profile_page is invalid. Received: " + tag);
      }
      // Number 65. A view tagged "layout/fragment_scan_to_email_0" yields a
      // FragmentScanToEmailBindingImpl; any other tag passed with this layout's id throws.
      case  LAYOUT_FRAGMENTSCANTOEMAIL: {
        if ("layout/fragment_scan_to_email_0".equals(tag)) {
          return new FragmentScanToEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_to_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANNERGLASSHELPER: {
        if ("layout/fragment_scanner_glass_helper_0".equals(tag)) {
          return new FragmentScannerGlassHelperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scanner_glass_helper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANNINGSUPPORT: {
        if ("layout/fragment_scanning_support_0".equals(tag)) {
          return new FragmentScanningSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scanning_support is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTMODEL: {
        if ("layout/fragment_select_model_0".equals(tag)) {
          return new FragmentSelectModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_model is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDLOG: {
        if ("layout/fragment_send_log_0".equals(tag)) {
          return new FragmentSendLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_log is invalid. Received: " + tag);
      }
      // The resource name and the binding class both keep the set_up split, and the tag must match
      // the resource name letter for letter for this case to build the binding.
      case  LAYOUT_FRAGMENTSETUPPRINTERREGIONSELECTION: {
        if ("layout/fragment_set_up_printer_region_selection_0".equals(tag)) {
          return new FragmentSetUpPrinterRegionSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_up_printer_region_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETUPINPROGRESS: {
        if ("layout/fragment_setup_in_progress_0".equals(tag)) {
          return new FragmentSetupInProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setup_in_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETUPNETWORKCONNECTIONFAILED: {
        if ("layout/fragment_setup_network_connection_failed_0".equals(tag)) {
          return new FragmentSetupNetworkConnectionFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setup_network_connection_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETUPNEWPRINTERSUMMARY: {
        if ("layout/fragment_setup_new_printer_summary_0".equals(tag)) {
          return new FragmentSetupNewPrinterSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setup_new_printer_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETUPPRINTERDATEFORMAT: {
        if ("layout/fragment_setup_printer_date_format_0".equals(tag)) {
          return new FragmentSetupPrinterDateFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setup_printer_date_format is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPLIERMANAGEMENT: {
        if ("layout/fragment_supplier_management_0".equals(tag)) {
          return new FragmentSupplierManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_supplier_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMEZONESELECTION: {
        if ("layout/fragment_timezone_selection_0".equals(tag)) {
          return new FragmentTimezoneSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timezone_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTONERSTATUS: {
        if ("layout/fragment_toner_status_0".equals(tag)) {
          return new FragmentTonerStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_toner_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIFIHARDWARENOTINSTALLED: {
        if ("layout/fragment_wifi_hardware_not_installed_0".equals(tag)) {
          return new FragmentWifiHardwareNotInstalledBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_hardware_not_installed is invalid. Received: " + tag);
      }
      case  LAYOUT_INTSALLWIFISTEPSCARDVIEW: {
        if ("layout/intsall_wifi_steps_card_view_0".equals(tag)) {
          return new IntsallWifiStepsCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for intsall_wifi_steps_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESUPPLIERDETAILSCARDVIEW: {
        if ("layout/item_choose_supplier_details_card_view_0".equals(tag)) {
          return new ItemChooseSupplierDetailsCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_supplier_details_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATEANDTIMEMENU: {
        if ("layout/item_date_and_time_menu_0".equals(tag)) {
          return new ItemDateAndTimeMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date_and_time_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATEANDTIMEMENUSWITCH: {
        if ("layout/item_date_and_time_menu_switch_0".equals(tag)) {
          return new ItemDateAndTimeMenuSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date_and_time_menu_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGSMENU: {
        if ("layout/item_device_settings_menu_0".equals(tag)) {
          return new ItemDeviceSettingsMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_settings_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGSMENUONEITEM: {
        if ("layout/item_device_settings_menu_one_item_0".equals(tag)) {
          return new ItemDeviceSettingsMenuOneItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_settings_menu_one_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGSMENUPASSWORD: {
        if ("layout/item_device_settings_menu_password_0".equals(tag)) {
          return new ItemDeviceSettingsMenuPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_settings_menu_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAXDETAILS: {
        if ("layout/item_fax_details_0".equals(tag)) {
          return new ItemFaxDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fax_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LANGUAGEITEM: {
        if ("layout/language_item_0".equals(tag)) {
          return new LanguageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for language_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCALIBRATIONWITHACTIONS: {
        if ("layout/layout_calibration_with_actions_0".equals(tag)) {
          return new LayoutCalibrationWithActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_with_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOTHERPRINTERACTIONDIALOG: {
        if ("layout/layout_other_printer_action_dialog_0".equals(tag)) {
          return new LayoutOtherPrinterActionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_other_printer_action_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTQUICKLINKSOFTWAREWITHACTIONS: {
        if ("layout/layout_quick_link_software_with_actions_0".equals(tag)) {
          return new LayoutQuickLinkSoftwareWithActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_quick_link_software_with_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECYCLERVIEW: {
        if ("layout/layout_recycler_view_0".equals(tag)) {
          return new LayoutRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCANTOEMAILENTER: {
        if ("layout/layout_scan_to_email_enter_0".equals(tag)) {
          return new LayoutScanToEmailEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scan_to_email_enter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWELCOMEFLOW: {
        if ("layout/layout_welcome_flow_0".equals(tag)) {
          return new LayoutWelcomeFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_welcome_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDEVICEDASHBOARD: {
        if ("layout/list_item_device_dashboard_0".equals(tag)) {
          return new ListItemDeviceDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_device_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLARGECARD: {
        if ("layout/list_item_large_card_0".equals(tag)) {
          return new ListItemLargeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_large_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSTATUS: {
        if ("layout/login_status_0".equals(tag)) {
          return new LoginStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ONELINECELLLAYOUT: {
        if ("layout/one_line_cell_layout_0".equals(tag)) {
          return new OneLineCellLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for one_line_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PCDRIVERDIALOG: {
        if ("layout/pc_driver_dialog_0".equals(tag)) {
          return new PcDriverDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pc_driver_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PRINTERAROUNDME: {
        if ("layout/printer_around_me_0".equals(tag)) {
          return new PrinterAroundMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for printer_around_me is invalid. Received: " + tag);
      }
      // Number 100, the last case of this block: (100 - 1) / 50 = 1.
      case  LAYOUT_PRINTERINFOLAYOUT: {
        if ("layout/printer_info_layout_0".equals(tag)) {
          return new PrinterInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for printer_info_layout is invalid. Received: " + tag);
      }
    }
    // As in the first method, this return is taken only for a number outside this block's range of
    // 51 to 100, and every number in that range has a case.
    return null;
  }

  /**
   * Builds bindings for numbers 101 to 137, the last 37 layouts. The block is not full, so
   * getDataBinder would also send 138 to 150 here, where they would find no case and get null.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 101: (101 - 1) / 50 = 2 routes region_item here.
      case  LAYOUT_REGIONITEM: {
        if ("layout/region_item_0".equals(tag)) {
          return new RegionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for region_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERPROFILESTEPSCARDITEM: {
        if ("layout/register_profile_steps_card_item_0".equals(tag)) {
          return new RegisterProfileStepsCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_profile_steps_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCANPREVIEWBACKACTIONBOTTOMSHEETLAYOUT: {
        if ("layout/scan_preview_back_action_bottom_sheet_layout_0".equals(tag)) {
          return new ScanPreviewBackActionBottomSheetLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scan_preview_back_action_bottom_sheet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADERALERTS: {
        if ("layout/section_header_alerts_0".equals(tag)) {
          return new SectionHeaderAlertsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_header_alerts is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADERDATEANDTIME: {
        if ("layout/section_header_date_and_time_0".equals(tag)) {
          return new SectionHeaderDateAndTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_header_date_and_time is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADERDEVICESETTINGS: {
        if ("layout/section_header_device_settings_0".equals(tag)) {
          return new SectionHeaderDeviceSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_header_device_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADERLARGECARD: {
        if ("layout/section_header_large_card_0".equals(tag)) {
          return new SectionHeaderLargeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_header_large_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPRINTERITEM: {
        if ("layout/section_printer_item_0".equals(tag)) {
          return new SectionPrinterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_printer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPADMINPASSWORD: {
        if ("layout/setup_admin_password_0".equals(tag)) {
          return new SetupAdminPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_admin_password is invalid. Received: " + tag);
      }
      // setup_home_wifi_password_dialog and setup_printer_wifi_password_dialog are two layouts
      // with similar names; the exact tag test means each case accepts only its own tag string.
      case  LAYOUT_SETUPHOMEWIFIPASSWORDDIALOG: {
        if ("layout/setup_home_wifi_password_dialog_0".equals(tag)) {
          return new SetupHomeWifiPasswordDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_home_wifi_password_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERDATEANDTIME: {
        if ("layout/setup_printer_date_and_time_0".equals(tag)) {
          return new SetupPrinterDateAndTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_date_and_time is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERDETAILS: {
        if ("layout/setup_printer_details_0".equals(tag)) {
          return new SetupPrinterDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_details is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERETHERNETCONNECTION: {
        if ("layout/setup_printer_ethernet_connection_0".equals(tag)) {
          return new SetupPrinterEthernetConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_ethernet_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERFAX: {
        if ("layout/setup_printer_fax_0".equals(tag)) {
          return new SetupPrinterFaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_fax is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERMEASUREMENTDIALOG: {
        if ("layout/setup_printer_measurement_dialog_0".equals(tag)) {
          return new SetupPrinterMeasurementDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_measurement_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERPERMISSIONDIALOG: {
        if ("layout/setup_printer_permission_dialog_0".equals(tag)) {
          return new SetupPrinterPermissionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERPOWERSAVERDIALOG: {
        if ("layout/setup_printer_power_saver_dialog_0".equals(tag)) {
          return new SetupPrinterPowerSaverDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_power_saver_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERSOUNDDIALOG: {
        if ("layout/setup_printer_sound_dialog_0".equals(tag)) {
          return new SetupPrinterSoundDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_sound_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERWIFIDIRECT: {
        if ("layout/setup_printer_wifi_direct_0".equals(tag)) {
          return new SetupPrinterWifiDirectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_wifi_direct is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERWIFIPASSWORDDIALOG: {
        if ("layout/setup_printer_wifi_password_dialog_0".equals(tag)) {
          return new SetupPrinterWifiPasswordDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_wifi_password_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPPRINTERWIRELESSNETWORKSELECTION: {
        if ("layout/setup_printer_wireless_network_selection_0".equals(tag)) {
          return new SetupPrinterWirelessNetworkSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_printer_wireless_network_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLELINECARDLAYOUT: {
        if ("layout/single_line_card_layout_0".equals(tag)) {
          return new SingleLineCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for single_line_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STEPSCARDVIEW: {
        if ("layout/steps_card_view_0".equals(tag)) {
          return new StepsCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for steps_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TEMPORARYCONNECTION: {
        if ("layout/temporary_connection_0".equals(tag)) {
          return new TemporaryConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for temporary_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMEZONEITEM: {
        if ("layout/timezone_item_0".equals(tag)) {
          return new TimezoneItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timezone_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TONERLEVELLAYOUT: {
        if ("layout/toner_level_layout_0".equals(tag)) {
          return new TonerLevelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toner_level_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAYLEVELLAYOUT: {
        if ("layout/tray_level_layout_0".equals(tag)) {
          return new TrayLevelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tray_level_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAYLISTITEMSINGLEBEAKER: {
        if ("layout/tray_list_item_single_beaker_0".equals(tag)) {
          return new TrayListItemSingleBeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tray_list_item_single_beaker is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAYLISTITEMWITHBEAKER: {
        if ("layout/tray_list_item_with_beaker_0".equals(tag)) {
          return new TrayListItemWithBeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tray_list_item_with_beaker is invalid. Received: " + tag);
      }
      // Four layouts whose names begin with two_line_cell hold numbers 130 to 133. Each has its
      // own binding class and its own case, and a view carrying one of their tags fails the test
      // in the other three cases.
      case  LAYOUT_TWOLINECELLAPPSETTINGSLAYOUT: {
        if ("layout/two_line_cell_app_settings_layout_0".equals(tag)) {
          return new TwoLineCellAppSettingsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_line_cell_app_settings_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOLINECELLLAYOUT: {
        if ("layout/two_line_cell_layout_0".equals(tag)) {
          return new TwoLineCellLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_line_cell_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOLINECELLLOGINPROFILELISTINGLAYOUT: {
        if ("layout/two_line_cell_login_profile_listing_layout_0".equals(tag)) {
          return new TwoLineCellLoginProfileListingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_line_cell_login_profile_listing_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOLINECELLPROFILELISTINGLAYOUT: {
        if ("layout/two_line_cell_profile_listing_layout_0".equals(tag)) {
          return new TwoLineCellProfileListingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_line_cell_profile_listing_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UNBOXSEARCHCOMPLETE: {
        if ("layout/unbox_search_complete_0".equals(tag)) {
          return new UnboxSearchCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for unbox_search_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_UNPACKPRINTER: {
        if ("layout/unpack_printer_0".equals(tag)) {
          return new UnpackPrinterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for unpack_printer is invalid. Received: " + tag);
      }
      case  LAYOUT_WHATSNEWBOTTOMSHEET: {
        if ("layout/whats_new_bottom_sheet_0".equals(tag)) {
          return new WhatsNewBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for whats_new_bottom_sheet is invalid. Received: " + tag);
      }
      // Number 137, the highest in use: (137 - 1) / 50 = 2.
      case  LAYOUT_WHATSNEWITEM: {
        if ("layout/whats_new_item_0".equals(tag)) {
          return new WhatsNewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for whats_new_item is invalid. Received: " + tag);
      }
    }
    // Returns null for a number outside 101 to 137. getDataBinder sends only numbers taken from
    // INTERNAL_LAYOUT_ID_LOOKUP, whose highest value is 137, so this line is not reached in the
    // shown flow.
    return null;
  }

  /**
   * Returns the binding for a layout with a single root view, or null when the layout id is not
   * one of this class's 137 layouts. The path runs from resource id to internal number, then a
   * check that the tag is present, then a block chosen by division, then the exact tag test inside
   * the chosen method. An untagged root throws RuntimeException here; a root with the wrong tag
   * throws IllegalArgumentException in the private method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout that was never registered in the
    // static block yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Since numbers start at 1, this one test separates known layouts from misses without a
    // separate containsKey call.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the private methods compare the same object that
      // was null-checked here.
      final Object tag = view.getTag();
      // This check runs before a block is chosen, so the private methods never receive a null tag
      // and their error messages never report "null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 to keep each switch method small
      int switchVar = (localizedLayoutId - 1) / 50;
      // Worked cases: 1 gives (1 - 1) / 50 = 0, 50 gives 49 / 50 = 0, 51 gives 1, 100 gives 1, 101
      // gives 2 and 137 gives 136 / 50 = 2. Integer division truncates, so each full block covers
      // exactly 50 numbers.
      switch(switchVar) {
        case 0: {
          // Numbers 1 to 50. Whatever the private method returns or throws goes straight to the
          // caller.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Numbers 51 to 100, with the same pass-through of result or exception.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Numbers 101 to 137. There is no case 3, so a switchVar of 3 or more would leave the
          // switch and reach the null return below.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null for any layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP. The tag is not read in that
    // case, so an untagged view of an unknown layout gets null rather than an exception.
    return null;
  }

  /**
   * Variant for bindings whose root is an array of views. It returns null at once for an empty or
   * null array; otherwise, for one of this class's layouts, the first view must carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Both null and a zero-length array return before any lookup, so view[0] below always exists.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; a miss returns 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null; the other views in the array are
      // not read.
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so every number leaves it at once. After the tag check the
      // method returns null for all of this class's layouts; none of them is built here from
      // several root views.
      switch(localizedLayoutId) {
      }
    }
    // Reached both for unknown layouts and, because the switch above is empty, for known ones.
    return null;
  }

  /**
   * Reverses the tag check: turns a tag such as "layout/region_item_0" into the R.layout id of
   * region_item, which is the same value INTERNAL_LAYOUT_ID_LOOKUP uses as a key and can be passed
   * back to getDataBinder. 0 means no match, the same value a SparseIntArray miss gives.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so a null tag never causes that
    // nested class to be initialized.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class, which runs its
    // static block and fills the map; later calls reuse the filled map. HashMap.get returns null
    // for any unknown string, including a tag that differs only in letter case or suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null, which would throw NullPointerException; a found Integer
    // is unboxed to its int value.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Turns a binding id into the variable name stored for it, for example 16 into "model" and 25
    // into "title". SparseArray.get returns null for a key it does not hold, so any id outside 0
    // to 26 gives null, which callers must handle. The first call initializes InnerBrLookup; until
    // then none of the 27 names is stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding four newly created mapper instances. Nothing is
   * cached, so each call returns separate objects. The capacity of 4 equals the number of adds, so
   * the list never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the mapper from the data binding library's base adapters package. The
    // order of the adds is the order of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The next three entries are mappers from other packages of this program. This class only
    // creates them and never uses them itself.
    result.add(new com.cymelia.printer_adding.DataBinderMapperImpl());
    result.add(new com.cymelia.xps.DataBinderMapperImpl());
    result.add(new com.cymelia.xrx_slider.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable names that convertBrIdToString returns. As a static nested class it is
   * initialized the first time its field is read, so the table is built when first needed rather
   * than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 27 matches the 27 puts below, which use keys 0 to 26 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Key 0 holds "_all"; keys 1 to 26 each hold one variable name.
      sKeys.put(0, "_all");
      // Names are stored exactly as written, with their capitals and underscores, and
      // convertBrIdToString returns them unchanged.
      sKeys.put(1, "DashboardOption");
      sKeys.put(2, "PrinterAlertsAdapter");
      sKeys.put(3, "adapter");
      sKeys.put(4, "data");
      sKeys.put(5, "faxLine");
      sKeys.put(6, "fikKey");
      sKeys.put(7, "iconBackgroundDrawable");
      sKeys.put(8, "iconDrawable");
      sKeys.put(9, "image");
      sKeys.put(10, "infoData");
      sKeys.put(11, "initial_view");
      sKeys.put(12, "isDeviceSettings");
      sKeys.put(13, "language");
      sKeys.put(14, "lardCardOptionModel");
      sKeys.put(15, "login_model");
      sKeys.put(16, "model");
      sKeys.put(17, "printerName");
      sKeys.put(18, "regionModel");
      sKeys.put(19, "rescanListener");
      sKeys.put(20, "steps");
      sKeys.put(21, "subtitle");
      sKeys.put(22, "summary");
      sKeys.put(23, "supplier");
      sKeys.put(24, "timeZone");
      sKeys.put(25, "title");
      // Highest key, 26; any larger id misses, and convertBrIdToString returns null for it.
      sKeys.put(26, "wifiSsid");
    }
  }

  /**
   * Holds the tag-to-resource map for getLayoutId and, like InnerBrLookup, is built on the first
   * read of sKeys. Its keys are the same strings that the switch cases compare against the view's
   * tag, so this map and the switch methods describe the same 137 layouts from opposite
   * directions.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap asked for capacity 137 rounds its table up to 256 buckets. With the default load
     * factor of 0.75 it resizes only after 192 entries, so the 137 puts below fit without a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(137);

    static {
      // Each value is the R.layout id, not the internal number. For example, the tag of
      // activity_access_required maps to R.layout.activity_access_required, which
      // INTERNAL_LAYOUT_ID_LOOKUP then turns into 1.
      sKeys.put("layout/activity_access_required_0", R.layout.activity_access_required);
      sKeys.put("layout/activity_add_printer_0", R.layout.activity_add_printer);
      sKeys.put("layout/activity_add_printer_via_nfc_0", R.layout.activity_add_printer_via_nfc);
      sKeys.put("layout/activity_app_settings_0", R.layout.activity_app_settings);
      sKeys.put("layout/activity_communication_error_0", R.layout.activity_communication_error);
      sKeys.put("layout/activity_information_0", R.layout.activity_information);
      sKeys.put("layout/activity_invalid_qr_code_for_printer_setup_0", R.layout.activity_invalid_qr_code_for_printer_setup);
      sKeys.put("layout/activity_order_supplies_buy_from_0", R.layout.activity_order_supplies_buy_from);
      sKeys.put("layout/activity_print_job_0", R.layout.activity_print_job);
      sKeys.put("layout/activity_print_job_content_0", R.layout.activity_print_job_content);
      sKeys.put("layout/activity_print_job_selected_printer_info_0", R.layout.activity_print_job_selected_printer_info);
      sKeys.put("layout/activity_printer_alerts_0", R.layout.activity_printer_alerts);
      sKeys.put("layout/activity_printer_dashboard_0", R.layout.activity_printer_dashboard);
      sKeys.put("layout/activity_printer_status_0", R.layout.activity_printer_status);
      sKeys.put("layout/activity_printer_website_0", R.layout.activity_printer_website);
      sKeys.put("layout/activity_printers_0", R.layout.activity_printers);
      sKeys.put("layout/activity_privacy_disclaimer_0", R.layout.activity_privacy_disclaimer);
      sKeys.put("layout/activity_product_registration_info_0", R.layout.activity_product_registration_info);
      sKeys.put("layout/activity_scan_job_0", R.layout.activity_scan_job);
      sKeys.put("layout/activity_scan_job_content_0", R.layout.activity_scan_job_content);
      sKeys.put("layout/activity_sustainability_0", R.layout.activity_sustainability);
      sKeys.put("layout/activity_trouble_connecting_0", R.layout.activity_trouble_connecting);
      sKeys.put("layout/activty_manage_add_printer_0", R.layout.activty_manage_add_printer);
      sKeys.put("layout/alert_item_layout_0", R.layout.alert_item_layout);
      sKeys.put("layout/connect_to_printer_0", R.layout.connect_to_printer);
      sKeys.put("layout/curent_password_0", R.layout.curent_password);
      sKeys.put("layout/dashboard_card_list_0", R.layout.dashboard_card_list);
      sKeys.put("layout/dashboard_toner_details_dialog_0", R.layout.dashboard_toner_details_dialog);
      sKeys.put("layout/date_format_item_0", R.layout.date_format_item);
      sKeys.put("layout/dialog_login_printers_list_0", R.layout.dialog_login_printers_list);
      sKeys.put("layout/dialog_login_printers_list_item_0", R.layout.dialog_login_printers_list_item);
      sKeys.put("layout/dialog_login_profile_item_radio_selection_0", R.layout.dialog_login_profile_item_radio_selection);
      sKeys.put("layout/dialog_login_profile_name_input_0", R.layout.dialog_login_profile_name_input);
      sKeys.put("layout/dialog_page_range_0", R.layout.dialog_page_range);
      sKeys.put("layout/dialog_scan_job_file_name_input_0", R.layout.dialog_scan_job_file_name_input);
      sKeys.put("layout/dialog_scan_job_radio_selection_0", R.layout.dialog_scan_job_radio_selection);
      sKeys.put("layout/fik_item_0", R.layout.fik_item);
      sKeys.put("layout/find_device_item_0", R.layout.find_device_item);
      sKeys.put("layout/fragment_add_printer_in_progress_0", R.layout.fragment_add_printer_in_progress);
      sKeys.put("layout/fragment_choose_supplier_details_0", R.layout.fragment_choose_supplier_details);
      sKeys.put("layout/fragment_connection_failed_0", R.layout.fragment_connection_failed);
      sKeys.put("layout/fragment_device_settings_0", R.layout.fragment_device_settings);
      sKeys.put("layout/fragment_document_feeder_helper_0", R.layout.fragment_document_feeder_helper);
      sKeys.put("layout/fragment_f_i_k_0", R.layout.fragment_f_i_k);
      sKeys.put("layout/fragment_f_i_k_completed_0", R.layout.fragment_f_i_k_completed);
      sKeys.put("layout/fragment_home_wifi_error_0", R.layout.fragment_home_wifi_error);
      sKeys.put("layout/fragment_initial_setup_not_supported_0", R.layout.fragment_initial_setup_not_supported);
      sKeys.put("layout/fragment_install_wifi_hardware_steps_0", R.layout.fragment_install_wifi_hardware_steps);
      sKeys.put("layout/fragment_language_selection_0", R.layout.fragment_language_selection);
      sKeys.put("layout/fragment_language_settings_0", R.layout.fragment_language_settings);
      sKeys.put("layout/fragment_login_not_available_0", R.layout.fragment_login_not_available);
      sKeys.put("layout/fragment_login_profile_info_0", R.layout.fragment_login_profile_info);
      sKeys.put("layout/fragment_login_profile_page_0", R.layout.fragment_login_profile_page);
      sKeys.put("layout/fragment_login_profiles_list_0", R.layout.fragment_login_profiles_list);
      sKeys.put("layout/fragment_nfc_tap_add_printer_progress_0", R.layout.fragment_nfc_tap_add_printer_progress);
      sKeys.put("layout/fragment_nfc_tap_awareness_0", R.layout.fragment_nfc_tap_awareness);
      sKeys.put("layout/fragment_order_supplies_details_0", R.layout.fragment_order_supplies_details);
      sKeys.put("layout/fragment_paper_tray_status_0", R.layout.fragment_paper_tray_status);
      sKeys.put("layout/fragment_printer_notification_0", R.layout.fragment_printer_notification);
      sKeys.put("layout/fragment_printer_setup_ready_0", R.layout.fragment_printer_setup_ready);
      sKeys.put("layout/fragment_printer_status_bottom_sheet_0", R.layout.fragment_printer_status_bottom_sheet);
      sKeys.put("layout/fragment_profiles_list_0", R.layout.fragment_profiles_list);
      sKeys.put("layout/fragment_quick_link_software_0", R.layout.fragment_quick_link_software);
      sKeys.put("layout/fragment_register_profile_page_0", R.layout.fragment_register_profile_page);
      // A HashMap keeps no order, so put order has no effect on lookups; this entry precedes
      // scanner_glass_helper only to follow the resource name order used elsewhere.
      sKeys.put("layout/fragment_scan_to_email_0", R.layout.fragment_scan_to_email);
      sKeys.put("layout/fragment_scanner_glass_helper_0", R.layout.fragment_scanner_glass_helper);
      sKeys.put("layout/fragment_scanning_support_0", R.layout.fragment_scanning_support);
      sKeys.put("layout/fragment_select_model_0", R.layout.fragment_select_model);
      sKeys.put("layout/fragment_send_log_0", R.layout.fragment_send_log);
      sKeys.put("layout/fragment_set_up_printer_region_selection_0", R.layout.fragment_set_up_printer_region_selection);
      sKeys.put("layout/fragment_setup_in_progress_0", R.layout.fragment_setup_in_progress);
      sKeys.put("layout/fragment_setup_network_connection_failed_0", R.layout.fragment_setup_network_connection_failed);
      sKeys.put("layout/fragment_setup_new_printer_summary_0", R.layout.fragment_setup_new_printer_summary);
      sKeys.put("layout/fragment_setup_printer_date_format_0", R.layout.fragment_setup_printer_date_format);
      sKeys.put("layout/fragment_supplier_management_0", R.layout.fragment_supplier_management);
      sKeys.put("layout/fragment_timezone_selection_0", R.layout.fragment_timezone_selection);
      sKeys.put("layout/fragment_toner_status_0", R.layout.fragment_toner_status);
      sKeys.put("layout/fragment_wifi_hardware_not_installed_0", R.layout.fragment_wifi_hardware_not_installed);
      sKeys.put("layout/intsall_wifi_steps_card_view_0", R.layout.intsall_wifi_steps_card_view);
      sKeys.put("layout/item_choose_supplier_details_card_view_0", R.layout.item_choose_supplier_details_card_view);
      sKeys.put("layout/item_date_and_time_menu_0", R.layout.item_date_and_time_menu);
      sKeys.put("layout/item_date_and_time_menu_switch_0", R.layout.item_date_and_time_menu_switch);
      sKeys.put("layout/item_device_settings_menu_0", R.layout.item_device_settings_menu);
      sKeys.put("layout/item_device_settings_menu_one_item_0", R.layout.item_device_settings_menu_one_item);
      sKeys.put("layout/item_device_settings_menu_password_0", R.layout.item_device_settings_menu_password);
      sKeys.put("layout/item_fax_details_0", R.layout.item_fax_details);
      sKeys.put("layout/language_item_0", R.layout.language_item);
      sKeys.put("layout/layout_calibration_with_actions_0", R.layout.layout_calibration_with_actions);
      sKeys.put("layout/layout_other_printer_action_dialog_0", R.layout.layout_other_printer_action_dialog);
      sKeys.put("layout/layout_quick_link_software_with_actions_0", R.layout.layout_quick_link_software_with_actions);
      sKeys.put("layout/layout_recycler_view_0", R.layout.layout_recycler_view);
      sKeys.put("layout/layout_scan_to_email_enter_0", R.layout.layout_scan_to_email_enter);
      sKeys.put("layout/layout_welcome_flow_0", R.layout.layout_welcome_flow);
      sKeys.put("layout/list_item_device_dashboard_0", R.layout.list_item_device_dashboard);
      sKeys.put("layout/list_item_large_card_0", R.layout.list_item_large_card);
      sKeys.put("layout/login_status_0", R.layout.login_status);
      sKeys.put("layout/one_line_cell_layout_0", R.layout.one_line_cell_layout);
      sKeys.put("layout/pc_driver_dialog_0", R.layout.pc_driver_dialog);
      sKeys.put("layout/printer_around_me_0", R.layout.printer_around_me);
      sKeys.put("layout/printer_info_layout_0", R.layout.printer_info_layout);
      sKeys.put("layout/region_item_0", R.layout.region_item);
      sKeys.put("layout/register_profile_steps_card_item_0", R.layout.register_profile_steps_card_item);
      sKeys.put("layout/scan_preview_back_action_bottom_sheet_layout_0", R.layout.scan_preview_back_action_bottom_sheet_layout);
      sKeys.put("layout/section_header_alerts_0", R.layout.section_header_alerts);
      sKeys.put("layout/section_header_date_and_time_0", R.layout.section_header_date_and_time);
      sKeys.put("layout/section_header_device_settings_0", R.layout.section_header_device_settings);
      sKeys.put("layout/section_header_large_card_0", R.layout.section_header_large_card);
      sKeys.put("layout/section_printer_item_0", R.layout.section_printer_item);
      sKeys.put("layout/setup_admin_password_0", R.layout.setup_admin_password);
      sKeys.put("layout/setup_home_wifi_password_dialog_0", R.layout.setup_home_wifi_password_dialog);
      sKeys.put("layout/setup_printer_date_and_time_0", R.layout.setup_printer_date_and_time);
      sKeys.put("layout/setup_printer_details_0", R.layout.setup_printer_details);
      sKeys.put("layout/setup_printer_ethernet_connection_0", R.layout.setup_printer_ethernet_connection);
      sKeys.put("layout/setup_printer_fax_0", R.layout.setup_printer_fax);
      sKeys.put("layout/setup_printer_measurement_dialog_0", R.layout.setup_printer_measurement_dialog);
      sKeys.put("layout/setup_printer_permission_dialog_0", R.layout.setup_printer_permission_dialog);
      sKeys.put("layout/setup_printer_power_saver_dialog_0", R.layout.setup_printer_power_saver_dialog);
      sKeys.put("layout/setup_printer_sound_dialog_0", R.layout.setup_printer_sound_dialog);
      sKeys.put("layout/setup_printer_wifi_direct_0", R.layout.setup_printer_wifi_direct);
      sKeys.put("layout/setup_printer_wifi_password_dialog_0", R.layout.setup_printer_wifi_password_dialog);
      sKeys.put("layout/setup_printer_wireless_network_selection_0", R.layout.setup_printer_wireless_network_selection);
      sKeys.put("layout/single_line_card_layout_0", R.layout.single_line_card_layout);
      sKeys.put("layout/steps_card_view_0", R.layout.steps_card_view);
      sKeys.put("layout/temporary_connection_0", R.layout.temporary_connection);
      sKeys.put("layout/timezone_item_0", R.layout.timezone_item);
      sKeys.put("layout/toner_level_layout_0", R.layout.toner_level_layout);
      sKeys.put("layout/tray_level_layout_0", R.layout.tray_level_layout);
      sKeys.put("layout/tray_list_item_single_beaker_0", R.layout.tray_list_item_single_beaker);
      sKeys.put("layout/tray_list_item_with_beaker_0", R.layout.tray_list_item_with_beaker);
      sKeys.put("layout/two_line_cell_app_settings_layout_0", R.layout.two_line_cell_app_settings_layout);
      sKeys.put("layout/two_line_cell_layout_0", R.layout.two_line_cell_layout);
      sKeys.put("layout/two_line_cell_login_profile_listing_layout_0", R.layout.two_line_cell_login_profile_listing_layout);
      sKeys.put("layout/two_line_cell_profile_listing_layout_0", R.layout.two_line_cell_profile_listing_layout);
      sKeys.put("layout/unbox_search_complete_0", R.layout.unbox_search_complete);
      sKeys.put("layout/unpack_printer_0", R.layout.unpack_printer);
      sKeys.put("layout/whats_new_bottom_sheet_0", R.layout.whats_new_bottom_sheet);
      // Last of the 137 entries. A new layout needs a key here too, or getLayoutId returns 0 for
      // its tag.
      sKeys.put("layout/whats_new_item_0", R.layout.whats_new_item);
    }
  }
}
