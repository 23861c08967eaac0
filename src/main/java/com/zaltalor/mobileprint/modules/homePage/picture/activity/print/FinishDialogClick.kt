/*
 * Handles a dialog's buttons by closing the print activity on confirm and doing nothing on cancel.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print

import dialog.DialogData

/**
 * finish activity
 */
class FinishDialogClick(private val activity: PrintActivity) :DialogData.DialogClick{
    override fun successful() {
        activity.finish()
    }
    override fun cancel() {}
}
