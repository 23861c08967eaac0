/*
 * Dialog callback that ignores both the confirm and the cancel action.
 */
package com.zaltalor.mobileprint.fragment.homePage

import dialog.DialogData

class StatusDialogClick2 : DialogData.DialogClick {
    override fun successful() {
    }

    override fun cancel() {
    }
}
