/*
 * Declares no view fields, so callers reach the layout only through the root that ViewDataBinding
 * holds.
 */
package com.net.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XthemeEmptyViewBinding extends ViewDataBinding {
  public XthemeEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
