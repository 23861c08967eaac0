/*
 * Builds the three parallel tab lists (fragments, icons and titles) by index. Each list has two
 * entries, or three when SysLocaleUtils.doesShieldContent() returns true, and the content entry
 * then sits in the middle. The three methods must test the same condition in the same order, or
 * the icons and titles will not line up with their pages.
 */
package com.example.doctor.tablayout

import DirectOffice.R
import android.app.Activity
import androidx.fragment.app.Fragment
import com.zaltalor.mobileprint.fragment.content.ContentFragment
import com.zaltalor.mobileprint.fragment.homePage.HomePageFragment
import com.zaltalor.mobileprint.fragment.myHome.MyHomeFragment
import utils.SysLocaleUtils

object ListVals {
    fun getFragments(): List<Fragment> {
        val list = ArrayList<Fragment>()
        list.add(HomePageFragment())
        // 仅当 doesShieldContent() 为 true 时显示内容模块
        if (SysLocaleUtils.doesShieldContent()) {
            list.add(ContentFragment())
        }
        list.add(MyHomeFragment())
        return list
    }

    fun getIcons(): IntArray {
        // The test is negated here, so the two-icon array is the false case, which matches
        // getFragments and getTitles.
        return if (!SysLocaleUtils.doesShieldContent()) {
            intArrayOf(R.drawable.home_img, R.drawable.wallet_img)
        } else {
            intArrayOf(R.drawable.home_img, com.mg.mobileapp.R.drawable.content_img, R.drawable.wallet_img)
        }
    }

    fun getTitles(activity: Activity): List<String> {
        val list = ArrayList<String>()
        list.add(activity.resources.getString(R.string.PT_TabBar_Main_Title))
        // 仅当 doesShieldContent() 为 true 时显示内容模块
        if (SysLocaleUtils.doesShieldContent()) {
            // Unlike the other two titles, this one is a hard-coded literal and not a string
            // resource.
            list.add("内容模版")
        }
        list.add(activity.resources.getString(R.string.PT_TabBar_PersonalCenter_Title))
        return list
    }

}
