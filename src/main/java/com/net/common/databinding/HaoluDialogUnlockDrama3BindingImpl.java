/*
 * Connects the unlock dialog layout to its base binding. mapBindings walks the inflated tree once,
 * putting the root FrameLayout in slot 0 and the nine listed ids in slots 1 to 9. The private
 * constructor casts those slots into the base fields and then calls invalidateAll. With no
 * expressions to evaluate, the binding cycle is just dirtyFlags moving from 1 to 0 under the
 * object's lock.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.hlvideo.redbean.R;

public class HaoluDialogUnlockDrama3BindingImpl extends HaoluDialogUnlockDrama3Binding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Every bit is set until the constructor's invalidateAll writes 1.
   */
  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ivBg, 1);
    viewsWithIds.put(R.id.ivClose, 2);
    viewsWithIds.put(R.id.tvTitle, 3);
    viewsWithIds.put(R.id.tvPart1, 4);
    viewsWithIds.put(R.id.tvPart2, 5);
    viewsWithIds.put(R.id.tvPart3, 6);
    viewsWithIds.put(R.id.rvButtons, 7);
    viewsWithIds.put(R.id.flAd, 8);
    viewsWithIds.put(R.id.adContainer, 9);
  }

  public HaoluDialogUnlockDrama3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots are needed: the root plus the nine ids registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }

  private HaoluDialogUnlockDrama3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read in parameter order, not table order: slot 9 goes first as adContainer, slot 8
    // second as flAd, and slot 3 last as tvTitle.
    super(bindingComponent, root, 0, (FrameLayout) bindings[9], (FrameLayout) bindings[8], (ImageView) bindings[1], (ImageView) bindings[2], (RecyclerView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3]);
    this.rootLayout = (FrameLayout) bindings[0];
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
