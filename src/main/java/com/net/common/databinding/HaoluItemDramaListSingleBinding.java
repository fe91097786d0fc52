/*
 * Exposes thirteen views of a drama item as final typed fields: a RoundCornerView, the
 * ConstraintLayout background, six images and five text views, including a description and an
 * episode count. A subclass supplies each one through the constructor after mapping the layout,
 * and the fields stay fixed for the life of the binding.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.net.common.view.RoundCornerView;

public abstract class HaoluItemDramaListSingleBinding extends ViewDataBinding {
  /**
   * Typed as RoundCornerView rather than a plain View, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull
  public final RoundCornerView cardView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView imgDramaCover;

  @NonNull
  public final ImageView imgDramaLabel;

  @NonNull
  public final ImageView imgStyleIcon;

  @NonNull
  public final ImageView ivLeftLabel;

  @NonNull
  public final ImageView ivRightLabel;

  @NonNull
  public final ImageView playCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDramaLabel;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvDramaTotal;

  @NonNull
  public final TextView tvEpisodeCount;

  /**
   * Takes thirteen view parameters in alphabetical order after the three base arguments. A caller
   * must pass each mapped view under the matching name, because slot order differs.
   */
  public HaoluItemDramaListSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerView cardView,
      ConstraintLayout clBackground,
      ImageView imgDramaCover,
      ImageView imgDramaLabel,
      ImageView imgStyleIcon,
      ImageView ivLeftLabel,
      ImageView ivRightLabel,
      ImageView playCover,
      TextView tvDesc,
      TextView tvDramaLabel,
      TextView tvDramaTitle,
      TextView tvDramaTotal,
      TextView tvEpisodeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clBackground = clBackground;
    this.imgDramaCover = imgDramaCover;
    this.imgDramaLabel = imgDramaLabel;
    this.imgStyleIcon = imgStyleIcon;
    this.ivLeftLabel = ivLeftLabel;
    this.ivRightLabel = ivRightLabel;
    this.playCover = playCover;
    this.tvDesc = tvDesc;
    this.tvDramaLabel = tvDramaLabel;
    this.tvDramaTitle = tvDramaTitle;
    this.tvDramaTotal = tvDramaTotal;
    this.tvEpisodeCount = tvEpisodeCount;
  }
}
