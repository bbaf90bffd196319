/*
 * Resolves data-binding objects for the app's five layouts. A layout resource id is first mapped
 * to a local constant from 1 to 5. The given view's tag, which must read "layout/<name>_0", then
 * picks the binding class to build. Reverse lookups turn a tag back into a layout id and binding
 * id 0 into "_all". The library's base-adapters mapper is reported as a dependency so its layouts
 * resolve as well.
 */
package com.lorvotix.imagetopdf;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvotix.imagetopdf.databinding.ActivityMainBindingImpl;
import com.lorvotix.imagetopdf.databinding.ActivityPdfactivityBindingImpl;
import com.lorvotix.imagetopdf.databinding.ActivityPreviewBindingImpl;
import com.lorvotix.imagetopdf.databinding.FragmentFavouriteBindingImpl;
import com.lorvotix.imagetopdf.databinding.FragmentMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPDFACTIVITY = 2;

  private static final int LAYOUT_ACTIVITYPREVIEW = 3;

  private static final int LAYOUT_FRAGMENTFAVOURITE = 4;

  private static final int LAYOUT_FRAGMENTMAIN = 5;

  /**
   * Keyed by layout resource id. SparseIntArray.get returns 0 for an unknown key, which is why the
   * local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvotix.imagetopdf.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvotix.imagetopdf.R.layout.activity_pdfactivity, LAYOUT_ACTIVITYPDFACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvotix.imagetopdf.R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvotix.imagetopdf.R.layout.fragment_favourite, LAYOUT_FRAGMENTFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorvotix.imagetopdf.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of these five, and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every known layout needs a tagged view, so an untagged view fails before the switch
        // runs.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match exactly; activity_main, for example, needs
          // "layout/activity_main_0". Any other value throws with the tag received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFACTIVITY: {
          if ("layout/activity_pdfactivity_0".equals(tag)) {
            return new ActivityPdfactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdfactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITE: {
          if ("layout/fragment_favourite_0".equals(tag)) {
            return new FragmentFavouriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: it returns null for a null or empty array. For a known layout it only
    // requires the first view to carry a tag, and every path that does not throw returns null.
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
    // A null or unknown tag yields 0, the same not-found value used by the layout table above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's base-adapters mapper is listed so that its bindings are resolved alongside
    // this module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this table is filled only when the class is first used by a reverse
   * lookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Filled on first use, like InnerBrLookup; it maps each tag back to the layout resource id used
   * in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_main_0", com.lorvotix.imagetopdf.R.layout.activity_main);
      sKeys.put("layout/activity_pdfactivity_0", com.lorvotix.imagetopdf.R.layout.activity_pdfactivity);
      sKeys.put("layout/activity_preview_0", com.lorvotix.imagetopdf.R.layout.activity_preview);
      sKeys.put("layout/fragment_favourite_0", com.lorvotix.imagetopdf.R.layout.fragment_favourite);
      sKeys.put("layout/fragment_main_0", com.lorvotix.imagetopdf.R.layout.fragment_main);
    }
  }
}
