/*
 * Routes taps in a navigation drawer menu to a caller-supplied callback and controls the drawer on
 * the start edge. The DrawerLayout and callback are fixed at construction. Every selection first
 * closes the drawer; recognised menu IDs are then forwarded with the item's ID and its action
 * view.
 */
package com.cymelia.experience.ui.utils;

import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.cymelia.experience.R;

public class NavigationDrawerUtil implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "NAVIGATION_UTILS";
    private final DrawerLayout drawerLayout;
    private final OnNavigationItemSelectedListener navDrawerItemListener;

    public NavigationDrawerUtil(DrawerLayout drawerLayout, OnNavigationItemSelectedListener navDrawerItemListener) {
        this.drawerLayout = drawerLayout;
        this.navDrawerItemListener = navDrawerItemListener;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes before the ID check, so even unrecognised items close it.
        drawerLayout.closeDrawer(GravityCompat.START);

        // Seven IDs are forwarded identically and return true to mark the item handled; any other
        // ID returns false. getActionView is null for items without an action view, so the
        // callback may receive null.
        if (item.getItemId() == R.id.nav_about) {
            navDrawerItemListener.onNavigationItemSelected(item.getItemId(), item.getActionView());
        } else if (item.getItemId() == R.id.nav_contactus) {
            navDrawerItemListener.onNavigationItemSelected(item.getItemId(), item.getActionView());
        } else if (item.getItemId() == R.id.nav_chat_support) {
            navDrawerItemListener.onNavigationItemSelected(item.getItemId(), item.getActionView());
        } else if (item.getItemId() == R.id.nav_app_log) {
            navDrawerItemListener.onNavigationItemSelected(item.getItemId(), item.getActionView());
        } else if (item.getItemId() == R.id.nav_whats_new) {
            navDrawerItemListener.onNavigationItemSelected(item.getItemId(), item.getActionView());
        } else if (item.getItemId() == R.id.nav_coming_soon) {
            navDrawerItemListener.onNavigationItemSelected(item.getItemId(), item.getActionView());

        } else if (item.getItemId() == R.id.nav_app_settings) {
            navDrawerItemListener.onNavigationItemSelected(item.getItemId(), item.getActionView());

        } else {
            return false;
        }
        return true;

    }

    /**
     * Both helpers act on the GravityCompat.START drawer, the same one closed on selection.
     */
    public boolean isNavigationDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeNavigationDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public interface OnNavigationItemSelectedListener {
        /**
         * Receives the selected menu item's ID and its action view, which may be null.
         */
        void onNavigationItemSelected(int itemId, View itemView);
    }

}
