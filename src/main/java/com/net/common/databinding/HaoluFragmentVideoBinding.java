/*
 * Holds final references to the views of a video page layout: a TouchLimitFrameLayout, three
 * TextViews, an ExpandableTextView and two LinearLayouts. The subclass passes them once in
 * constructor order, and callers then work with the fields directly. The root FrameLayout is not
 * exposed here.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import com.net.common.view.TouchLimitFrameLayout;

public abstract class HaoluFragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableTextView expandText;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TouchLimitFrameLayout touchContainer;

  @NonNull
  public final TextView videoTitleText;

  /**
   * The TextView parameters titleView, totalText and videoTitleText share a type. A swapped
   * argument still compiles but binds the wrong view.
   */
  public HaoluFragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableTextView expandText,
      LinearLayout nextLayout,
      LinearLayout tagsLayout,
      TextView titleView,
      TextView totalText,
      TouchLimitFrameLayout touchContainer,
      TextView videoTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandText = expandText;
    this.nextLayout = nextLayout;
    this.tagsLayout = tagsLayout;
    this.titleView = titleView;
    this.totalText = totalText;
    this.touchContainer = touchContainer;
    this.videoTitleText = videoTitleText;
  }
}
