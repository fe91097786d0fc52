/*
 * Holds final references to the views of a list screen: a FrameLayout, two SmartRefreshLayout
 * fields, a RecyclerView and two TextViews. The subclass supplies them by position once at
 * construction, and the fields never change afterwards.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HaoluDramaVideoListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView netErrLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDramaList;

  /**
   * Declared separately from refreshLayout, but the subclass constructor passes it the same view.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public HaoluDramaVideoListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView,
      FrameLayout layoutContent,
      TextView netErrLayout,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvDramaList,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.layoutContent = layoutContent;
    this.netErrLayout = netErrLayout;
    this.refreshLayout = refreshLayout;
    this.rvDramaList = rvDramaList;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
