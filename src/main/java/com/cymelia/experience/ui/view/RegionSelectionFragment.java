/*
 * Shows a full-screen region picker. The region list is loaded in onCreate and shown through
 * RegionSelectionAdapter, and a search menu filters it by display text as the user types. A
 * selection goes to the callback given to newInstance or reInstantiateCallback; with no callback,
 * the fragment dismisses itself. screenType and the preselected region are saved across
 * recreation. The callback is not saved, so after recreation it stays null until
 * reInstantiateCallback supplies it.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentSetUpPrinterRegionSelectionBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.RegionSelectionCallback;
import com.cymelia.experience.ui.adapter.RegionSelectionAdapter;
import com.cymelia.experience.ui.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectionFragment extends SetUpPrinterBaseDialogFragment implements RegionSelectionCallback {

    private static final String TAG = "REGION_SELECTION_PAGE";
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";
    private static final String KEY_PRESELECTED_REGION = "KEY_PRESELECTED_REGION";

    /**
     * The full, unfiltered list that every search starts from. It begins empty, so filtering still
     * works if the load in onCreate is skipped.
     */
    private List<RegionModel> regionModels = new ArrayList<>();
    private RegionSelectionAdapter regionsAdapter;

    private RegionSelectionCallback regionSelectionCallback;

    private String preSelectedRegion = null;

    /**
     * Values are set on fields, not in an arguments bundle. screenType is an inherited field, and
     * only it and preSelectedRegion are written to saved state.
     */
    public static RegionSelectionFragment newInstance(int screenType, RegionSelectionCallback regionSelectionCallback, String preSelectedRegion) {
        RegionSelectionFragment f = new RegionSelectionFragment();
        f.screenType = screenType;
        f.regionSelectionCallback = regionSelectionCallback;
        f.preSelectedRegion = preSelectedRegion;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the two saved values after recreation; the callback is not among them.
        if (null != savedInstanceState) {
            screenType = savedInstanceState.getInt(KEY_SCREEN_TYPE);
            preSelectedRegion = savedInstanceState.getString(KEY_PRESELECTED_REGION);
        }
        if (isFragmentPresent()) {
            // Loaded once per onCreate and never changed afterwards; searches only pass subsets of
            // it to the adapter.
            regionModels = RegionModel.getSedonaMappingRegionModel(requireActivity());
        }
    }

    @Override
    protected View getContentView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_set_up_printer_region_selection, viewGroup);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_DATE_TIME);
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View v) {
        //Do-nothing
    }

    @Override
    protected void onNegativeButtonClick(View v) {
        //Do-nothing
    }

    @Override
    protected void onNeutralButtonClick(View v) {
        //Do-nothing
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected void initViews(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        FragmentSetUpPrinterRegionSelectionBinding binding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view));
        // If the content view carries no data binding, the method stops before the adapter is
        // created.
        if (null == binding) return;

        // The adapter is given the preselected region, and the initial filter call passes the full
        // list so every region is shown.
        regionsAdapter = new RegionSelectionAdapter(this, preSelectedRegion);
        regionsAdapter.filter(regionModels);
        binding.rvRegion.setAdapter(regionsAdapter);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Region selection page loaded");
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Tied to the view lifecycle at RESUMED, so the search item is added while the page is
        // resumed and removed when it pauses or its view is destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_search, menu);

                MenuItem menuItem = menu.findItem(R.id.menu_search);
                configureSearchView(menuItem);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {

                // Only the search item is consumed here; the SearchView expands on its own as the
                // item's action view.
                return menuItem.getItemId() == R.id.menu_search;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

    }



    private void configureSearchView(MenuItem menuItem) {
        // The cast assumes menu_search declares an androidx SearchView as its action view.
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getString(R.string.SDE_SEARCH_REGION));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // A blank query brings back the full list. Otherwise the match is a
                // case-insensitive substring check: "uni" matches both "United Kingdom" and
                // "Tunisia". toLowerCase uses the default locale.
                if (newText.trim().isEmpty()) {
                    regionsAdapter.filter(regionModels);
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Search from region page is fired for keyword " + newText);
                    List<RegionModel> filteredRegionModels = new ArrayList<>();
                    for (RegionModel regionModel : regionModels) {
                        if (regionModel.getRegionXEARegionDisplayText().toLowerCase().contains(newText.toLowerCase()))
                            filteredRegionModels.add(regionModel);
                    }
                    regionsAdapter.filter(filteredRegionModels);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting changes nothing, because the list is already filtered on every
                // keystroke.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the host's next-menu and toolbar state are set again after
        // returning from another screen.
        if (isFragmentPresent() && getActivity() instanceof SetUpPrinterActivityNew) {
            ((SetUpPrinterActivityNew) getActivity()).nextMenuVisibility(Boolean.FALSE);
        }
        if (isFragmentPresent() && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).enableToolbarExpansion(false);
            ((BaseActivity)getActivity()).actionbarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCREEN_TYPE, screenType);
        outState.putString(KEY_PRESELECTED_REGION, preSelectedRegion);
    }

    @Override
    public void onRegionSelected(RegionModel regionModel) {
        // With no callback, for example after recreation before reInstantiateCallback, a selection
        // closes the page instead.
        if (null != regionSelectionCallback)
            regionSelectionCallback.onRegionSelected(regionModel);
        else {
            dismiss();
        }
    }

    public void reInstantiateCallback(RegionSelectionCallback regionSelectionCallback){
        this.regionSelectionCallback = regionSelectionCallback;
    }


    @Override
    protected void setAnalyticsScreenView(boolean isViewCreated) {
        // The region screen view is recorded only when the method is called with false; true is
        // passed to the base implementation first.
        if(isViewCreated == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("region_selection_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
