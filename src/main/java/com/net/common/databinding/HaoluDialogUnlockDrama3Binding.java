/*
 * Exposes the views of an unlock dialog layout as public final fields: two FrameLayout containers,
 * the ImageViews ivBg and ivClose, the RecyclerView rvButtons, and four TextViews tvTitle and
 * tvPart1 to tvPart3. The constructor assigns each field once from the argument in the same
 * position and does nothing else.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HaoluDialogUnlockDrama3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final TextView tvPart1;

  @NonNull
  public final TextView tvPart2;

  @NonNull
  public final TextView tvPart3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Four TextView parameters sit next to each other, so the caller must pass tvPart1 to tvPart3
   * and then tvTitle in exactly this order; a swap still compiles.
   */
  public HaoluDialogUnlockDrama3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      FrameLayout flAd,
      ImageView ivBg,
      ImageView ivClose,
      RecyclerView rvButtons,
      TextView tvPart1,
      TextView tvPart2,
      TextView tvPart3,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.flAd = flAd;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.rvButtons = rvButtons;
    this.tvPart1 = tvPart1;
    this.tvPart2 = tvPart2;
    this.tvPart3 = tvPart3;
    this.tvTitle = tvTitle;
  }
}
