/*
 * Shows the front and back of a card as two previews before a copy print, and lets the user
 * retake, re-choose or crop either side. initData takes the two raw image paths from intent extras
 * or the global preview list. When ShareCommon.isNeedTran is set, it runs corner detection and
 * correction through DeviceManager on a background executor, writes the corrected images to the
 * "discernment" paths, and then calls loadImage on the main thread. Tapping a preview opens
 * ImageCropActivity, and its result (codes 200/201) replaces that side's corrected path, points
 * and rotation. Retake or choose goes through the presenter, which reports back via getImgPath;
 * the `type` field says which side to fill.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView

import bitmapUtils.BitmapUtils

import com.blankj.utilcode.util.Utils
import com.zaltalor.lld.DeviceManager
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.dialog.LoadingDialog
import com.zaltalor.mobileprint.main.presenter.MainPresenter
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.presenter.CopyPreviewPresenter
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.view.ICopyPreviewView
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.ImageCropActivity

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream

import kotlinx.android.synthetic.main.activity_copypreview.*

import ixteMex.params.CommonVariables
import ixteMex.subscriber.SimpleSubscriber

import sharepresenter.ShareCommon

import utils.ExecutorsUtils
import utils.ResString

class CopyPreviewActivity : BaseMvpActivity<CopyPreviewPresenter>(), ICopyPreviewView {
    /**
     * Side that the next presenter result in getImgPath fills: 1 is the front and 2 is the back,
     * and any other value is ignored. The text buttons set it.
     */
    var type: Int = 0
    /**
     * Raw source image paths, filled by initData or getImgPath. Sharing sends these, while Copy
     * sends the discernment paths.
     */
    var frontStr: String = ""
    var backStr: String = ""



    /**
     * Image that the front preview shows and that Copy prints. It starts as a fixed file in the
     * app files dir and is later replaced by a crop result or by the raw path.
     */
    var frontDiscernmentStr: String = Utils.getApp().filesDir.absolutePath + "/frontDiscernmentStr.png"

    var backDiscernmentStr: String = Utils.getApp().filesDir.absolutePath + "/backDiscernmentStr.png"

    var frontRotate: Int = 0
    var backRotate: Int = 0

    /**
     * Four corners, each an x,y pair. ipsImgCorrectGetKeyPs fills them in place, and they are
     * passed to the crop screen and replaced by its result.
     */
    var frontPoints = Array(4) { IntArray(2); };

    var backPoints = Array(4) { IntArray(2); };

    /**
     * Global layout fires on every layout pass, so this flag limits the resize to the first one.
     */
    var isInit: Boolean = false
    override fun initView() {
        initTitleNoImg(ResString.getString(this, R.string.PT_Copy_PrintPreview_Title))
        // Removes corrected files left by an earlier run, so they are not shown as this run's
        // output.
        File(frontDiscernmentStr).delete()
        File(backDiscernmentStr).delete()

        // Size both previews once, to a fixed card aspect ratio relative to the layout width
        cl_layout.viewTreeObserver.addOnGlobalLayoutListener {
            if (!isInit) {
                isInit = true
                // For example, a layout 1000 px wide gives a preview 617 wide and 617*386/593 =
                // 401 high, using integer division.
                var width = (cl_layout.width * 0.617f).toInt()
                img1.layoutParams.width = width
                img1.layoutParams.height = width * 386 / 593
                img1.requestLayout()
                img2.layoutParams.width = width
                img2.layoutParams.height = width * 386 / 593
                img2.requestLayout()
            }

        }
        findViewById<ImageView>(DirectOffice.R.id.back).setOnClickListener { StartJumpActivity.MainActivity(this) }
        mPresenter = CopyPreviewPresenter(this, this)
        if (MainPresenter.type == "拍照") {
            img_text1.text = ResString.getString(R.string.PT_Rephotography_Btn)
            img_text2.text = ResString.getString(R.string.PT_Rephotography_Btn)
        } else {
            img_text1.text = ResString.getString(R.string.PT_ToChoose_Btn)
            img_text2.text = ResString.getString(R.string.PT_ToChoose_Btn)
        }

        img1.setOnClickListener {
            // Cropping is only offered in correction mode, where the points were filled by
            // detection.
            if (!ShareCommon.isNeedTran) {
                return@setOnClickListener
            }
            var intent = Intent(this, ImageCropActivity::class.java)
            intent.putExtra("path", frontStr)
            intent.putExtra("points", frontPoints)
            intent.putExtra("rotate", frontRotate)
            // Request codes 200 and 201 route the crop result back to the front or back side in
            // onActivityResult.
            startActivityForResult(intent, 200)
        }
        img2.setOnClickListener {
            if (!ShareCommon.isNeedTran) {
                return@setOnClickListener
            }
            var intent = Intent(this, ImageCropActivity::class.java)
            intent.putExtra("path", backStr)
            intent.putExtra("points", backPoints)
            intent.putExtra("rotate", backRotate)
            startActivityForResult(intent, 201)
        }
        img_text1.setOnClickListener {
            // type must be set before the presenter call, because getImgPath reads it when the
            // result arrives.
            type = 1;
            if (MainPresenter.type == "拍照") {
                mPresenter?.takingPicture(1)
            } else {
                mPresenter?.seletePicture()
            }
        }
        img_text2.setOnClickListener {
            type = 2;
            if (MainPresenter.type == "拍照") {
                mPresenter?.takingPicture(2)
            } else {
                mPresenter?.seletePicture2()
            }
        }
        copy.setOnClickListener {
            showProgressDialog("", "");
            // Prints the corrected paths with the flag false. The dialog shown here is closed in
            // copy().
            mPresenter?.copyImg(frontDiscernmentStr, backDiscernmentStr, false)
        }

        copy.text = ResString.getString(R.string.PT_Copy_Btn)
        bt_share.setOnClickListener {
            mPresenter?.setPopuwindow3(bt_share) {
                // Sharing reuses copyImg with the raw, uncorrected paths and the flag true.
                mPresenter?.copyImg(frontStr, backStr, true)
            }
        }
    }

    /**
     * Decodes both displayed files scaled to the views' current size, so it needs the views
     * already laid out. That is why the non-correction branch of initData posts it.
     */
    fun loadImage() {
        img1.setImageBitmap(
            BitmapUtils.getSampledBitmap(
                frontDiscernmentStr,
                img1.width,
                img1.height
            )
        )
        img2.setImageBitmap(
            BitmapUtils.getSampledBitmap(
                backDiscernmentStr,
                img2.width,
                img2.height
            )
        )
    }

    /**
     * Copies any new extras into the activity's own intent, because initData reads getIntent(). A
     * missing extra keeps the earlier value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("front")) {
            getIntent().putExtra("front", intent.getStringExtra("front"))
        }
        if (intent != null && intent.hasExtra("back")) {
            getIntent().putExtra("back", intent.getStringExtra("back"))
        }
        initData()
    }

    override fun initData() {
        // Order of precedence for each side: the intent extra first, then the matching entry of
        // the global preview list, otherwise the current value is kept.
        frontStr = if (intent.hasExtra("front")) {
            intent.getStringExtra("front")!!
        } else if (CommonVariables.gPrintFaxPreviewJobPath.size > 0) {
            CommonVariables.gPrintFaxPreviewJobPath[0]
        } else {
            frontStr
        }
        backStr = if (intent.hasExtra("back")) {
            intent.getStringExtra("back")!!
        } else if (CommonVariables.gPrintFaxPreviewJobPath.size > 1) {
            CommonVariables.gPrintFaxPreviewJobPath[1]
        } else {
            backStr
        }

        if (ShareCommon.isNeedTran) {
            // For each side in turn, first detect the corner points into the points array, then
            // write a corrected image using those points. A single onNext afterwards triggers
            // loadImage on the main thread.
            Flowable.create<Int>({
                DeviceManager.getInstance()
                    .ipsImgCorrectGetKeyPs(frontStr, frontPoints, 0)
                DeviceManager.getInstance()
                    .ipsImgCorrect(frontStr, frontDiscernmentStr, frontPoints, 0)
                DeviceManager.getInstance()
                    .ipsImgCorrectGetKeyPs(backStr, backPoints, 0)
                DeviceManager.getInstance()
                    .ipsImgCorrect(backStr, backDiscernmentStr, backPoints, 0)

                it.onNext(1)
                it.onComplete()
            }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<Int>() {
                    var dialog: LoadingDialog? = null

                    override fun onStart() {
                        super.onStart()
                        // The dialog is not cancelable, so it stays up until onError or onComplete
                        // dismisses it.
                        dialog = LoadingDialog("边缘识别中，请稍等...")
                        dialog?.isCancelable = false
                        dialog?.show(supportFragmentManager, "")
                    }

                    override fun onNext(t: Int?) {
                        loadImage()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dialog?.dismiss()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        dialog?.dismiss()
                    }
                })
        } else {
            // Without correction, the displayed and printed paths are the raw ones.
            frontDiscernmentStr = frontStr
            backDiscernmentStr = backStr
            // post defers loading until the views have their real sizes.
            img1.post { loadImage() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Results are handled only when RESULT_OK. Code 12 hands the camera result to the
                // presenter and shows progress. Code 3002 hides progress and asks the presenter
                // for the path, which arrives through getImgPath.
                12 -> {
                    mPresenter?.takingPictureResult()
                    showProgressDialog("", "")
                }
                3002 -> {
                    hideProgressDialog()
                    mPresenter?.getImgPath()
                }
                200 -> {
                    // Stores the rotation, output path and edited points the crop screen returned,
                    // so reopening the crop starts from the last edit.
                    frontRotate = data?.getIntExtra("rotate", 0)!!
                    frontDiscernmentStr = data?.getStringExtra("result").toString()
                    frontPoints = data?.getSerializableExtra("points") as Array<IntArray>
                    loadImage()
                }
                201 -> {
                    backRotate = data?.getIntExtra("rotate", 0)!!
                    backDiscernmentStr = data?.getStringExtra("result").toString()
                    backPoints = data?.getSerializableExtra("points") as Array<IntArray>
                    loadImage()
                }
            }
        }
    }

    /**
     * Called by the presenter when the copy finishes. It closes the dialog opened by the Copy
     * button.
     */
    override fun copy() {
        hideProgressDialog()
    }

    override fun getImgPath(path: String?) {
        // The chosen side's raw path, the path Copy prints and the preview change. Any other
        // type value is ignored.
        if (type == 1) {
            frontStr = path!!
            frontDiscernmentStr = frontStr
            // Decodes the image at full size, unlike the sampled decoding in loadImage.
            var bitmap = FileInputStream(frontStr).use { BitmapFactory.decodeStream(it) }
            img1.setImageBitmap(bitmap)
        } else if (type == 2) {
            backStr = path!!
            backDiscernmentStr = backStr
            var bitmap = FileInputStream(backStr).use { BitmapFactory.decodeStream(it) }
            img2.setImageBitmap(bitmap)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_copypreview
    }
}
