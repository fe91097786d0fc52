/*
 * Binds the FragmentOneKeyLogin layout, whose root is a ConstraintLayout in slot 0 and whose only
 * other captured view, tvSwitchPhone, is looked up by id into slot 1. Nothing is bound:
 * setVariable reports success without storing anything, onFieldChange reports no change, and
 * executeBindings just clears the dirty mask.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.hlvideo.redbean.R;

public class FragmentOneKeyLoginBindingImpl extends FragmentOneKeyLoginBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts as all ones, so hasPendingBindings is true even before the constructor's invalidateAll
   * resets it to 1.
   */
  public long dirtyFlags = -1L;

  // View ids mapped to their index in the bindings array
  static {
    viewsWithIds.put(R.id.tvSwitchPhone, 1);
  }

  public FragmentOneKeyLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A length of 2 matches slot 0 for the root plus the single viewsWithIds entry at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  public FragmentOneKeyLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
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
