/*
 * Exposes one FrameLayout named container for the web dialog layout, stored after ViewDataBinding
 * records the root and field count.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public DialogWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
