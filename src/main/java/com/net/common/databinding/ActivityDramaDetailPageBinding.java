/*
 * Holds twelve views of the layout as final fields set once by the constructor: one
 * CommonImageView, one plain View, one ImageView and nine TextViews.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.cyvozo.component.view.CommonImageView;

public abstract class ActivityDramaDetailPageBinding extends ViewDataBinding {
  @NonNull
  public final CommonImageView b;

  @NonNull
  public final View h;

  @NonNull
  public final ImageView i;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  /**
   * Parameters follow the fields' alphabetical order, not the order of the layout or of
   * viewsWithIds, so ActivityDramaDetailPageBindingImpl must pass each cast slot in this exact
   * sequence; a swap between two TextView arguments would still compile.
   */
  public ActivityDramaDetailPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonImageView b,
      View h,
      ImageView i,
      TextView k,
      TextView l,
      TextView m,
      TextView n,
      TextView p,
      TextView q,
      TextView r,
      TextView s,
      TextView t) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.h = h;
    this.i = i;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
  }
}
