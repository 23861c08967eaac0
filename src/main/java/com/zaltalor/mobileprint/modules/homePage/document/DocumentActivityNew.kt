/*
 * Shows the user's document files as tabs in a ViewPager, lets them filter by a search term, open
 * one file for printing, or select several files to share or delete. Data flows from
 * DocumentViewModel: getDataList loads on the single-thread executor, stores the whole list in the
 * view model, splits it into one list per tab using the current search text, and notifies the
 * pager adapter. Because getItemPosition returns POSITION_NONE, each notify drops every page, and
 * each rebuilt page records its RecyclerView and list in two maps keyed by pager position. The
 * current-page helpers read those maps through currentTab. initViewModel must run before
 * getIntentExtras, which uses documentViewModel, and getIntentExtras must run before initView,
 * which reads mPageType.
 */
package com.zaltalor.mobileprint.modules.homePage.document

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.tabs.TabLayout
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.AppBaseActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.databinding.ActivityDocumentNewBinding
import com.zaltalor.mobileprint.modules.homePage.document.adapter.DocumentListQuickNewAdapter
import com.zaltalor.mobileprint.modules.homePage.document.bean.FileBean
import com.zaltalor.mobileprint.modules.homePage.document.viewModel.DocumentViewModel
import com.zaltalor.mobileprint.widget.LineItemDecoration
import com.zaltalor.mvp.presenter.EmptyPresenter
import com.zaltalor.mvp.viewinterface.EmptyInterface

import db.FileDao
import db.ScanDao

import dialog.CustomDialog
import dialog.DialogType
import dialog.OnDialogClickListener

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale
import java.util.concurrent.Executors

import sharepresenter.ShareManager

import utils.ConstantCode
import utils.KeyboardUtils
import utils.ResString
import utils.UiUtils

/**
 * Implements View.OnClickListener itself, so one onClick handles the subtitle, select-all, exit,
 * share, delete and search-clear views by comparing view identity.
 */
