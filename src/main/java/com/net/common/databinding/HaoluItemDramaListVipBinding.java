/*
 * Exposes nine views of a drama item as final typed fields: six images and the label, title and
 * total text views. Besides the cover, play and label images, there is an extra imgLabel. The root
 * view is not exposed; the subclass passes the mapped children in through the constructor.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HaoluItemDramaListVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDramaCover;

  @NonNull
  public final ImageView imgDramaLabel;

  @NonNull
  public final ImageView imgLabel;

  @NonNull
  public final ImageView ivLeftLabel;

  @NonNull
  public final ImageView ivRightLabel;

  @NonNull
  public final ImageView playCover;

  @NonNull
  public final TextView tvDramaLabel;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvDramaTotal;

  /**
   * Fields are set in parameter order. The subclass must pick the matching slot for each argument,
   * since slot numbers follow the viewsWithIds order instead.
   */
  public HaoluItemDramaListVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDramaCover,
      ImageView imgDramaLabel,
      ImageView imgLabel,
      ImageView ivLeftLabel,
      ImageView ivRightLabel,
      ImageView playCover,
      TextView tvDramaLabel,
      TextView tvDramaTitle,
      TextView tvDramaTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDramaCover = imgDramaCover;
    this.imgDramaLabel = imgDramaLabel;
    this.imgLabel = imgLabel;
    this.ivLeftLabel = ivLeftLabel;
    this.ivRightLabel = ivRightLabel;
    this.playCover = playCover;
    this.tvDramaLabel = tvDramaLabel;
    this.tvDramaTitle = tvDramaTitle;
    this.tvDramaTotal = tvDramaTotal;
  }
}
