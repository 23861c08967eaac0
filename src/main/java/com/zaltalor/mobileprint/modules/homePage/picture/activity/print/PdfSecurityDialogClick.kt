/*
 * Handles a dialog by having the print activity run its PDF security step on confirm, while cancel
 * does nothing.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print

import dialog.DialogData

 class PdfSecurityDialogClick (private val activity: PrintActivity) :
    DialogData.DialogClick {
    override fun successful() {
        activity.pdfSecurity()
    }

    override fun cancel() {

    }

}
