/*
 * Maps an inflated drama item tree into thirteen typed fields and tracks rebinding. clBackground
 * is the root, so it fills slot 0 and is exposed as a field, while the twelve ids in viewsWithIds
 * fill slots 1 to 12. There are no variables or observed fields. invalidateAll, hasPendingBindings
 * and executeBindings therefore only set, read and clear dirtyFlags under the object lock.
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
import com.net.common.view.RoundCornerView;

import com.zl.hlvideo.redbean.R;

public class HaoluItemDramaListSingleBindingImpl extends HaoluItemDramaListSingleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardView, 1);
    viewsWithIds.put(R.id.imgDramaCover, 2);
    viewsWithIds.put(R.id.playCover, 3);
    viewsWithIds.put(R.id.ivLeftLabel, 4);
    viewsWithIds.put(R.id.ivRightLabel, 5);
    viewsWithIds.put(R.id.imgDramaLabel, 6);
    viewsWithIds.put(R.id.tvDramaTitle, 7);
    viewsWithIds.put(R.id.tvDramaLabel, 8);
    viewsWithIds.put(R.id.tvDesc, 9);
    viewsWithIds.put(R.id.imgStyleIcon, 10);
    viewsWithIds.put(R.id.tvEpisodeCount, 11);
    viewsWithIds.put(R.id.tvDramaTotal, 12);
  }

  public HaoluItemDramaListSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: slot 0 for the root plus slots 1 to 12 from the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }

  private HaoluItemDramaListSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots do not follow parameter order. For example, tvDesc takes slot 9, imgStyleIcon 10,
    // tvEpisodeCount 11 and tvDramaTotal 12, even though tvDramaTotal comes before tvEpisodeCount
    // in the parameter list.
    super(bindingComponent, root, 0, (RoundCornerView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[11]);
    // Only the root's plain tag is cleared. setRootTag then attaches this binding to the root
    // view.
    this.clBackground.setTag(null);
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
