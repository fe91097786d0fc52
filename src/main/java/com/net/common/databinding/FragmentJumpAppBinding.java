/*
 * Holds the two RecyclerViews _rv1 and _rv2 of a fragment layout as public final fields, set once
 * in the constructor from views a subclass supplies in that order.
 */
package com.net.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentJumpAppBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView _rv1;

  @NonNull
  public final RecyclerView _rv2;

  public FragmentJumpAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView _rv1,
      RecyclerView _rv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this._rv1 = _rv1;
    this._rv2 = _rv2;
  }
}
