/*
 * Reuses the initial landing printer screen as an add-printer step: after the base initViews it
 * applies a My Printers title with up navigation, an add-printer subtitle and an expandable,
 * visible app bar, and hides the header. Drawer setup is overridden to do nothing.
 */
package com.cymelia.experience.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.cymelia.experience.R;

public class AddExistingPrinterOrUnboxPrinterActivity extends InitialLandingScreenPrinterActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {
        super.initViews();

        // The title and up arrow from setActionbar are applied before the subtitle and app bar
        // visibility changes.
        setActionbar();
        String actionbarSubTitle = getResources().getString(R.string.SDE_ADD_PRINTER1);
        setAppbarSubTitle(actionbarSubTitle);
        allowExpandableAppbar();
        actionbarVisibility(View.VISIBLE);
        setHeaderVisibility(View.GONE);
    }


    /**
     * Left empty, so this screen installs no navigation drawer and the up arrow is its home
     * control.
     */
    @Override
    protected void setupNavigationDrawer() {
    }


    @Override
    protected void setActionbar() {
        super.setActionbar();

        ActionBar appbar = getSupportActionBar();
        if (appbar != null) {
            appbar.setTitle(R.string.SDE_MY_PRINTERS);
            appbar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
