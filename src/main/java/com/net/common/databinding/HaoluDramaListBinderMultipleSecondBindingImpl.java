/*
 * Connects a thirteen-slot view table to the second item binding. The static map assigns slots 1
 * to 12 to view ids. mapBindings collects those views from the inflated tree into an array whose
 * slot 0 is the root. The private constructor distributes the views to the parent, tags the root
 * and requests the first pass. No variables or observable fields exist, so dirtyFlags only records
 * whether that pass has run.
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

public class HaoluDramaListBinderMultipleSecondBindingImpl extends HaoluDramaListBinderMultipleSecondBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // The inner rootLayout view takes slot 1. So the inherited public rootLayout and the private
    // root view in slot 0 are separate objects.
    viewsWithIds.put(R.id.rootLayout, 1);
    viewsWithIds.put(R.id.coverLayout, 2);
    viewsWithIds.put(R.id.imgDramaCover, 3);
    viewsWithIds.put(R.id.playCover, 4);
    viewsWithIds.put(R.id.ivLeftLabel, 5);
    viewsWithIds.put(R.id.ivRightLabel, 6);
    viewsWithIds.put(R.id.imgDramaLabel, 7);
    viewsWithIds.put(R.id.tvDramaTitle, 8);
    viewsWithIds.put(R.id.tvDramaType, 9);
    viewsWithIds.put(R.id.tvDramaDesc, 10);
    viewsWithIds.put(R.id.tvDramaTotal, 11);
    viewsWithIds.put(R.id.recyclerView, 12);
  }

  public HaoluDramaListBinderMultipleSecondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }

  private HaoluDramaListBinderMultipleSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the parent's parameters: slot 2 becomes coverLayout, slot 7
    // imgDramaLabel, slot 12 recyclerView, and slot 1 the public rootLayout.
    super(bindingComponent, root, 0, (RoundCornerView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[4], (RecyclerView) bindings[12], (ConstraintLayout) bindings[1], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[9]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so every field is assigned before the first pass is scheduled. The flag goes from
    // -1 to 1 and stays nonzero until executeBindings runs.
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
