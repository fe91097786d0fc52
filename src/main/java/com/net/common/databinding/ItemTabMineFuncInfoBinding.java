/*
 * Holds the views of one row as public final fields assigned once in the constructor: an ImageView
 * arrowView, the TextViews nameText and rightText, a SwitchCompat switchButton, and two plain
 * Views, newAppView and vIcon. Callers fill or toggle these directly, and the base class keeps the
 * root view and the local field count.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTabMineFuncInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View newAppView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final View vIcon;

  public ItemTabMineFuncInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView,
      TextView nameText,
      View newAppView,
      TextView rightText,
      SwitchCompat switchButton,
      View vIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.nameText = nameText;
    this.newAppView = newAppView;
    this.rightText = rightText;
    this.switchButton = switchButton;
    this.vIcon = vIcon;
  }
}
