/*
 * Gives ViewPager2 the fragment at each position of the passed list, so the page count and order
 * follow that list.
 */
package com.cyvozo.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2 from a fixed list of fragments. */
class XThemeFragmentAdapter(activity: FragmentActivity, private val fragments: MutableList<Fragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
