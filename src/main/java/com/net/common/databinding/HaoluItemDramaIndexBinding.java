/*
 * Exposes an ImageView and a TextView of an item layout as final fields. The subclass constructor
 * assigns both once, passing them in the order ivLock then tvIndex.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HaoluItemDramaIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvIndex;

  public HaoluItemDramaIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLock,
      TextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLock = ivLock;
    this.tvIndex = tvIndex;
  }
}
