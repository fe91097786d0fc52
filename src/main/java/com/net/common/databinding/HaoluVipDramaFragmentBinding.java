/*
 * Holds the views of one inflated layout, three ImageViews, a RecyclerView and a
 * SmartRefreshLayout, as public final fields set once in the constructor, after the base class has
 * recorded the root view and the local field count.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HaoluVipDramaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final SmartRefreshLayout h;

  public HaoluVipDramaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView d,
      ImageView e,
      ImageView f,
      RecyclerView g,
      SmartRefreshLayout h) {
    super(_bindingComponent, _root, _localFieldCount);
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }
}
