/*
 * Resolves this module's seven data-binding layouts. The static block fills two lookup tables from
 * parallel arrays; getDataBinder turns a layout id into a binding after checking the root view's
 * tag, and getLayoutId goes the other way, from tag to id. Index 0 is kept empty in every array,
 * so a missing key, which SparseIntArray reports as 0, means unknown. Layouts of other modules are
 * left to the mappers listed by collectDependencies.
 */
package com.zalrotia.xtheme;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrotia.xtheme.databinding.XthemeDialogLoading2BindingImpl;
import com.zalrotia.xtheme.databinding.XthemeDialogLoading3BindingImpl;
import com.zalrotia.xtheme.databinding.XthemeDialogLoadingBindingImpl;
import com.zalrotia.xtheme.databinding.XthemeViewFloatItemBindingImpl;
import com.zalrotia.xtheme.databinding.XthemeDialogCommonBindingImpl;
import com.zalrotia.xtheme.databinding.XthemeDialogOperationBindingImpl;
import com.zalrotia.xtheme.databinding.XthemeDialogWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper of the XTheme module: its loading dialogs, the float item view and its dialogs. Same rules as
 * com.net.common.DataBinderMapperImpl: a layout id maps to a local index, and the root tag must be
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIndexes = new SparseIntArray(7);

  private static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(7);

  /**
   * names, the ids array and the switch cases must stay in the same order, since entry i of each
   * describes the same layout.
   */
  private static final String[] names = {null, "xtheme_dialog_loading", "xtheme_dialog_loading2",
      "xtheme_dialog_loading3", "xtheme_view_float_item", "xtheme_dialog_common",
      "xtheme_dialog_operation", "xtheme_dialog_web"};

  static {
    int[] ids = {0, R.layout.xtheme_dialog_loading, R.layout.xtheme_dialog_loading2,
        R.layout.xtheme_dialog_loading3, R.layout.xtheme_view_float_item, R.layout.xtheme_dialog_common,
        R.layout.xtheme_dialog_operation, R.layout.xtheme_dialog_web};
    for (int i = 1; i < ids.length; i++) {
      layoutIndexes.put(ids[i], i);
      // For example, xtheme_dialog_loading expects the tag "layout/xtheme_dialog_loading_0".
      layoutIds.put("layout/" + names[i] + "_0", ids[i]);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int index = layoutIndexes.get(layoutId);
    // A layout id from another module finds no index here and gets null.
    if (index <= 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A view whose tag names another layout is rejected with an exception rather than bound with
    // the wrong class.
    if (!("layout/" + names[index] + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + names[index] + " is invalid. Received: " + tag);
    }
    switch (index) {
      case 1: return new XthemeDialogLoadingBindingImpl(component, view);
      case 2: return new XthemeDialogLoading2BindingImpl(component, view);
      case 3: return new XthemeDialogLoading3BindingImpl(component, view);
      case 4: return new XthemeViewFloatItemBindingImpl(component, view);
      case 5: return new XthemeDialogCommonBindingImpl(component, view);
      case 6: return new XthemeDialogOperationBindingImpl(component, view);
      // default covers index 7, xtheme_dialog_web.
      default: return new XthemeDialogWebBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer id = tag == null ? null : layoutIds.get(tag);
    // A null or unknown tag gives 0.
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the catch-all "_all", has a name here.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.xy.xframework.DataBinderMapperImpl());
    return result;
  }
}
