/*
 * Implements ViewBinding around a LinearLayout; getRoot returns the current value of the public
 * rootView field.
 */
package com.net.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DjxViewErrorBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
