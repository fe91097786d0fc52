/*
 * Holds typed references to five LinearLayouts, one TextView and two SwitchCompat views from an
 * inflated layout. The constructor runs the base ViewDataBinding setup, then stores each reference
 * in a final field, so none can be reassigned after construction. The subclass decides which
 * inflated view goes into each parameter.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clDelete;

  @NonNull
  public final LinearLayout cleanContainer;

  @NonNull
  public final TextView cleanRightText;

  @NonNull
  public final SwitchCompat newNoticeSwitch;

  @NonNull
  public final LinearLayout noticeNewContainer;

  @NonNull
  public final LinearLayout noticePersonContainer;

  @NonNull
  public final LinearLayout payContainer;

  @NonNull
  public final SwitchCompat personNoticeSwitch;

  /**
   * Parameters run in alphabetical name order, which differs from the slot order in the subclass's
   * ID table.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clDelete,
      LinearLayout cleanContainer,
      TextView cleanRightText,
      SwitchCompat newNoticeSwitch,
      LinearLayout noticeNewContainer,
      LinearLayout noticePersonContainer,
      LinearLayout payContainer,
      SwitchCompat personNoticeSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDelete = clDelete;
    this.cleanContainer = cleanContainer;
    this.cleanRightText = cleanRightText;
    this.newNoticeSwitch = newNoticeSwitch;
    this.noticeNewContainer = noticeNewContainer;
    this.noticePersonContainer = noticePersonContainer;
    this.payContainer = payContainer;
    this.personNoticeSwitch = personNoticeSwitch;
  }
}
