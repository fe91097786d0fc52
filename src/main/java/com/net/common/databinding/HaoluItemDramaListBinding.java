/*
 * Exposes the four views of a drama list item, a cover image and three text views, as final typed
 * references. A subclass supplies them through the constructor once the view tree is mapped.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HaoluItemDramaListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDramaCover;

  @NonNull
  public final TextView tvDramaLabel;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvDramaTotal;

  /**
   * Stores each view exactly as passed. The subclass decides which mapped slot feeds which
   * parameter.
   */
  public HaoluItemDramaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDramaCover,
      TextView tvDramaLabel,
      TextView tvDramaTitle,
      TextView tvDramaTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDramaCover = imgDramaCover;
    this.tvDramaLabel = tvDramaLabel;
    this.tvDramaTitle = tvDramaTitle;
    this.tvDramaTotal = tvDramaTotal;
  }
}
