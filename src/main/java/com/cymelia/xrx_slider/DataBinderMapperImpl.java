/*
 * Resolves this module's two data-bound layouts to their binding classes. getDataBinder converts a
 * resource layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and constructs the matching binding. getLayoutId runs the other way, from tag to
 * layout id, and convertBrIdToString turns property ids into names. Layouts from elsewhere get
 * null or 0 here.
 */
package com.cymelia.xrx_slider;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xrx_slider.databinding.SlideActivityBindingImpl;
import com.cymelia.xrx_slider.databinding.SlideItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SLIDEACTIVITY = 1;

  private static final int LAYOUT_SLIDEITEMLAYOUT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.xrx_slider.R.layout.slide_activity, LAYOUT_SLIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cymelia.xrx_slider.R.layout.slide_item_layout, LAYOUT_SLIDEITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a layout id that is not in the table, so any other layout
    // skips the block and gets null; the local constants start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SLIDEACTIVITY: {
          // The tag must match exactly: a slide_activity view tagged with anything else, for
          // example a suffix other than _0, throws rather than returning null.
          if ("layout/slide_activity_0".equals(tag)) {
            return new SlideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SLIDEITEMLAYOUT: {
          if ("layout/slide_item_layout_0".equals(tag)) {
            return new SlideItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slide_item_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every call ends by returning null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: the tag "layout/slide_item_layout_0" returns R.layout.slide_item_layout; any
    // unknown tag gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids other than 0 and 4, so most BR ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/slide_activity_0", com.cymelia.xrx_slider.R.layout.slide_activity);
      sKeys.put("layout/slide_item_layout_0", com.cymelia.xrx_slider.R.layout.slide_item_layout);
    }
  }
}
