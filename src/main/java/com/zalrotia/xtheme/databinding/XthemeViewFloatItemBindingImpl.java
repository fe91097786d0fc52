/*
 * Concrete binding for the float item. It registers three child ids in slots 1 to 3, and
 * mapBindings resolves them with the root ConstraintLayout in slot 0. The constructor reorders the
 * slots to fit the parent's parameter order. No variables are bound, so a rebind pass only resets
 * dirtyFlags.
 */
package com.zalrotia.xtheme.databinding;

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

public class XthemeViewFloatItemBindingImpl extends XthemeViewFloatItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // The slot order (ivFloat 1, ivClose 2, tvCornerMark 3) differs from the parent's parameter
    // order, so the constructor swaps slots 1 and 2.
    viewsWithIds.put(R.id.ivFloat, 1);
    viewsWithIds.put(R.id.ivClose, 2);
    viewsWithIds.put(R.id.tvCornerMark, 3);
  }

  public XthemeViewFloatItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root in 0 and the three registered ids in 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private XthemeViewFloatItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes (clRoot, ivClose, ivFloat, tvCornerMark), so slot 2 is passed before slot
    // 1. Passing them in slot order would swap the close button and the float image.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
    // clRoot is the root view, so this clears the root's layout tag before setRootTag stores the
    // binding on it.
    this.clRoot.setTag(null);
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
