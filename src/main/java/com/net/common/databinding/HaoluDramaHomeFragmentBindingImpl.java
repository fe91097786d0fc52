/*
 * Binds the drama home fragment layout to its base fields. The public constructor has mapBindings
 * fill a twelve-slot array, with the root ConstraintLayout in slot 0 and the eleven listed ids in
 * slots 1 to 11. The private constructor casts those slots into the base fields before calling
 * invalidateAll. No expressions or observable fields exist, so executeBindings only clears
 * dirtyFlags, which every method touches under the object's lock.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.net.common.view.SlidingTabLayout;

import com.zl.hlvideo.redbean.R;

public class HaoluDramaHomeFragmentBindingImpl extends HaoluDramaHomeFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // Table order sets the slot numbers, so f takes slot 1 and c takes slot 11. The constructor
    // then reads them back in parameter order.
    viewsWithIds.put(R.id.f, 1);
    viewsWithIds.put(R.id.l, 2);
    viewsWithIds.put(R.id.e, 3);
    viewsWithIds.put(R.id.g, 4);
    viewsWithIds.put(R.id.h, 5);
    viewsWithIds.put(R.id.a, 6);
    viewsWithIds.put(R.id.d, 7);
    viewsWithIds.put(R.id.j, 8);
    viewsWithIds.put(R.id.k, 9);
    viewsWithIds.put(R.id.i, 10);
    viewsWithIds.put(R.id.c, 11);
  }

  public HaoluDramaHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  private HaoluDramaHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 goes first as a and slot 2 last as l. The SlidingTabLayout and ViewPager2 casts come
    // from slots 4 and 5.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (ImageView) bindings[11], (ImageView) bindings[7], (ImageView) bindings[3], (LinearLayout) bindings[1], (SlidingTabLayout) bindings[4], (ViewPager2) bindings[5], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[2]);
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
      // With nothing to evaluate, clearing the flag is the whole pass, after which
      // hasPendingBindings returns false.
      dirtyFlags = 0L;
    }
  }
}
