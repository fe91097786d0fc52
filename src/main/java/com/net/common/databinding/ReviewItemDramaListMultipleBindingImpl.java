/*
 * Binds a variable-free list-item layout with a LinearLayout root and nine views with ids.
 * Construction maps the view tree into ten slots and passes them to the parent reordered to its
 * alphabetical parameters. It then clears the root's tag, records this binding on the root and
 * requests a first rebind. No variables or observed fields exist, so the rebind only resets
 * dirtyFlags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.hlvideo.redbean.R;

public class ReviewItemDramaListMultipleBindingImpl extends ReviewItemDramaListMultipleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order, from clCover at 1 through tvVideoTotalSet at 9, with the
    // root at 0, hence the count of 10.
    viewsWithIds.put(R.id.clCover, 1);
    viewsWithIds.put(R.id.ivVideoCover, 2);
    viewsWithIds.put(R.id.ivLabel, 3);
    viewsWithIds.put(R.id.ivBuyLabel, 4);
    viewsWithIds.put(R.id.ivEnjoyLabel, 5);
    viewsWithIds.put(R.id.clVideoInfo, 6);
    viewsWithIds.put(R.id.tvVideoTitle, 7);
    viewsWithIds.put(R.id.tvVideoTypes, 8);
    viewsWithIds.put(R.id.tvVideoTotalSet, 9);
  }

  public ReviewItemDramaListMultipleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }

  private ReviewItemDramaListMultipleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[6], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8]);
    // Casting slot 0 assumes the layout's root element is a LinearLayout; any other root type
    // fails here with a ClassCastException.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and schedules executeBindings, so hasPendingBindings stays true until
    // that pass runs.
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
