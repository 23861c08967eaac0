/*
 * Pager adapter that serves a list of fragments and optional page titles by position. The
 * three-argument constructor first removes every fragment the FragmentManager already holds and
 * commits that removal at once. It then stores the new list and notifies the pager. The
 * two-argument constructor only stores the list. When no titles were given, getPageTitle returns
 * an empty string.
 */
package com.zaltalor.mobileprint.fragment.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentAdapter : FragmentPagerAdapter {

    private var fragmentList: List<Fragment>? = ArrayList()
    private var mTitles: List<String>? = null

    constructor(fm: FragmentManager, fragmentList: List<Fragment>) : super(fm) {
        this.fragmentList = fragmentList
    }

    constructor(fm: FragmentManager, fragmentList: List<Fragment>, mTitles: List<String>) : super(fm) {
        this.mTitles = mTitles
        setFragments(fm, fragmentList, mTitles)
    }


    // 移除 FragmentManager 中已有的 Fragment 后再设置新的列表
    private fun setFragments(fm: FragmentManager, fragments: List<Fragment>, mTitles: List<String>?) {
        this.mTitles = mTitles
        this.fragmentList = fm.fragments
        if (this.fragmentList != null) {
            val ft = fm.beginTransaction()
            fragmentList?.forEach { ft.remove(it) }
            ft.commitAllowingStateLoss()
            // Runs the removal synchronously, so the old fragments are gone before
            // notifyDataSetChanged shows the new list.
            fm.executePendingTransactions()
        }
        this.fragmentList = fragments
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTitles?.get(position) ?: ""
    }

    override fun getItem(position: Int): Fragment {
        return this.fragmentList!![position]
    }

    override fun getCount(): Int {
        return this.fragmentList!!.size
    }
}
