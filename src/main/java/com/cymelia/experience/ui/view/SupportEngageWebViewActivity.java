/*
 * Shows a support web page in the shared web view screen, with the forward button hidden,
 * pull-to-refresh forced off and caching switched on through the settings hook. The address comes
 * from the static url field, which a caller sets before launch. onCreate loads it only when the
 * parent's isStaticUrl flag is set, and loadSupportPage shows the link error when the address is
 * unusable. Leaving by a confirmed back press or by the page's close request ends the activity
 * with RESULT_OK. The static helpers return locale-based country and language codes, limited to
 * fixed lists, for filling SUPPORT_ENGAGE_URL.
 */
package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.webview.ui.view.WebViewActivity;

import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;

public class SupportEngageWebViewActivity extends WebViewActivity {
    private static final String TAG = "SupportEngage";
    /**
     * Compared after the locale language is lowercased, so entries must stay lowercase.
     */
    private static final String[] supportedLanguageArray = {"en","pt","de","fr","it","es"};
    /**
     * Takes eight %s arguments in order, and the first is placed directly before "country=". The
     * value passed first must therefore already end with its query separator.
     */
    public static final String SUPPORT_ENGAGE_URL = "%scountry=%s&language=%s&slNumber=%s&SysObjID=%s&StdModel=%s&FaultCode=%s&PrbDsc=%s&Source=XEA&Search=&queueName=Support&RtrnCd=&productCode=&identity=&emailId=&firstName=&lastName=&phNumber=&IntFlag="; //Parameters required for support engage url:
    /**
     * The locale's three-letter code is uppercased before comparison, so entries must stay
     * uppercase.
     */
    private static final String[] supportedCountryCodeArray = {"USA","PRT","DEU","FRA","ITA","ESP"};                                                 // base URL, country= 3 letter country code, language=2 letter lang code.
    /**
     * Static, so it is shared by every instance. It is cleared in onDestroy when the activity
     * finishes, so that a later launch which does not set it shows the link error instead of the
     * previous page, while an instance recreated after a configuration change still reads it.
     */
    public static String url = null;
    private static final String DEFAULT_COUNTRY_CODE="USA";
    private static final String DEFAULT_LANGUAGE_CODE="en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextButton != null) {
            nextButton.setVisibility(View.GONE);
        }
        if(isStaticUrl){
            loadSupportPage(url);
        }

    }

    @Override
    protected void updateWebViewSettings(WebSettings webSettings) {
        super.updateWebViewSettings(webSettings);
        enableCache(webSettings);

    }

    @Override
    protected void enableSwipeRefresh(Boolean aBoolean) {
        // Ignores the requested value and always passes false, so pull-to-refresh stays off
        // whatever the parent asks for.
        super.enableSwipeRefresh(false);
    }

    @Override
    protected void onBackPressedCallback() {
        UiUtils.hideOnScreenKeyboard(this,getView());
        // While the activity is running, the user must confirm. Confirming sets RESULT_OK and
        // finishes before the parent's back handling runs, and cancel only dismisses the dialog.
        if(!isFinishing()) {
            AlertDialogUtil.showAlert(this, getString(R.string.SDE_DO_WANT_CLOSE1), getString(R.string.SDE_CLOSE_UC), ((dialog, which) -> {
                dialog.dismiss();
                closeChatWindow();
                super.onBackPressedCallback();
            }), getString(R.string.b_cancel), ((dialog, which) -> dialog.dismiss()));
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getPageErrorText() {
        // A failure event is recorded on every call, that is, each time the parent asks for the
        // error text.
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea1b_support_engage_failure"));
        return getString(R.string.SDE_UNABLE_LOAD_CONTENT);
    }

    @Override
    protected String getPageErrorRetryText() {
        return getString(R.string.SDE_TAP_TO_RETRY);
    }

    @Override
    protected void onCloseWindow() {
        super.onCloseWindow();
        closeChatWindow();
    }

    private void closeChatWindow() {
        // Both the back confirmation and the page close request end here, so the caller gets
        // RESULT_OK for either way out.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void openInBrowser(String url) {
        super.openInBrowser(url);
        ActivityUtils.openWebPageInBrowser(this, getView(), url);
    }

    /**
     * Returns the default locale's language if it is listed, otherwise "en". For example, a "ja"
     * locale gives "en", and "fr" gives "fr".
     */
    public static String getLanguageCodeForSupportEngageURL(){
        String languageCode = DEFAULT_LANGUAGE_CODE;
        try {
            languageCode = Locale.getDefault().getLanguage().toLowerCase();
            boolean supportedLanguage = Arrays.asList(supportedLanguageArray).contains(languageCode);
            languageCode = supportedLanguage ? languageCode : DEFAULT_LANGUAGE_CODE;
        } catch (MissingResourceException e) {
            LogUtils.logError(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), e.getMessage()) ;
        }
        return languageCode;
    }

    public static String getCountryCodeForSupportEngageURL(){
        String countryCode = DEFAULT_COUNTRY_CODE;
        // getISO3Country throws MissingResourceException when the locale has no three-letter
        // country. The assignment then never completes and "USA" is kept. A listed "DEU" is
        // returned unchanged, while "JPN" becomes "USA".
        try {  countryCode = Locale.getDefault().getISO3Country().toUpperCase();
            boolean supportedCountry = Arrays.asList(supportedCountryCodeArray).contains(countryCode);
            countryCode = supportedCountry ? countryCode : DEFAULT_COUNTRY_CODE;
        } catch (MissingResourceException e) {
            LogUtils.logError(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), e.getMessage());
        }
        return countryCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            url = null;
        }
    }

    private void loadSupportPage(String url) {
        // Loads only a non-null address starting with "http", which also admits "https". Anything
        // else shows the link error built from the launching intent.
        if(!(url==null || !url.startsWith("http"))){
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"SupportPage: " + url);
            getView().loadUrl(url);
            showPageLoadProgress();
        }
        else{
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Link not available.");
            showLinkError(getIntent());
        }


    }

    @Override
    protected void setAnalyticsScreenView(boolean analyticsScreenView) {
        // Acts only on false: it passes true to the parent and records the support screen view. A
        // call with true does nothing.
        if (analyticsScreenView == false) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("support_screen").setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
