/*
 * Keeps a final reference to one FrameLayout container. The subclass constructor assigns it once,
 * and callers reach it through flContainer without an id lookup.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HaoluFragmentDramaWidgetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  public HaoluFragmentDramaWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }
}
