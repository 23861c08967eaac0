/*
 * Handles document access for the document screen on Android 11 and later. It reads a saved flag,
 * checks all-files permission, shows a permission dialog and opens the settings page. It also
 * launches Storage Access Framework pickers. The Activity that calls startStorageManager must
 * forward its onActivityResult here, because only this class knows the request codes it used. For
 * a single picked document, the content is copied into a safCache folder under
 * FileUtil.getMainPath(), and the print screen is then opened with that local path.
 */
package com.zaltalor.mobileprint.modules.homePage.document.viewModel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.zaltalor.mobileprint.base.StartJumpActivity
import dialog.DialogData
import fileUtils.FileUtil
import java.io.File
import java.io.FileNotFoundException

class DocumentPrintMainViewModel(application: Application) : AndroidViewModel(application) {


    var isClosBottomTips : Boolean = false

    companion object {
        private val TAG = "DocumentPrintMainViewModel"
    }


    /**
     * 检测是否已经点击过未开启
     */
    fun checkIsClickNoOpenButton() : Boolean {
        // Returns false when the key has never been stored.
        val resultBoolean = SPUtils.getInstance().getBoolean("IS_CLICK_NO_OPEN",false)
        Log.i(TAG, "checkIsClickNoOpenButton: 是否已经点击过未开启? $resultBoolean")
        return resultBoolean
    }

