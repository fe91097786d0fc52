/*
 * Binds a dialog layout made of two FrameLayout containers and two TextViews, none of which carry
 * expressions. mapBindings fills a five-slot array with the root LinearLayout and the four listed
 * ids. The private constructor casts the slots into the base fields and calls invalidateAll, whose
 * flag executeBindings later clears. Every read and write of dirtyFlags happens under this
 * object's lock.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.hlvideo.redbean.R;

public class HaoluDialogQuiteAppBindingImpl extends HaoluDialogQuiteAppBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ttContainer, 1);
    viewsWithIds.put(R.id.adContainer, 2);
    viewsWithIds.put(R.id.btnLeft, 3);
    viewsWithIds.put(R.id.btnRight, 4);
  }

  public HaoluDialogQuiteAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private HaoluDialogQuiteAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes adContainer, slot 3 btnLeft, slot 4 btnRight and slot 1 ttContainer,
    // following the id table rather than argument position.
    super(bindingComponent, root, 0, (FrameLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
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
    // With nothing to evaluate, a pass only resets the flag. hasPendingBindings then returns false
    // until the next invalidateAll.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
