/*
 * Holds the views of one hint list item: four ImageViews, ivContentCopy, ivContentEdit,
 * ivContentStart and ivDelete, and two TextViews for the hint title and content. Each is a public
 * final field assigned once in the constructor, in the constructor's parameter order, after the
 * base class stores the root view and the local field count.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHintListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContentCopy;

  @NonNull
  public final ImageView ivContentEdit;

  @NonNull
  public final ImageView ivContentStart;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvHintContent;

  @NonNull
  public final TextView tvHintTitle;

  public ItemHintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContentCopy,
      ImageView ivContentEdit,
      ImageView ivContentStart,
      ImageView ivDelete,
      TextView tvHintContent,
      TextView tvHintTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContentCopy = ivContentCopy;
    this.ivContentEdit = ivContentEdit;
    this.ivContentStart = ivContentStart;
    this.ivDelete = ivDelete;
    this.tvHintContent = tvHintContent;
    this.tvHintTitle = tvHintTitle;
  }
}
