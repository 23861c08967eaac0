/*
 * Shown when a device search finds nothing, offering a new search, a link to SupportBTDevices and
 * a QR scan route into network setup. The scan button first shows a DialogData prompt, then
 * requests camera and location permissions, then checks through the presenter that Wi-Fi is
 * connected and set before opening the capture screen; otherwise the presenter handles the missing
 * Wi-Fi step. A successful scan result is stored in ShareCommon.scanResult before
 * DistributionActivity is started. The presenter is created in initView and calls back through
 * show and hide to toggle the progress dialog.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import camera.PermissionUtils

import com.example.xch.scanzxing.zxing.android.CaptureActivity
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.presenter.SearchDeviceResultNullPresenter
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.view.ISearchDeviceResultNullView
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.SupportBTDevicesActivity

import dialog.DialogData

import sharepresenter.ShareCommon

import utils.ResString

class SearchDeviceResultNullActivity :
    BaseMvpActivity<SearchDeviceResultNullPresenter>(),
    ISearchDeviceResultNullView {

    override fun getLayoutId(): Int {
        return R.layout.activity_searchdevicenresult_null
    }

    override fun initData() {
    }

    override fun initView() {
        initTitle(ResString.getString(R.string.PT_NotFound_Tips))

        val str1 = ResString.getString(R.string.PT_SelectForPrinterTypeOne_Tips)
        var str2 = ResString.getString(R.string.PT_SelectForPrinterTypeOne_Title)
        var str3 =ResString.getString(R.string.PT_SelectForPrinterTypeOne_Tips)
        // The title's %s is filled with the same tip text that str1 holds, because str3 and str1
        // read the same resource; the link range found below therefore covers exactly that
        // inserted text.
        str2 = str2.replace("%s", str3)

        // indexOf finds the first occurrence of the tip in the formatted title, and endIndex adds
        // its length, giving the exclusive end that setSpan expects.
        val startIndex = str2.indexOf(str1)
        val endIndex = startIndex + str1.length
        val style = SpannableString(str2)
        style.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                runOnUiThread { StartJumpActivity.SupportBTDevices(this@SearchDeviceResultNullActivity) }
            }

            // Draws the linked text in linkBlueColor with an underline, on top of the default link
            // styling from super.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.linkBlueColor)
                ds.isUnderlineText = true
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_function1).text = style
        findViewById<TextView>(R.id.tv_function1).movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps the tapped link from showing a coloured background.
        findViewById<TextView>(R.id.tv_function1).highlightColor =
            resources.getColor(android.R.color.transparent)
        // mPresenter must be set before any click can reach the casts to
        // SearchDeviceResultNullPresenter below.
        mPresenter = SearchDeviceResultNullPresenter(this, this)

        // Closes this screen before starting a fresh search, so going back from the new search
        // does not land here again.
        findViewById<Button>(R.id.tv_ixteMex).setOnClickListener {
            finish()
            StartJumpActivity.SearchDeviceActivityNew(this)
        }
        findViewById<ImageView>(R.id.back).setOnClickListener { v -> onBackPressed() }

        findViewById<Button>(R.id.tv_scan).setOnClickListener {

            DialogData.activePicture(
                this@SearchDeviceResultNullActivity,
                SupportBTDevicesActivity::class.java,
                object : DialogData.DialogClick {
                    override fun successful() {
                        // applicationPermissions receives the camera permission and both location
                        // permissions as a single group and reports the outcome through onSuccess
                        // or onFailed.
                        PermissionUtils.applicationPermissions(this@SearchDeviceResultNullActivity,
                            object : PermissionUtils.PermissionListener {
                                override fun onSuccess(context: Context?) {
                                    // Wi-Fi must be both connected and set before the scanner
                                    // opens; a connected but unset network goes to setWifi1 and no
                                    // connection goes to setWifi.
                                    if ((mPresenter as SearchDeviceResultNullPresenter).isWifiConnected(
                                            this@SearchDeviceResultNullActivity
                                        )
                                    ) {
                                        if ((mPresenter as SearchDeviceResultNullPresenter).isSetWifi()) {
                                            StartJumpActivity.CaptureActivity(this@SearchDeviceResultNullActivity)
                                        } else //Wifi未设置
                                        {
                                            (mPresenter as SearchDeviceResultNullPresenter?)?.setWifi1()
                                        }
                                    } else //Wifi未连接
                                    {
                                        (mPresenter as SearchDeviceResultNullPresenter?)?.setWifi()
                                    }

                                }

                                override fun onFailed(context: Context?) {
                                    // Only one message is shown per failure: the camera tip when
                                    // camera permission is still missing, otherwise the location
                                    // tip.
                                    if (context!!.checkSelfPermission(Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
                                        (mPresenter as SearchDeviceResultNullPresenter).setPermission(this@SearchDeviceResultNullActivity,
                                            ResString.getString(R.string.PT_Permissions_Camera_Tips)
                                        )
                                    }else{
                                        (mPresenter as SearchDeviceResultNullPresenter).setPermission(this@SearchDeviceResultNullActivity,
                                            ResString.getString(R.string.PT_Permissions_Location_Tips)
                                        )
                                    }

                                }

                            },
                            arrayOf<Array<String>>(
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION

                                )
                            )
                        )
                    }

                    override fun cancel() {}
                })
        }

    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * 接收二维码扫描结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the scanner's request code with RESULT_OK are handled; a cancelled
        // scan or null data does nothing.
        if (requestCode == CaptureActivity.REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            data?.let {
                // The cast to String throws if the decoded-content extra is absent.
                val content: String = it.getStringExtra(CaptureActivity.DECODED_CONTENT_KEY) as String
                ShareCommon.scanResult = content
                val newBM: Bitmap? = it.getParcelableExtra(CaptureActivity.DECODED_BITMAP_KEY)
                //跳转到网络配置
                StartJumpActivity.DistributionActivity(this, 1)
            }
        }
    }

    override fun show() {
        showProgressDialog("", ResString.getString(R.string.PT_Main_AddDevice_Connecting_Title))
    }

    override fun hide() {
        hideProgressDialog()
    }
}
