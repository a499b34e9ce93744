/*
 * Links this module's inflated layouts to their binding classes. A layout resource id is first
 * turned into a local constant from 1 to 8 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * must then equal the expected "layout/<name>_0" string before the matching BindingImpl is built.
 * getLayoutId goes the other way, from a tag string back to a resource id, and convertBrIdToString
 * turns a property id into its name. All lookup tables are filled in static initialisers and only
 * read afterwards.
 */
package com.cymelia.printer_adding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.printer_adding.databinding.ActivityAddPrinterViaNfcXpsBindingImpl;
import com.cymelia.printer_adding.databinding.ActivityAddPrinterXpsBindingImpl;
import com.cymelia.printer_adding.databinding.ActivityPrivacyDisclaimerXpsBindingImpl;
import com.cymelia.printer_adding.databinding.OneLineCellLayoutXpsBindingImpl;
import com.cymelia.printer_adding.databinding.PrinterAroundMeBindingImpl;
import com.cymelia.printer_adding.databinding.SetupPrinterPermissionDialogBindingImpl;
import com.cymelia.printer_adding.databinding.TwoLineCellLayoutXpsBindingImpl;
import com.cymelia.printer_adding.databinding.UnboxSearchCompleteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for an absent key; a constant of
   * 0 would look the same as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYADDPRINTERVIANFCXPS = 1;

  private static final int LAYOUT_ACTIVITYADDPRINTERXPS = 2;

  private static final int LAYOUT_ACTIVITYPRIVACYDISCLAIMERXPS = 3;

  private static final int LAYOUT_ONELINECELLLAYOUTXPS = 4;

  private static final int LAYOUT_PRINTERAROUNDME = 5;

  private static final int LAYOUT_SETUPPRINTERPERMISSIONDIALOG = 6;

  private static final int LAYOUT_TWOLINECELLLAYOUTXPS = 7;

  private static final int LAYOUT_UNBOXSEARCHCOMPLETE = 8;

  /**
   * Its keys are the layout resource ids from the nfclibrary R class, and its values are the local
   * constants above; the capacity of 8 matches the eight entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.nfclibrary.R.layout.activity_add_printer_via_nfc_xps, LAYOUT_ACTIVITYADDPRINTERVIANFCXPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.nfclibrary.R.layout.activity_add_printer_xps, LAYOUT_ACTIVITYADDPRINTERXPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.nfclibrary.R.layout.activity_privacy_disclaimer_xps, LAYOUT_ACTIVITYPRIVACYDISCLAIMERXPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.nfclibrary.R.layout.one_line_cell_layout_xps, LAYOUT_ONELINECELLLAYOUTXPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.nfclibrary.R.layout.printer_around_me, LAYOUT_PRINTERAROUNDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.nfclibrary.R.layout.setup_printer_permission_dialog, LAYOUT_SETUPPRINTERPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.nfclibrary.R.layout.two_line_cell_layout_xps, LAYOUT_TWOLINECELLLAYOUTXPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.nfclibrary.R.layout.unbox_search_complete, LAYOUT_UNBOXSEARCHCOMPLETE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the switch and returns null, which leaves that layout to
    // other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws RuntimeException, and a tag that does not match throws
      // IllegalArgumentException. Example: printer_around_me maps to 5, so its view's tag must
      // equal "layout/printer_around_me_0" exactly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDPRINTERVIANFCXPS: {
          if("layout/activity_add_printer_via_nfc_xps_0".equals(tag)) {
            return new ActivityAddPrinterViaNfcXpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_printer_via_nfc_xps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPRINTERXPS: {
          if("layout/activity_add_printer_xps_0".equals(tag)) {
            return new ActivityAddPrinterXpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_printer_xps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYDISCLAIMERXPS: {
          if("layout/activity_privacy_disclaimer_xps_0".equals(tag)) {
            return new ActivityPrivacyDisclaimerXpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_disclaimer_xps is invalid. Received: " + tag);
        }
        case  LAYOUT_ONELINECELLLAYOUTXPS: {
          if("layout/one_line_cell_layout_xps_0".equals(tag)) {
            return new OneLineCellLayoutXpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_line_cell_layout_xps is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTERAROUNDME: {
          if("layout/printer_around_me_0".equals(tag)) {
            return new PrinterAroundMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for printer_around_me is invalid. Received: " + tag);
        }
        case  LAYOUT_SETUPPRINTERPERMISSIONDIALOG: {
          if("layout/setup_printer_permission_dialog_0".equals(tag)) {
            return new SetupPrinterPermissionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setup_printer_permission_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOLINECELLLAYOUTXPS: {
          if("layout/two_line_cell_layout_xps_0".equals(tag)) {
            return new TwoLineCellLayoutXpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for two_line_cell_layout_xps is invalid. Received: " + tag);
        }
        case  LAYOUT_UNBOXSEARCHCOMPLETE: {
          if("layout/unbox_search_complete_0".equals(tag)) {
            return new UnboxSearchCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unbox_search_complete is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For a known layout, only the first view's tag is checked for null. After that the method
    // returns null for every layout, since no case builds a binding from several views.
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
    // Both a null tag and an unknown tag give 0. The ternary keeps a missing HashMap entry from
    // being unboxed into a NullPointerException.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id missing from InnerBrLookup, because SparseArray.get returns null for
    // an absent key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These are the mappers of the base-adapter library and of one other module, to be searched
    // alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cymelia.xrx_slider.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps property ids 0 to 5 to their names. As a nested holder class, it is loaded and filled
   * only when sKeys is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
			sKeys.put(1, "data");
			sKeys.put(2, "iconBackgroundDrawable");
			sKeys.put(3, "iconDrawable");
			sKeys.put(4, "subtitle");
			sKeys.put(5, "title");
		}
  }

  /**
   * Holds the reverse of the tag checks in getDataBinder, from tag string to resource id. A tag
   * changed in one place and not the other would make getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_add_printer_via_nfc_xps_0", com.cymelia.nfclibrary.R.layout.activity_add_printer_via_nfc_xps);
      sKeys.put("layout/activity_add_printer_xps_0", com.cymelia.nfclibrary.R.layout.activity_add_printer_xps);
      sKeys.put("layout/activity_privacy_disclaimer_xps_0", com.cymelia.nfclibrary.R.layout.activity_privacy_disclaimer_xps);
      sKeys.put("layout/one_line_cell_layout_xps_0", com.cymelia.nfclibrary.R.layout.one_line_cell_layout_xps);
      sKeys.put("layout/printer_around_me_0", com.cymelia.nfclibrary.R.layout.printer_around_me);
      sKeys.put("layout/setup_printer_permission_dialog_0", com.cymelia.nfclibrary.R.layout.setup_printer_permission_dialog);
      sKeys.put("layout/two_line_cell_layout_xps_0", com.cymelia.nfclibrary.R.layout.two_line_cell_layout_xps);
      sKeys.put("layout/unbox_search_complete_0", com.cymelia.nfclibrary.R.layout.unbox_search_complete);
    }
  }
}
