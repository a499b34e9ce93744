package com.cymelia.experience.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.AssetUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {


	private static final String TAG = "AboutScreen";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after super.onCreate because findViewById can only find these views once
        // the content view has been set.
        initViews();
		}


	@Override
	protected void setActionbar() {
		super.setActionbar();
		ActionBar appbar = getSupportActionBar();
		if (appbar != null) {
			appbar.setTitle(R.string.SDE_ABOUT);
		}
		}


	@Override
	protected void setAnalyticsScreenView(boolean valueSent) {

		// super is given TRUE before the custom screen view is sent, so a call with true records
		// nothing here.
		if (valueSent == Boolean.FALSE){
			super.setAnalyticsScreenView(Boolean.TRUE);
			FirebaseAnalyticsBuilder.Builder analyticsBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
					.setScreenName("about_screen")
					.setScreenClass(this.getClass().getSimpleName());
			AnalyticsWrapper.recordCustomScreenView(analyticsBuilder);
		}

	}


	@Override
	protected int getChildLayout() {
		return R.layout.activity_about;
		}


	private void initViews(){

    	TextView version  = (TextView) findViewById(R.id.tv_version);
    	TextView copyRight  = (TextView) findViewById(R.id.tv_copy_right);

		View aboutTerms  = findViewById(R.id.about_terms);
		View aboutPrivacyPolicy  = findViewById(R.id.about_privacy_policy);
		aboutTerms.setOnClickListener(this);
		aboutPrivacyPolicy.setOnClickListener(this);

		version.setText(versionDetails());
		copyRight.setText(copyRightDetails());
		}


	private String versionDetails() {
		// The result is the localized label, one space, and then the fixed version text.
		return getString(R.string.SDE_VERSION).concat(" ").concat("1.6.3.6");
		}


	private String copyRightDetails() {
		LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: "+ TAG);
			// The text is built as "©", then the year from the remote general config, a space, the
			// localized company name, ". ", the rights-reserved text, a newline and the trademark
			// text.
			return "©".concat(RemoteConfigWrapper.getGeneralConfig().getCopyRightYear()).concat(" ").concat(getString(R.string.SDE_XEROX_CORPORATION)).concat(". ").concat(getString(R.string.SDE_ALL_RIGHTS_RESERVED)).concat("\n").concat(getString(R.string.SDE_XEROX_TRADEMARK_XEROX1));
	}


	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.about_terms) {
			String eulaUrl = AssetUtil.getEulaUrl(this);
			// The URL reaches the web view activity through its static url field, which must be
			// set before it is started; the two branches differ only in target class, URL and the
			// third flag, which is TRUE here and FALSE for privacy.
			EulaActivityLocal.url = eulaUrl;
			LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("eula - url : %s", eulaUrl));
			openWebPageInWebView(getRootView(), "", Boolean.TRUE, eulaUrl, null, EulaActivityLocal.class);
		} else if (view.getId() == R.id.about_privacy_policy) {
			String privacyPolicyUrl = AssetUtil.getPrivacyPolicyUrl(this);
			PrivacyPolicyActivityLocal.url = privacyPolicyUrl;
			LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("privacy policy - url : %s", privacyPolicyUrl));
			openWebPageInWebView(getRootView(), "", Boolean.FALSE, privacyPolicyUrl, null, PrivacyPolicyActivityLocal.class);
		}
	}
}
