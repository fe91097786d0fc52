/*
 * Builds the permission dialog binding and applies one binding-adapter call. mapBindings fills a
 * 15-slot array: slot 0 is the root, slot 1 is tvBoldTitle, located by its binding tag, and slots
 * 2 to 14 come from viewsWithIds. After construction, invalidateAll sets dirty bit 0 and requests
 * a rebind. executeBindings then copies and clears the mask under the lock and, if bit 0 was set,
 * calls setAliSansBoldText on tvBoldTitle.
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

import com.cyvozo.base.XThemeBaseBindingAdapterKt;
import com.cyvozo.component.view.MediumBoldTextView;
import com.zl.hlvideo.redbean.R;

public class FragmentDialogPermissionBindingImpl extends FragmentDialogPermissionBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  // View ids mapped to their index in the bindings array
  static {
    // Index 1 is left out because that slot belongs to tvBoldTitle, which is found by tag rather
    // than by id and is the view updated in executeBindings.
    viewsWithIds.put(R.id.clBefore, 2);
    viewsWithIds.put(R.id.ivvTop, 3);
    viewsWithIds.put(com.zalrotia.xad.R.id.tvTitle, 4);
    viewsWithIds.put(R.id.tvDesc, 5);
    viewsWithIds.put(R.id.btnRefuse, 6);
    viewsWithIds.put(R.id.btnAllow, 7);
    viewsWithIds.put(R.id.btnSetting, 8);
    viewsWithIds.put(R.id.clAgain, 9);
    viewsWithIds.put(R.id.ivTop, 10);
    viewsWithIds.put(R.id.tvAgainDesc, 11);
    viewsWithIds.put(R.id.btnAgainRefuse, 12);
    viewsWithIds.put(R.id.btnAgainAllow, 13);
    viewsWithIds.put(R.id.btnAgainSetting, 14);
  }

  public FragmentDialogPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }

  public FragmentDialogPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[13], (MediumBoldTextView) bindings[12], (MediumBoldTextView) bindings[14], (MediumBoldTextView) bindings[7], (MediumBoldTextView) bindings[6], (TextView) bindings[8], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[2], (ImageView) bindings[10], (ImageView) bindings[3], (TextView) bindings[11], (MediumBoldTextView) bindings[1], (TextView) bindings[5], (MediumBoldTextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // tvBoldTitle was found through its binding tag, so that tag is cleared once the view is
    // captured, just like the root's.
    this.tvBoldTitle.setTag(null);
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
    long dirtyFlags;
    synchronized(this) {
      // Copying and then zeroing inside the lock means a concurrent invalidateAll either lands
      // before the copy and is handled now, or lands after it and leaves the mask non-zero for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0 comes from the initial all-ones value or from invalidateAll, so the adapter runs on
    // the first pass and after each later invalidateAll, and is skipped when nothing was
    // invalidated.
    if ((dirtyFlags & 0x1L) != 0) {
      XThemeBaseBindingAdapterKt.setAliSansBoldText(this.tvBoldTitle, true);
    }
  }
}
