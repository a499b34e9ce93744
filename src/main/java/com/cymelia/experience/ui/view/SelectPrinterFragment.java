/*
 * Shows a searchable list of the printer models customers may pick and passes the chosen one to
 * the host activity. The data loads asynchronously: onCreate asks LevelOfServiceUtil which models
 * to hide, then asks AppDatabaseRepository for the rest, and the repository answers through
 * onModelToClassResponse. That answer can come before or after the view exists, so both initViews
 * and the callback build the adapter, each only once the other half is ready. Search text filters
 * the stored full list by display name or printer model. Taps are forwarded to the activity
 * through the DeviceSelectionListener captured in onAttach.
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
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentSelectModelBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.ui.adapter.DeviceListAdapter;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.database.listeners.ModelToClassListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPrinterFragment extends BaseLogFragment implements ModelToClassListener {
    public static final String TAG = "FIND_DEVICE_PAGE";
    /**
     * Full, unfiltered result from the repository, and null until onModelToClassResponse runs.
     * Every search filters from this list, so the adapter only ever receives copies or subsets of
     * it.
     */
    List<ModelToClassEntity> deviceList;
    private FragmentSelectModelBinding deviceSelectionBinding;
    private DeviceListAdapter deviceListAdapter;
    /**
     * Host activity seen as a listener; it is null before attach, after detach, or when the cast
     * in onAttach fails.
     */
    private DeviceSelectionListener deviceSelectionListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if(isFragmentPresent()) {
                // Throws ClassCastException if the activity does not implement
                // DeviceSelectionListener; the catch below logs it and leaves the listener null,
                // so selections go nowhere.
                deviceSelectionListener = (DeviceSelectionListener) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Logs the line number of this statement, taken from the top frame of a fresh
            // Throwable's stack trace.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on onAttach() lifecycle method: " + e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(deviceSelectionListener != null) {
            // Cleared so that late adapter callbacks do not reach an activity that is no longer
            // attached.
            deviceSelectionListener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isFragmentPresent()) {
            // The callback can run after the fragment has gone, so the presence check is repeated
            // inside it before the activity is used.
            LevelOfServiceUtil.getHideDeviceFromListing(getActivity(), hideDeviceModelCallBack -> {
                if(isFragmentPresent() && getActivity() != null) {
                    // The hidden model names become an exclusion array; the filtered list comes
                    // back through onModelToClassResponse on this fragment.
                    AppDatabaseRepository.getInstance(requireActivity()).getAllModelToClassAvailableToCustomers(SelectPrinterFragment.this, hideDeviceModelCallBack.toArray(new String[]{}));
                }
            });
        }
    }

    private void setupActionBarTitle() {
        if(!isFragmentPresent()) {
            return;
        }
        requireActivity().setTitle(getString(R.string.SDE_SELECT_PRINTER_TYPE));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_select_model, container, false);
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("device_model_listing_screen")
                .setScreenClass(getClass().getSimpleName()));
        // Builds the adapter here only if the data arrived before the view was created.
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is tied to the view lifecycle, so the search item is added on reaching
        // RESUMED and removed when the view is torn down.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.menu_search, menu);
                // Associate searchable configuration with the SearchView
                MenuItem menuItem = menu.findItem(R.id.menu_search);
                configureSearchView(menuItem);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Handle the menu selection
                return menuItem.getItemId() == R.id.menu_search;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    private void configureSearchView(MenuItem searchViewItem) {
        // The cast assumes menu_search declares an AppCompat SearchView as the item's action view.
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        searchView.setQueryHint(getString(R.string.SDE_SEARCH_DEVICE));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed with no action, because filtering already happens on
                // every text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the list has loaded, or when it is empty, filters nothing, but the
                // event is still consumed.
                if (newText != null && deviceList != null && deviceList.size() != 0) {
                    if (deviceListAdapter != null) {
                        // A blank or whitespace-only query restores the full list.
                        if (newText.trim().isEmpty()) {
                            deviceListAdapter.filter(deviceList);
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "Searching for device:" + newText);
                            List<ModelToClassEntity> searchResultOfPrinterNames = new ArrayList<>();
                            for (ModelToClassEntity deviceNameModel : deviceList) {
                                // Matching is a case-insensitive substring test on either field;
                                // for example, query "AB" matches display name "Lab Printer"
                                // because "lab printer" contains "ab".
                                if (deviceNameModel.getDisplayName().toLowerCase().contains(newText.toLowerCase())
                                || deviceNameModel.getPrinterModel().toLowerCase().contains(newText.toLowerCase())) {
                                    searchResultOfPrinterNames.add(deviceNameModel);
                                }
                            }
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "Searching for device name: " + newText + ". Number of results obtained : " + searchResultOfPrinterNames.size());
                            deviceListAdapter.filter(searchResultOfPrinterNames);
                        }
                    }

                }
                return true;
            }
        });
    }

    private void initViews(View fragmentView) {
        // Binds to the root_view child of the inflated layout. The binding stays null until this
        // runs, which setupDeviceSelectionAdapter checks for.
        deviceSelectionBinding = DataBindingUtil.bind(fragmentView.findViewById(R.id.root_view));
        if(deviceList != null){
            setupDeviceSelectionAdapter();
        }
    }


    /**
     * Builds a new adapter on each call. It can be called from initViews or from the repository
     * callback, whichever happens second.
     */
    private void setupDeviceSelectionAdapter() {
        // If the data arrives before the view exists, this returns early, and initViews builds the
        // adapter later.
        if (deviceSelectionBinding == null || !isFragmentPresent()) {
            return;
        }
        deviceListAdapter = new DeviceListAdapter(getActivity(), new DeviceSelectionListener() {
            @Override
            public void onDeviceSelected(ModelToClassEntity model, int position) {
                if (deviceSelectionListener != null) {
                    deviceSelectionListener.onDeviceSelected(model, position);
                }
                if(deviceListAdapter!=null){
                    // After a tap the full list is shown again, which drops any active search
                    // filter.
                    deviceListAdapter.filter(deviceList);
                }
            }

            @Override
            public void onNextMenuClick() {
                if (deviceSelectionListener != null) {
                    deviceSelectionListener.onNextMenuClick();
                }
            }

        });
        deviceListAdapter.filter(deviceList);
        deviceSelectionBinding.rvDeviceList.setAdapter(deviceListAdapter);
        // An empty list leaves the progress indicator visible instead of hiding it.
        if(deviceListAdapter.getItemCount()>0){
            deviceSelectionBinding.progress.setVisibility(View.GONE);
        }else{
            deviceSelectionBinding.progress.setVisibility(View.VISIBLE);
        }
        if (isFragmentPresent() && getActivity() instanceof BaseActivity) {
            // disable expansion toolbar
            ((BaseActivity) getActivity()).enableToolbarExpansion(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any keyboard the search view left open when the screen loses focus.
        dismissKeyboard();
    }

    private void dismissKeyboard() {
        if(isFragmentPresent()){
            InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getView() != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar state is applied again on every resume, not only once at creation.
        if (isFragmentPresent() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).actionbarVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).enableToolbarExpansion(Boolean.FALSE);
        }
        setupActionBarTitle();
    }

    @Override
    public void onModelToClassResponse(List<ModelToClassEntity> list) {
        // Stored even when the fragment is not present, so initViews can still use it later.
        deviceList = list;
        if(isFragmentPresent()){
            // setup device adapter
            requireActivity().runOnUiThread(this::setupDeviceSelectionAdapter);
        }
    }
}
