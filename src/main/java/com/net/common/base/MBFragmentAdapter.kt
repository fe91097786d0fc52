/*
 * ViewPager2 adapter that serves pages from a list of already-built fragments, one page per list
 * entry. Each constructor binds the host (manager plus lifecycle, activity or fragment) and stores
 * the list as given.
 */
package com.net.common.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MBFragmentAdapter : FragmentStateAdapter {
    var fragments: List<Fragment>
    constructor(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        fragments: List<Fragment>
    ) : super(fm, lifecycle) {
        this.fragments = fragments
    }

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    /**
     * Throws for an out-of-range position, unlike getCurrentFragment below.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getCurrentFragment(position: Int): Fragment? {
        // Returns null for a negative position or one at or past the list size.
        return if (fragments.size > position && position >= 0) {
            fragments[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int = fragments.size
}
