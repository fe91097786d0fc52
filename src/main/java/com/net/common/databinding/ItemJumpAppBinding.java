/*
 * Holds an item layout's root LinearLayout _linRoot, together with its ImageView _ivImg and
 * TextView _txtName, as public final fields. Unlike most item bindings here, the root is itself
 * one of the fields, so callers reach it directly.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemJumpAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView _ivImg;

  @NonNull
  public final LinearLayout _linRoot;

  @NonNull
  public final TextView _txtName;

  public ItemJumpAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView _ivImg,
      LinearLayout _linRoot,
      TextView _txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this._ivImg = _ivImg;
    this._linRoot = _linRoot;
    this._txtName = _txtName;
  }
}
