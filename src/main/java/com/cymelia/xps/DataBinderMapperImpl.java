package com.cymelia.xps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xps.databinding.ActivityAdvancedPrinterSettingsBindingImpl;
import com.cymelia.xps.databinding.ActivityXeroxPrinterInfoBindingImpl;
import com.cymelia.xps.databinding.ActivityXpsSettingPageBindingImpl;
import com.cymelia.xps.databinding.DialogMoreOptionsRadioSelectionXpsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the print service's data-binding layouts to their binding classes. A binding is built only
 * when the root view's tag is "layout/<layout name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs start at 1 because SparseIntArray.get returns 0 for an absent key, and 0 means "not
   * one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYADVANCEDPRINTERSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYXEROXPRINTERINFO = 2;

  private static final int LAYOUT_ACTIVITYXPSSETTINGPAGE = 3;

  private static final int LAYOUT_DIALOGMOREOPTIONSRADIOSELECTIONXPS = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.xps.R.layout.activity_advanced_printer_settings, LAYOUT_ACTIVITYADVANCEDPRINTERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.xps.R.layout.activity_xerox_printer_info, LAYOUT_ACTIVITYXEROXPRINTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.xps.R.layout.activity_xps_setting_page, LAYOUT_ACTIVITYXPSSETTINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.xps.R.layout.dialog_more_options_radio_selection_xps, LAYOUT_DIALOGMOREOPTIONSRADIOSELECTIONXPS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout IDs fall through to return null, so other mappers can answer for them.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVANCEDPRINTERSETTINGS: {
          if("layout/activity_advanced_printer_settings_0".equals(tag)) {
            return new ActivityAdvancedPrinterSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advanced_printer_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXEROXPRINTERINFO: {
          if("layout/activity_xerox_printer_info_0".equals(tag)) {
            return new ActivityXeroxPrinterInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xerox_printer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXPSSETTINGPAGE: {
          if("layout/activity_xps_setting_page_0".equals(tag)) {
            return new ActivityXpsSettingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xps_setting_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOREOPTIONSRADIOSELECTIONXPS: {
          if("layout/dialog_more_options_radio_selection_xps_0".equals(tag)) {
            return new DialogMoreOptionsRadioSelectionXpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more_options_radio_selection_xps is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // None of these layouts has a merge root, so this overload never returns a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Mappers of the modules the print service builds on, so their layouts resolve as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cymelia.printer_adding.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must match the tag strings tested in getDataBinder exactly, including the "_0" suffix.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_advanced_printer_settings_0", com.cymelia.xps.R.layout.activity_advanced_printer_settings);
      sKeys.put("layout/activity_xerox_printer_info_0", com.cymelia.xps.R.layout.activity_xerox_printer_info);
      sKeys.put("layout/activity_xps_setting_page_0", com.cymelia.xps.R.layout.activity_xps_setting_page);
      sKeys.put("layout/dialog_more_options_radio_selection_xps_0", com.cymelia.xps.R.layout.dialog_more_options_radio_selection_xps);
    }
  }
}
