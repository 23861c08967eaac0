/*
 * Drives a service-and-support screen: contact actions (web page, phone call, a dialog) and a
 * feedback form with a problem-type picker, up to four gallery images and a free-text box. Picked
 * image paths live in list, which the horizontal image adapter shares, with an empty string as the
 * trailing add slot. On submit, an RxJava Flowable on the io scheduler checks the text and the
 * network, then zips the app's log files and the picked images into a timestamped archive through
 * ZipFolder and ZipFiles. The outcome is reported with toasts on the main thread, and tempName
 * carries the archive name from the submit handler to ZipFolder.
 */
package com.zaltalor.mobileprint.modules.myHome.serviceSupport

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.Html
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.ProductFlavorsCommonFunction
import com.zaltalor.mobileprint.modules.myHome.serviceSupport.adapter.ServiceSupportAdapter
import com.zaltalor.mobileprint.modules.myHome.serviceSupport.presenter.ServiceSupportPresenter
import com.zaltalor.mobileprint.modules.myHome.serviceSupport.view.IServiceSupportView

import fileUtils.FileUtil

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlinx.android.synthetic.main.activity_servicesupport.*

import recycler.MultiItemTypeAdapter

import ixteMex.subscriber.SimpleSubscriber

import sharepresenter.ShareCommon

import utils.BaseQuickAdapter
import utils.BaseViewHolder
import utils.ResString
import utils.SysLocaleUtils

