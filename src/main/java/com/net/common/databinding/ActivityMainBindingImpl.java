/*
 * Builds the binding around a FrameLayout root that includes one layout. mapBindings fills a
 * 5-slot array: slots 1 to 3 come from viewsWithIds, and slot 4 holds the ViewNetErrorBinding made
 * for the include. The constructor casts the slots into the fields. Every lifecycle call reaches
 * that child: invalidateAll and setLifecycleOwner pass through, hasPendingBindings asks it too,
 * and executeBindings runs its bindings after clearing this one's flags.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.cyvozo.component.view.XThemeBottomTabView;

import com.zl.hlvideo.redbean.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    // The include inside slot 0, the root, is inflated from R.layout.view_net_error, and its
    // binding is stored at slot 4.
    includes.setIncludes(0, new String[] {"view_net_error"}, new int[] {4}, new int[] {R.layout.view_net_error});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.contentView, 1);
    viewsWithIds.put(R.id.viewPager, 2);
    viewsWithIds.put(R.id.bottomView, 3);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (XThemeBottomTabView) bindings[3], (LinearLayout) bindings[1], (ViewNetErrorBinding) bindings[4], (ViewPager2) bindings[2]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.topLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    topLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so a rebind is reported even when this
    // binding's flags are 0.
    if (topLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings within this pass.
    executeBindingsOn(topLayout);
  }
}
