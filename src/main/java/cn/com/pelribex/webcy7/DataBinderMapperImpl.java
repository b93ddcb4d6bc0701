/*
 * Picks which generated binding class to build for an inflated layout, and converts between view
 * tags and layout resource ids. getDataBinder turns a resource id into a small local code through
 * layoutCodes, checks that the root view carries the matching "layout/<name>_0" tag, and then
 * constructs that binding. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup. Both tables list the same four layouts and tag strings, so they have to be
 * changed together.
 */
package cn.com.pelribex.webcy7;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.pelribex.webcy7.databinding.ActivityMainBinding;
import cn.com.pelribex.webcy7.databinding.ActivitySubmonitorBinding;
import cn.com.pelribex.webcy7.databinding.DialogLoadingBinding;
import cn.com.pelribex.webcy7.databinding.DialogSettingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an id it lacks, and getDataBinder
   * reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSUBMONITOR = 2;

  private static final int LAYOUT_DIALOGLOADING = 3;

  private static final int LAYOUT_DIALOGSETTING = 4;

  private static final SparseIntArray layoutCodes = new SparseIntArray(4);

  static {
    layoutCodes.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(R.layout.activity_submonitor, LAYOUT_ACTIVITYSUBMONITOR);
    layoutCodes.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    layoutCodes.put(R.layout.dialog_setting, LAYOUT_DIALOGSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_loading gives 3, so the tag must equal "layout/dialog_loading_0"
    // and a DialogLoadingBinding is built. Any other tag throws IllegalArgumentException, and an
    // unknown id gives 0 and falls through to null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws instead of returning null, because the id has already matched one of
      // these layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMONITOR: {
          if("layout/activity_submonitor_0".equals(tag)) {
            return new ActivitySubmonitorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submonitor is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTING: {
          if("layout/dialog_setting_0".equals(tag)) {
            return new DialogSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known id, only the first view's tag is checked, and a missing tag throws. Every path
    // that does not throw returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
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
    // An unknown tag maps to 0, the same value layoutCodes gives for an unknown id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is returned as the single dependency next to this one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_submonitor_0", R.layout.activity_submonitor);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_setting_0", R.layout.dialog_setting);
    }
  }
}