class ServiceSupportActivity : BaseMvpActivity<ServiceSupportPresenter>(), IServiceSupportView {
    var adapter: ServiceSupportAdapter? = null
    /**
     * Picked image paths, newest first, plus an empty-string add slot at the end while fewer than
     * four images are held; the same instance is given to ServiceSupportAdapter, so change it in
     * place and then notify the adapter.
     */
    var list = arrayListOf<String>()
    /**
     * Index of the image the next gallery pick replaces, or -1 when the pick adds a new image; set
     * by the item click handler and read in onActivityResult.
     */
    var currentPosition: Int = -1
    /**
     * Problem-type labels for the picker; the first is moved into tv_type at start, and from then
     * on the list holds only the labels not currently shown.
     */
    val beanList = arrayListOf(
        ResString.getString(R.string.PT_ServiceSupport_Others_Title),
        ResString.getString(R.string.PT_AddPrinter_Btn),
        ResString.getString(R.string.PT_Main_PrintType_File),
        ResString.getString(R.string.PT_Main_PrintType_Image),
        ResString.getString(R.string.PT_Main_CopyType_IDCard),
        ResString.getString(R.string.PT_Main_ScanType_Printer),
    )
    /**
     * Longest label still in beanList after the first one is taken out; used to size ll_type.
     */
    var maxStr: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_servicesupport
    }

    override fun initView() {
        initTitle(ResString.getString(R.string.PT_PersonalCenter_ServiceSupport_Title))
        mPresenter = ServiceSupportPresenter()
        // When doesShieldFax is true, the contact rows and the submit button are hidden.
        if (SysLocaleUtils.doesShieldFax()){
            findViewById<LinearLayout>(R.id.ly_fb).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_telephone).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_wechat).visibility = View.GONE
            findViewById<TextView>(R.id.copy).visibility = View.GONE
        }
        findViewById<TextView>(R.id.copy).text = ResString.getString(R.string.PT_Submit_Btn)
        findViewById<TextView>(R.id.PT_Follow_Btn).text =
            Html.fromHtml("<u>" + ResString.getString(R.string.PT_Follow_Btn) + "</u>")
        findViewById<TextView>(R.id.PT_Visit_Btn).text =
            Html.fromHtml("<u>" + ResString.getString(R.string.PT_Visit_Btn) + "</u>")
        findViewById<TextView>(R.id.PT_Consult_Btn).text =
            Html.fromHtml("<u>" + ResString.getString(R.string.PT_Consult_Btn) + "</u>")
        val weburl = ResString.getString(R.string.PT_ServiceSupport_Web)
        // Only the displayed text drops the http or https prefix; the Visit button still passes
        // the full address.
        findViewById<TextView>(R.id.url).text =
            weburl.replace("https://", "").replace("http://", "")
        findViewById<TextView>(R.id.PT_Follow_Btn).setOnClickListener {
            WXDialog().show(supportFragmentManager, "")
        }
        if ("mg" == "hgoa"){
            findViewById<LinearLayout>(R.id.phoneLayout2).visibility = View.VISIBLE
            if (isTabletDevice()) {
                findViewById<TextView>(R.id.PT_Consult_Btn2).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.PT_Consult_Btn2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.PT_Consult_Btn2).text =
                    Html.fromHtml("<u>" + ResString.getString(R.string.PT_Consult_Btn) + "</u>")
                findViewById<TextView>(R.id.PT_Consult_Btn2).setOnClickListener {
                    mPresenter?.callPhone(findViewById<TextView>(R.id.phone2).text.toString(), this)
                }
            }
        }
        // Devices whose phone type is NONE (see isTabletDevice) hide the call button; others get
        // an underlined label that passes the number shown in the phone view to callPhone.
        if (isTabletDevice()) {
            findViewById<TextView>(R.id.PT_Consult_Btn).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.PT_Consult_Btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.PT_Consult_Btn).text =
                Html.fromHtml("<u>" + ResString.getString(R.string.PT_Consult_Btn) + "</u>")
            findViewById<TextView>(R.id.PT_Consult_Btn).setOnClickListener {
                mPresenter?.callPhone(findViewById<TextView>(R.id.phone).text.toString(), this)
            }
        }

        findViewById<TextView>(R.id.PT_Visit_Btn).text =
            Html.fromHtml("<u>" + ResString.getString(R.string.PT_Visit_Btn) + "</u>")
        findViewById<TextView>(R.id.PT_Visit_Btn).setOnClickListener {
            // Stores the support address in the shared ShareCommon.WebUrl field as well as passing
            // it to callWeb.
            ShareCommon.WebUrl = ResString.getString(R.string.PT_ServiceSupport_Web)
            ServiceSupportPresenter.callWeb(ShareCommon.WebUrl, this)
        }

        val layoutManager = LinearLayoutManager(this, LinearLayout.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // The adapter is built on list before the add slot is appended; because it holds the same
        // list, the slot appears once the adapter is attached.
        adapter = ServiceSupportAdapter(this, R.layout.item_service, list)
        list.add("")
        recyclerView.adapter = adapter

        // The count excludes the add slot, so with only the slot present the placeholder becomes
        // 0.
        text_size.text =
            ResString.getString(R.string.PT_ServiceSupport_Image_Tips).replace("%s", "${list.size-1}")
        adapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Tapping the add slot (an empty string) requests a new image; tapping an existing
                // one marks it for replacement. Both open the gallery with request code 1.
                if (TextUtils.isEmpty(list[position])) {
                    currentPosition = -1
                } else {
                    currentPosition = position
                }
                val intent =
                    Intent(Intent.ACTION_PICK, null).apply {
                        setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    }
                startActivityForResult(
                    intent, 1
                )
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })

        fl_layout.setOnClickListener {
            fl_layout.visibility = View.GONE
        }
        ll_type.setOnClickListener {
            fl_layout.visibility = View.VISIBLE
            // Places the popup PT_Agree_Btn inside fl_layout so it lines up under ll_type, with
            // ll_type's width and a 70dp height.
            val layoutParams = PT_Agree_Btn.layoutParams as FrameLayout.LayoutParams
            val locations = IntArray(2)
            ll_type.getLocationOnScreen(locations)
            layoutParams.width = ll_type.width
            layoutParams.height = ConvertUtils.dp2px(70f)
            // In right-to-left layouts the right margin mirrors the left edge: with a 1080px
            // screen, ll_type at x=200 and 300px wide, rightMargin is 1080-200-300=580.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(resources.configuration.locale)==View.LAYOUT_DIRECTION_RTL){
                layoutParams.rightMargin = ScreenUtils.getAppScreenWidth()-locations[0] - ll_type.width
            }else{
                layoutParams.leftMargin = locations[0]
            }
            // Screen y minus the status bar height plus ll_type's height puts the popup's top just
            // below ll_type; for example, y=400, a 60px status bar and an 80px height give 420.
            layoutParams.topMargin = locations[1]-BarUtils.getStatusBarHeight() + ll_type.height
        }
        type_list.layoutManager = LinearLayoutManager(this)
        val simpleBeanAdapter = object :
            BaseQuickAdapter<String>(R.layout.item_simple_text_list, beanList) {
            override fun convert(helper: BaseViewHolder, position: Int, item: String) {
                val tv_title = helper.getView<TextView>(DirectOffice.R.id.tv_title)
                tv_title.text = item
                tv_title.textSize = 13f
                tv_title.setPadding(
                    ConvertUtils.dp2px(2f),
                    ConvertUtils.dp2px(2f),
                    0,
                    ConvertUtils.dp2px(2f)
                )
            }
        }
        // Swaps the chosen label with the shown one. The current tv_type text is appended first,
        // at the end, so index it still points at the tapped item when removeAt runs. The String
        // cast holds because tv_type only ever receives plain strings from beanList.
        simpleBeanAdapter.setOnItemClickListener {
            beanList.add(findViewById<TextView>(R.id.tv_type).text as String)
            findViewById<TextView>(R.id.tv_type).text = beanList.removeAt(it)
            fl_layout.visibility = View.GONE
            simpleBeanAdapter.notifyDataSetChanged()
        }
        type_list.adapter = simpleBeanAdapter
        // Takes the first label out as the initial selection, so the popup lists only the others.
        findViewById<TextView>(R.id.tv_type).text = beanList.removeAt(0)
        simpleBeanAdapter.notifyDataSetChanged()

        beanList.forEach {
            if (it.length>maxStr.length){
                maxStr = it
            }
        }
        // Runs after layout, so the views have measured widths. If the problem label, 14dp of
        // spacing, the longest type label plus 8 and the image view together exceed
        // view_feedback's width, the row stacks vertically and ll_type gets 25 of padding instead
        // of 8; otherwise it stays a single row.
        view_feedback.post {
            val layoutParams = ll_type.layoutParams as LinearLayout.LayoutParams
            tv_type.textSize = 13f
            if ((tv_problem.width + ConvertUtils.dp2px(14f) + ConvertUtils.dp2px(TextPaint().measureText(maxStr) + 8) + image.width) > view_feedback.width) {
                ly_feedback.orientation = LinearLayout.VERTICAL
                layoutParams.topMargin = ConvertUtils.dp2px(5f)
                layoutParams.marginStart = ConvertUtils.dp2px(0f)
                layoutParams.width =
                    ConvertUtils.dp2px(TextPaint().measureText(maxStr) + 25) + image.width
            } else {
                ly_feedback.orientation = LinearLayout.HORIZONTAL
                layoutParams.width =
                    layoutParams.marginStart + ConvertUtils.dp2px(TextPaint().measureText(maxStr) + 8) + image.width
            }
            ll_type.layoutParams = layoutParams
        }

        copy.setOnClickListener {
            LogUtils.file("选择问题场景：${tv_type.text}")
            LogUtils.file("问题和意见：${et_text.text}")
            // The body runs on Schedulers.io(), so the blocking sleep and the file work stay off
            // the main thread; results are delivered on the main thread.
            Flowable.create<Boolean>({ e ->
                if (et_text.text.isNullOrEmpty()) {
                    // Each error carries a message tag, empty or net, which onError below uses to
                    // choose the toast.
                    e.onError(Exception("empty"))
                } else {
                    if (!NetworkUtils.isAvailable()) {
                        // Without a network, the user waits five seconds before the net error is
                        // shown.
                        Thread.sleep(5000)
                        e.onError(Exception("net"))
                    } else {
                        // A fresh timestamped name for each submission; it must be set before
                        // ZipFolder runs, because ZipFolder reads tempName to build the output
                        // path.
                        tempName = ProductFlavorsCommonFunction.ServiceSupportZip+System.currentTimeMillis()+".zip"
                        Log.e("tijiao ", tempName);
                        val list = mutableListOf<String>()
                        val project =
                            Utils.getApp().getExternalFilesDir(null)!!
                                .getPath() + "/log/"
                        // A missing or unreadable log directory makes listFiles return null, which
                        // is treated as no log files.
                        val listFiles = File(project).listFiles() ?: arrayOf()
                        for (file in listFiles) {
                            Log.w(
                                "ceshi",
                                "日志文件的路径：${file.absolutePath}"
                            )
                            list.add(file.absolutePath)
                        }
                        // this.list is the activity's image list, not the local list above; the
                        // empty add slot is filtered out so only real picked paths are archived.
                        this.list.forEach {
                            if (!TextUtils.isEmpty(it)) {
                                list.add(it)
                            }
                        }
                        ZipFolder(list)
                        e.onNext(true)
                        e.onComplete()
                    }
                }
            }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<Boolean>(this) {
                    override fun onNext(t: Boolean?) {
                        ToastUtils.showShort(
                            "提交成功"
                        )
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // Any error whose message is not net, including an exception thrown from
                        // ZipFolder, shows the enter-a-problem toast.
                        if (t.message == "net") {
                            ToastUtils.showShort("网络异常")
                        } else {
                            ToastUtils.showShort("请输入问题或意见")
                        }
                    }
                })
        }

    }

    private var tempName = ""
    /**
     * Treats a device as a tablet when TelephonyManager reports PHONE_TYPE_NONE, meaning there is
     * no phone radio; screen size is not read.
     */
    fun isTabletDevice(): Boolean {
        val manager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val type = manager.phoneType
        Log.w("ceshi","手机型号：$type")
        return type == TelephonyManager.PHONE_TYPE_NONE

    }
    /**
     * The request code is not checked; the only activity started for a result here is the gallery
     * pick with code 1. The picked content URI is resolved to a file path through MediaStore's
     * DATA column.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val selectedImage: Uri? = data!!.data
            if (selectedImage != null) {
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val cursor: Cursor? = this.contentResolver.query(
                    selectedImage, filePathColumn, null, null, null
                )
                if (cursor != null) {
                    cursor.moveToFirst()
                    val columnIndex: Int = cursor.getColumnIndex(filePathColumn[0])
                    val picturePath = cursor.getString(columnIndex)
                    cursor.close()

                    // New picks go to the front. The count text is updated while the add slot is
                    // still present, then the slot at index 4 is dropped once four images are
                    // held: [d,c,b,a,""] becomes [d,c,b,a], so no add slot remains and further
                    // taps can only replace.
                    if (currentPosition < 0) {
                        list.add(0, picturePath)
                        text_size.text =
                            ResString.getString(R.string.PT_ServiceSupport_Image_Tips).replace("%s", "${list.size-1}")
                        if (list.size == 5)
                            list.removeAt(4)
                    } else {
                        // Replacing keeps the image's position by removing it and then inserting
                        // at currentPosition.
                        list.removeAt(currentPosition)
                        list.add(currentPosition, picturePath)
                    }
                    adapter?.notifyDataSetChanged()
                    //  picturePath是图片的实际路径
                }
            }
        }
    }

    override fun initData() {
    }

    /**
     * Writes every listed file that still exists into one archive in the temp folder; paths that
     * no longer exist are skipped, and errors are printed and then rethrown.
     */
    fun ZipFolder(list: List<String>) {
        try {
            // The archive is written to FileUtil.getTempPath() under tempName.
            val outZipFile = ZipOutputStream(
                FileOutputStream(
                    File(
                        FileUtil.getTempPath() + "/" + tempName
                    )
                )
            )
            //创建ZIP
            for (filePath in list) {
                val file = File(filePath)
                if (file.exists()) {
                    Log.w("ceshi","正在写入文件：${file.name}")
                    ZipFiles(filePath, outZipFile)
                }
            }
            //完成和关闭
            outZipFile.closeEntry()
            // finish writes the zip's central directory, and close then releases the file.
            outZipFile.finish()
            outZipFile.close()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            throw exception
        }
    }

    /**
     * Adds one file as an entry named by its bare file name, copying it in 4096-byte chunks.
     * Failures are printed and swallowed, so one bad file does not stop the archive. A second file
     * with the same name makes putNextEntry throw a duplicate-entry ZipException and is left out
     * this way. use closes the input stream on both paths.
     */
    private fun ZipFiles(filepath: String, zipOutputSteam: ZipOutputStream?) {
        if (zipOutputSteam == null) return
        try {
            val file = File(filepath)
            val fileInput = FileInputStream(file)
            fileInput.use {
                val zipEntry = ZipEntry(file.name)
                zipOutputSteam.putNextEntry(zipEntry)
                // Transfer bytes from the file to the ZIP file
                val buffer = ByteArray(4096)
                var length: Int
                while (fileInput.read(buffer).also { length = it } != -1) {
                    zipOutputSteam.write(buffer, 0, length)
                }
                // Complete the entry
                zipOutputSteam.closeEntry()
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Copies the blank.png asset into filesDir the first time it is missing, then asks
     * MediaScannerConnection to scan that copy. A failed copy is only printed, and the scan still
     * runs.
     */
    private fun galleryAddPic(currentPhotoPath: String) {
        try {
            val picturesDir = Environment.DIRECTORY_PICTURES
            if (!File(filesDir.toString() + File.separator.toString() + "blank.png").exists()) {
                val `is`: InputStream =
                    assets.open("blank.png")
                FileUtil.saveFileByPath(
                    `is`,
                    filesDir.toString() + File.separator.toString() + "blank.png"
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val file = File(filesDir.toString() + File.separator.toString() + "blank.png")
        MediaScannerConnection.scanFile(this, arrayOf(file.toString()), null, null)
    }

}
