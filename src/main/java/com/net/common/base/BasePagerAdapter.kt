/*
 * Feeds a ViewPager2 either from a mutable fragment list or, when canLoop is set, from an
 * effectively endless run of positions that subclasses turn into fragments through
 * createLoopFragment. The constructors fill the list, and addFragment and removeFragment edit it.
 * getItemCount and createFragment both check canLoop on every call, so the two modes always switch
 * together.
 */
package com.net.common.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 普通的ViewPager2的适配器
 */
open class BasePagerAdapter : FragmentStateAdapter {
    /**
     * When true, the count becomes Int.MAX_VALUE and fragmentList is bypassed in favour of
     * createLoopFragment.
     */
    var canLoop = false //可循环的
    var fragmentList: MutableList<Fragment> = mutableListOf()

    constructor(activity: FragmentActivity) : super(activity)

    constructor(
        fragment: Fragment,
        fragmentList: MutableList<Fragment>
    ) : super(fragment) {
        this.fragmentList.addAll(fragmentList)
    }

    constructor(
        activity: FragmentActivity,
        fragmentList: MutableList<Fragment>
    ) : super(activity) {
        this.fragmentList.addAll(fragmentList)
    }

    /**
     * 添加数据
     */
    fun addFragment(fragment: Fragment, index: Int = -1) {
        // Any index outside 0 until size, including the default -1, appends to the end instead of
        // inserting.
        if (index >= 0 && index < fragmentList.size) {
            fragmentList.add(index, fragment)
        } else {
            fragmentList.add(fragment)
        }
    }

    override fun getItemCount(): Int {
        return if (canLoop) Int.MAX_VALUE else fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return if (canLoop) {
            createLoopFragment(position)
        } else {
            fragmentList[position]
        }
    }

    /**
     * 移除数据
     */
    fun removeFragment(index: Int = -1) {
        if (index >= 0 && index < fragmentList.size) {
            fragmentList.removeAt(index)
        }
    }

    /**
     * 循环的适配器
     */
    open fun createLoopFragment(position: Int): Fragment {
        return Fragment()
    }
}
