/*
 * Lets the user pick images for printing and routes the chosen paths, or a single returned path,
 * to the print screen. Unlike the scan picker, the adapter is created once in initView over the
 * long-lived beanList. getPictureList refills that list in place and calls notifyDataSetChanged.
 * The complete button sends the adapter's picklist to StartJumpActivity.PrintActivity.
 * onActivityResult handles request code 12 through the presenter, sends 100 either to cropping or
 * straight to print, and sends 200, the crop reply, to print.
 */
package com.zaltalor.mobileprint.modules.homePage.picture

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.util.Log

import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.ImageCropActivity
import com.zaltalor.mobileprint.modules.homePage.picture.adapter.GridViewAdapter
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel
import com.zaltalor.mobileprint.modules.homePage.picture.presenter.PicturePresenter
import com.zaltalor.mobileprint.modules.homePage.picture.view.IPictureView

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_picture.*

import sharepresenter.ShareCommon

import utils.ResString

class PictureActivity : BaseMvpActivity<PicturePresenter>(), IPictureView {
    override fun getLayoutId() = R.layout.activity_picture

    override fun initView() {
        initTitle(ResString.getString(this, R.string.PT_Print_ImageSelect_Title))
        mPresenter = PicturePresenter(this, this)
        linear.setOnClickListener { mPresenter?.setPopuwindow(linear, relative, all_pic) }
        editor.text = Html.fromHtml("<u>" + ResString.getString(R.string.PT_Edit_Btn) + "</u>")
        editor.setOnClickListener { mPresenter?.previewShow(adapter) }
        complete.text = Html.fromHtml("<u>" + ResString.getString(R.string.PT_Complete_Btn) + "</u>")
        complete.setOnClickListener {
            val pathArray = ArrayList<String>()
            if (adapter != null) {
                // addAll copies the picklist references into pathArray, so the array handed to
                // print does not follow later grid changes.
                adapter?.picklist.let { pathArray.addAll(it!!) }

                StartJumpActivity.PrintActivity(this, pathArray.toTypedArray())
            }
        }

        // The adapter is bound to beanList while that list is still empty. Later fills mutate the
        // same list, so the adapter sees them once it is notified.
        adapter = GridViewAdapter(this, beanList, line1, gv_content)
        gv_content.adapter = adapter

    }

    var adapter: GridViewAdapter? = null
    /**
     * This list backs the adapter, so it must be changed in place and never swapped for a new
     * list.
     */
    val beanList = ArrayList<SingleImageModel>()
    override fun getPictureList(allImages: java.util.ArrayList<SingleImageModel>?) {
        Log.w("ceshi","返回的数据："+allImages?.size)
        Log.w("picturePrint", "返回图片数量：" + allImages?.size)
        if (allImages?.size == 0) {
            Log.w("picturePrint", "返回图片数量为0")

        } else {
            Log.w("ceshi","返回的数据111："+allImages?.get(0)?.path)
        }

        // Puts the leading empty item in place even when allImages is null and the let block below
        // is skipped.
        if (beanList.size == 0) {
            beanList.add(0, SingleImageModel())//第一位置放一个空数据
        }

        allImages?.let {
            // Copying before clear protects the case where allImages is beanList itself, which
            // clear would otherwise empty. For example, 5 images give a beanList of 6, with the
            // images at indices 1 to 5.
            val beanList2 = ArrayList<SingleImageModel>()
            beanList2.addAll(it)

            beanList.clear()
            beanList.add(0, SingleImageModel())//第一位置放一个空数据

            beanList.addAll(beanList2)
        }

        adapter?.notifyDataSetChanged()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                mPresenter?.result(adapter?.currentPhotoPath)
                finish()
            } else if (requestCode == 100) {
                // When the flag is set, the returned "result" path is forwarded as "path" to
                // ImageCropActivity with isDeBackground set to true, under request code 200. The
                // crop's reply then lands in the 200 branch below.
                if (ShareCommon.isNeedTran) {
                    val intent = Intent(this, ImageCropActivity::class.java)
                    intent.putExtra("path", data?.getStringExtra("result"))
                    intent.putExtra("isDeBackground", true)
                    startActivityForResult(intent, 200)
                } else {
                    StartJumpActivity.PrintActivity(this, arrayOf(data?.getStringExtra("result")))
                }
            } else if (requestCode == 200) {
                StartJumpActivity.PrintActivity(this, arrayOf(data?.getStringExtra("result")))
            }

        }
    }

    override fun initData() {

    }


}
