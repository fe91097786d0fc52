/*
 * Declares the typed view references for the unlock-with-coins dialog layout, which the generated
 * implementation fills in. The constructor hands the binding component, root and observable-field
 * count to ViewDataBinding, then stores each view exactly as passed, so every field stays fixed
 * for the binding's lifetime.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvozo.component.view.MediumBoldTextView;

public abstract class DialogUnlockCoinBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCheckBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MediumBoldTextView tvBtn;

  @NonNull
  public final MediumBoldTextView tvCoinText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vCheckBox;

  public DialogUnlockCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCheckBox, ImageView ivClose, MediumBoldTextView tvBtn,
      MediumBoldTextView tvCoinText, TextView tvContent, MediumBoldTextView tvTitle,
      View vCheckBox) {
    // The superclass call must come first; it records the root and sizes the observed-field table
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheckBox = clCheckBox;
    this.ivClose = ivClose;
    this.tvBtn = tvBtn;
    this.tvCoinText = tvCoinText;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vCheckBox = vCheckBox;
  }
}
