/*
 * Holds four views, two ImageViews and two TextViews, as final fields set once by the constructor.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReviewArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView _ibBack;

  @NonNull
  public final TextView _txtTitle;

  @NonNull
  public final ImageView imgArticleMain;

  @NonNull
  public final TextView tvArticleContent;

  /**
   * ActivityReviewArticleDetailBindingImpl passes its cast slots 1 to 4 in this parameter order;
   * two arguments of the same view type could be swapped without a compile error.
   */
  public ActivityReviewArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView _ibBack,
      TextView _txtTitle,
      ImageView imgArticleMain,
      TextView tvArticleContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this._ibBack = _ibBack;
    this._txtTitle = _txtTitle;
    this.imgArticleMain = imgArticleMain;
    this.tvArticleContent = tvArticleContent;
  }
}
