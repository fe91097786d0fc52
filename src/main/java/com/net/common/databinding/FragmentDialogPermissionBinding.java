/*
 * Declares fourteen view references for the permission dialog layout, including two
 * ConstraintLayout groups, clBefore and clAgain, and paired button sets such as btnAllow with
 * btnAgainAllow. The constructor lets ViewDataBinding record the root and field count, then stores
 * each view unchanged. The parameter order here is the contract the implementation follows when it
 * casts mapped slots. The fields mix TextView, MediumBoldTextView, ImageView and ConstraintLayout,
 * so if a slot is cast to a type other than the inflated view, construction fails with a
 * ClassCastException.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvozo.component.view.MediumBoldTextView;

public abstract class FragmentDialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgainAllow;

  @NonNull
  public final MediumBoldTextView btnAgainRefuse;

  @NonNull
  public final MediumBoldTextView btnAgainSetting;

  @NonNull
  public final MediumBoldTextView btnAllow;

  @NonNull
  public final MediumBoldTextView btnRefuse;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final ConstraintLayout clAgain;

  @NonNull
  public final ConstraintLayout clBefore;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivvTop;

  @NonNull
  public final TextView tvAgainDesc;

  @NonNull
  public final MediumBoldTextView tvBoldTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumBoldTextView tvTitle;

  public FragmentDialogPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAgainAllow, MediumBoldTextView btnAgainRefuse,
      MediumBoldTextView btnAgainSetting, MediumBoldTextView btnAllow, MediumBoldTextView btnRefuse,
      TextView btnSetting, ConstraintLayout clAgain, ConstraintLayout clBefore, ImageView ivTop,
      ImageView ivvTop, TextView tvAgainDesc, MediumBoldTextView tvBoldTitle, TextView tvDesc,
      MediumBoldTextView tvTitle) {
    // This must run before any field is assigned; the count passed here is 0 in the implementation
    // because no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgainAllow = btnAgainAllow;
    this.btnAgainRefuse = btnAgainRefuse;
    this.btnAgainSetting = btnAgainSetting;
    this.btnAllow = btnAllow;
    this.btnRefuse = btnRefuse;
    this.btnSetting = btnSetting;
    this.clAgain = clAgain;
    this.clBefore = clBefore;
    this.ivTop = ivTop;
    this.ivvTop = ivvTop;
    this.tvAgainDesc = tvAgainDesc;
    this.tvBoldTitle = tvBoldTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }
}
