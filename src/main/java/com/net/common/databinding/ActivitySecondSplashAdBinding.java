/*
 * Declares a binding with one FrameLayout, splashContainer, which the constructor stores after the
 * base ViewDataBinding setup; the subclass supplies the view.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySecondSplashAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout splashContainer;

  public ActivitySecondSplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout splashContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashContainer = splashContainer;
  }
}
