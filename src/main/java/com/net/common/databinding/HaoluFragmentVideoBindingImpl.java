/*
 * Resolves an eight-slot view table for the video page binding. The static map gives seven view
 * ids slots 1 to 7, and mapBindings collects those views beneath the inflated root. The
 * constructor casts them into the parent's parameter order. The root FrameLayout stays in a
 * private field, is tagged with this binding and triggers one pass that only clears dirtyFlags.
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
import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import com.net.common.view.TouchLimitFrameLayout;

import com.zl.hlvideo.redbean.R;

public class HaoluFragmentVideoBindingImpl extends HaoluFragmentVideoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // The order of this list sets the slot numbers, from touchContainer at 1 to nextLayout at 7.
    // Adding a view here means raising the count of 8 passed to mapBindings.
    viewsWithIds.put(R.id.touchContainer, 1);
    viewsWithIds.put(R.id.titleView, 2);
    viewsWithIds.put(R.id.videoTitleText, 3);
    viewsWithIds.put(R.id.expandText, 4);
    viewsWithIds.put(R.id.tagsLayout, 5);
    viewsWithIds.put(R.id.totalText, 6);
    viewsWithIds.put(R.id.nextLayout, 7);
  }

  public HaoluFragmentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private HaoluFragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order; for example, slot 4 becomes expandText and
    // slot 7 becomes nextLayout.
    super(bindingComponent, root, 0, (ExpandableTextView) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[6], (TouchLimitFrameLayout) bindings[1], (TextView) bindings[3]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flag to 1 while holding the lock, then requests the rebind outside it. This marks a
   * pass as pending without holding the monitor while the pass is scheduled.
   */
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
