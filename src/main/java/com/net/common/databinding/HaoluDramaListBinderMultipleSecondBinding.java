/*
 * Holds final references to the id-tagged views of a second list item layout. The views are the
 * same as in the first variant except for the two spacer Views. A subclass passes them to the
 * constructor by position once; callers then use the fields directly, and no field is reassigned.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.net.common.view.RoundCornerView;

public abstract class HaoluDramaListBinderMultipleSecondBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerView coverLayout;

  @NonNull
  public final ImageView imgDramaCover;

  @NonNull
  public final ImageView imgDramaLabel;

  @NonNull
  public final ImageView ivLeftLabel;

  @NonNull
  public final ImageView ivRightLabel;

  @NonNull
  public final ImageView playCover;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout that carries the rootLayout id inside the item. It is a different view from
   * the root, which the subclass stores privately under the same name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDramaDesc;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvDramaTotal;

  @NonNull
  public final TextView tvDramaType;

  /**
   * Five ImageView parameters share a type, as do the four TextView parameters. Argument order
   * alone decides which view lands in which field.
   */
  public HaoluDramaListBinderMultipleSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerView coverLayout,
      ImageView imgDramaCover,
      ImageView imgDramaLabel,
      ImageView ivLeftLabel,
      ImageView ivRightLabel,
      ImageView playCover,
      RecyclerView recyclerView,
      ConstraintLayout rootLayout,
      TextView tvDramaDesc,
      TextView tvDramaTitle,
      TextView tvDramaTotal,
      TextView tvDramaType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.imgDramaCover = imgDramaCover;
    this.imgDramaLabel = imgDramaLabel;
    this.ivLeftLabel = ivLeftLabel;
    this.ivRightLabel = ivRightLabel;
    this.playCover = playCover;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvDramaDesc = tvDramaDesc;
    this.tvDramaTitle = tvDramaTitle;
    this.tvDramaTotal = tvDramaTotal;
    this.tvDramaType = tvDramaType;
  }
}
