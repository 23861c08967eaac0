/*
 * Dialog callback that opens the Wi-Fi search screen from the fragment's activity on confirm and
 * does nothing on cancel.
 */
package com.zaltalor.mobileprint.fragment.homePage

import com.zaltalor.mobileprint.base.StartJumpActivity
import dialog.DialogData

class WifiSearchDialogClick(private val fragment: HomePageFragment) : DialogData.DialogClick {
    override fun successful() {
        StartJumpActivity.WifiSearchActivity(fragment.activity)
    }

    override fun cancel() {}
}
