/*
 * Holds three view references named b, c and d, two ImageViews and one TextView, stored in final
 * fields after the base ViewDataBinding constructor runs; the subclass chooses which inflated
 * views they are.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShowHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  public ActivityShowHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView b,
      ImageView c,
      TextView d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
