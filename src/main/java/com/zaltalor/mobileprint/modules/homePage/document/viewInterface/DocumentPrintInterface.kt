/*
 * View contract for DocumentPrintPresenter, declaring nothing beyond MvpBaseInterface.
 */
package com.zaltalor.mobileprint.modules.homePage.document.viewInterface

import com.zaltalor.mvp.base.MvpBaseInterface

interface DocumentPrintInterface : MvpBaseInterface {

}
