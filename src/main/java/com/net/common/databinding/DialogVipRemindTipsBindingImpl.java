/*
 * Builds the VipRemindTips dialog binding by mapping the inflated tree into a slot array and
 * casting the slots into the parent's fields. The root ConstraintLayout is kept as rootLayout and
 * its tag is cleared before this binding attaches itself to the root. No variables or observable
 * fields are bound, so executeBindings only clears the dirty mask set by invalidateAll.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.hlvideo.redbean.R;

public class DialogVipRemindTipsBindingImpl extends DialogVipRemindTipsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  // View ids mapped to their index in the bindings array
  static {
    viewsWithIds.put(R.id.ivMain, 1);
    viewsWithIds.put(R.id.vBtn, 2);
    viewsWithIds.put(R.id.ivClose, 3);
  }

  public DialogVipRemindTipsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A length of 4 gives slot 0 for the root and slots 1 to 3 for ivMain, vBtn and ivClose, as
    // registered in viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  public DialogVipRemindTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's parameter order is ivClose, ivMain, vBtn, so the slots are passed as 3, 1, 2;
    // changing one side without the other casts the wrong view.
    super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[1], (View) bindings[2]);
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
      return dirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
