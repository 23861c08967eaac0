/*
 * Presenter for DocumentPrintInterface views, tied to a lifecycle owner through MvpBasePresenter;
 * it keeps the Activity it was built with and adds no methods.
 */
package com.zaltalor.mobileprint.modules.homePage.document.presenter

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.zaltalor.mobileprint.modules.homePage.document.viewInterface.DocumentPrintInterface
import com.zaltalor.mvp.base.MvpBasePresenter

class DocumentPrintPresenter(val activity: Activity, lifecycleOwner: LifecycleOwner) : MvpBasePresenter<DocumentPrintInterface>(lifecycleOwner) {


}
