/*
 * Builds the binding from an inflated root. mapBindings fills a 13-slot array: slot 0 holds the
 * root, and slots 1 to 12 hold the views that viewsWithIds assigns by id. The private constructor
 * then casts the slots into the twelve fields. With no variables or expressions in the layout, the
 * binding work is only the dirtyFlags cycle: invalidateAll sets 1 and requests a rebind, and
 * executeBindings resets it to 0.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cyvozo.component.view.CommonImageView;

import com.zl.hlvideo.redbean.R;

public class ActivityDramaDetailPageBindingImpl extends ActivityDramaDetailPageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // Indexes follow the layout, not the field names: R.id.i goes to slot 1 and R.id.b to slot 2.
    viewsWithIds.put(R.id.i, 1);
    viewsWithIds.put(R.id.b, 2);
    viewsWithIds.put(R.id.n, 3);
    viewsWithIds.put(R.id.s, 4);
    viewsWithIds.put(R.id.t, 5);
    viewsWithIds.put(R.id.r, 6);
    viewsWithIds.put(R.id.l, 7);
    viewsWithIds.put(R.id.p, 8);
    viewsWithIds.put(R.id.q, 9);
    viewsWithIds.put(R.id.m, 10);
    viewsWithIds.put(R.id.h, 11);
    viewsWithIds.put(R.id.k, 12);
  }

  public ActivityDramaDetailPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }

  private ActivityDramaDetailPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in the superclass's parameter order b, h, i, k, l, m, n, p, q, r, s, t. For
    // example, b is slot 2 because viewsWithIds puts R.id.b at 2, and h is slot 11 from R.id.h.
    super(bindingComponent, root, 0, (CommonImageView) bindings[2], (View) bindings[11], (ImageView) bindings[1], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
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
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