    /**
     *  检测是否有 文件管理权限
     */
    fun checkHasManagerPermission() : Boolean {
        // Environment.isExternalStorageManager only exists from API 30, so the version check must
        // come first. Older versions have no such permission, so they report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            //当前SDK 等于或大于 SDK30 Android 11
            val isManager = Environment.isExternalStorageManager()
            Log.i(TAG, "checkHasManagerPermission: 当前设备 为 SDK ${Build.VERSION.SDK_INT} | 是否拥有 MANAGE_EXTERNAL_STORAGE 权限 = $isManager")
            return isManager
        }else{
            //当前SDK 低于 SDK30
            Log.i(TAG, "checkHasManagerPermission: 当前设备 为 SDK ${Build.VERSION.SDK_INT} | 无需申请 MANAGE_EXTERNAL_STORAGE 权限")
            return true
        }
    }


    /**
     * 显示SAF授权对话框
     */
    fun showGetPermissionDialog(activity : Activity, click: DialogData.DialogClick) {
        // This only shows the dialog; what each button does is up to click, for example calling
        // toSetManagerPermission.
        DialogData.showDialogWithTwoButton(activity,"权限申请",
            "根据系统规范，在Android11及以上的设备，无法直接访问本地文档中的文件，请前往设置中开启此权限",
            "不开启","去设置",false, click
        )
    }

    /** 跳转到设置中的 文件管理权限 界面*/
    fun toSetManagerPermission(activity: Activity) {
        val packageName = "com.mg.mobileapp"
        var intent : Intent = Intent()
        // If the per-app settings page cannot be opened, it falls back to the general
        // all-files-access settings page.
        try {
            val uri = Uri.parse("package:$packageName")
            intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
            activity.startActivity(intent)
        } catch (ex: Exception) {
            intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            activity.startActivity(intent)
        }
    }

    /**
     * Request codes that onActivityResult uses to tell the two picker launches apart; they must
     * stay distinct.
     */
    private val REQUEST_FILE_TREE = 3001 //打开指定文件树

    private val REQUEST_FILE = 3002 //普通SAF文件管理器




    /**
     * 启动SAF的存储管理器
     * @param isTree 是否启动 SAFTree管理器 是则打开 文件树 不是则 打开普通文件管理器
     */
    fun startStorageManager(activity : Activity, isTree : Boolean) {
        if (isTree){
            // EXTRA_INITIAL_URI is only a hint to the tree picker about where to start browsing.
            val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADocuments%2F..%2F")

            Log.i(TAG, "startStorageManager: 指定 SAF文件树的 打开目录Uri = ${uri.path}")
            val  intentSAF = Intent("android.intent.action.OPEN_DOCUMENT_TREE")//打开SAF管理器的设备上的活动的意图
                .putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)//打开特定目录 DocumentsContract.EXTRA_INITIAL_URI 是SAF指定初始打开的路径的Uri常量

            activity.startActivityForResult(intentSAF, REQUEST_FILE_TREE)
        }else {
            val intentSAF = Intent(Intent.ACTION_OPEN_DOCUMENT)//打开SAF管理器的设备上的活动的意图
            val mimeTypes = arrayOf(
                "application/pdf", //pdf
                "text/plain", //txt
                "application/vnd.ms-powerpoint", //ppt
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",// pptx
                "application/msword",//word
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx
                "application/vnd.ms-excel",//xls
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" //xlsx
            )
            // The wildcard type combined with EXTRA_MIME_TYPES limits the picker to the listed
            // formats. CATEGORY_OPENABLE asks for documents that can be opened as a stream, which
            // openInputStream below needs.
            intentSAF.type = "*/*"
            intentSAF.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            intentSAF.addCategory(Intent.CATEGORY_OPENABLE)
            activity.startActivityForResult(intentSAF, REQUEST_FILE)
        }
    }

    /**
     * 传递当前页面回调 用于隔离 直接调用 传回到当前vm中实现
     */
    fun onActivityResult(activity : Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i(TAG, "onActivityResult: 接收到 回调 requestCode = $requestCode | resultCode = $resultCode")
        // Cancelled or failed picks are ignored with no feedback.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_FILE) {
                if(data == null){
                    Log.w(TAG,"SAF文件管理器 数据异常")
                    return
                }
                val documentFileUri = data.data
                if (documentFileUri != null){
                    Log.w(TAG,"SAF文件管理器 所选择 文件的 Uri路径 = ${documentFileUri.path} | encodedPath = ${documentFileUri.encodedPath}")

                    val documentFile = DocumentFile.fromSingleUri(activity, documentFileUri)

                    if (documentFile != null) {
                        Log.i(TAG, "解析出的 documentFile  name = ${documentFile.name} | type = ${documentFile.type} | uri = ${documentFile.uri}")
                        try {
                            //使用不支持URI的库 打开指定文件Uri指定的文件

                            //直接缓存到 本程序的缓存目录

                            val cacheFilePath = FileUtil.getMainPath() + File.separator + "safCache" + File.separator
                            // Keep createOrExistsDir even if this log line is removed, because the
                            // cache directory is created here.
                            Log.i(TAG, "onActivityResult: 是否创建目录成功或存在 = ${FileUtils.createOrExistsDir(cacheFilePath)}")
                            val cacheDir = File(cacheFilePath)
                            val cacheFile = File(cacheDir, documentFile.name)
                            // Rejects names that resolve outside the cache folder. For example,
                            // "../x.pdf" canonicalizes to the parent folder, and the separator
                            // suffix also rules out a sibling such as "safCache2".
                            if (!cacheFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                                Log.w(TAG, "onActivityResult: 文件名无效 = ${documentFile.name}")
                                return
                            }

                            //直接获取其URI的InputStream进行复制
                            val isSuccess = FileIOUtils.writeFileFromIS(cacheFile,activity.contentResolver.openInputStream(documentFile.uri))

                            Log.i(TAG, "onActivityResult: 缓存文档Uri 至沙盒目录(${cacheFile.path}) 结果 = $isSuccess")
                            // The print screen opens only after a successful copy, and it receives
                            // a one-element array with the cached path; a failed copy is only
                            // logged.
                            if (isSuccess){
                                //成功转存至 沙盒内
                                StartJumpActivity.PrintActivity(activity, arrayOf(cacheFile.path))
                            }
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            Log.i(TAG, "onActivityResult: 打开文件失败 = ${e.message}")
                        }
                    }
                }

            } else if (requestCode == REQUEST_FILE_TREE) {
                data!!.data
            }
        }
    }

}
