/*
 * Exposes eleven views of a drama home fragment layout as public final fields of ConstraintLayout,
 * ImageView, LinearLayout, SlidingTabLayout, ViewPager2 and TextView types. The constructor
 * assigns each one from its argument and holds no other state.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.net.common.view.SlidingTabLayout;

public abstract class HaoluDramaHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final SlidingTabLayout g;

  @NonNull
  public final ViewPager2 h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  /**
   * The three ImageView parameters c to e and the four TextView parameters i to l are positional.
   * A subclass must pass them in exactly this order, because same-type swaps still compile.
   */
  public HaoluDramaHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout a,
      ImageView c,
      ImageView d,
      ImageView e,
      LinearLayout f,
      SlidingTabLayout g,
      ViewPager2 h,
      TextView i,
      TextView j,
      TextView k,
      TextView l) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }
}
