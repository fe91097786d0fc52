/*
 * Builds one equal-width TextView tab per title and colors the selected one. Tapping a tab drives
 * the ViewPager, and as the pager's OnPageChangeListener the layout recolors the tabs when the
 * page changes. The layout does not register itself with the pager, so it follows swipes only once
 * it is added as the pager's listener.
 */
package com.kwad.devTools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.kwad.devTools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of text tabs bound to a ViewPager: one tab per title, a tap shows its page, and the selected
 * tab follows the page.
 */
public class KsTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    /**
     * Changes to the titles show only after refreshTabs rebuilds the row.
     */
    public final List<String> titleList = new ArrayList<>();

    public KsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void refreshTabs() {
        removeAllViews();
        for (int i = 0; i < titleList.size(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(titleList.get(i));
            tab.setGravity(Gravity.CENTER);
            // viewPager is read when a tab is tapped, so it can be set after refreshTabs but must
            // be set before any tap.
            tab.setOnClickListener(view -> viewPager.setCurrentItem(page));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Without a pager, the first tab is shown as selected.
        onPageSelected(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView, which holds while only refreshTabs adds children.
            TextView tab = (TextView) getChildAt(i);
            // A position with no tab, such as -1, leaves every tab unselected and in the
            // unselected color.
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.ksad_text_black_43 : R.color.ksad_gray_bf));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
