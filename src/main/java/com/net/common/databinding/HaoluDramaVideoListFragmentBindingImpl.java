/*
 * Maps a five-slot view table onto the list screen binding. Unlike the other layouts, the root
 * FrameLayout is exposed as layoutContent rather than kept in a private field. The constructor
 * casts the slots into parameter order, clears the root's tag, attaches the binding to the root
 * and queues the first pass. dirtyFlags then tracks whether that pass has run, and the pass binds
 * nothing.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zl.hlvideo.redbean.R;

public class HaoluDramaVideoListFragmentBindingImpl extends HaoluDramaVideoListFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // These are slots 1 to 4. There is no entry for the root, which mapBindings always places in
    // slot 0.
    viewsWithIds.put(R.id.refreshLayout, 1);
    viewsWithIds.put(R.id.rvDramaList, 2);
    viewsWithIds.put(R.id.emptyView, 3);
    viewsWithIds.put(R.id.netErrLayout, 4);
  }

  public HaoluDramaVideoListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private HaoluDramaVideoListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes layoutContent, slot 3 emptyView and slot 4 netErrLayout. Slot 1 fills both
    // refreshLayout and smartRefreshLayout.
    super(bindingComponent, root, 0, (TextView) bindings[3], (FrameLayout) bindings[0], (TextView) bindings[4], (SmartRefreshLayout) bindings[1], (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);
    // layoutContent is the root here, so this clears the root's tag through the inherited field.
    this.layoutContent.setTag(null);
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
