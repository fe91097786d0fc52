/*
 * Typed binding for the operation dialog layout. It exposes the image and the close button as
 * non-null fields, and the concrete subclass fills them from the mapped view array.
 */
package com.zalrotia.xtheme.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XthemeDialogOperationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivClose;

  public XthemeDialogOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivClose = ivClose;
  }
}
