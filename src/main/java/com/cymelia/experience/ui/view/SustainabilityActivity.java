/*
 * Shows three headed sustainability paragraphs and a button that opens a sustainability web page
 * in the browser. onCreate reads the serial number and device entity from intent extras.
 * isLexMarkDevice, which checks the device's level-of-service class, then chooses both the button
 * label and which remote config link is opened. The serial number is attached to the open and
 * cancel analytics events. The screen finishes after cancel, or once a browser has taken the link.
 */
package com.cymelia.experience.ui.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

public class SustainabilityActivity extends BaseActivity
{
    /**
     * Null when the intent lacks DEVICE_SERIAL_NUMBER, and in that case it is still passed to the
     * analytics events as is.
     */
    private String serialNumber = null;
    /**
     * Null when the intent lacks LOCAL_DEVICE, which makes isLexMarkDevice return false and so
     * selects the other label and link.
     */
    private LocalDeviceEntity localDeviceEntity = null;
    private final static String TAG = "SustainabilityScreen";
    MaterialButton sustainabilityLinkButton;
    MaterialButton sustainabilityCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sustainability);
        if(getIntent() != null && getIntent().hasExtra("DEVICE_SERIAL_NUMBER")) {
            serialNumber = getIntent().getStringExtra("DEVICE_SERIAL_NUMBER");
        }
        if(getIntent() != null && getIntent().hasExtra("LOCAL_DEVICE")) {
            localDeviceEntity = getIntent().getParcelableExtra("LOCAL_DEVICE");
        }
        TextView txtWaste = findViewById(R.id.txtSustainabilityPara1);
        TextView txtHealthSafety = findViewById(R.id.txtSustainabilityPara2);
        TextView txtOther = findViewById(R.id.txtSustainabilityPara3);
        sustainabilityLinkButton =findViewById(R.id.btnSustainabilityLink);
        sustainabilityCancel= findViewById(R.id.btnSustainabilityCancelLink);

        // The same format string receives a different site-name resource in each branch.
        if (isLexMarkDevice()) {
            sustainabilityLinkButton.setText(String.format(getString(R.string.SDE_GO_TO_PCTUP), getString(R.string.lexmark_dot_com)));
        } else {
            sustainabilityLinkButton.setText(String.format(getString(R.string.SDE_GO_TO_PCTUP), getString(R.string.xerox_dot_com)));
        }

        sustainabilityLinkButton.setOnClickListener(view -> openSustainabilityLink());
        sustainabilityCancel.setOnClickListener(view -> {
            AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance().setSerialNumber(serialNumber).setItemName("xea4b_cancel_sustainability"));
            finish();
        });



        setSpannableText(txtWaste,getString(R.string.SDE_WASTE),getString(R.string.SDE_TAKEBACK_SORTING_RECYCLING));
        setSpannableText(txtHealthSafety,getString(R.string.SDE_HEALTH_SAFETY),getString(R.string.SDE_SAFETY_DATA_SHEETS));
        setSpannableText(txtOther,getString(R.string.SDE_OTHER_INITIATIVES),getString(R.string.SDE_CARBON_FOOTPRINT_PAPER));

    }

    /**
     * Joins a header and a body with a newline and styles each part separately. For "Waste" and
     * "Recycling" the text is "Waste\nRecycling", 15 characters long. The header style covers 0 to
     * 5 and the body style covers 6 to 15, so the newline at 5 is left unstyled.
     */
    private void setSpannableText(TextView txtWaste,String text1,String text2) {
        // Length of the newline separator. smallText adds the body length to it, so the second
        // span ends exactly at the end of the full text.
        int normalText = 1;
        int smallText = normalText+text2.length();
        String fullText = String.format("%s\n%s",text1,text2);
        SpannableString waste = new SpannableString(fullText);

        waste.setSpan(
                new TextAppearanceSpan(this, R.style.Header6_CareArListText),
                0,
                text1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        waste.setSpan(
                new TextAppearanceSpan(this, R.style.SubTitle3_CareARDescription),
                text1.length()+normalText,
                text1.length()+smallText,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        txtWaste.setText(waste, TextView.BufferType.SPANNABLE);
    }

    private boolean isLexMarkDevice() {
        // Short-circuits on a null entity. A non-null entity must carry a level-of-service model,
        // because its class is read without a null check.
        return localDeviceEntity != null
                && LOSManager.isLexMarkDevice(localDeviceEntity.getLevelOfServiceModel().getDefaultClass());
    }

    private void openSustainabilityLink() {
        AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance().setSerialNumber(serialNumber).setItemName("xea4a_open_sustainability"));
        LogUtils.log(TAG,  new Throwable().getStackTrace()[0].getLineNumber(),"General Settings Parser is created from: " + TAG);
        String sustainabilityLink;
            // The first branch fills a %s in the remote config link with a locale-name resource.
            // The second swaps the default language code for a locale-name resource when the link
            // contains it, and otherwise keeps the link unchanged.
            if (isLexMarkDevice()) {
                sustainabilityLink = RemoteConfigWrapper.getLexGeneralConfig().getSustainabilityLink();
                sustainabilityLink = String.format(sustainabilityLink, getString(R.string.lexmark_sustainability_link_locale_name));

            }else {
                sustainabilityLink=RemoteConfigWrapper.getGeneralConfig().getSustainabilityLink();
                if (sustainabilityLink != null && sustainabilityLink.contains(getString(R.string.english_us_default_language_code))){
                    sustainabilityLink=sustainabilityLink.replace(getString(R.string.english_us_default_language_code),getString(R.string.sustainability_link_locale_name));
                }
            }
        LogUtils.log(TAG,  new Throwable().getStackTrace()[0].getLineNumber(),"sustainability url= " + sustainabilityLink);
        // A null link leaves the screen open without any message. If no browser can take the link,
        // a long snackbar is shown and the screen stays; otherwise the screen finishes.
        if (sustainabilityLink != null) {
            boolean browserExists = ActivityUtils.openBrowser(this, getRootView(), sustainabilityLink);
            if (!browserExists)
                SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_NO_BROWSER_INSTALLED));
            else
                finish();
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean analyticsScreenView) {
        // Only a false argument has an effect: the parent receives true and the sustainability
        // screen view is recorded.
        if (analyticsScreenView == false) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("sustainability_screen").setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
