/*
 * Exposes four views of a dialog layout as final typed fields: two FrameLayouts, adContainer and
 * ttAd, and two LinearLayouts, llGo and rlDefault. A subclass passes the mapped views in, and the
 * fields never change afterwards.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HaoluPauseDramaPlayDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout llGo;

  @NonNull
  public final LinearLayout rlDefault;

  @NonNull
  public final FrameLayout ttAd;

  /**
   * Arguments are stored as given, in alphabetical order, not in layout slot order.
   */
  public HaoluPauseDramaPlayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      LinearLayout llGo,
      LinearLayout rlDefault,
      FrameLayout ttAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.llGo = llGo;
    this.rlDefault = rlDefault;
    this.ttAd = ttAd;
  }
}
