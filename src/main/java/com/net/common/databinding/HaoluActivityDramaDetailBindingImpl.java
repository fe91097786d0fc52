/*
 * Connects the drama-detail activity layout to its base binding. The public constructor asks
 * mapBindings to walk the inflated tree once and collect the root FrameLayout plus sixteen
 * id-mapped views into a seventeen-slot array. The private constructor casts those slots into the
 * base fields, tags the root and calls invalidateAll. With nothing to evaluate, a binding pass
 * only clears dirtyFlags, the one piece of state, always under this object's lock.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.xy.xframework.titlebar.TitleBar;

import com.zl.hlvideo.redbean.R;

public class HaoluActivityDramaDetailBindingImpl extends HaoluActivityDramaDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // Slots run from 1 to 16 in the order listed. Slot 0 stays free for the root, which is why the
    // array below has 17 entries.
    viewsWithIds.put(R.id.flContainer, 1);
    viewsWithIds.put(R.id.i, 2);
    viewsWithIds.put(R.id.mTitle, 3);
    viewsWithIds.put(R.id.dramaTitle, 4);
    viewsWithIds.put(R.id.tvStatus, 5);
    viewsWithIds.put(R.id.tvTotal, 6);
    viewsWithIds.put(R.id.r, 7);
    viewsWithIds.put(R.id.clBottomExpend, 8);
    viewsWithIds.put(R.id.imgFavorite, 9);
    viewsWithIds.put(R.id.imgVip, 10);
    viewsWithIds.put(R.id.bannerContainer, 11);
    viewsWithIds.put(R.id.adContainer, 12);
    viewsWithIds.put(R.id.c, 13);
    viewsWithIds.put(R.id.m, 14);
    viewsWithIds.put(R.id.k, 15);
    viewsWithIds.put(R.id.l, 16);
  }

  public HaoluActivityDramaDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // If the layout loses one of these ids, its slot stays null and the matching field receives
    // null despite its @NonNull annotation.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
  }

  private HaoluActivityDramaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so the slots are read out of
    // sequence: slot 12 is passed first as adContainer, slot 4 sixth as dramaTitle, and slot 6
    // last as tvTotal. Each cast must match the view type in the layout, or a ClassCastException
    // is thrown.
    super(bindingComponent, root, 0, (FrameLayout) bindings[12], (FrameLayout) bindings[11], (ConstraintLayout) bindings[13], (LinearLayout) bindings[8], (ConstraintLayout) bindings[13], (TextView) bindings[4], (FrameLayout) bindings[1], (TitleBar) bindings[2], (ImageView) bindings[9], (ImageView) bindings[10], (FrameLayout) bindings[11], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[7], (TitleBar) bindings[2], (TextView) bindings[5], (TextView) bindings[6]);
    this.rootLayout = (FrameLayout) bindings[0];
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
