/*
 * Typed binding for the web dialog layout. It exposes the container that holds the page view and
 * the close button, and both are filled by the concrete subclass.
 */
package com.zalrotia.xtheme.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XthemeDialogWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final ImageView ivClose;

  public XthemeDialogWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWebContainer,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebContainer = flWebContainer;
    this.ivClose = ivClose;
  }
}
