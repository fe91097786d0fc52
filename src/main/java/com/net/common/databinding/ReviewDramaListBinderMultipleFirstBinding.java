/*
 * Keeps the rvFirstList RecyclerView and the TextView named toolbar as final fields. The
 * constructor takes the list first, the reverse of their slots in the subclass, where toolbar is
 * slot 1.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReviewDramaListBinderMultipleFirstBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFirstList;

  @NonNull
  public final TextView toolbar;

  public ReviewDramaListBinderMultipleFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFirstList,
      TextView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFirstList = rvFirstList;
    this.toolbar = toolbar;
  }
}
