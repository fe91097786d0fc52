/*
 * Holds eight views of the layout as final fields fixed at construction: three TextViews, two
 * EditTexts and three ImageViews.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final EditText d;

  @NonNull
  public final EditText e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView k;

  /**
   * ActivityLoginBindingImpl passes the cast slots in this parameter order, so any reordering here
   * must be matched there; arguments of the same view type could be swapped without a compile
   * error.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView a,
      TextView b,
      EditText d,
      EditText e,
      ImageView f,
      ImageView g,
      ImageView h,
      TextView k) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.k = k;
  }
}
