/*
 * Binds a layout whose ConstraintLayout root holds two RecyclerViews and declares no variables, so
 * the only state is a dirty flag. The public constructor maps the views into a three-slot array
 * and passes slots 1 and 2 to the superclass as the lists. The private constructor then calls
 * invalidateAll, which marks the binding pending and requests a rebind. executeBindings has
 * nothing to set, so it just clears the flag, and hasPendingBindings reports false from then on.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.hlvideo.redbean.R;

public class HaoluDramaListBinderDoubleBindingImpl extends HaoluDramaListBinderDoubleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // Slot numbers index the array that mapBindings fills; slot 0 is taken by the root, so the
    // lists start at 1.
    viewsWithIds.put(R.id.recyclerView, 1);
    viewsWithIds.put(R.id.rvDoubleList, 2);
  }

  public HaoluDramaListBinderDoubleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the array size: the root plus the two lists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private HaoluDramaListBinderDoubleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because the only thing that can be dirty is the whole binding; the
      // initial -1 also reads as pending.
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
    // No observable fields are bound, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared under the same lock that invalidateAll and hasPendingBindings use, so
      // a concurrent check sees either the old state or the new one.
      dirtyFlags = 0L;
    }
  }
}
