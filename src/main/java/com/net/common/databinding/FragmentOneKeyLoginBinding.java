/*
 * Holds the single tvSwitchPhone reference of the one-key login fragment layout, stored after
 * ViewDataBinding records the root and observable-field count.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOneKeyLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSwitchPhone;

  public FragmentOneKeyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSwitchPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSwitchPhone = tvSwitchPhone;
  }
}
