/*
 * Holds a single TextView, tvInfo, assigned once in the constructor after the base ViewDataBinding
 * setup; the subclass supplies the inflated view.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DevelopToolBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInfo;

  public DevelopToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
  }
}
