/*
 * Wires the fifteen-slot view table of this item layout into its parent binding. The static block
 * maps each view id to a slot, and mapBindings fills an array of that size from the inflated root.
 * The constructor casts each slot in the parent's parameter order, then stores the root, tags it
 * and schedules a pass. dirtyFlags is the only state: invalidation sets it and executeBindings
 * clears it, binding nothing because the layout declares no variables.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.net.common.view.RoundCornerView;

import com.zl.hlvideo.redbean.R;

public class HaoluDramaListBinderMultipleFirstBindingImpl extends HaoluDramaListBinderMultipleFirstBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    // Slots 1 to 14 follow the order of this list. Slot 0 is the root, which gives the 15 passed
    // to mapBindings; adding a view here means raising that count.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.Placeholder10dp, 1);
    viewsWithIds.put(R.id.Placeholder8dp, 2);
    viewsWithIds.put(R.id.rootLayout, 3);
    viewsWithIds.put(R.id.coverLayout, 4);
    viewsWithIds.put(R.id.imgDramaCover, 5);
    viewsWithIds.put(R.id.playCover, 6);
    viewsWithIds.put(R.id.ivLeftLabel, 7);
    viewsWithIds.put(R.id.ivRightLabel, 8);
    viewsWithIds.put(R.id.imgDramaLabel, 9);
    viewsWithIds.put(R.id.tvDramaTitle, 10);
    viewsWithIds.put(R.id.tvDramaType, 11);
    viewsWithIds.put(R.id.tvDramaDesc, 12);
    viewsWithIds.put(R.id.tvDramaTotal, 13);
    viewsWithIds.put(R.id.recyclerView, 14);
  }

  public HaoluDramaListBinderMultipleFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }

  private HaoluDramaListBinderMultipleFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order, not slot order. For example, slot 4 becomes
    // coverLayout, slot 9 becomes imgDramaLabel, and slot 3 fills the public rootLayout field.
    super(bindingComponent, root, 0, (RoundCornerView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[8], (View) bindings[1], (View) bindings[2], (ImageView) bindings[6], (RecyclerView) bindings[14], (ConstraintLayout) bindings[3], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[11]);
    // This private field hides the inherited rootLayout inside this class. It holds slot 0, the
    // root view itself.
    this.rootLayout = (ConstraintLayout) bindings[0];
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
