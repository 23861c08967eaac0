/*
 * Builds the personal-center tab: it hides both back buttons, fills a ListView from
 * BaseData.getMyHomeList and sends each row tap either to a web page or to StartJumpActivity,
 * chosen by the entry's pos. The reset button clears the BonjourUtils device record and posts a
 * PrintBonjour event for other subscribers. A switch stores TEST_SWITCH through SPUtils and can
 * raise ShareCommon.needScan. The fragment registers on EventBus in initView and unregisters in
 * onDestroy, and in between it restyles the status and navigation bars whenever a
 * UserCenterStatusBarResetChange arrives.
 */
package com.zaltalor.mobileprint.fragment.myHome

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.widget.SwitchCompat
import com.blankj.utilcode.util.SPUtils
import com.example.doctor.fragment.base.BaseModelFragment
import com.gyf.immersionbar.ImmersionBar
import com.zaltalor.lld.BonjourUtils
import com.zaltalor.lld.PrintBonjour
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseData
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.fragment.myHome.adapter.MyHomeAdapter
import com.zaltalor.mobileprint.modules.myHome.serviceSupport.presenter.ServiceSupportPresenter
import entity.UserCenterStatusBarResetChange
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sharepresenter.ShareCommon
import utils.ResString

class MyHomeFragment : BaseModelFragment(){


    override fun getLayoutId(): Int {
        return R.layout.fragment_my_home
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        val title: String = ResString.getString(R.string.PT_TabBar_PersonalCenter_Title)
        initTitle(title)
        view!!.findViewById<ImageView>(R.id.back1).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.back).visibility = View.GONE

        val list = BaseData.getMyHomeList()

        val myHomeAdapter = MyHomeAdapter(list)
        view!!.findViewById<ListView>(R.id.listView).adapter = myHomeAdapter

        // The click lambda uses the same list the adapter was built from, so a row's position
        // indexes both the same way; pos 0 is the only value sent to the web URL.
        view!!.findViewById<ListView>(R.id.listView).setOnItemClickListener { parent, view, position, id ->
            if (list[position].pos == 0) {
                ServiceSupportPresenter.callWeb(ShareCommon.WebUrlShopping, activity)
            } else {
                StartJumpActivity.MyHome(activity, list.get(position).pos)
            }

        }

        view!!.findViewById<Button>(R.id.reset).setOnClickListener {
            BonjourUtils.getInstance().clearDeivce()
            EventBus.getDefault().post(PrintBonjour())
        }

        val switchBtn = view?.findViewById<SwitchCompat>(R.id.btn_switch)

        // The switch shows as checked when nothing has been stored yet.
        switchBtn?.isChecked = SPUtils.getInstance().getBoolean("TEST_SWITCH", true)
        switchBtn?.setOnCheckedChangeListener { _, isChecked ->
            Log.w("ceshi", "设置了参数")
            SPUtils.getInstance().put("TEST_SWITCH", isChecked)
            // Unchecking only stores false; ShareCommon.needScan keeps whatever value it already
            // had.
            if (isChecked) {
                ShareCommon.needScan = true
            }
        }

    }

    override fun observeModel() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; requireActivity throws IllegalStateException if the fragment
     * is no longer attached when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserCenterStatusBarResetChange) {
        Log.i("StatusBarSet", "receive, UserCenterStatusBarResetChange")
        ImmersionBar.with(requireActivity())
            .reset()
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
    }



}
