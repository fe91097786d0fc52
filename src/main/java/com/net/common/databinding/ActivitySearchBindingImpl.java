/*
 * Connects an inflated LinearLayout tree to the eleven view fields of ActivitySearchBinding. A
 * static table gives each view ID a slot from 1 to 11, mapBindings walks the root into a
 * twelve-slot array with the root at slot 0, and the private constructor casts each slot into the
 * parent. There are no variables or observed fields, so the dirty flags only record whether a
 * rebind is pending, and executeBindings writes to no view.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.hlvideo.redbean.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1 so every bit reads as dirty. invalidateAll narrows it to 1 and executeBindings
   * clears it, both under this object's lock.
   */
  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ivBack, 1);
    viewsWithIds.put(R.id.etSearch, 2);
    viewsWithIds.put(R.id.ivClear, 3);
    viewsWithIds.put(R.id.tvSearch, 4);
    viewsWithIds.put(R.id.llHistory, 5);
    viewsWithIds.put(R.id.ivDeleteHistory, 6);
    viewsWithIds.put(R.id.rvHistory, 7);
    viewsWithIds.put(R.id.rvHotWord, 8);
    viewsWithIds.put(R.id.rvRecommend, 9);
    viewsWithIds.put(R.id.rvResult, 10);
    viewsWithIds.put(R.id.emptyView, 11);
  }

  public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameters, not slot order. emptyView reads slot
    // 11 first and tvSearch reads slot 4 last, so a new view needs both a table entry and a
    // matching position here.
    super(bindingComponent, root, 0, (TextView) bindings[11], (EditText) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[6], (LinearLayout) bindings[5], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (RecyclerView) bindings[9], (RecyclerView) bindings[10], (TextView) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
