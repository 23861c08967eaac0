/*
 * Handles a toner dialog with two outcomes. Confirming switches the print setting to
 * black-and-white, updates the mode label and sends the print again through the presenter.
 * Cancelling shows a notice built from a tip string with the monitor's toner colour inserted.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print

import android.widget.TextView
import com.zaltalor.lld.StatusMonitorManager
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.presenter.PrintPresenter
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.bean.PrintSettingBean
import dialog.DialogData
import utils.ResString

class TonerDialogClick(
    private val activity: PrintActivity,
    private val manager: StatusMonitorManager,
    private val thisRef: PrintActivity
) : DialogData.DialogClick {

    // 切换为黑白模式并继续打印
    override fun successful() {
        // The mode is changed before the print call so that the presenter receives the
        // black-and-white setting.
        activity.setting.mode = "bw"
        val textView = activity.findViewById<TextView>(R.id.mode)
        textView.text = PrintSettingBean.getInstance().map["bw"]
        (activity.getMPresenter() as PrintPresenter?)?.print(
            activity.setting, PrintActivity.beanList, PrintActivity.fileLists
        )
    }

    // 提示更换碳粉
    override fun cancel() {
        val str = ResString.getString(R.string.PT_ReplaceToner_Tips)
       val str2 = manager.tonerColorString.lowercase()
        // Every "%s" in the tip is replaced with the lowercased colour text.
        val tips = str.replace("%s", str2)
        DialogData.showTishiKazhi(
            thisRef, tips, ResString.getString(R.string.resume_n_error_tonner),
            ResString.getString(R.string.PT_Know_Btn),
            object : DialogData.DialogClick {
                // The notice's own buttons do nothing, so closing it has no further effect.
                override fun successful() {}
                override fun cancel() {}
            }
        )
    }
}
