/*
 * Abstract binding for the common dialog layout: its title and content texts, the button row and
 * the left and right buttons are exposed as final non-null views. Nothing is looked up here,
 * because XthemeDialogCommonBindingImpl finds the views and passes them to the constructor.
 */
package com.zalrotia.xtheme.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XthemeDialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  public XthemeDialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvContent,
      LinearLayout llButtons,
      TextView tvLeft,
      TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.llButtons = llButtons;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }
}
