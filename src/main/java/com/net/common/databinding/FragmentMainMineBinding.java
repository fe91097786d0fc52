/*
 * Declares the seventeen view references of the FragmentMainMine layout: a NestedScrollView, the
 * rcvMineItem RecyclerView, the VIP and coin ConstraintLayout groups, and several text and spacer
 * views. The constructor lets ViewDataBinding record the root and field count, then stores each
 * reference as passed. The parameter order is the contract the implementation's slot casts follow.
 * clContainer is the inflated root in the implementation, while clRoot is a separate group found
 * by id.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.component.view.MediumBoldTextView;

public abstract class FragmentMainMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivStatusBar;

  @NonNull
  public final RecyclerView rcvMineItem;

  /**
   * Receives slot 0 in the implementation, so this field is the layout's root view rather than a
   * child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final MediumBoldTextView tvCoinText;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvIdText;

  @NonNull
  public final MediumBoldTextView tvRecharge;

  @NonNull
  public final MediumBoldTextView tvVipBtn;

  @NonNull
  public final View tvVipBtnBg;

  @NonNull
  public final View vBgTop;

  @NonNull
  public final View viewLine;

  public FragmentMainMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCoin, ConstraintLayout clRoot, ConstraintLayout clVip,
      ImageView ivStatusBar, RecyclerView rcvMineItem, ConstraintLayout clContainer,
      NestedScrollView scrollView, TextView tvBubble, TextView tvNickname,
      MediumBoldTextView tvCoinText, TextView tvDay, TextView tvIdText,
      MediumBoldTextView tvRecharge, MediumBoldTextView tvVipBtn, View tvVipBtnBg, View vBgTop,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCoin = clCoin;
    this.clRoot = clRoot;
    this.clVip = clVip;
    this.ivStatusBar = ivStatusBar;
    this.rcvMineItem = rcvMineItem;
    this.clContainer = clContainer;
    this.scrollView = scrollView;
    this.tvBubble = tvBubble;
    this.tvNickname = tvNickname;
    this.tvCoinText = tvCoinText;
    this.tvDay = tvDay;
    this.tvIdText = tvIdText;
    this.tvRecharge = tvRecharge;
    this.tvVipBtn = tvVipBtn;
    this.tvVipBtnBg = tvVipBtnBg;
    this.vBgTop = vBgTop;
    this.viewLine = viewLine;
  }
}
