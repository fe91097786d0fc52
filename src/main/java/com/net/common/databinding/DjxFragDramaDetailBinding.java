/*
 * Implements ViewBinding around a FrameLayout; getRoot returns whatever the public rootView field
 * holds.
 */
package com.net.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DjxFragDramaDetailBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
