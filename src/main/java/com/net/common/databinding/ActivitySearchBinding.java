/*
 * Holds eleven views of the layout as final fields set once by the constructor: four
 * RecyclerViews, three ImageViews, two TextViews, an EditText and a LinearLayout. The implementing
 * binding resolves them by id and passes them in.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHotWord;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters run in alphabetical order of the field names. The four RecyclerViews share a type,
   * so passing them in the wrong order would still compile yet put each list's view in another
   * field.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView,
      EditText etSearch,
      ImageView ivBack,
      ImageView ivClear,
      ImageView ivDeleteHistory,
      LinearLayout llHistory,
      RecyclerView rvHistory,
      RecyclerView rvHotWord,
      RecyclerView rvRecommend,
      RecyclerView rvResult,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDeleteHistory = ivDeleteHistory;
    this.llHistory = llHistory;
    this.rvHistory = rvHistory;
    this.rvHotWord = rvHotWord;
    this.rvRecommend = rvRecommend;
    this.rvResult = rvResult;
    this.tvSearch = tvSearch;
  }
}
