/*
 * Typed binding for the floating item view. It exposes the root constraint layout, the float
 * image, the close button and the corner mark text. All four are set once in the constructor from
 * views the concrete subclass has already looked up.
 */
package com.zalrotia.xtheme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class XthemeViewFloatItemBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself, not a child, so clicks on it cover the whole item.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final TextView tvCornerMark;

  public XthemeViewFloatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      ImageView ivClose,
      ImageView ivFloat,
      TextView tvCornerMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.ivFloat = ivFloat;
    this.tvCornerMark = tvCornerMark;
  }
}
