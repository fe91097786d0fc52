/*
 * Binds a FrameLayout-rooted layout to five child views. mapBindings fills a six-slot array, with
 * the root in slot 0 and the ids from viewsWithIds in slots 1 to 5. The private constructor passes
 * those slots to the base class, which assigns the fields d to h, and then marks the binding
 * dirty. No variables or observable fields exist, so a binding pass only resets dirtyFlags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zl.hlvideo.redbean.R;

public class HaoluVipDramaFragmentBindingImpl extends HaoluVipDramaFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.d, 1);
    viewsWithIds.put(R.id.e, 2);
    viewsWithIds.put(R.id.f, 3);
    viewsWithIds.put(R.id.h, 4);
    viewsWithIds.put(R.id.g, 5);
  }

  public HaoluVipDramaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private HaoluVipDramaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base-class arguments follow parameter order, not slot order: R.id.g maps to slot 5 and
    // R.id.h to slot 4, so g receives bindings[5] and h receives bindings[4].
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[4]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so requestRebind sees every field already set.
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
