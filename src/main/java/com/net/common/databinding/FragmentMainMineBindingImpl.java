/*
 * Builds the binding for the FragmentMainMine layout and applies two binding adapters on the first
 * pass. mapBindings fills a 17-slot array: slot 0 is the root ConstraintLayout, slots 1 and 2 are
 * ivStatusBar and tvNickname found by their binding tags, and slots 3 to 16 come from
 * viewsWithIds. There is no separate rootLayout field because the root is exposed through the
 * parent as clContainer.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotia.pay.R;
import com.cyvozo.base.XThemeBaseBindingAdapterKt;
import com.cyvozo.component.view.MediumBoldTextView;

public class FragmentMainMineBindingImpl extends FragmentMainMineBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  // View ids mapped to their index in the bindings array
  static {
    // The ids come from two generated R classes; each must match the id in the inflated layout. An
    // id that isn't found leaves its slot null, and casting null succeeds, so the parent would
    // receive a null view.
    viewsWithIds.put(R.id.scrollView, 3);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.clRoot, 4);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.vBgTop, 5);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.tvIdText, 6);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.clVip, 7);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.tvDay, 8);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.tvVipBtnBg, 9);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.tvVipBtn, 10);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.tvBubble, 11);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.viewLine, 12);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.clCoin, 13);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.tvCoinText, 14);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.tvRecharge, 15);
    viewsWithIds.put(com.zl.hlvideo.redbean.R.id.rcvMineItem, 16);
  }

  public FragmentMainMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
  }

  public FragmentMainMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's parameter order differs from slot order; for example, clCoin is registered at
    // 13 but passed first, while clContainer takes slot 0, the root.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[7], (ImageView) bindings[1], (RecyclerView) bindings[16], (ConstraintLayout) bindings[0], (NestedScrollView) bindings[3], (TextView) bindings[11], (TextView) bindings[2], (MediumBoldTextView) bindings[14], (TextView) bindings[8], (TextView) bindings[6], (MediumBoldTextView) bindings[15], (MediumBoldTextView) bindings[10], (View) bindings[9], (View) bindings[5], (View) bindings[12]);
    // These three views were located by tags (the root and slots 1 and 2), so their tags are
    // cleared after they are captured.
    this.ivStatusBar.setTag(null);
    this.clContainer.setTag(null);
    this.tvNickname.setTag(null);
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
    long dirtyFlags;
    synchronized(this) {
      // The mask is copied and cleared under the lock, so an invalidateAll racing with this method
      // is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Both adapters are called with true and run only when bit 0 is set, which happens after
      // construction and after each invalidateAll; passes without an invalidation do not reapply
      // them.
      XThemeBaseBindingAdapterKt.setStatueBarMarginTop(this.ivStatusBar, true);
      XThemeBaseBindingAdapterKt.setDINProTextView(this.tvNickname, true);
    }
  }
}
