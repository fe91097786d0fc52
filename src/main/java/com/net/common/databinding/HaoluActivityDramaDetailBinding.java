/*
 * Exposes the views of a drama-detail activity layout as nineteen public final fields, each
 * assigned once by the constructor from an argument a subclass supplies. The fields span
 * FrameLayout, ConstraintLayout, LinearLayout, ImageView, TextView and TitleBar types and carry no
 * logic. Behaviour lives in the subclass that locates the views and in the base ViewDataBinding.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.xy.xframework.titlebar.TitleBar;

public abstract class HaoluActivityDramaDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout c;

  @NonNull
  public final LinearLayout clBottomExpend;

  @NonNull
  public final ConstraintLayout clBuyUnlock;

  @NonNull
  public final TextView dramaTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TitleBar i;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final FrameLayout j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final TextView r;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameters are positional: eight are TextViews, four are FrameLayouts and two are TitleBars.
   * Swapped arguments of the same type still compile, so a caller must keep this exact order.
   */
  public HaoluActivityDramaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      FrameLayout bannerContainer,
      ConstraintLayout c,
      LinearLayout clBottomExpend,
      ConstraintLayout clBuyUnlock,
      TextView dramaTitle,
      FrameLayout flContainer,
      TitleBar i,
      ImageView imgFavorite,
      ImageView imgVip,
      FrameLayout j,
      TextView k,
      TextView l,
      TextView m,
      TextView mTitle,
      TextView r,
      TitleBar titleBar,
      TextView tvStatus,
      TextView tvTotal) {
    // The local field count goes to the base class unchanged; a count of 0 means no observable
    // fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.c = c;
    this.clBottomExpend = clBottomExpend;
    this.clBuyUnlock = clBuyUnlock;
    this.dramaTitle = dramaTitle;
    this.flContainer = flContainer;
    this.i = i;
    this.imgFavorite = imgFavorite;
    this.imgVip = imgVip;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.mTitle = mTitle;
    this.r = r;
    this.titleBar = titleBar;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }
}
