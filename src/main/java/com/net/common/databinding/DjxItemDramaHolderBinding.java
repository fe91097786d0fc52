/*
 * Implements ViewBinding around a RelativeLayout; getRoot returns the current value of the public
 * rootView field.
 */
package com.net.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DjxItemDramaHolderBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
