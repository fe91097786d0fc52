/*
 * Holds three views of the layout and, as topLayout, the ViewNetErrorBinding of an included layout
 * rather than a view; ActivityMainBindingImpl supplies all four at construction.
 */
package com.net.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.cyvozo.component.view.XThemeBottomTabView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final XThemeBottomTabView bottomView;

  @NonNull
  public final LinearLayout contentView;

  /**
   * The included layout's views are reached through this binding's own fields.
   */
  @NonNull
  public final ViewNetErrorBinding topLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XThemeBottomTabView bottomView,
      LinearLayout contentView,
      ViewNetErrorBinding topLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.contentView = contentView;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }
}
