/*
 * Keeps three views of its layout as final fields: the rvHintList RecyclerView and the llNoData
 * and clCreate LinearLayouts. The constructor takes them in alphabetical order, not layout order,
 * and the two LinearLayouts share a type, so a subclass that swaps them still compiles.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReviewContentHintFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clCreate;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvHintList;

  public ReviewContentHintFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clCreate,
      LinearLayout llNoData,
      RecyclerView rvHintList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCreate = clCreate;
    this.llNoData = llNoData;
    this.rvHintList = rvHintList;
  }
}
