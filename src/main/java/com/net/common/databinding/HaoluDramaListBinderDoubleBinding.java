/*
 * Holds typed references to two RecyclerView fields of a list layout. The subclass constructor
 * sets them once, and callers then read them directly instead of looking the views up by id.
 */
package com.net.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HaoluDramaListBinderDoubleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvDoubleList;

  public HaoluDramaListBinderDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      RecyclerView rvDoubleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rvDoubleList = rvDoubleList;
  }
}
