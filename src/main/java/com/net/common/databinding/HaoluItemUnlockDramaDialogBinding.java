/*
 * Exposes three views of an item layout as final typed fields: the LinearLayout llBtn, a plain
 * View named pagView, and the TextView tvBtnContent1. pagView is typed only as View, so callers
 * that need more must cast it.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HaoluItemUnlockDramaDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final View pagView;

  @NonNull
  public final TextView tvBtnContent1;

  public HaoluItemUnlockDramaDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBtn,
      View pagView,
      TextView tvBtnContent1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtn = llBtn;
    this.pagView = pagView;
    this.tvBtnContent1 = tvBtnContent1;
  }
}
