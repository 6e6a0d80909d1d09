/*
 * Maps this module's eight layouts to their generated binding classes for Android data binding.
 * Two tables work together: LAYOUT_ID_BY_TAG turns a root view tag into a layout resource id, and
 * INTERNAL_LAYOUT_ID_LOOKUP turns that resource id into a local constant that the switch in
 * getDataBinder uses. Before it builds a binding, getDataBinder checks that the view's tag names
 * the expected layout. collectDependencies returns the mappers of the library modules, which
 * handle layouts that this class does not know.
 */
package com.dravorio.flowline;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rendanix.connect.dots.R;

import ui.binding.AboutBinding;
import ui.binding.BackTitleBinding;
import ui.binding.FlowLineBinding;
import ui.binding.GameBinding;
import ui.binding.LevelBinding;
import ui.binding.ResultBinding;
import ui.binding.SettingsBinding;
import ui.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so a 0 in
   * getDataBinder means the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCOMMONSETTING = 2;

  private static final int LAYOUT_ACTIVITYFLOWLINEHOWTOPLAY = 3;

  private static final int LAYOUT_ACTIVITYFLOWLINEMAIN = 4;

  private static final int LAYOUT_ACTIVITYLINEGAME = 5;

  private static final int LAYOUT_ACTIVITYLINEGAMERESULT = 6;

  private static final int LAYOUT_ACTIVITYLINELEVEL = 7;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 8;

  /**
   * Maps each layout resource id to its local constant. It is sized for the eight layouts, and the
   * switch in getDataBinder must list the same constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Each put pairs a resource id with the constant whose case creates its binding; for example,
    // activity_line_game maps to 5, which builds GameBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_setting, LAYOUT_ACTIVITYCOMMONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flow_line_how_to_play, LAYOUT_ACTIVITYFLOWLINEHOWTOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flow_line_main, LAYOUT_ACTIVITYFLOWLINEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_game, LAYOUT_ACTIVITYLINEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_game_result, LAYOUT_ACTIVITYLINEGAMERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_level, LAYOUT_ACTIVITYLINELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
  }

  /**
   * Maps the tag stored on a binding root to its layout resource id. The _0 suffix is part of
   * every key and must match the string checked in getDataBinder.
   */
  private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(8);

  static {
    LAYOUT_ID_BY_TAG.put("layout/activity_about_us_0", R.layout.activity_about_us);
    LAYOUT_ID_BY_TAG.put("layout/activity_common_setting_0", R.layout.activity_common_setting);
    LAYOUT_ID_BY_TAG.put("layout/activity_flow_line_how_to_play_0", R.layout.activity_flow_line_how_to_play);
    LAYOUT_ID_BY_TAG.put("layout/activity_flow_line_main_0", R.layout.activity_flow_line_main);
    LAYOUT_ID_BY_TAG.put("layout/activity_line_game_0", R.layout.activity_line_game);
    LAYOUT_ID_BY_TAG.put("layout/activity_line_game_result_0", R.layout.activity_line_game_result);
    LAYOUT_ID_BY_TAG.put("layout/activity_line_level_0", R.layout.activity_line_level);
    LAYOUT_ID_BY_TAG.put("layout/activity_webview_0", R.layout.activity_webview);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the lookup, and a tag missing from the table gives null, so both cases
    // return 0.
    Integer layoutId = tag == null ? null : LAYOUT_ID_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The layouts bind no variables, so BR holds only "_all" (0).
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the mappers added below; data binding consults them for layouts
    // declared in other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rendanix.training.moduledatabase.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jp.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module gives 0 here and falls through to return null; an id never put
    // in the lookup above never reaches the switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view. A missing tag throws before any binding is built, and
      // a tag for a different layout throws IllegalArgumentException in its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          if("layout/activity_about_us_0".equals(tag)) {
            return new AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONSETTING: {
          if("layout/activity_common_setting_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLOWLINEHOWTOPLAY: {
          if("layout/activity_flow_line_how_to_play_0".equals(tag)) {
            return new BackTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flow_line_how_to_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLOWLINEMAIN: {
          if("layout/activity_flow_line_main_0".equals(tag)) {
            return new FlowLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flow_line_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINEGAME: {
          if("layout/activity_line_game_0".equals(tag)) {
            return new GameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINEGAMERESULT: {
          if("layout/activity_line_game_result_0".equals(tag)) {
            return new ResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line_game_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINELEVEL: {
          if("layout/activity_line_level_0".equals(tag)) {
            return new LevelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked.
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
}
