/*
 * Holds the views of a search item: the ConstraintLayout root clSearchRoot, four ImageViews
 * (coverImage and three label views) and three TextViews, jisu, tvTitle and typeText. All are
 * public final fields assigned once in the constructor. Parameter order is alphabetical and
 * differs from the slot order used when the views are mapped. The field set matches
 * ItemSearchResultVideoBinding field for field.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchCommVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearchRoot;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView imgDramaLabel;

  @NonNull
  public final ImageView ivLeftLabel;

  @NonNull
  public final ImageView ivRightLabel;

  @NonNull
  public final TextView jisu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView typeText;

  public ItemSearchCommVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearchRoot,
      ImageView coverImage,
      ImageView imgDramaLabel,
      ImageView ivLeftLabel,
      ImageView ivRightLabel,
      TextView jisu,
      TextView tvTitle,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearchRoot = clSearchRoot;
    this.coverImage = coverImage;
    this.imgDramaLabel = imgDramaLabel;
    this.ivLeftLabel = ivLeftLabel;
    this.ivRightLabel = ivRightLabel;
    this.jisu = jisu;
    this.tvTitle = tvTitle;
    this.typeText = typeText;
  }
}