class DocumentActivityNew :
    AppBaseActivity<EmptyInterface, EmptyPresenter, ActivityDocumentNewBinding>(), EmptyInterface,
    View.OnClickListener {
    /**
     * Read from the "document_from_fax" extra. It only changes the row-tap path through
     * isCheckFileTypeOffice, and both branches of that path start PrintActivity with the single
     * tapped path.
     */
    var mIsFromFax = false
    /**
     * Read from the "key_document_type" extra, default 0. It picks the title and tab layout in
     * initView, the DAO and dialog text used for deletion (3 uses ScanDao), and whether
     * exitEditMode does anything (2 keeps edit mode).
     */
    var mPageType = 0
    /**
     * Holds one of the companion STATE values. It is pushed into each page adapter, and a row tap
     * opens printing only while it is 0.
     */
    private var mEditMode = DocumentActivityNew.STATE_DEFAULT//0 普通模式、1 编辑模式、2 选择模式
    private lateinit var tvSubtitleName: TextView
    private lateinit var tvSelectSubtitleName: TextView
    private var mDocumentViewPagerAdapter: DocumentViewPagerAdapter? = null
    /**
     * One list per tab, indexed by tab position. It stays empty until the first load or search,
     * and while it is empty instantiateItem builds no page.
     */
    private var mAllTabDataList = listOf<List<FileBean>>()
    /**
     * Position of the selected tab, used as the key into both page maps by
     * getCurrentRecycleViewAdapter and getCurrentRecycleViewData.
     */
    private var currentTab = 0
    private lateinit var documentViewModel: DocumentViewModel
    /**
     * Loading and deleting both run here. Being a single thread, it runs a delete and the reload
     * queued after it in submission order. onDestroy shuts it down.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set after the search key runs a filter, so the keyboard-hide callback that follows does not
     * filter a second time. That callback resets it on every hide.
     */
    private var isPressSearch = false
    private lateinit var mIntMethodManager: InputMethodManager
    private var deleteDocumentDialogBuilder: CustomDialog.Builder? = null
    /**
     * Pager position to the RecyclerView built for it. Each instantiateItem overwrites the entry,
     * and destroyItem leaves entries in place, so a key holds the last page built at that
     * position.
     */
    private val viewPagerItemViewMap: MutableMap<Int, RecyclerView> = mutableMapOf()
    /**
     * Pager position to the list shown on that page, written together with viewPagerItemViewMap.
     */
    private val viewPagerItemDataMap: MutableMap<Int, List<FileBean>> = mutableMapOf()

    /**
     * Lets only the first page built set the subtitle colour from its data.
     */
    private var isFirstLoadAllData = true

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter(this)
    }

    /**
     * documentViewModel is lateinit, so this must run before getIntentExtras and any other use of
     * the view model.
     */
    override fun initViewModel() {
        super.initViewModel()
        documentViewModel = ViewModelProvider(this).get(DocumentViewModel::class.java)
    }

    /**
     * The page type is passed to the view model before getDataList runs, so the first load already
     * knows which kind of documents to fetch.
     */
    override fun getIntentExtras(intent: Intent) {
        mPageType = intent.getIntExtra("key_document_type", 0)
        mIsFromFax = intent.getBooleanExtra("document_from_fax", false)
        Log.i(TAG, "getIntentExtras pageType:$mPageType mIsFromFax:$mIsFromFax")
        documentViewModel.setPageType(mPageType)
    }

    override fun initData() {
        getDataList()
    }

    /**
     * Types 0, 1 and 3 show the manage subtitle. Types 0, 1 and 2 force fixed tabs, while type 3
     * keeps the layout's tab mode, and any other type gets an empty title. Tabs are created before
     * the pager so onPageSelected can find a tab at every position.
     */
    override fun initView(savedInstanceState: Bundle?) {
        tvSubtitleName = binding.documentPrintIncludeTitle.tvSubtitleName
        tvSelectSubtitleName = binding.documentPrintIncludeTitle.tvSelectSubtitleName
        mIntMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val title: String = when (mPageType) {
            0, 1 -> {
                binding.tlTab.visibility = View.VISIBLE
                setSubTitle()
                binding.tlTab.tabMode = TabLayout.MODE_FIXED
                ResString.getString(this, R.string.PT_Print_OtherAppImport_Title)
            }
            3 -> {
                binding.tlTab.visibility = View.VISIBLE
                setSubTitle()
                ResString.getString(this, R.string.PT_Print_ScanDocument_Title)
            }
            2 -> {
                binding.tlTab.visibility = View.VISIBLE
                binding.tlTab.tabMode = TabLayout.MODE_FIXED
                ResString.getString(this, R.string.PT_LocalDocument_Title)
            }

            else -> ""
        }
        initTitle(title)
        initTabList()
        initViewPager()
    }

    private fun setSubTitle() {
        // Only a GONE subtitle is made visible; an INVISIBLE one is left as it is.
        if (tvSubtitleName.visibility == View.GONE) tvSubtitleName.visibility = View.VISIBLE
    }

    /**
     * Swiping selects the matching tab, and the tab listener sets currentTab and the pager item,
     * so the tabs and pages stay in step in both directions.
     */
    private fun initViewPager() {
        mDocumentViewPagerAdapter = DocumentViewPagerAdapter()
        binding.vpFileList.adapter = mDocumentViewPagerAdapter
        binding.vpFileList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.tlTab.selectTab(binding.tlTab.getTabAt(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Adds one tab per string resource id that the view model provides, each with an inflated
     * custom text view.
     */
    private fun initTabList() {
        Log.i(TAG, "initTabList")
        documentViewModel.setTabTextIdList()
        var position = 0
        for (tabTextId in documentViewModel.tabTextIdList) {
            val tab = binding.tlTab.newTab()
            val tabTextLayout =
                LayoutInflater.from(this).inflate(R.layout.tab_text_layout, null, false)
            val tvTabText: TextView = tabTextLayout.findViewById(R.id.tv_tab_text)
            tvTabText.setText(tabTextId)
            // The selection listener is registered only after all tabs are added, so its styling
            // never runs for the first tab, and that tab is bolded here directly.
            if (position == 0) {
                tvTabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tvTabText.setTextColor(ContextCompat.getColor(this, R.color.main_text_color))
            }
            position++
            tab.customView = tabTextLayout
            binding.tlTab.addTab(tab)
        }
        binding.tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // currentTab is set before changeFileListBg and getCurrentRecycleViewAdapter because
            // both look up the page by currentTab. The current edit mode is then pushed to that
            // page, since it may have been built under an older mode.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.i(TAG, "onTabSelected tab.position" + tab!!.position)
                updateTabTextView(tab, true)
                currentTab = tab.position
                binding.vpFileList.currentItem = currentTab
                changeFileListBg()
                val currentRecycleViewAdapter = getCurrentRecycleViewAdapter()
                currentRecycleViewAdapter?.setEditMode(mEditMode)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * tab must not be null because of the !!. The method returns quietly when the tab has no
     * custom view or the view lacks tv_tab_text.
     */
    private fun updateTabTextView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tabView = tab!!.customView
        val tvTabText = tabView?.findViewById<TextView>(R.id.tv_tab_text) ?: return
        if (isSelect) {
            tvTabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvTabText.setTextColor(ContextCompat.getColor(this, R.color.main_text_color))
        } else {
            tvTabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvTabText.setTextColor(ContextCompat.getColor(this, R.color.general_text_color))
        }
    }

    /**
     * Builds one pager page for a tab and records it under position. For example, position 1 with
     * 3 files stores the RecyclerView in viewPagerItemViewMap[1] and the 3-item list in
     * viewPagerItemDataMap[1]. The adapter shares that same list, so isCheck changes made here
     * show on the page directly.
     */
    private fun initRecycleView(currentTabDataList: List<FileBean>, position: Int): View {
        Log.i(TAG, "size:" + currentTabDataList.size)
        //初次进入时检测是否存在数据如果存在则刷新为正常字体颜色
        if (isFirstLoadAllData) {
            setSubtitleTextColor(currentTabDataList)
            isFirstLoadAllData = false
        }
        val recycleView =
            layoutInflater.inflate(R.layout.item_document_print_view_pager, null)
        val rvFileList: RecyclerView = recycleView.findViewById(R.id.rv_file_list)
        viewPagerItemViewMap[position] = rvFileList
        viewPagerItemDataMap[position] = currentTabDataList

        val adapter = DocumentListQuickNewAdapter(R.layout.item_document_new, currentTabDataList)
        // Gives a page built during edit mode the current mode from the start, since later mode
        // changes reach only the current page's adapter.
        adapter.setInitialEditMode(mEditMode)
        rvFileList.layoutManager = LinearLayoutManager(this)
        rvFileList.addItemDecoration(
            LineItemDecoration(
                ConvertUtils.dp2px(8f),
                resources.getColor(R.color.transparent, null),
                ConvertUtils.dp2px(16f),
                0
            )
        )
        adapter.bindToRecyclerView(rvFileList)
        // Inside this lambda, adapter and position are the row adapter and row index, shadowing
        // the outer page adapter and pager position.
        adapter.setOnItemChildClickListener { adapter, v, position ->
            when (v?.id) {
                //响应点击事件
                R.id.ll_dp_item -> {
                    // Only default mode opens the file. In edit mode a row tap does nothing, and
                    // selection goes through the checkbox child view.
                    if (mEditMode == 0) {
                        val filePath = currentTabDataList[position].filePath
                        if (mIsFromFax) {

                            val isOffice = isCheckFileTypeOffice(filePath)
                            Log.i(TAG, "onClick: 选择的 文件是否为 Office 文档： $isOffice | filePath = $filePath")
                            if (isOffice) {
                                startPrintActivityByOfficeDocument(filePath)
                            } else {
                                StartJumpActivity.PrintActivity(
                                    this@DocumentActivityNew,
                                    arrayOf(filePath)
                                )
                            }
                        } else {
                            StartJumpActivity.PrintActivity(
                                this@DocumentActivityNew,
                                arrayOf(filePath)
                            )
                        }
                    }
                }
                //响应多选框点击选择
                R.id.iv_dp_item_select -> {
                    // getSelectList and deleteSelectDocument read isCheck from
                    // documentViewModel.wholeDataList, so this toggle reaches them only if the
                    // beans are the same objects.
                    currentTabDataList[position].isCheck = !currentTabDataList[position].isCheck
                    adapter.notifyDataSetChanged()
                    // The label defaults to deselect-all and is replaced by check-all if any row
                    // on this page is still unchecked. For example, with 3 rows and 2 checked
                    // after the toggle, it ends as check-all.
                    tvSelectSubtitleName.text =
                        ResString.getString(this, R.string.PT_DeselectAll_Btn)
                    //检查底部按钮是否可以使用
                    changeBottomDrawable(1)
                    //当前列表包含一项未选中的时，设置全部按钮为全选文字
                    currentTabDataList.firstOrNull { !it.isCheck }?.let {
                        tvSelectSubtitleName.text =
                            ResString.getString(this, R.string.PT_CheckAll_Btn)
                    }
                    // Checks the whole list rather than this page, so checks left on other tabs
                    // keep share and delete enabled.
                    documentViewModel.wholeDataList.firstOrNull { it.isCheck }?.let {
                        changeBottomDrawable(2)
                        return@setOnItemChildClickListener
                    }
                }
            }
        }
        return recycleView
    }

    private fun startPrintActivityByOfficeDocument(filePath: String) {
        StartJumpActivity.PrintActivity(this@DocumentActivityNew, arrayOf(filePath))
    }

    /**
     * Lowercases the path with the default locale and matches it by suffix. For example,
     * "Report.DOCX" becomes "report.docx" and matches if officeExtensions contains ".docx".
     */
    private fun isCheckFileTypeOffice(path: String): Boolean {
        //判断是否是 Office
        val lowercasePath = path.lowercase(Locale.getDefault())
        return ConstantCode.FileExtensionString.officeExtensions.any { lowercasePath.endsWith(it) }
    }

    /**
     * Returns null before the page for currentTab has been built, or when its RecyclerView holds a
     * different adapter type.
     */
    private fun getCurrentRecycleViewAdapter(): DocumentListQuickNewAdapter? {
        val recyclerView = viewPagerItemViewMap[currentTab]
        val adapter = recyclerView?.adapter
        return if (adapter is DocumentListQuickNewAdapter) {
            adapter
        } else {
            null
        }
    }

    private fun getCurrentRecycleViewData(): List<FileBean> {
        // Returns an empty list when no page has been recorded for currentTab, so callers never
        // see null.
        return viewPagerItemDataMap[currentTab] ?: listOf()
    }

    override fun initViewClickListener() {
        super.initViewClickListener()
        // Making the container focusable and requesting focus pulls focus off the search field
        // before the keyboard is hidden. Returning false lets the touch continue to the children.
        binding.linear.setOnTouchListener { v, event ->
            binding.linear.isFocusable = true
            binding.linear.isFocusableInTouchMode = true
            binding.linear.requestFocus()
            mIntMethodManager.hideSoftInputFromWindow(
                binding.activitySearchTitle.etSearch.windowToken,
                0
            )
            return@setOnTouchListener false
        }
        binding.activitySearchTitle.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                Log.i(TAG, "afterTextChanged text:$s")
                // Typing only toggles the clear icon. Filtering happens on the search key, on
                // keyboard hide, or on clear.
                updateSearchDel(binding.activitySearchTitle.etSearch, binding.activitySearchTitle.ivSearchDel)
            }
        })
        binding.activitySearchTitle.etSearch.setOnKeyListener { _, keyCode, event ->
            Log.i(TAG, "etSearch onKey actionId:$keyCode event.keyCode:${event?.keyCode}")
            // Reacts to key code 4 or an event key code of 66, and only on ACTION_DOWN. The
            // matching ACTION_UP falls through and returns false.
            if (keyCode == 4 || event?.keyCode == 66) {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    val contentHint = binding.activitySearchTitle.etSearch.text.toString()
                    // Rebuilds every tab's list from the whole list using the typed text. The
                    // pager notify then rebuilds all pages through POSITION_NONE.
                    mAllTabDataList = documentViewModel.getCurrentAllTabDataList(contentHint)
                    mDocumentViewPagerAdapter?.notifyDataSetChanged()
                    changeFileListBg()
                    binding.activitySearchTitle.etSearch.clearFocus()
                    KeyboardUtils.hideInputMethod(binding.activitySearchTitle.etSearch)
                    isPressSearch = true
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        KeyboardUtils.setKeyboardListener(binding.linear, object : KeyboardUtils.SoftKeyboardListener {
            override fun onSoftKeyboardShow(softKeyboardHeight: Int) {
                Log.i(TAG, "onSoftKeyboardShow")
            }

            override fun onSoftKeyboardHide(softKeyboardHeight: Int) {
                Log.i(TAG, "onSoftKeyboardHide")
                // Hiding the keyboard without pressing search still applies the typed text as a
                // filter, so dismissing the keyboard also filters.
                if (!isPressSearch) {
                    val text = binding.activitySearchTitle.etSearch.text.toString()
                    mAllTabDataList = documentViewModel.getCurrentAllTabDataList(text)
                    mDocumentViewPagerAdapter?.notifyDataSetChanged()
                    changeFileListBg()
                    binding.activitySearchTitle.etSearch.clearFocus()
                }
                isPressSearch = false
            }

        })

        // Share and delete start without listeners. changeBottomDrawable attaches them only for
        // STATE_SELECT.
        binding.tvDocumentPrintDeleteDocuments.setOnClickListener(null)
        binding.tvDocumentPrintShareDocuments.setOnClickListener(null)
        tvSubtitleName.setOnClickListener(this)
        tvSelectSubtitleName.setOnClickListener(this)
        binding.tvDocumentPrintExitManagement.setOnClickListener(this)
        binding.activitySearchTitle.ivSearchDel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            tvSubtitleName -> {
                // Edit mode can only be entered when the current page has at least one file.
                if (CollectionUtils.isNotEmpty(getCurrentRecycleViewData())) {
                    enterEditMode()
                } else {
                    Log.i(TAG, "onClick tvSubtitleName list is empty")
                }
            }

            tvSelectSubtitleName -> {
                // The current label decides the action: anything other than check-all means
                // deselect-all was shown. In that case the current page is cleared, and share and
                // delete are re-enabled only if a bean in the first tab's list is still checked.
                if (ResString.getString(this, R.string.PT_CheckAll_Btn) != tvSelectSubtitleName.text) {
                    setAllItemCancelChecked(false)
                    tvSelectSubtitleName.text =
                        ResString.getString(this, R.string.PT_CheckAll_Btn)
                    val currentTabDataList = mAllTabDataList[0]
                    changeBottomDrawable(1)
                    currentTabDataList.firstOrNull { it.isCheck }?.let {
                        changeBottomDrawable(2)
                    }
                } else {
                    // Selects every row on the current page only, then enables share and delete.
                    setAllItemChecked()
                    tvSelectSubtitleName.text =
                        ResString.getString(this, R.string.PT_DeselectAll_Btn)
                    changeBottomDrawable(2)
                }
            }


            binding.tvDocumentPrintExitManagement -> {
                // For page type 2, exitEditMode changes nothing, but every check in the whole list
                // is still cleared.
                exitEditMode()
                setAllItemCancelChecked(true)
            }

            binding.tvDocumentPrintDeleteDocuments -> {
                showDeleteDocumentDialog()
            }

            binding.tvDocumentPrintShareDocuments -> {
                // Shares the paths of every checked bean in the whole list, not only the current
                // page.
                ShareManager.getInstance().shareFiles(
                    this@DocumentActivityNew,
                    getSelectList().toTypedArray()
                )
            }

            binding.activitySearchTitle.ivSearchDel -> {
                // Clears the text and reopens the keyboard, then reloads all tabs unfiltered by
                // passing an empty search term.
                binding.activitySearchTitle.etSearch.setText("")
                KeyboardUtils.showInputMethod(binding.activitySearchTitle.etSearch)
                mAllTabDataList = documentViewModel.getCurrentAllTabDataList("")
                mDocumentViewPagerAdapter?.notifyDataSetChanged()
                changeFileListBg()
            }
        }
    }

    /**
     * Collects the paths of checked beans in wholeDataList order. It is also used for the count in
     * the delete dialog.
     */
    private fun getSelectList(): List<String> {
        val list = mutableListOf<String>()
        for (fileBean in documentViewModel.wholeDataList) {
            if (fileBean.isCheck) {
                list.add(fileBean.filePath)
            }
        }
        return list
    }

    private fun updateSearchDel(etSearch: EditText, ivSearchDel: ImageView) {
        // The clear icon shows only when the field has text and is focusable. The touch area is
        // widened by 20 on every call.
        if (etSearch.length() > 0 && etSearch.isFocusable) {
            ivSearchDel.visibility = View.VISIBLE
        } else {
            ivSearchDel.visibility = View.GONE
        }
        UiUtils.expandTouchArea(ivSearchDel, 20)
    }

    private fun showDeleteDocumentDialog() {
        Log.i(TAG, "showDeleteDocumentDialog selectMap size =${getSelectList().size}")
        // Page type 3 uses the scan wording and every other type uses the document wording. The
        // selected count is the single format argument.
        val msgTemp = if (mPageType == 3) {
            getString(R.string.document_print_delete_num_scan)
        } else {
            getString(R.string.document_print_delete_num_document)
        }
        val msg = String.format(msgTemp, getSelectList().size)
        deleteDocumentDialogBuilder =
            CustomDialog.Builder(this, DialogType.LINK_PRINT_TIP_STYLE, R.style.custom_dialog_style).setTitle(
                getString(R.string.PT_Main_AddDevice_Tips)
            ).setPositiveButtonText(getString(R.string.PT_Delete_Btn)).setMessage(msg)
                .setOnPositiveButtonListener(object : OnDialogClickListener {
                    override fun onClick(dialog: CustomDialog.Builder, id: Any) {
                        // The dialog is dismissed before the deletion is queued, so the user
                        // cannot confirm twice from the same dialog.
                        dialog.dismiss()
                        deleteSelectDocument()
                    }
                })
        deleteDocumentDialogBuilder?.show()
    }

    private fun deleteSelectDocument() {
        Log.i(TAG, "deleteSelectDocument")
        // Runs on the executor: for each checked bean it removes the DAO record first (ScanDao for
        // type 3, FileDao otherwise), then deletes the file if it still exists.
        executor.execute {
            val selectMap = documentViewModel.wholeDataList
            Log.i(TAG, "deleteSelectDocument selectMap =${selectMap}")
            for (fileBean in selectMap) {
                if (fileBean.isCheck) {
                    if (mPageType == 3) {
                        ScanDao.remove(fileBean.filePath)
                    } else {
                        FileDao.remove(fileBean.filePath)
                    }

                    val file = File(fileBean.filePath)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            runOnUiThread {
                // Skips the UI work if the activity was destroyed while the deletion ran.
                if (isDestroyed) return@runOnUiThread
                (documentViewModel.wholeDataList as MutableList<FileBean>).removeIf { it.isCheck }
                getDataList()
                exitEditMode()
            }
        }
    }

    /**
     * Only STATE_SELECT (2) enables the buttons with active icons, listeners and text colour. Any
     * other value, such as the 1 that callers pass to reset, disables them and detaches their
     * listeners.
     */
    private fun changeBottomDrawable(editMode: Int) {
        val shareDrawableAble =
            ContextCompat.getDrawable(this, R.drawable.svg_icon_share_documents)
        val shareDrawableUnable =
            ContextCompat.getDrawable(this, R.drawable.svg_icon_share_documents_unable)
        val deleteDrawableAble =
            ContextCompat.getDrawable(this, R.drawable.svg_icon_delete_documents)
        val deleteDrawableUnable =
            ContextCompat.getDrawable(this, R.drawable.svg_icon_delete_documents_unable)
        if (DocumentActivityNew.STATE_SELECT == editMode) {
            binding.tvDocumentPrintShareDocuments.setCompoundDrawablesWithIntrinsicBounds(
                null,
                shareDrawableAble,
                null,
                null
            )
            binding.tvDocumentPrintDeleteDocuments.setCompoundDrawablesWithIntrinsicBounds(
                null,
                deleteDrawableAble,
                null,
                null
            )
            binding.tvDocumentPrintShareDocuments.setOnClickListener(this)
            binding.tvDocumentPrintDeleteDocuments.setOnClickListener(this)
            binding.tvDocumentPrintShareDocuments.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.general_text_color
                )
            )
            binding.tvDocumentPrintDeleteDocuments.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.general_text_color
                )
            )
        } else {
            binding.tvDocumentPrintShareDocuments.setCompoundDrawablesWithIntrinsicBounds(
                null,
                shareDrawableUnable,
                null,
                null
            )
            binding.tvDocumentPrintDeleteDocuments.setCompoundDrawablesWithIntrinsicBounds(
                null,
                deleteDrawableUnable,
                null,
                null
            )
            binding.tvDocumentPrintShareDocuments.setOnClickListener(null)
            binding.tvDocumentPrintDeleteDocuments.setOnClickListener(null)
            binding.tvDocumentPrintShareDocuments.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.cyan_c1c9d2
                )
            )
            binding.tvDocumentPrintDeleteDocuments.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.cyan_c1c9d2
                )
            )
        }
    }

    /**
     * Sets STATE_EDIT, not STATE_SELECT, so share and delete stay disabled until a selection calls
     * changeBottomDrawable(2). The label starts as check-all.
     */
    private fun enterEditMode() {
        Log.i(TAG, "enterEditMode")
        tvSubtitleName.visibility = View.GONE
        tvSelectSubtitleName.visibility = View.VISIBLE
        tvSelectSubtitleName.text =
            ResString.getString(this, R.string.PT_CheckAll_Btn)
        tvSelectSubtitleName.setTextColor(ContextCompat.getColor(this, R.color.privacy_color))
        tvSelectSubtitleName.setOnClickListener(this)
        binding.llBottomButton.visibility = View.VISIBLE
        mEditMode = DocumentActivityNew.STATE_EDIT
        getCurrentRecycleViewAdapter()?.setEditMode(mEditMode)
    }

    /**
     * Restores the subtitle, sets default mode on the current page's adapter, disables the bottom
     * buttons and recolours the subtitle from the current page's data.
     */
    private fun exitEditMode() {
        Log.i(TAG, "exitEditMode")
        //本地文档页面不退出编辑模式
        if (mPageType != 2) {
            binding.llBottomButton.visibility = View.GONE
            tvSelectSubtitleName.visibility = View.GONE
            tvSubtitleName.visibility = View.VISIBLE
            mEditMode = DocumentActivityNew.STATE_DEFAULT
            getCurrentRecycleViewAdapter()?.setEditMode(mEditMode)
            changeBottomDrawable(mEditMode)
            val currentTabDataList = getCurrentRecycleViewData()
            setSubtitleTextColor(currentTabDataList)
        }
    }

    /**
     * Does nothing on an empty page. Only the current page's adapter is notified.
     */
    private fun setAllItemChecked() {
        Log.i(TAG, "setAllItemChecked")
        val currentTabDataList = getCurrentRecycleViewData()
        if (currentTabDataList.isNotEmpty()) {
            for (i in currentTabDataList.indices) {
                currentTabDataList[i].isCheck = true
            }
            getCurrentRecycleViewAdapter()?.notifyDataSetChanged()
        }
    }

    /**
     * true clears every bean in the whole list, while false clears only the current page. In both
     * cases only the current page's adapter is notified, so other pages show the change when they
     * are rebuilt.
     */
    private fun setAllItemCancelChecked(isCancelWholeList: Boolean) {
        val currentTabDataList =
            if (isCancelWholeList) {
                documentViewModel.wholeDataList
            } else {
                getCurrentRecycleViewData()
            }
        if (currentTabDataList.isNotEmpty()) {
            for (i in currentTabDataList.indices) {
                currentTabDataList[i].isCheck = false
            }
            getCurrentRecycleViewAdapter()?.notifyDataSetChanged()
        }
    }

    /**
     * shutdown stops new tasks but lets queued ones finish. A running deletion's UI callback is
     * guarded by isDestroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteDocumentDialogBuilder?.dismiss()
        deleteDocumentDialogBuilder = null
        executor.shutdown()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_document
    }

    override fun onCreateViewBinding(inflater: LayoutInflater): ActivityDocumentNewBinding {
        return ActivityDocumentNewBinding.inflate(inflater)
    }

    /**
     * Values for mEditMode and for the argument of changeBottomDrawable.
     */
    companion object {
        const val STATE_DEFAULT = 0//默认
        const val STATE_EDIT = 1//编辑
        const val STATE_SELECT = 2//选择
    }

    private fun getDataList() {
        Log.i(TAG, "getDataList")
        // The view model's Single is subscribed on the executor and observed on the main thread,
        // so the success and error callbacks may touch views.
        documentViewModel.getDataList().subscribeOn(Schedulers.from(executor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<FileBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(fileBeanList: List<FileBean>) {
                    Log.i(TAG, "getDataList onSuccess fileBeanList.size =${fileBeanList.size}")
                    // A mutable copy is stored because deleteSelectDocument casts wholeDataList to
                    // MutableList. The current search text is re-applied, so a reload keeps the
                    // active filter.
                    documentViewModel.setWholeDataList(fileBeanList.toMutableList())
                    val contentHint = binding.activitySearchTitle.etSearch.text.toString()
                    mAllTabDataList = documentViewModel.getCurrentAllTabDataList(contentHint)
                    mDocumentViewPagerAdapter?.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    Log.i(TAG, "getDataList onError")
                    // Only an error whose message is "file_absent_error" switches to empty tabs.
                    // Any other error leaves the lists as they were.
                    if (e.message == "file_absent_error") {
                        mAllTabDataList = documentViewModel.getEmptyDataList()
                        mDocumentViewPagerAdapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Updates the subtitle, the select label and the empty-view text for the current page. An
     * empty page greys the subtitle, or the select label with its listener removed in edit mode,
     * and shows "not found" if search text exists or "add document" otherwise.
     */
    private fun changeFileListBg() {
        val currentTabDataList = getCurrentRecycleViewData()
        val content = binding.activitySearchTitle.etSearch.text.toString()
        if (CollectionUtils.isEmpty(currentTabDataList)) {
            if (mEditMode == STATE_EDIT) {
                tvSelectSubtitleName.setTextColor(ContextCompat.getColor(this, R.color.cyan_c1c9d2))
                tvSelectSubtitleName.text = ResString.getString(this, R.string.PT_CheckAll_Btn)
                tvSelectSubtitleName.setOnClickListener(null)
            } else {
                tvSubtitleName.setTextColor(ContextCompat.getColor(this, R.color.cyan_c1c9d2))
            }
            // Null when the page has no adapter or the adapter has no empty view, in which case
            // the text updates are skipped.
            val emptyTextView = getCurrentRecycleViewAdapter()?.emptyView?.findViewById<TextView>(
                R.id.tv_document_print_empty_tip
            )
            if (content.isNotEmpty()) {
                emptyTextView?.text =
                    ResString.getString(R.string.document_print_not_find_document)
            } else {
                emptyTextView?.text = ResString.getString(R.string.document_print_to_add_document)
            }
        } else {
            if (mEditMode == STATE_EDIT) {
                tvSelectSubtitleName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.privacy_color
                    )
                )
                tvSelectSubtitleName.setOnClickListener(this)
            } else {
                tvSubtitleName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.general_text_color
                    )
                )
            }
            // For a non-empty page the label becomes deselect-all unless any row is unchecked. For
            // example, 3 rows with one unchecked ends as check-all, and the return then leaves the
            // method.
            tvSelectSubtitleName.text = ResString.getString(this, R.string.PT_DeselectAll_Btn)
            currentTabDataList.firstOrNull { !it.isCheck }?.let {
                tvSelectSubtitleName.text = ResString.getString(this, R.string.PT_CheckAll_Btn)
                return
            }
        }
    }

    /**
     * Null and empty lists both give the grey colour.
     */
    private fun setSubtitleTextColor(currentTabDataList: List<FileBean>?) {
        if (CollectionUtils.isNotEmpty(currentTabDataList)) {
            tvSubtitleName.setTextColor(ContextCompat.getColor(this, R.color.general_text_color))
        } else {
            tvSubtitleName.setTextColor(ContextCompat.getColor(this, R.color.cyan_c1c9d2))
        }
    }

    /**
     * One page per tab text id. Each page is a freshly inflated view, and POSITION_NONE makes
     * every notifyDataSetChanged destroy and rebuild all pages, which is how new tab lists appear.
     */
    inner class DocumentViewPagerAdapter : PagerAdapter() {
        override fun getCount() = documentViewModel.tabTextIdList.size

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            Log.i(TAG, "destroyItem")
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Log.i(TAG, "instantiateItem mAllTabDataList: $mAllTabDataList")
            // Before any data has arrived, the container itself is returned as the page key and no
            // view is added.
            if (mAllTabDataList.isEmpty()) {
                return container
            }
            // Expects mAllTabDataList to hold a list for every tab position up to getCount.
            val currentTabDataList = mAllTabDataList[position]
            val view = initRecycleView(currentTabDataList, position)
            container.addView(view)
            return view
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
}
