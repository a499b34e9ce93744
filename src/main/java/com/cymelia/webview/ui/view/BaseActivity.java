/*
 * Base screen that themes itself, inflates a layout, installs a toolbar as the action bar with an
 * up arrow, and sends both the up arrow and system back to one overridable hook that finishes by
 * default. onCreate fixes the order: theme, screen-view flag, content view, action bar, then back
 * handling, so initActionbar finds the toolbar in the layout that was just inflated. Subclasses
 * change the layout, the action bar or the back behaviour by overriding the protected methods, and
 * they can pad a view for the system bars with setEdgeToEdgeDisplaySetup.
 */
package com.cymelia.webview.ui.view;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.cymelia.webview.R;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BASE_ACTIVITY_WEBVIEW";
    protected Toolbar toolbar;
    protected boolean isScreenViewRecorded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the views inflated below pick up
        // this theme.
        setTheme(R.style.Theme_XEA);
        setAnalyticsScreenView(this.isScreenViewRecorded);
        setContentView();
        initActionbar();
        registerOnBackPressed();
    }

    protected void setContentView() {
        setContentView(R.layout.activity_webview);
    }

    protected void initActionbar() {
        // The layout must contain R.id.toolbar, so a subclass that overrides setContentView has to
        // keep one.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionbar();
    }

    protected void setActionbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through the back dispatcher so that it reaches the same
        // onBackPressedCallback as system back; super's result is still returned.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Works as a latch: the field can go from false to true through here, but once it is true this
     * method never sets it back.
     */
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        if (this.isScreenViewRecorded == Boolean.FALSE) {
            this.isScreenViewRecorded = isScreenViewRecorded;
        }
    }

    private void registerOnBackPressed() {
        // Enabled from the start and bound to this activity's lifecycle, so the dispatcher drops
        // it when the activity is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedCallback();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Default back action; an override changes the behaviour of both system back and the up arrow.
     */
    protected void onBackPressedCallback() {
        Log.d(TAG, "OnBackPressedCallback executed.");
        finish();
    }

    /**
     * Pads the given view by the combined system-bar and display-cutout insets and paints the
     * padded area colorPrimaryDark. Returning CONSUMED keeps the insets from reaching the view's
     * children, so they do not pad themselves again. A null view is ignored.
     */
    protected void setEdgeToEdgeDisplaySetup(View view) {
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                    view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

                    // Fill the padded area with the primary dark color
                    view.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, R.color.colorPrimaryDark));

                    return WindowInsetsCompat.CONSUMED;
                }
            });
        }
    }
}
