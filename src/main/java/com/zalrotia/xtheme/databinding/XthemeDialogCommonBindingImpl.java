/*
 * Concrete binding for the common dialog. mapBindings collects the root and the five views with
 * ids into an array whose slots follow viewsWithIds, and the constructor hands them to the base
 * class. With no variables and no observed fields, binding only clears the dirty flag.
 */
package com.zalrotia.xtheme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.hlvideo.redbean.R;

public class XthemeDialogCommonBindingImpl extends XthemeDialogCommonBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // Slots 1 to 5 match the cast order in the private constructor; slot 0 is the root.
    viewsWithIds.put(R.id.tvTitle, 1);
    viewsWithIds.put(R.id.tvContent, 2);
    viewsWithIds.put(R.id.llButtons, 3);
    viewsWithIds.put(R.id.tvLeft, 4);
    viewsWithIds.put(R.id.tvRight, 5);
  }

  public XthemeDialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private XthemeDialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    ((LinearLayout) bindings[0]).setTag(null);
    // The root's layout tag is cleared after mapping, and setRootTag then records this binding on
    // the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // dirtyFlags goes from -1 to 1 here and to 0 in executeBindings, so hasPendingBindings is
      // true until the first rebind runs.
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
