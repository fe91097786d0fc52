/*
 * Keeps a TitleBar and the networkErrorView LinearLayout from its layout as final fields; the
 * constructor takes networkErrorView first, the reverse of their slots in the subclass.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.xy.xframework.titlebar.TitleBar;

public abstract class ViewNetErrorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout networkErrorView;

  @NonNull
  public final TitleBar titleBar;

  public ViewNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout networkErrorView,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkErrorView = networkErrorView;
    this.titleBar = titleBar;
  }
}
