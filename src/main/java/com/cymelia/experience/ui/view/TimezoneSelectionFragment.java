/*
 * Lists the printer's time zones with a search box and reports the chosen one through a
 * TimeZoneSelectionCallback. newInstance stores the screen type, callback, preselected zone and
 * device in fields. onCreate builds the list from the device's level-of-service printer class and
 * marks the preselected entry, and initViews hands the list and callback to the adapter. A search
 * menu is added for the view's lifecycle and refilters the adapter on each text change. Only the
 * screen type and preselected zone go into saved state.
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
import com.cymelia.experience.databinding.FragmentTimezoneSelectionBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.TimeZoneSelectionCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.ui.adapter.TimezoneSelectionAdapter;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;

public class TimezoneSelectionFragment extends SetUpPrinterBaseDialogFragment implements TimeZoneSelectionCallback {
    private static final String TAG = "TIME_SELECTION_PAGE";
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";
    private static final String KEY_PRESELECTED_TIMEZONE = "KEY_PRESELECTED_TIMEZONE";
    private TimezoneSelectionAdapter timezoneAdapter;
    private TimeZoneSelectionCallback timeZoneSelectionCallback;
    /**
     * Full list from LOSManager. It stays null when there is no device or level-of-service model,
     * and search then does nothing.
     */
    private ArrayList<TimeZoneModel> allTimezoneList;
    /**
     * Compared, ignoring case, with each entry's printer time zone, not with its display name.
     */
    private String preSelectedSedonaTimezone = null;
    private LocalDeviceEntity localDevice;

    /**
     * Values go into fields rather than arguments, so after a recreation the callback and device
     * are gone. The host can restore the callback through reInstantiateCallbacks.
     */
    public static TimezoneSelectionFragment newInstance(int screenType, TimeZoneSelectionCallback timeZoneSelectionCallback, String timezone, LocalDeviceEntity localDevice) {
        TimezoneSelectionFragment fragment = new TimezoneSelectionFragment();
        fragment.screenType = screenType;
        fragment.timeZoneSelectionCallback = timeZoneSelectionCallback;
        fragment.preSelectedSedonaTimezone = timezone;
        fragment.localDevice = localDevice;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the device and its model must be present; otherwise the list stays null and no
        // entry is preselected.
        if(localDevice!=null&&localDevice.getLevelOfServiceModel()!=null){
            allTimezoneList = new LOSManager(getActivity(),localDevice.getLevelOfServiceModel().getPrinterClass()).getTimeZoneList();
            makeTimeZonePreselection();
        }
        // This restore runs after the list is built, so the preselection in this call uses the
        // value already in the field.
        if (savedInstanceState != null) {
            screenType = savedInstanceState.getInt(KEY_SCREEN_TYPE);
            preSelectedSedonaTimezone = savedInstanceState.getString(KEY_PRESELECTED_TIMEZONE);
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_DATE_TIME);
    }

    @Override
    protected View getContentView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_timezone_selection, viewGroup);
    }

    @Override
    protected boolean showAsDialog() {
        return false;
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

    }

    @Override
    protected void onNegativeButtonClick(View v) {

    }

    @Override
    protected void onNeutralButtonClick(View v) {

    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        FragmentTimezoneSelectionBinding binding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if (binding == null) {
            return;
        }
        // The adapter receives the outer callback directly, along with the preselected zone.
        // Filtering with the full list sets the initial rows.
        timezoneAdapter = new TimezoneSelectionAdapter(timeZoneSelectionCallback, preSelectedSedonaTimezone);
        timezoneAdapter.filter(allTimezoneList);
        binding.rvTimezone.setAdapter(timezoneAdapter);
        LogUtils.log(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), "Time zone selection page loaded");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle at RESUMED, so the search item is present only while the view
        // is resumed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_search, menu);
                MenuItem item = menu.findItem(R.id.menu_search);
                configureSearchView(item);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Claims clicks on the search item and leaves every other item to other handlers.
                if(menuItem.getItemId() == R.id.menu_search) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }



    private void configureSearchView(MenuItem item) {
        SearchView searchView = (SearchView) item.getActionView();
        // Submit is ignored, because results already update on every text change.
        searchView.setQueryHint(getString(R.string.SDE_SEARCH_TIME_ZONE));        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing is ignored when no list was loaded.
                if (allTimezoneList == null)
                    return true;
                // Blank or whitespace-only text restores the full list.
                if (newText.trim().isEmpty())
                    timezoneAdapter.filter(allTimezoneList);
                else {
                    LogUtils.log(TAG,  new Throwable().getStackTrace()[0].getLineNumber(),"Search from time zone page is fired for keyword " + newText);
                    ArrayList<TimeZoneModel> filteredList = new ArrayList<>();
                    for (TimeZoneModel timeZoneModel : allTimezoneList) {
                        // Case-insensitive substring match on the display name. "PAC" matches a
                        // display name containing "Pacific" because both sides are lowercased.
                        if (timeZoneModel.getDisplayTimeZone().toLowerCase().contains(newText.toLowerCase())) {
                            filteredList.add(timeZoneModel);
                        }
                    }
                    timezoneAdapter.filter(filteredList);
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the setup activity's next menu and shows a non-expanding action bar, each only for
        // a host of the matching type.
        if (isFragmentPresent() && getActivity() instanceof SetUpPrinterActivityNew) {
            ((SetUpPrinterActivityNew) getActivity()).nextMenuVisibility(false);
        }
        if (isFragmentPresent() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).enableToolbarExpansion(false);
            ((BaseActivity) getActivity()).actionbarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCREEN_TYPE, screenType);
        outState.putString(KEY_PRESELECTED_TIMEZONE, preSelectedSedonaTimezone);
    }

    @Override
    public void onTimeZoneSelected(TimeZoneModel timeZoneModel) {
        // Forwards to the stored callback, and drops the selection while no callback is set.
        if (timeZoneSelectionCallback != null)
            timeZoneSelectionCallback.onTimeZoneSelected(timeZoneModel);
    }

    public void reInstantiateCallbacks(TimeZoneSelectionCallback timeZoneSelectionCallback) {
        this.timeZoneSelectionCallback = timeZoneSelectionCallback;
    }

    /**
     * Marks only the first entry whose printer time zone equals the preselected value, ignoring
     * case, and then stops. Nothing is marked when either value is null or nothing matches.
     */
    private void makeTimeZonePreselection() {
        if (preSelectedSedonaTimezone != null && allTimezoneList != null) {
            for (int i = 0; i < allTimezoneList.size(); i++) {
                if (preSelectedSedonaTimezone.equalsIgnoreCase(allTimezoneList.get(i).getPrinterTimeZone())) {
                    allTimezoneList.get(i).setSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean analyticsScreenView) {
        // Only a false argument takes effect: the parent receives true and the time zone screen
        // view is recorded.
        if (analyticsScreenView == false) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("time_zone_selection_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
