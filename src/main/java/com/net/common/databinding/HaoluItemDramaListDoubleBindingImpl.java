/*
 * Maps an inflated drama card tree into the nine typed fields and tracks rebinding. Here the root
 * is clDoubleRoot itself, so slot 0 becomes a public field instead of a private rootLayout. The
 * card declares no variables, so invalidateAll, hasPendingBindings and executeBindings only set,
 * read and clear dirtyFlags under the object lock.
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

import com.zl.hlvideo.redbean.R;

public class HaoluItemDramaListDoubleBindingImpl extends HaoluItemDramaListDoubleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.imgDramaCover, 1);
    viewsWithIds.put(R.id.playCover, 2);
    viewsWithIds.put(R.id.ivLeftLabel, 3);
    viewsWithIds.put(R.id.ivRightLabel, 4);
    viewsWithIds.put(R.id.imgDramaLabel, 5);
    viewsWithIds.put(R.id.tvDramaLabel, 6);
    viewsWithIds.put(R.id.tvDramaTotal, 7);
    viewsWithIds.put(R.id.tvDramaTitle, 8);
  }

  public HaoluItemDramaListDoubleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 plus the eight ids listed above at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private HaoluItemDramaListDoubleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are picked out of order to fit the parameter list. For example, tvDramaTitle takes
    // slot 8 and tvDramaTotal takes slot 7. Adding an id to the table means rechecking every index
    // here.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[7]);
    // Uses the field set by super, since this class has no separate root field.
    this.clDoubleRoot.setTag(null);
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
