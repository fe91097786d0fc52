/*
 * Keeps the same nine item views as ReviewItemDramaListDoubleBinding, with the same types and
 * constructor order, yet extends ViewDataBinding directly, so neither binding can stand in for the
 * other. Parameters are alphabetical rather than in layout order. The four ImageViews and three
 * TextViews sit side by side, so a misplaced argument of the same type compiles and binds a field
 * to the wrong view.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewItemDramaListMultipleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ConstraintLayout clVideoInfo;

  @NonNull
  public final ImageView ivBuyLabel;

  @NonNull
  public final ImageView ivEnjoyLabel;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTotalSet;

  @NonNull
  public final TextView tvVideoTypes;

  public ReviewItemDramaListMultipleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCover,
      ConstraintLayout clVideoInfo,
      ImageView ivBuyLabel,
      ImageView ivEnjoyLabel,
      ImageView ivLabel,
      ImageView ivVideoCover,
      TextView tvVideoTitle,
      TextView tvVideoTotalSet,
      TextView tvVideoTypes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCover = clCover;
    this.clVideoInfo = clVideoInfo;
    this.ivBuyLabel = ivBuyLabel;
    this.ivEnjoyLabel = ivEnjoyLabel;
    this.ivLabel = ivLabel;
    this.ivVideoCover = ivVideoCover;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTotalSet = tvVideoTotalSet;
    this.tvVideoTypes = tvVideoTypes;
  }
}
