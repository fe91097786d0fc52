/*
 * Exposes the single RecyclerView of a list layout as a final field. The subclass constructor
 * assigns it once, so callers can use it without an id lookup.
 */
package com.net.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HaoluDramaListBinderSingleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public HaoluDramaListBinderSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
