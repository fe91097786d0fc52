/*
 * Concrete binding for the operation dialog. A static table maps the ivImage and ivClose ids to
 * slots 1 and 2, and mapBindings resolves them with the root in slot 0. The constructor passes the
 * two image views up to the parent. The layout declares no variables, so binding work is just
 * clearing dirtyFlags once the first requested rebind runs.
 */
package com.zalrotia.xtheme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.hlvideo.redbean.R;

public class XthemeDialogOperationBindingImpl extends XthemeDialogOperationBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // These slot numbers are the indexes the private constructor reads; slot 0 is kept for the
    // root.
    viewsWithIds.put(R.id.ivImage, 1);
    viewsWithIds.put(R.id.ivClose, 2);
  }

  public XthemeDialogOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two ids registered in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private XthemeDialogOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 goes to ivImage and slot 2 to ivClose, matching the static table; the root
    // FrameLayout is not kept as a field.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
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
