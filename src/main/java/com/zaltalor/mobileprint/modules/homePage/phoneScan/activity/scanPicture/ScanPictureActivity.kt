/*
 * Shows an image grid for the phone-scan flow and passes a captured photo path to
 * PicturePresenter. initView creates the presenter and wires the album dropdown and the edit link
 * to it. The presenter later calls getPictureList through IPictureView, which builds the grid
 * adapter. When request code 12 returns OK, the adapter's currentPhotoPath goes to
 * presenter.result and the screen closes.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPicture

import android.app.Activity
import android.content.Intent
import android.text.Html

import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.modules.homePage.picture.adapter.GridViewAdapter
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel
import com.zaltalor.mobileprint.modules.homePage.picture.presenter.PicturePresenter
import com.zaltalor.mobileprint.modules.homePage.picture.view.IPictureView

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_scan_picture.*

import utils.ResString

class ScanPictureActivity : BaseMvpActivity<PicturePresenter>(), IPictureView {

    override fun getLayoutId() = R.layout.activity_scan_picture

    override fun initView() {
        initTitle(ResString.getString(this, R.string.PT_Print_ImageSelect_Title))
        // The presenter is created here, with this activity as both context and view, before any
        // listener can use it.
        mPresenter = PicturePresenter(this, this)
        linear.setOnClickListener { mPresenter?.setPopuwindow(linear, relative, all_pic) }
        editor.text = Html.fromHtml("<u>" + ResString.getString(R.string.PT_Edit_Btn) + "</u>")
        // The adapter stays null until getPictureList has run, so previewShow can receive null.
        editor.setOnClickListener { mPresenter?.previewShow(adapter) }
        complete.text = Html.fromHtml("<u>" + ResString.getString(R.string.PT_Complete_Btn) + "</u>")
        complete.setOnClickListener {

        }
    }

    var adapter: GridViewAdapter? = null
    override fun getPictureList(allImages: java.util.ArrayList<SingleImageModel>?) {
        val beanList = ArrayList<SingleImageModel>()
        // A null list from the presenter throws here. Real images start at index 1 of the copy.
        beanList.addAll(allImages!!)
        beanList.add(0, SingleImageModel())//第一位置放一个空数据

        // Each delivery builds a new adapter, so a later list replaces the grid rather than
        // merging into it.
        adapter = GridViewAdapter(this, beanList, line1, gv_content)
        adapter?.setScan(true)
        gv_content.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 12 with RESULT_OK is handled. Any other code or a cancellation leaves
        // the screen open.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter?.result(adapter?.currentPhotoPath)
                finish()
            }
        }
    }

    override fun initData() {


    }

}
