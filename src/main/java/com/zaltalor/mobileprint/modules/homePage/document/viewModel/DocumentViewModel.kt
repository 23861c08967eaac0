/*
 * Keeps the file list for a document page, sorts it into per-type tabs by file extension, filters
 * it by name, and loads it from scan, local or share history records as RxJava Singles.
 * setPageType decides everything else: type 3 gives three tabs (All, PDF, JPG) and other types
 * give six (All, Word, Excel, PDF, PPT, TXT). The tab label list and the per-tab lists follow the
 * same order, so the index of a label is the index of its files. getDataList loads existing files
 * and purges records whose files are gone. The list handed to setWholeDataList is what the tab
 * methods sort. Tab results are the shared internal lists, cleared and refilled on each call.
 */
package com.zaltalor.mobileprint.modules.homePage.document.viewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.StringUtils
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.modules.homePage.document.bean.FileBean
import com.zaltalor.mobileprint.modules.homePage.document.presenter.SearchFileModel
import db.FileDao
import db.FileHistory
import db.ScanDao
import db.ScanHistory
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.util.ArrayList
import java.util.Locale

class DocumentViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "DocumentViewModel"
    }

    /**
     * Holds string resource ids for the tab labels, filled by setTabTextIdList in the same order
     * the tab data lists are built.
     */
    private val mTabTextIdList = ArrayList<Int>()
    val tabTextIdList: List<Int>
        get() = mTabTextIdList

    /**
     * Holds the caller's list by reference after setWholeDataList, and the same object is returned
     * as tab 0 of getAllTabList.
     */
    private var mAllDataList = mutableListOf<FileBean>()
    /**
     * These two containers are reused across calls, so a result returned earlier is emptied and
     * refilled when the same method runs again.
     */
    private val mAllTabDocumentList = ArrayList<List<FileBean>>()
    private val mAllSearchTabDocumentList = ArrayList<List<FileBean>>()

    // 3: 扫描文档, 2: 本地文档, 0/1: 分享文档
    private var mPageType: Int = 0


    /**
     * Call this after setPageType, because the label set depends on mPageType and a later type
     * change does not rebuild it.
     */
    fun setTabTextIdList() {
        mTabTextIdList.clear()
        mTabTextIdList.add(R.string.PT_PrinterOption_FileType_All)
        if (mPageType == 3) {
            mTabTextIdList.add(R.string.PT_PrinterOption_FileType_PDF)
            mTabTextIdList.add(R.string.PT_PrinterOption_FileType_JPG)
        } else {
            mTabTextIdList.add(R.string.PT_PrinterOption_FileType_Word)
            mTabTextIdList.add(R.string.PT_PrinterOption_FileType_EXCEL)
            mTabTextIdList.add(R.string.PT_PrinterOption_FileType_PDF)
            mTabTextIdList.add(R.string.PT_PrinterOption_FileType_PPT)
            mTabTextIdList.add(R.string.PT_PrinterOption_FileType_TXT)
        }
    }

    fun setPageType(pageType: Int) {
        mPageType = pageType
    }

    fun setWholeDataList(allDataList: MutableList<FileBean>) {
        // This empties the previously held list, which may be a list the caller passed earlier and
        // still uses, before the field is pointed at the new caller-owned list.
        mAllDataList.clear()
        mAllDataList = allDataList
    }

    /**
     * An empty search text returns the unfiltered tabs; any other text runs the name filter.
     */
    fun getCurrentAllTabDataList(searchText: String): List<List<FileBean>> {
        return if (StringUtils.isEmpty(searchText)) {
            getAllTabList()
        } else {
            getSearchAllTabList(searchText)
        }
    }

    /**
     * Rebuilds every tab on each read and returns tab 0, which is mAllDataList itself.
     */
    val wholeDataList: List<FileBean>
        get() = getAllTabList()[0]

    /**
     * Every slot holds the same empty list instance, and the count (3 or 6) matches the tab labels
     * so the tab pager sees a consistent size.
     */
    fun getEmptyDataList(): List<List<FileBean>> {
        mAllTabDocumentList.clear()
        val emptyList: List<FileBean> = ArrayList()
        if (3 == mPageType) {
            mAllTabDocumentList.add(emptyList)
            mAllTabDocumentList.add(emptyList)
            mAllTabDocumentList.add(emptyList)
        } else {
            mAllTabDocumentList.add(emptyList)
            mAllTabDocumentList.add(emptyList)
            mAllTabDocumentList.add(emptyList)
            mAllTabDocumentList.add(emptyList)
            mAllTabDocumentList.add(emptyList)
            mAllTabDocumentList.add(emptyList)
        }
        return mAllTabDocumentList
    }

    /**
     * Sorts by lowercased path suffix, where the first match wins. For example, "Report.DOCX"
     * becomes "report.docx" and goes to Word. A file such as ".png" only shows in tab 0.
     */
    private fun getAllTabList(): List<List<FileBean>> {
        mAllTabDocumentList.clear()

        //以下是分类结果
        val wordList = ArrayList<FileBean>() //word
        val excelList = ArrayList<FileBean>() //excel
        val pptList = ArrayList<FileBean>() //ppt
        val pdfList = ArrayList<FileBean>() //pdf
        val txtList = ArrayList<FileBean>() //txt
        val jpgList = ArrayList<FileBean>() //jpg

        for (fileBean in mAllDataList) {
            val filePath = fileBean.filePath.lowercase(Locale.getDefault())
            if (filePath.endsWith(".doc") || filePath.endsWith(".docx")) {
                wordList.add(fileBean)
            } else if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {
                excelList.add(fileBean)
            } else if (filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) {
                pptList.add(fileBean)
            } else if (filePath.endsWith(".pdf")) {
                pdfList.add(fileBean)
            } else if (filePath.endsWith(".txt")) {
                txtList.add(fileBean)
            } else if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
                jpgList.add(fileBean)
            }
        }

        // The add order here must match setTabTextIdList, or the files appear under the wrong
        // label.
        if (3 == mPageType) {
            mAllTabDocumentList.add(mAllDataList)
            mAllTabDocumentList.add(pdfList)
            mAllTabDocumentList.add(jpgList)
        } else {
            mAllTabDocumentList.add(mAllDataList)
            mAllTabDocumentList.add(wordList)
            mAllTabDocumentList.add(excelList)
            mAllTabDocumentList.add(pdfList)
            mAllTabDocumentList.add(pptList)
            mAllTabDocumentList.add(txtList)
        }

        return mAllTabDocumentList
    }

    /**
     * The type check uses the lowercased path, but the name match is case-sensitive on fileName.
     * For example, "rep" matches "report.pdf" but not "Report.pdf". A matching file with an
     * unknown extension still lands in the all list.
     */
    private fun getSearchAllTabList(searchText: String): List<List<FileBean>> {
        mAllSearchTabDocumentList.clear()

        //以下是分类结果
        val allList = ArrayList<FileBean>() //all
        val wordList = ArrayList<FileBean>() //word
        val excelList = ArrayList<FileBean>() //excel
        val pptList = ArrayList<FileBean>() //ppt
        val pdfList = ArrayList<FileBean>() //pdf
        val txtList = ArrayList<FileBean>() //txt
        val jpgList = ArrayList<FileBean>() //jpg
        for (fileBean in mAllDataList) {
            val filePath = fileBean.filePath.lowercase(Locale.getDefault())
            if (fileBean.fileName.contains(searchText)) {
                allList.add(fileBean)
            }
            // If the extension matches but the name does not, control falls through to later
            // branches whose extension tests fail, so the file is added to no type list.
            if ((filePath.endsWith(".doc") || filePath.endsWith(".docx")) && fileBean.fileName.contains(searchText)) {
                wordList.add(fileBean)
            } else if ((filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) && fileBean.fileName.contains(searchText)) {
                excelList.add(fileBean)
            } else if ((filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) && fileBean.fileName.contains(searchText)) {
                pptList.add(fileBean)
            } else if (filePath.endsWith(".pdf") && fileBean.fileName.contains(searchText)) {
                pdfList.add(fileBean)
            } else if (filePath.endsWith(".txt") && fileBean.fileName.contains(searchText)) {
                txtList.add(fileBean)
            } else if ((filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) && fileBean.fileName.contains(searchText)) {
                jpgList.add(fileBean)
            }
        }

        if (3 == mPageType) {
            mAllSearchTabDocumentList.add(allList)
            mAllSearchTabDocumentList.add(pdfList)
            mAllSearchTabDocumentList.add(jpgList)
        } else {
            mAllSearchTabDocumentList.add(allList)
            mAllSearchTabDocumentList.add(wordList)
            mAllSearchTabDocumentList.add(excelList)
            mAllSearchTabDocumentList.add(pdfList)
            mAllSearchTabDocumentList.add(pptList)
            mAllSearchTabDocumentList.add(txtList)
        }
        return mAllSearchTabDocumentList
    }

    /**
     * Single.create runs its block only on subscription, so the history query and file checks run
     * on whatever scheduler the subscriber uses.
     */
    fun getDataList(searchText: String = ""): Single<List<FileBean>> {
        val single = if (mPageType == 3) {
            Single.create<List<FileBean>> { emitter ->
                getScanHistoryList(searchText, emitter)
            }
        } else {
            Single.create<List<FileBean>> { emitter ->
                getDocumentList(searchText, emitter)
            }
        }
        return single
    }

    /**
     * Fetches scan records of every type filtered by searchText, keeps those whose file still
     * exists, and deletes the stale records from ScanDao as a side effect.
     */
    private fun getScanHistoryList(searchText: String, emitter: SingleEmitter<List<FileBean>>) {
        Log.i(TAG, "getScanHistoryList")
        val scanHistoryList: List<ScanHistory> =
            SearchFileModel.getInstance().getScanDocumentList("all", searchText)
        val scanDocumentList: MutableList<FileBean> = ArrayList()
        for (i in scanHistoryList) {
            val scanName = i.scanPath
            if (File(scanName).exists()) {
                scanDocumentList.add(FileBean(i.scanPath))
            } else {
                ScanDao.remove(scanName)
            }
        }
        // Errors only when records existed and every file was missing. For example, 3 records all
        // deleted gives file_absent_error, while 0 records gives an empty success.
        if (scanDocumentList.size == 0 && scanHistoryList.isNotEmpty()) {
            emitter.onError(Exception("file_absent_error"))
        } else {
            emitter.onSuccess(scanDocumentList)
        }
    }

    private fun getDocumentList(searchText: String, emitter: SingleEmitter<List<FileBean>>) {
        Log.i(TAG, "getDocumentList pageType =" + mPageType)
        // Type 2 reads local document history, 0 and 1 read share history, and any other type gets
        // an empty list. Type 3 is routed to getScanHistoryList by getDataList and never reaches
        // here.
        val originFileBeanList: List<FileHistory> = when (mPageType) {
            2 -> {
                SearchFileModel.getInstance()
                    .getLocalDocumentList("all", searchText, 0, 0)
            }
            0, 1 -> {
                SearchFileModel.getInstance().getShareFileHistoryList("all", searchText)
            }
            else -> {
                ArrayList()
            }
        }
        val useFileBeanList: MutableList<FileBean> = ArrayList()
        for (i in originFileBeanList) {
            val filePath = i.filePath
            if (File(filePath).exists()) {
                useFileBeanList.add(FileBean(i.filePath))
            } else {
                // Drops the history record of a missing file, so a later load no longer returns it
                // or counts it toward the absent-file error.
                FileDao.remove(filePath)
            }
        }
        //记录中的文件都已不存在
        if (useFileBeanList.size == 0 && originFileBeanList.isNotEmpty()) {
            emitter.onError(Exception("file_absent_error"))
        } else {
            emitter.onSuccess(useFileBeanList)
        }
    }

}
