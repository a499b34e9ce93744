/*
 * Hosts the navigation drawer for the screens built on this activity: it wires the drawer toggle
 * and header close icon, routes each drawer item to a screen, bottom sheet, dialog or analytics
 * event, and closes the drawer afterwards. On every resume it reads remote config and stored
 * version numbers to decide whether the What's New, Coming Soon and App Settings items are shown.
 * The Contact Us dialog is recreated after a configuration change through a boolean saved in the
 * instance state. Below API 33 back presses close an open drawer first and only otherwise finish
 * the activity.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.firebase.remoteconfig.parser.WhatsNewParser;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.kotlin.loginprofile.view.AppSettingsActivity;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.NavigationDrawerUtil;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.rateus.RateUs;

import java.util.Calendar;
import java.util.Date;

/**
 * This activity is the activity context of Nav drawer toolbar
 */

public class NavBaseActivity extends MdnsAutoDiscoveryActivity implements
        NavigationDrawerUtil.OnNavigationItemSelectedListener, RateUs.OnContactUsSelectedListener {

    private static final String TAG = "NAVIGATION_BASE_PAGE";
    /**
     * Created in setupNavigationDrawer, so it stays null until onCreate reaches that step; every
     * use checks for null.
     */
    private NavigationDrawerUtil navigationDrawerListener;
    private static final String KEY_CONTACT_US_DIALOG_IN_FOCUS = "KEY_CONTACT_US_DIALOG_IN_FOCUS";
    /**
     * Holds only the most recently shown Contact Us dialog; onSaveInstanceState reads it to save
     * the flag and onDestroy dismisses it.
     */
    private AlertDialog contactUsDialog = null;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is written only while the dialog was showing, so a missing key or false means
        // no dialog is restored.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTACT_US_DIALOG_IN_FOCUS) && savedInstanceState.getBoolean(KEY_CONTACT_US_DIALOG_IN_FOCUS)) {
            contactUsDialog = showContactUsDialog(this);
        }

        setContentView(R.layout.base_activity_nav_layout);

        initActionbar();

        // Runs after setContentView because it looks up drawer_layout and nav_view in that layout.
        setupNavigationDrawer();

        inflateChildActivityLayout();

        NavigationView navView = findViewById(R.id.nav_view);
        View headerView = navView.getHeaderView(0);
        ImageView imageView = headerView.findViewById(R.id.nav_close);
        // Header close icon only acts when the drawer is open, so tapping it on a closed drawer
        // does nothing.
        imageView.setOnClickListener(v -> {
            if(navigationDrawerListener != null && navigationDrawerListener.isNavigationDrawerOpen()){
                navigationDrawerListener.closeNavigationDrawer();
            }
        });
    }

    @Override
    protected void setActionbar() {
        // Do Nothing, the action bar is set up through initActionbar() in onCreate
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored version numbers are passed to the config getters; a null parser returned here
        // hides the matching menu item below.
        WhatsNewParser whatsNewParser = RemoteConfigWrapper.getWhatsNewConfig(SharedPreferenceUtils.getInt(this, "xea_whats_new_version"));
        WhatsNewParser comingSoonParser = RemoteConfigWrapper.getComingSoonConfig(SharedPreferenceUtils.getInt(this, "xea_coming_soon_version"));
        // App Settings is shown only when the mobile auth config exists and its nav flag is true;
        // a missing config hides it.
        boolean isAppSettingsVisible = RemoteConfigWrapper.getMobileAuthConfig() != null && RemoteConfigWrapper.getMobileAuthConfig().getConfig().getNavAppSettingsVisible();
        setWhatsNewVisibility(whatsNewParser);
        // Coming Soon also receives the What's New parser because its visibility rule depends on
        // whether What's New is available.
        setComingSoonVisibility(whatsNewParser, comingSoonParser);
        setAppSettingsVisibility(isAppSettingsVisible);
    }

    @Override
    protected void registerOnBackPressed(boolean onlyForApiLT33, OnBackPressedCallback onBackPressedCallback) {
        // Both arguments are ignored: below API 33 this class's own callback is registered with
        // false, and on API 33 or later nothing is registered here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            super.registerOnBackPressed(false, this::onBackPressedCallback);
        }
    }

    public void onBackPressedCallback() {
        // Posted to the UI thread, so it can be triggered from any thread; an open drawer takes
        // priority over finishing.
        runOnUiThread(() -> {
            if (navigationDrawerListener != null && navigationDrawerListener.isNavigationDrawerOpen()) {
                navigationDrawerListener.closeNavigationDrawer();
            } else {
                finish();
            }
        });

    }

    protected void setupNavigationDrawer(){
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // The same helper receives drawer item clicks and calls back onNavigationItemSelected on
        // this activity.
        navigationDrawerListener = new NavigationDrawerUtil(drawerLayout, this);
        navigationView.setNavigationItemSelectedListener(navigationDrawerListener);
    }

    /**
     * This method starts respective activities to the navigation item selected
     * @param id of the item selected from nav menu
     * @param rootView view used when opening the selected screen
     */
    @Override
    public void onNavigationItemSelected(int id, View rootView) {
        // Every matched branch ends with resetNavDrawer; an id not listed here does nothing and
        // leaves the drawer open.
        if (id == R.id.nav_about) {
            openActivity(rootView, AboutActivity.class);
            resetNavDrawer();
        } else if (id == R.id.nav_chat_support) {
            handleSupportUrl();
            resetNavDrawer();
        } else if(id == R.id.nav_contactus){
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Contact Us");
            // Replaces any earlier dialog reference, so only this newest dialog is saved and
            // dismissed later.
            contactUsDialog = showContactUsDialog(this);
            resetNavDrawer();
        } else if(id == R.id.nav_app_log){
            Intent appLogIntent = new Intent(this,LogListActivity.class);
            // The same extra key as onContactSelected, with a different value telling the log
            // screen where the user came from.
            appLogIntent.putExtra("log_navigated_from", "SupportLog");
            openActivity(rootView, appLogIntent);
            resetNavDrawer();
        }else if(id == R.id.nav_whats_new){
            showWhatsNewBottomSheet();
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea3a_open_whats_new"));
            resetNavDrawer();
        }else if(id == R.id.nav_coming_soon){
            showComingSoonSheet();
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea3a_open_coming_soon"));
            resetNavDrawer();
        }else if(id == R.id.nav_app_settings){
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea3a_open_app_settings"));
            openActivity(rootView, new Intent(this, AppSettingsActivity.class));
            resetNavDrawer();
        }
    }


    public void setSupportTraceLogsVisibility(boolean visibility){
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu navMenu = navigationView.getMenu();
        navMenu.findItem(R.id.nav_app_log).setVisible(visibility);
    }

    public void setPrintersVisibility(boolean visibility) {
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu navMenu = navigationView.getMenu();
        navMenu.findItem(R.id.nav_printers).setVisible(visibility);
    }

    public void setWhatsNewVisibility(WhatsNewParser whatsNewParserVersionOne){
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu navMenu = navigationView.getMenu();
        MenuItem menuItem = navMenu.findItem(R.id.nav_whats_new);

        // A null parser hides the item; otherwise the item is shown with the parser's heading as
        // its title.
        if(whatsNewParserVersionOne == null) {
            menuItem.setVisible(Boolean.FALSE);
        }else {
            menuItem.setVisible(Boolean.TRUE);
            menuItem.setTitle(whatsNewParserVersionOne.getHeading());
        }
    }

    private void setAppSettingsVisibility(Boolean isAppSettingsVisible) {
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu navMenu = navigationView.getMenu();
        MenuItem menuItem = navMenu.findItem(R.id.nav_app_settings);
        menuItem.setVisible(isAppSettingsVisible);
    }

    /**
     * Worked rules: with no Coming Soon config the item is hidden; with no What's New config and
     * no stored expiry it is shown. Otherwise it needs both a config version at least the stored
     * version and an expiry in the future. For example, What's New present and expiry unset gives
     * a null expiryDate and hides the item; version 3 against stored 3 with expiry one hour ahead
     * shows it.
     */
    public void setComingSoonVisibility(WhatsNewParser whatsNewVersionOne,WhatsNewParser comingSoonVersionOne){

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu navMenu = navigationView.getMenu();

        MenuItem menuItem = navMenu.findItem(R.id.nav_coming_soon);
        Date expiryDate = null;
        // The expiry is stored as epoch milliseconds; zero or a negative value leaves expiryDate
        // null, meaning no expiry is set.
        if(SharedPreferenceUtils.getLong(this,"xea_coming_soon_expiry_time") > 0){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(SharedPreferenceUtils.getLong(this,"xea_coming_soon_expiry_time"));
            expiryDate = calendar.getTime();
        }
        if(comingSoonVersionOne == null) {
            menuItem.setVisible(false);
        }else {
            if(whatsNewVersionOne == null && expiryDate == null ) {
                menuItem.setVisible(true);
                menuItem.setTitle(comingSoonVersionOne.getHeading());
            }else{
                Date currentDate = Calendar.getInstance().getTime();
                boolean isVisible = (comingSoonVersionOne.getVersion() >= SharedPreferenceUtils.getInt(this, "xea_coming_soon_version")) &&
                        (expiryDate != null && expiryDate.compareTo(currentDate) > 0);
                menuItem.setVisible(isVisible);
                if (isVisible) {
                    menuItem.setTitle(comingSoonVersionOne.getHeading());
                }
            }
        }
    }

    /**
     * Run after each handled drawer item: the checked item is moved to nav_printers in a posted
     * runnable, then the drawer is closed.
     */
    private void resetNavDrawer(){
        if (navigationView != null) {
            navigationView.post(() -> {
                navigationView.setCheckedItem(R.id.nav_printers);
            });

        }
        if(navigationDrawerListener != null){
            navigationDrawerListener.closeNavigationDrawer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(contactUsDialog != null){
            contactUsDialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when the dialog is absent or hidden, which onCreate reads as no
        // dialog to restore.
        if (contactUsDialog != null && contactUsDialog.isShowing()) {
            outState.putBoolean(KEY_CONTACT_US_DIALOG_IN_FOCUS, true);
        }
    }

    @Override
    public void onContactSelected() {

        // Called from the rate-us flow; opens the same log list as the drawer item, tagged
        // ContactUs instead of SupportLog.
        Intent appLogIntent = new Intent(this,LogListActivity.class);
        appLogIntent.putExtra("log_navigated_from", "ContactUs");
        openActivity(getRootView(), appLogIntent);
    }
}
