/*
 * Holds an ImageView, a RecyclerView and a TextView, each set once in a final field after the base
 * ViewDataBinding constructor. The parameters arrive in alphabetical order (ivClose, rvDramaList,
 * tvTitle), which the subclass matches by reading slots 2, 3 and 1.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogAllShortDramasListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDramaList;

  @NonNull
  public final TextView tvTitle;

  public DialogAllShortDramasListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rvDramaList,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvDramaList = rvDramaList;
    this.tvTitle = tvTitle;
  }
}
