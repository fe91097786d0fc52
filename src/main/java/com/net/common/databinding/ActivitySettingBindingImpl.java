/*
 * Fills ActivitySettingBinding from an inflated tree. The static table gives eight view IDs slots
 * 1 to 8 in the order listed, mapBindings walks the root into a nine-slot array, and the private
 * constructor casts each slot into the parent's field. There are no variables or observed fields,
 * so the flag methods only track whether a rebind is still pending.
 */
package com.net.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.hlvideo.redbean.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    // Slot numbers must stay below the size passed to mapBindings (9), because the array is
    // indexed by them.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.noticeNewContainer, 1);
    viewsWithIds.put(R.id.newNoticeSwitch, 2);
    viewsWithIds.put(R.id.noticePersonContainer, 3);
    viewsWithIds.put(R.id.personNoticeSwitch, 4);
    viewsWithIds.put(R.id.cleanContainer, 5);
    viewsWithIds.put(R.id.cleanRightText, 6);
    viewsWithIds.put(R.id.payContainer, 7);
    viewsWithIds.put(R.id.clDelete, 8);
  }

  public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked example: clDelete, the first parent parameter, reads slot 8, while
    // noticeNewContainer, the fifth, reads slot 1. Each cast must match the view type in the
    // layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0, (LinearLayout) bindings[8], (LinearLayout) bindings[5], (TextView) bindings[6], (SwitchCompat) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[7], (SwitchCompat) bindings[4]);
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
