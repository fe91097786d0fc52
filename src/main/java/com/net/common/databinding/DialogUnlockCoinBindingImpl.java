/*
 * Builds the concrete binding for the coin unlock dialog by finding views in an inflated tree and
 * handing them to the abstract parent. Construction runs mapBindings over the root with the static
 * id table, casts the array slots into the parent's typed fields, clears the root's binding tag
 * and marks everything dirty. Nothing is bound to variables or observable fields, so
 * executeBindings only resets the dirty state that invalidateAll set.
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

import com.cyvozo.component.view.MediumBoldTextView;
import com.zl.hlvideo.redbean.R;

public class DialogUnlockCoinBindingImpl extends DialogUnlockCoinBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit mask of pending rebinds that starts with every bit set; invalidateAll resets it to 1 and
   * executeBindings to 0, each inside synchronized(this).
   */
  public long dirtyFlags = -1L;

  // View ids mapped to their index in the bindings array
  static {
    viewsWithIds.put(R.id.ivClose, 1);
    viewsWithIds.put(R.id.tvCoinText, 2);
    viewsWithIds.put(com.zalrotia.xad.R.id.tvTitle, 3);
    viewsWithIds.put(R.id.tvContent, 4);
    viewsWithIds.put(R.id.tvBtn, 5);
    viewsWithIds.put(R.id.clCheckBox, 6);
    viewsWithIds.put(R.id.vCheckBox, 7);
  }

  public DialogUnlockCoinBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array length of 8 covers slot 0 for the tagged root plus slots 1 to 7 from viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  public DialogUnlockCoinBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers must match viewsWithIds: clCheckBox is registered at 6, so bindings[6] becomes
    // the first view argument.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (ImageView) bindings[1], (MediumBoldTextView) bindings[5], (MediumBoldTextView) bindings[2], (TextView) bindings[4], (MediumBoldTextView) bindings[3], (View) bindings[7]);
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
