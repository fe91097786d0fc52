/*
 * Implements ViewBinding around a plain View; getRoot returns the current rootView field as is.
 */
package com.net.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExpandableTextViewBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}
