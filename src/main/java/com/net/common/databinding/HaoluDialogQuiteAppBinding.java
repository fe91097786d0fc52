/*
 * Holds two FrameLayout containers, adContainer and ttContainer, and two TextViews, btnLeft and
 * btnRight, from a dialog layout as public final fields assigned once by the constructor.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HaoluDialogQuiteAppBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final FrameLayout ttContainer;

  /**
   * Arguments are stored in parameter order. Both pairs share a type, so swapping within a pair
   * still compiles.
   */
  public HaoluDialogQuiteAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView btnLeft,
      TextView btnRight,
      FrameLayout ttContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ttContainer = ttContainer;
  }
}
