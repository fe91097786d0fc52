/*
 * Holds the FragmentTestTag layout's root ConstraintLayout, in a field named root, and its tvTag
 * text view; the constructor stores both after ViewDataBinding setup.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTestTagBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTag;

  public FragmentTestTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tvTag = tvTag;
  }
}
