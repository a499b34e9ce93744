/*
 * Shows a searchable list of either printer (device) languages or alert languages, chosen by
 * languageType, and marks the one chosen last time. onCreate restores saved values, reads the
 * level-of-service model from the arguments and loads the full list through LOSManager before any
 * view exists. initViews then binds the RecyclerView, builds the adapter from that list and marks
 * the stored selection. The search menu filters the same allLanguages list and passes the result
 * to the adapter. The LanguageSelectionCallback is handed to the adapter rather than called here.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentLanguageSelectionBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.LanguageSelectionCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.ui.adapter.LanguageSelectionAdapter;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.collections4.MapUtils;

public class LanguageSelectionFragment extends SetUpPrinterBaseDialogFragment {

    private LanguageSelectionAdapter languageSelectionAdapter;
    FragmentLanguageSelectionBinding languageSelectionBinding;
    private LanguageSelectionCallback languageSelectionCallback;
    /**
     * Stays null until getLanguageList runs, and stays null when languageType is neither 0 nor 1.
     */
    private ArrayList<LanguageModel> allLanguages = null;
    private String deviceLanguageLastSelected = null;
    /**
     * For alert languages this first holds a code index matched against the language map keys, and
     * is then replaced by the matching language id; 0 means no selection.
     */
    private int alertLanguageLastSelected = 1;
    // 0: device language, 1: alert language
    private int languageType;
    /**
     * Bundle keys used by onCreate and onSaveInstanceState; the callback is not stored, so after
     * recreation it stays null until reInstantiateCallback is called.
     */
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";
    private static final String KEY_LANGUAGE_TYPE = "KEY_LANGUAGE_TYPE";
    private static final String KEY_SELECTED_LANGUAGE = "KEY_SELECTED_LANGUAGE";
    private LevelOfServiceModel levelOfServiceModel;
    private LinkedHashMap<String, String> alertLanguageMappingList;

    public LanguageSelectionFragment() {

    }

    // newInstance constructor for Selecting Alert Language Fragment
    public static LanguageSelectionFragment newInstance(int screenType, LanguageSelectionCallback languageSelectionCallback, int languageType,
                                                        int alertLanguageLastSelected) {
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        fragment.languageSelectionCallback = languageSelectionCallback;
        fragment.screenType = screenType;
        fragment.languageType = languageType;
        fragment.alertLanguageLastSelected = alertLanguageLastSelected;
        return fragment;
    }

    // newInstance constructor for Selecting Device Language Fragment
    public static LanguageSelectionFragment newInstance(int screenType, LanguageSelectionCallback languageSelectionCallback, int languageType,
                                                        String deviceLanguageLastSelected) {
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        fragment.languageSelectionCallback = languageSelectionCallback;
        fragment.screenType = screenType;
        fragment.languageType = languageType;
        fragment.deviceLanguageLastSelected = deviceLanguageLastSelected;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_SCREEN_TYPE)) {
                screenType = savedInstanceState.getInt(KEY_SCREEN_TYPE);
            }

            if (savedInstanceState.containsKey(KEY_LANGUAGE_TYPE)) {
                languageType = savedInstanceState.getInt(KEY_LANGUAGE_TYPE);
            }

            if (savedInstanceState.containsKey(KEY_SELECTED_LANGUAGE)) {
                deviceLanguageLastSelected = savedInstanceState.getString(KEY_SELECTED_LANGUAGE);
            }
        }

        // Toolbar expansion is turned off only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity mBaseActivity = (BaseActivity) getActivity();
            mBaseActivity.enableToolbarExpansion(false);
        }

        // Order matters: getLanguageList dereferences levelOfServiceModel, which getLevelOfService
        // sets.
        getLevelOfService();
        getLanguageList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is bound to the view lifecycle at RESUMED, so the search item is present
        // only while this view is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_search, menu);
                MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
                configureSearchView(searchMenuItem);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Only the search item is reported as handled, so other items fall through to
                // other providers.
                return id == R.id.menu_search;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    private void getLevelOfService(){
        if (getArguments() != null) {
            levelOfServiceModel = getArguments().getParcelable("Level_of_service");
        }
    }

    private void configureSearchView(final MenuItem searchMenuItem) {
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.SDE_SEARCH));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A blank or whitespace-only query restores the full list. Other queries are
                // matched untrimmed and case-insensitively: "fr" matches "French", but " fr" with
                // a leading space does not.
                if (newText.trim().isEmpty()) {
                    languageSelectionAdapter.filter(allLanguages);
                } else {
                    ArrayList<LanguageModel> filteredList = new ArrayList<>();
                    for (LanguageModel model : allLanguages) {
                        final String languageText = model.getDisplayLanguage().toLowerCase();
                        if (languageText.contains(newText.toLowerCase())) {
                            filteredList.add(model);
                        }
                    }
                    languageSelectionAdapter.filter(filteredList);
                }
                return true;
            }
        });
    }

    @Override
    protected View getContentView(Context context, ViewGroup parent) {
        // With a non-null parent, this two-argument inflate attaches the layout to that parent.
        return LayoutInflater.from(context).inflate(R.layout.fragment_language_selection, parent);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_LANGUAGE);
    }

    /**
     * Every button label is null and every click handler is empty; a choice is reported through
     * the callback given to the adapter.
     */
    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(@NonNull View positiveButton) {

    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(@NonNull View neutralButton) {

    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected void onNegativeButtonClick(@NonNull View negativeButton) {

    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected void initViews(View anchorView, Bundle savedInstanceState) {

        // Binds the view already inflated by getContentView instead of inflating a new one.
        this.languageSelectionBinding = DataBindingUtil.bind(anchorView.findViewById(R.id.language_root_view));
        languageSelectionBinding.rvLanguage.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupLangSelectionAdapter();
        getCurrentLanguage();

    }

    private void getCurrentLanguage() {
        if (languageType == 0) {
            loadCurrentDeviceLanguage();
        } else if (languageType == 1) {
            loadCurrentAlertLanguage();
        }
    }

    /**
     * Returns without creating an adapter while the binding is unset.
     */
    private void setupLangSelectionAdapter() {
        if (languageSelectionBinding == null) {
            return;
        }
        // The adapter captures the callback here, so a later reInstantiateCallback does not reach
        // this adapter.
        languageSelectionAdapter = new LanguageSelectionAdapter(languageSelectionCallback, languageType);
        languageSelectionBinding.rvLanguage.setAdapter(languageSelectionAdapter);
        languageSelectionAdapter.filter(allLanguages);
    }

    private void getLanguageList() {
        if (languageType == 0) {
            // A new LOSManager is built for each load, using the printer class from the model.
            // Each branch also logs its own analytics screen name.
            allLanguages = new LOSManager(getActivity(), levelOfServiceModel.getPrinterClass()).getLanguageList(levelOfServiceModel);
            analyticsScreenView("printer_language_settings_screen");
        } else if (languageType == 1) {
            allLanguages = new LOSManager(getActivity(), levelOfServiceModel.getPrinterClass()).getAlertLanguageList(levelOfServiceModel);
            analyticsScreenView("alert_language_settings_screen");
        }
    }

    private void loadCurrentDeviceLanguage() {
        // Nothing is marked when no language was stored or the list is empty.
        if (deviceLanguageLastSelected == null || allLanguages == null || allLanguages.size() <= 0) {
            return;
        }

        // Set selected device language
        for (LanguageModel model : allLanguages) {
            // Only the first entry whose printer value matches case-insensitively is marked. Other
            // entries keep their current flags.
            if (model.getLanguageForPrinter() != null && model.getLanguageForPrinter().equalsIgnoreCase(deviceLanguageLastSelected)) {
                model.setSelected(true);
                break;
            }
        }

        // Re-filtering with the full list refreshes an existing adapter; otherwise a new adapter
        // is built from the list.
        if (languageSelectionAdapter != null) {
            languageSelectionAdapter.filter(allLanguages);
            return;
        }
        setupLangSelectionAdapter();
    }

    private void loadCurrentAlertLanguage() {
        // For each key, the text after the last dot is parsed as an integer, so a key ending in
        // ".5" gives index 5. A key with no dot is parsed whole, and a non-numeric suffix makes
        // Integer.parseInt throw NumberFormatException.
        LinkedHashMap<String, String> languageMap = AppData.getInstance().getApplication().getLanguageCodesMap();
        String languageIndex = "";
        if (!MapUtils.isEmpty(languageMap)) {
            for (String key : languageMap.keySet()) {
                languageIndex = key.substring(key.lastIndexOf(".") + 1);
                // On a match, the stored index is replaced by the language id found for that code.
                // The loop does not stop, so later keys are compared with the id.
                // loadCurrentDeviceLanguage then runs, and it acts only if
                // deviceLanguageLastSelected is set.
                if (alertLanguageLastSelected != 0 && alertLanguageLastSelected == Integer.parseInt(languageIndex)) {
                    String lang = languageMap.get(key);
                    int alertLangUageId = LanguageModel.getAlertLanguagesByLanguageCode(getActivity(), Integer.parseInt(languageIndex), lang).getLanguageId();
                    alertLanguageLastSelected = alertLangUageId;
                    loadCurrentDeviceLanguage();
                }
            }
        }

        // 0 means no alert language is stored, so nothing is marked.
        if (alertLanguageLastSelected == 0 || allLanguages == null || allLanguages.size() <= 0) {
            return;
        }

        // Set selected alert language
        for (LanguageModel model : allLanguages) {
            // Entries with id -1 are skipped, and only the first entry whose id matches is marked.
            if (model.getLanguageId() != -1 && model.getLanguageId() == alertLanguageLastSelected) {
                model.setSelected(true);
                break;
            }
        }
        if (languageSelectionAdapter != null) {
            languageSelectionAdapter.filter(allLanguages);
            return;
        }
        setupLangSelectionAdapter();
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCREEN_TYPE, screenType);
        outState.putInt(KEY_LANGUAGE_TYPE, languageType);
        // Only the device-language choice is saved. After recreation, alertLanguageLastSelected
        // goes back to its default of 1.
        outState.putString(KEY_SELECTED_LANGUAGE, deviceLanguageLastSelected);
    }


    public void reInstantiateCallback(LanguageSelectionCallback callback) {
        this.languageSelectionCallback = callback;
    }

    private void analyticsScreenView(String screenName) {
        // Records the screen view once per fragment. The base-class flag is set before recording,
        // so both language branches share that single record.
        if (isScreenViewRecorded == Boolean.FALSE) {
            setAnalyticsScreenView(Boolean.TRUE);
            FirebaseAnalyticsBuilder.Builder builder = FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName(screenName)
                    .setScreenClass(getClass().getSimpleName());
            AnalyticsWrapper.recordCustomScreenView(builder);
        }
    }
}
