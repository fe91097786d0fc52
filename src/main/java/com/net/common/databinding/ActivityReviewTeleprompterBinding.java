/*
 * Holds four views, two EditTexts, an ImageView and a TextView, as final fields fixed at
 * construction.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReviewTeleprompterBinding extends ViewDataBinding {
  @NonNull
  public final EditText a;

  @NonNull
  public final EditText b;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView e;

  /**
   * ActivityReviewTeleprompterBindingImpl passes its slots in this parameter order, not in slot
   * order.
   */
  public ActivityReviewTeleprompterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText a,
      EditText b,
      ImageView d,
      TextView e) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.d = d;
    this.e = e;
  }
}
