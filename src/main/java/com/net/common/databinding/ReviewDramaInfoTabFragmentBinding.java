/*
 * Keeps five views of its layout as final, non-null fields: tvTabOne, tvTabTwo, the srlRefresh
 * SmartRefreshLayout and two RecyclerViews. The constructor takes the lists first, then the
 * refresh layout, then the two TextViews. That order is unlike the subclass's slots, so arguments
 * must be matched by parameter name.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ReviewDramaInfoTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHotArticleList;

  @NonNull
  public final RecyclerView rvHotVideoList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabTwo;

  public ReviewDramaInfoTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvHotArticleList,
      RecyclerView rvHotVideoList,
      SmartRefreshLayout srlRefresh,
      TextView tvTabOne,
      TextView tvTabTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHotArticleList = rvHotArticleList;
    this.rvHotVideoList = rvHotVideoList;
    this.srlRefresh = srlRefresh;
    this.tvTabOne = tvTabOne;
    this.tvTabTwo = tvTabTwo;
  }
}
