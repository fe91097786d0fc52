/*
 * Feeds a ViewPager from a list of ready fragment instances, one page per fragment in list order.
 */
package com.kwad.devTools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages, one per tab.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // Only the page on screen reaches RESUMED; the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance; the pager asks only when it has no fragment for that
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so after changing it the adapter needs
        // notifyDataSetChanged.
        return fragments.size();
    }
}
