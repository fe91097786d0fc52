/*
 * Holds four TextViews, btnAllow, btnRefuse, tvContent and tvTitle, stored in final fields after
 * the base ViewDataBinding constructor runs. Only the subclass decides which inflated view fills
 * each parameter; this class keeps the references for callers.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPictureSelectPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public DialogPictureSelectPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAllow,
      TextView btnRefuse,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.btnRefuse = btnRefuse;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }
}
