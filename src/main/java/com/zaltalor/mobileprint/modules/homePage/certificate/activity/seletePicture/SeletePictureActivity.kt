/*
 * Lets the user pick a single picture from a grid for an ID card copy and passes it to
 * CopyPreviewActivity, either directly or after cropping it in CropActivity. The presenter fills
 * the grid through getPictureList. Item clicks keep at most one entry in the adapter's selection
 * map, and Done reads that entry. When ShareCommon.isNeedTran is set, the raw path goes straight
 * to the preview; otherwise the picture is converted to PNG off the main thread if needed, cropped
 * into imageFile, and onActivityResult forwards that file. The fields idType, front and back
 * record which side is being chosen across these steps.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import bitmapUtils.BitmapUtils

import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.dialog.LoadingDialog
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.CopyPreviewActivity
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.CropActivity
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.adapter.GridViewAdapter
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.presenter.SeletePicturePresenter
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.view.ISeletePictureView
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel
import com.qualcomm.directoffice.Render
import com.yalantis.ucrop.UCrop

import dialog.DialogData

import fileUtils.FileUtil

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import ixteMex.subscriber.SimpleSubscriber

import sharepresenter.ShareCommon

import utils.ConstantCode
import utils.ExecutorsUtils
import utils.ResString

class SeletePictureActivity : BaseMvpActivity<SeletePicturePresenter>(), ISeletePictureView {
    /**
     * Created in getPictureList, so it stays null until the presenter delivers the picture list;
     * the Done and editor handlers cope with null.
     */
    var adapter: GridViewAdapter? = null

    /**
     * Crop destination, made anew on each Done click; onActivityResult reads its path after a
     * successful crop, so it must be set before CropActivity starts.
     */
    var imageFile: File? = null

    //身份证图片类型
    var idType: String = ""

    //保存用户选择的图片
    var front: String = ""
    /**
     * Filled by the second pick in "all" mode or the only pick in "back" mode; in "all" mode the
     * preview opens only once both front and back are non-empty.
     */
    var back: String = ""

    override fun getLayoutId() = R.layout.activity_seletepicture

    override fun initData() {
    }

    override fun initView() {
        // Without this extra, idType stays empty: the title logic below treats it like a front
        // pick, and the when blocks in Done and onActivityResult match no case.
        if (intent.hasExtra("id_type")) {
            idType = intent.getStringExtra("id_type").toString()
        }
        //判断title显示的内容
        if (idType != "back") {
            // A front extra marks the restarted second screen of an "all" pick, so the title shows
            // the Emblem tip; with no front yet it shows the People tip.
            if (intent.hasExtra("front")) {
                front = intent.getStringExtra("front").toString()
                initTitle(ResString.getString(R.string.PT_IDCardCopy_SelectIDCard_Emblem_Tip))
            } else {
                initTitle(ResString.getString(R.string.PT_IDCardCopy_SelectIDCard_People_Tip))
            }
        } else {
            initTitle(ResString.getString(R.string.PT_IDCardCopy_SelectIDCard_Emblem_Tip))
        }
        mPresenter = SeletePicturePresenter(this, this)

        findViewById<TextView>(R.id.all_pic).setOnClickListener {
            mPresenter?.setPopuwindow(
                findViewById<LinearLayout>(R.id.linear),
                findViewById<RelativeLayout>(R.id.relative),
                findViewById<TextView>(R.id.all_pic)
            )
        }
        findViewById<TextView>(R.id.editor).setOnClickListener {
            mPresenter?.previewShow(adapter)
        }
        findViewById<TextView>(R.id.complete).setOnClickListener {
            // Only the crop branch below writes to this file; the isNeedTran branch ignores it.
            imageFile = FileUtil.createImageFile(this)
            val set: MutableSet<String> = adapter?.selectMap?.keys ?: return@setOnClickListener
            // The selection map holds at most one entry (the item click clears it before adding),
            // so last() is the chosen path. Done sits in the bar (line1) that shows only while a
            // picture is picked; a null adapter or map returns from the click.
            var path: String = set.last()
            // With isNeedTran set, the picked file is passed on as it is, with no format
            // conversion and no cropping.
            if (ShareCommon.isNeedTran) {
                val intent = Intent(this, CopyPreviewActivity::class.java)
                when (idType) {
                    "all" -> {
                        // First pick in "all" mode: the activity restarts itself carrying front
                        // and then finishes. Because back is still empty here, the check below
                        // does nothing on this instance.
                        if (TextUtils.isEmpty(front)) {
                            front = path.toString()
                            intent.setClass(this, SeletePictureActivity::class.java)
                            //标识type
                            intent.putExtra("id_type", "all")
                            intent.putExtra("front", front)
                            startActivity(intent)
                            finish()
                        } else {
                            // Reached on the restarted instance, where front arrived as an extra;
                            // with both set, the preview receives both paths.
                            back = path.toString()
                        }
                        if (!TextUtils.isEmpty(front) && !TextUtils.isEmpty(back)) {
                            intent.putExtra("front", front)
                            intent.putExtra("back", back)
                            Log.w("ceshi", "front====$front")
                            startActivity(intent)
                        }
                    }
                    "front" -> {
                        front = path.toString()
                        intent.putExtra("front", front)
                        startActivity(intent)
                    }
                    "back" -> {
                        back = path.toString()
                        intent.putExtra("back", back)
                        startActivity(intent)
                    }
                }
            } else {
                // 将未知的格式转为png再传入
                Flowable.create(FlowableOnSubscribe<String> {
                    // Jpg and png files skip conversion and emit nothing, so no dialog appears and
                    // onComplete starts cropping at once. Other formats emit one empty item first,
                    // so the dialog shows on the main thread while the bitmap is decoded and
                    // saved.
                    if (!Render.isJpgPng(path)) {
                        it.onNext("")
                        val bitmap = BitmapUtils.getBitmapFromPath(path, Bitmap.Config.ARGB_8888)
                        // Reassigning the captured path makes onComplete, which runs later on the
                        // main thread, crop the converted PNG; the temp name is fixed, so each
                        // conversion overwrites the last one.
                        path = FileUtil.getTempPath() + "tmpConvertPic.png"
                        BitmapUtils.saveBitmap(bitmap, path)
                    }
                    it.onComplete()
                }, BackpressureStrategy.ERROR)
                    .subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS")))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleSubscriber<String>() {
                        // Created only in onNext, so it stays null for jpg or png input and the
                        // dismiss calls do nothing.
                        private var loadingDialog: LoadingDialog? = null
                        override fun onNext(t: String) {
                            loadingDialog = LoadingDialog("正在生成图片，请稍等...")
                            loadingDialog?.setCancelable(false)
                            loadingDialog?.show(supportFragmentManager, "")
                        }

                        // Runs on the main thread after any conversion; the crop result returns to
                        // onActivityResult, which reads imageFile rather than the returned Intent.
                        override fun onComplete() {
                            super.onComplete()
                            loadingDialog?.dismiss()
                            //进入裁剪页面
                            startActivityForResult(Intent(this@SeletePictureActivity, CropActivity::class.java)
                                .putExtra(UCrop.EXTRA_INPUT_URI, Uri.fromFile(File(path)))//图片的来源
                                .putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(imageFile))//图片的目标
                                .putExtra(UCrop.EXTRA_ASPECT_RATIO_X, 593f).putExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 386f), UCrop.REQUEST_CROP)//裁剪框比例
                        }

                        // A failed decode or save only closes the dialog; no crop starts and the
                        // selection stays as it was.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            loadingDialog?.dismiss()
                        }
                    }
                    )
            }
        }
    }

    override fun getPictureList(allImages: ArrayList<SingleImageModel>?) {
        adapter = GridViewAdapter(this, allImages, findViewById<GridView>(R.id.gv_content))
        // Nothing is selected yet, so the bar holding Done starts hidden.
        findViewById<LinearLayout>(R.id.line1).visibility = View.GONE
        adapter?.setOnItemClick { view, position ->
            //获取点击的文件的后缀名
            //获取到路径中最后一个点的位置
            val i = allImages!![position].path.trim().lastIndexOf(".")
            //通过这个位置获取到文件后缀名
            val extension: String = allImages[position].path.trim().substring(i + 1).toLowerCase()
            // 支持的图片格式列表
            var isMatch = false
            // Only extensions listed in imageExtensions can be selected; any other shows an error
            // dialog whose callbacks do nothing, and the selection is left unchanged.
            for (s in ConstantCode.FileExtensionString.imageExtensions) {
                if (extension == s) {
                    isMatch = true
                    break
                }
            }
            if (!isMatch) {
                DialogData.printKazhi(
                    this,
                    ResString.getString(R.string.ios_reserved_tip_print_others_error),
                    object : DialogData.DialogClick {
                        override fun successful() {
                        }

                        override fun cancel() {
                        }
                    })
                return@setOnItemClick
            }

            // Clicking the already picked item deselects it and leaves the map empty, which hides
            // the bar below.
            val isSelected: Boolean? = adapter?.selectMap?.containsKey(allImages[position].path)
            if (isSelected == true) {
                adapter?.selectMap?.remove((allImages[position].path))
            } else {
                //用户只能选择一张图片 保证adapter中的map是唯一的
                adapter?.selectMap?.clear()
                adapter?.selectMap?.put(allImages[position].path, allImages[position])

            }
            findViewById<LinearLayout>(R.id.line1).visibility =
                if (adapter?.selectMap?.size == 0) View.GONE else View.VISIBLE
            adapter?.notifyDataSetChanged()
        }
        findViewById<GridView>(R.id.gv_content).adapter = adapter
    }

    /**
     * Only resultCode is checked here, and the crop started from Done is what returns through this
     * method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Clearing the selection and hiding the bar lets this same instance take a second pick
            // in "all" mode.
            findViewById<LinearLayout>(R.id.line1).visibility = View.GONE
            adapter?.selectMap?.clear()
            val intent =
                Intent(this@SeletePictureActivity, CopyPreviewActivity::class.java)
            // The preview receives the cropped output, not the originally picked file.
            val copyPath: String = imageFile!!.path
            when (idType) {
                "all" -> {
                    // Unlike the isNeedTran branch, the first "all" pick stays on this instance
                    // and only switches the title to the Emblem tip; the next crop fills back and
                    // opens the preview.
                    if (TextUtils.isEmpty(front)) {
                        front = copyPath.toString()
                        initTitle(ResString.getString(R.string.PT_IDCardCopy_SelectIDCard_Emblem_Tip))
                    } else {
                        back = copyPath.toString()
                    }
                    if (!TextUtils.isEmpty(front) && !TextUtils.isEmpty(back)) {
                        intent.putExtra("front", front)
                        intent.putExtra("back", back)
                        Log.w("ceshi", "front====$front")
                        startActivity(intent)
                    }
                }
                "front" -> {
                    front = copyPath.toString()
                    intent.putExtra("front", copyPath)
                    startActivity(intent)
                }
                "back" -> {
                    back = copyPath.toString()
                    intent.putExtra("back", copyPath)
                    startActivity(intent)
                }
            }
        }
    }
}
