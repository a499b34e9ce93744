/*
 * Holds the state behind a printer's notifications screen: identifying details of one printer
 * supplied by the caller, a reusable list of alert models, and a flag for the empty view. Both
 * alert data and system-object/description data come through one AlertsRepository, keyed by the
 * printer IP address, so setPrinterIPAddress must be called before loadAlerts or
 * loadSysObjAndDescData. getSupportEngageURL combines the stored device fields with one alert to
 * build a support query, which it writes into SupportEngageWebViewActivity's static url field.
 */
package com.cymelia.experience.ui.view;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.ui.datamodel.AlertsDataModel;
import com.cymelia.experience.ui.datasource.SysObjAndDescDataSource;
import com.cymelia.experience.ui.repository.AlertsRepository;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.AlertsModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.ViewUtils;

import java.util.ArrayList;

public class PrinterNotificationViewModel extends ViewModel
{
	public static final String TAG = "PRINTER_NOTIFICATION_PAGE_MODEL";

	private String deviceName;
	private String deviceSerialNumber;
	private String printerIPAddress;
	private String sysObjectId;
	private String shortName;

	public boolean isEmptyViewEnabled = true;

	/**
	 * This ViewModel owns the repository, and onCleared releases it when the ViewModel is
	 * discarded.
	 */
	AlertsRepository alertsRepository = new AlertsRepository();
	private ArrayList<AlertsModel> alertModelList;

	public PrinterNotificationViewModel()
	{
		this.alertModelList = new ArrayList<>();
	}

	public String getDeviceName()
	{
		return deviceName;
	}

	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}

	public String getDeviceSerialNumber()
	{
		return deviceSerialNumber;
	}

	public void setDeviceSerialNumber(String deviceSerialNumber)
	{
		this.deviceSerialNumber = deviceSerialNumber;
	}

	public String getPrinterIPAddress()
	{
		return printerIPAddress;
	}

	public void setPrinterIPAddress(String printerIPAddress)
	{
		this.printerIPAddress = printerIPAddress;
	}

	public String getSysObjectId() { return this.sysObjectId; }

	public void setSysObjectId(String sysObjectId) { this.sysObjectId = sysObjectId; }

	public String getShortName()
	{
		return shortName;
	}

	public void setShortName(String shortName)
	{
		this.shortName = shortName;
	}

	public void setEmptyViewEnabled(boolean emptyViewEnabled)
	{
		isEmptyViewEnabled = emptyViewEnabled;
	}

	/**
	 * Returns the repository's LiveData for whatever printerIPAddress is stored at call time; a
	 * later change of address does not affect LiveData already returned.
	 */
	public MutableLiveData<AlertsDataModel> loadAlerts()
	{
		return alertsRepository.loadAlerts(printerIPAddress);
	}

	@Override
	protected void onCleared()
	{
		super.onCleared();
		if (alertsRepository != null)
		{
			alertsRepository.onCleared();
		}
	}

	/**
	 * Returns the chosen base URL, which may be empty. SupportEngageWebViewActivity.url is rebuilt
	 * only when the base URL is non-empty, so an empty result leaves any earlier url in place, and
	 * the log line below prints that older value.
	 */
	public String getSupportEngageURL(AlertsModel alertsModel)
	{
		String encodedFaultCode = "";
		// Every '[' and ']' is removed and the result trimmed, so "[ 41-100 ]" becomes "41-100"; a
		// null or empty code stays an empty string.
		if (alertsModel.faultCode != null && !alertsModel.faultCode.isEmpty())
		{
			encodedFaultCode = alertsModel.faultCode.replaceAll("\\[|]", "").trim();
		}

		LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: " + TAG);

		String serverURL;
		// Lexmark devices use the Lexmark support link instead of the iSolve endpoint
		if (sysObjectId.contains("1.3.6.1.4.1.641."))
		{
			// The support link is used as a format pattern that receives the localized locale-name
			// string. The "?" is appended because the query below is concatenated directly onto
			// serverURL.
			serverURL = String.format(RemoteConfigWrapper.getLexGeneralConfig().getSupportLink()+"?", AppData.getInstance().getApplication().getString(R.string.lexmark_sustainability_link_locale_name));
		}
		else
		{
			serverURL = RemoteConfigWrapper.getGeneralConfig().getISolveEndpoint();
		}
		if (!TextUtils.isEmpty(serverURL))
		{
			// Each value is URL-encoded on its own, so characters such as '&' or '=' in a serial
			// number or fault description cannot split the query string.
			String country = ViewUtils.urlEncode(SupportEngageWebViewActivity.getCountryCodeForSupportEngageURL());
			String language = ViewUtils.urlEncode(SupportEngageWebViewActivity.getLanguageCodeForSupportEngageURL());
			String slNumber = ViewUtils.urlEncode(deviceSerialNumber);
			String sysObj = ViewUtils.urlEncode(sysObjectId);
			String standardModel = ViewUtils.urlEncode(shortName);
			String faultCode = ViewUtils.urlEncode(encodedFaultCode);
			String faultdesc = ViewUtils.urlEncode(alertsModel.faultDescription);

			// The first %s takes the base URL and the next seven take the encoded parameters in
			// order. The remaining parameters are either fixed (Source=XEA, queueName=Support) or
			// sent empty.
			SupportEngageWebViewActivity.url = String.format("%scountry=%s&language=%s&slNumber=%s&SysObjID=%s&StdModel=%s&FaultCode=%s&PrbDsc=%s&Source=XEA&Search=&queueName=Support&RtrnCd=&productCode=&identity=&emailId=&firstName=&lastName=&phNumber=&IntFlag=", serverURL, country,
																							language, slNumber, sysObj, standardModel,
																							faultCode, faultdesc);
		}

		LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
				String.format("support engage - url : %s", SupportEngageWebViewActivity.url));
		return serverURL;
	}

	public ArrayList<AlertsModel> getAlertModelList()
	{
		return alertModelList;
	}

	/**
	 * Copies the items into the existing list instead of replacing it, so a list returned earlier
	 * by getAlertModelList sees the new contents. A null argument leaves the list empty.
	 */
	public void setAlertModelList(ArrayList<AlertsModel> alertModelList)
	{
		if (this.alertModelList == null)
		{
			this.alertModelList = new ArrayList<>();
		}
		else
		{
			this.alertModelList.clear();
		}
		if (alertModelList != null)
		{
			this.alertModelList.addAll(alertModelList);
		}
	}

	/**
	 * The repository delivers the result to the listener, using the currently stored
	 * printerIPAddress.
	 */
	public void loadSysObjAndDescData(SysObjAndDescDataSource.SysDataResponseListener sysResponseListener)
	{
		alertsRepository.getSysObjAndDescData(printerIPAddress, sysResponseListener);
	}
}
