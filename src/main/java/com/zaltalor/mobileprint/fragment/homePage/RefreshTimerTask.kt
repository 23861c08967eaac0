/*
 * Timer task that stops the home page's pull-to-refresh spinner. Timer runs it off the main
 * thread, so the work is posted to the UI thread. It does nothing if the fragment has no activity.
 */
package com.zaltalor.mobileprint.fragment.homePage

import android.util.Log
import com.baoyz.widget.PullRefreshLayout
import com.zaltalor.mobileprint.R
import java.util.TimerTask

/**
 * 描述：刷新
 */
class RefreshTimerTask(private val fragment: HomePageFragment) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread {
            Log.i(fragment.TAG, "refresh: 执行刷新动作-----")
            // Nothing happens if the fragment's view has already been destroyed.
            val refreshView = fragment.view?.findViewById<PullRefreshLayout>(R.id.refresh)
            refreshView?.setRefreshing(false)
        }
    }
}
