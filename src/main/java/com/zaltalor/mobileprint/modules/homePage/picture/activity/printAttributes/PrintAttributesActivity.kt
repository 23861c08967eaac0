/*
 * Lets the user pick either one printer option from a list or a set of pages to print, and reports
 * the choice by posting it on the EventBus before finishing. A non-empty ShareCommon.type extra
 * selects the option-list mode; otherwise the page mode runs, fed either by the "select",
 * "current" and "size" extras or by the shared PrintActivity.beanList. In page mode, selectImg
 * records which of four scope modes is active in pos, selectMap holds the chosen zero-based page
 * indices, string holds the value to post, and setTextImg renders selectMap into the summary
 * label. In the beanList flow the confirm button also writes the selection back into each bean's
 * isSelect flag.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.example.model_common.AppToast
import com.example.model_common.LogUtil
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.adapter.PrintAttributesAdapter
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.bean.PrintSettingBean
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.presenter.PrintAttributesPresenter
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.view.IPrintAttributesView
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean

import kotlinx.android.synthetic.main.activity_printattributes.*

import org.greenrobot.eventbus.EventBus

import sharepresenter.ShareCommon

import utils.ResString

class PrintAttributesActivity : BaseMvpActivity<PrintAttributesPresenter>(), IPrintAttributesView {

    /**
     * Comma-separated option tokens from the ShareCommon.type extra; when non-empty, initView
     * takes the option-list path instead of page selection.
     */
    var str: String? = null

    /**
     * Index from the "current" extra; only the "select" flow reads it, both as the single key put
     * into selectMap and as the posted text.
     */
    var current = 0
    /**
     * Total page count: the "size" extra in the "select" flow, otherwise beanList's size;
     * setTextImg compares the selection count against it, and the "select" flow clamps the edit
     * fields to it.
     */
    var size = 0
    override fun initData() {
    }

    /**
     * Builds one of the two layouts depending on the extras, wires its listeners, computes the
     * summary label, and finally forces scope mode 1.
     */
    override fun initView() {
        // Cleared first so display-name keys from any previous call don't survive.
        map.clear()

        initTitle(ResString.getString(R.string.PT_PrinterOption))
        val instance = PrintSettingBean.getInstance()

        str = intent.getStringExtra(ShareCommon.type)
        Log.w("ceshi", "str:$str")
        val select = intent.getStringExtra("selectPos")

        if (!TextUtils.isEmpty(str)) {
            linear1.visibility = View.VISIBLE
            linear.visibility = View.GONE

            // Tokens are split on commas and stripped of spaces; a token is kept only when
            // instance.map maps it to a non-empty value, and it is then stored in map under that
            // mapped value and appended to list, so list order follows the extra.
            val ss = str!!.split(",".toRegex()).toTypedArray()

            for (i in ss.indices) {
                if (!TextUtils.isEmpty(ss[i])) {
                    ss[i] = ss[i].replace(" ", "")
                    if (!TextUtils.isEmpty(instance.map[ss[i]])) {
                        map.put(instance.map[ss[i]].toString(), ss[i])
                        list.add(ss[i])
                    }
                }
            }

            // The "selectPos" extra is a mapped value: map turns it back into its raw token and
            // list gives that token's index for the adapter's highlight. A missing extra or an
            // unknown value yields -1.
            val indexOf = list.indexOf(select?.let { map[it] })
            val adapter = PrintAttributesAdapter(list, indexOf)
            listView.adapter = adapter

            // With the feeder flag set, model type 2 or 0 disables positions 3 and 4, type 3
            // disables only 4, and any other type clears the list; without the flag
            // disablePositions is left at the adapter's own default.
            if (ShareCommon.isfeederLin) {
                if (ShareCommon.model_type_4020 == 2 || ShareCommon.model_type_4020 == 0) {
                    adapter.disablePositions = listOf(3, 4)

                } else if (ShareCommon.model_type_4020 == 3) {
                    adapter.disablePositions = listOf(4)

                } else {
                    adapter.disablePositions = null

                }
            }
            // Picking a row posts its raw token, not the mapped value, and closes the screen.
            listView.setOnItemClickListener { parent, view, position, id ->
                EventBus.getDefault().post(list[position])
                finish()
            }

            // Reset after use, so the feeder restrictions apply to this opening only.
            ShareCommon.isfeederLin = false
        } else {
            linear1.visibility = View.GONE
            linear.visibility = View.VISIBLE
            selectMap.clear()

            // Tapping the custom-range row or focusing either edit field switches to scope mode 3.
            linear3.setOnClickListener {
                selectImg(3)
            }
            edit2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    selectImg(3)
                }
            }

            edit1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    selectImg(3)
                }
            }
            // The "select" extra marks the externally driven flow, whose selection lives only in
            // selectMap and the posted string; beanList is not touched in this branch.
            if (intent.hasExtra("select")) {
                current = intent.getIntExtra("current", 0)
                size = intent.getIntExtra("size", 0)
                val selected = intent.getStringExtra("select")
                if (selected != null && selected.isNotEmpty()) {
                    // Each comma-separated token is parsed as a zero-based page index and marked
                    // selected; a non-numeric token makes toInt throw.
                    val split = selected.split(",".toRegex()).toTypedArray()
                    for (s in split) {
                        selectMap.put(s.toInt(), 1)
                    }
                }

                copy.text = ResString.getString(R.string.PT_Confirm_Btn)

                setTextImg()

                // Select-all marks indices 0 until size and sets the posted text to "all".
                linear2.setOnClickListener {
                    string = "all"
                    selectMap.clear()
                    for (i in 0 until size) {
                        selectMap.put(i, 1)
                    }
                    selectImg(2)
                    setTextImg()
                }
                // Single-page choice: current becomes both the only selectMap key and the posted
                // text.
                linear6.setOnClickListener {
                    selectMap.clear()
                    selectMap.put(current, 1)

                    string = current.toString()
                    selectImg(4)
                    setTextImg()
                }


                edit1.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Values above size, and non-numeric text through the Int.MAX_VALUE fallback,
                    // are replaced by size; the setText call fires this watcher again, but size is
                    // not greater than size, so it settles after one repeat. Example: size 5 and
                    // input 9 becomes 5.
                    override fun afterTextChanged(s: Editable) {
                        if (!TextUtils.isEmpty(s.toString()) && (s.toString().toIntOrNull() ?: Int.MAX_VALUE) > size) {
                            edit1.setText(size.toString())
                        }
                        selectImg(3)
                    }
                })
                edit2.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        if (!TextUtils.isEmpty(s.toString()) && (s.toString().toIntOrNull() ?: Int.MAX_VALUE) > size) {
                            edit2.setText(size.toString())
                        }
                        selectImg(3)
                    }
                })
                // These setText calls run the watchers, which switch to mode 3; the selectImg(1)
                // at the end of initView sets mode 1 again.
                edit1.setText("1")
                edit2.setText(size.toString())
                // Only mode 3 rebuilds the selection from the edit fields; in other modes the
                // string already set by the row handlers, or the default "666", is posted as is.
                copy.setOnClickListener {
                    if (pos == 3) {
                        if (TextUtils.isEmpty(edit1.text.toString()) || TextUtils.isEmpty(
                                edit2.text.toString()
                            )
                        ) {
                            AppToast.showToast(ResString.getString(R.string.PT_Print_PrintParamError_Tips))
                            return@setOnClickListener
                        }
                        var pp = edit1.text.toString().toInt()
                        // This local pos shadows the field pos and holds the range end.
                        var pos = edit2.text.toString().toInt()

                        if (pp == 0 || pos == 0) {
                            AppToast.showToast(ResString.getString(R.string.PT_Print_PrintParamError_Tips))
                            return@setOnClickListener
                        }
                        // A start past the end collapses to a single page, e.g. 4 and 2 becomes
                        // 4-4.
                        if (pp > pos) {
                            pos = pp
                        }
                        if (pp > size || pos > size) {
                            AppToast.showToast(ResString.getString(R.string.PT_Print_PrintParamError_Tips))
                            return@setOnClickListener
                        }


                        selectMap.clear()
                        // Converts the 1-based inclusive range to zero-based keys: 2 to 4 gives
                        // keys 1, 2 and 3 and posts "2-4".
                        val index = pp - 1
                        for (i in index until pos) {
                            selectMap.put(i, 1)
                        }

                        string = "$pp-$pos"
                    }
                    EventBus.getDefault().post(string)


                    finish()
                }
            } else {
                // Without "select", pages come from PrintActivity.beanList and every index starts
                // selected.
                size = PrintActivity.beanList.size
                for (i in PrintActivity.beanList.indices) {
                    val bean = PrintJobBean()
                    bean.isSelect = PrintActivity.beanList[i].isSelect
                    selectMap.put(i, 1)
                }

                copy.text = ResString.getString(R.string.PT_Confirm_Btn)
                setTextImg()

                // Select-all re-adds every beanList index and resets string to its default "666".
                linear2.setOnClickListener {
                    string = "666"

                    for (i in PrintActivity.beanList.indices) {
                        selectMap.put(i, 1)
                    }
                    for (i in PrintActivity.beanList.indices) {
                        LogUtil.v(PrintActivity.beanList.get(i).isSelect.toString() + "=====")
                    }
                    selectImg(2)
                    setTextImg()
                }

                linear6.setOnClickListener {
                    selectMap.clear()
                    // mCurrentPreviewPage is treated as 1-based here: page 3 selects key 2 and
                    // posts "3".
                    selectMap.put(ShareCommon.mCurrentPreviewPage - 1, 1)

                    string = ShareCommon.mCurrentPreviewPage.toString()
                    selectImg(4)
                    setTextImg()
                }


                edit1.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Same clamping as in the "select" flow, but against beanList's size.
                    override fun afterTextChanged(s: Editable) {
                        if (!TextUtils.isEmpty(s.toString()) && (s.toString()
                                .toIntOrNull() ?: Int.MAX_VALUE) > PrintActivity.beanList.size
                        ) {
                            edit1.setText(PrintActivity.beanList.size.toString())
                        }
                        selectImg(3)
                    }
                })
                edit2.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        if (!TextUtils.isEmpty(s.toString()) && (s.toString()
                                .toIntOrNull() ?: Int.MAX_VALUE) > PrintActivity.beanList.size
                        ) {
                            edit2.setText(PrintActivity.beanList.size.toString())
                        }
                        selectImg(3)
                    }
                })

                edit1.setText("1")
                edit2.setText(PrintActivity.beanList.size.toString())

                copy.setOnClickListener {
                    // Mode 1, the initial state, closes without posting anything or changing
                    // beanList.
                    if (pos == 1) {
                        finish()
                        return@setOnClickListener
                    } else if (pos == 3) {
                        if (TextUtils.isEmpty(edit1.text.toString()) || TextUtils.isEmpty(
                                edit2.text.toString()
                            )
                        ) {
                            AppToast.showToast(ResString.getString(R.string.PT_Print_PrintParamError_Tips))
                            return@setOnClickListener
                        }
                        var pp = edit1.text.toString().toInt()
                        var pos = edit2.text.toString().toInt()

                        if (pp == 0 || pos == 0) {
                            AppToast.showToast(ResString.getString(R.string.PT_Print_PrintParamError_Tips))
                            return@setOnClickListener
                        }
                        if (pp > pos) {
                            pos = pp
                        }
                        if (pp > PrintActivity.beanList.size || pos > PrintActivity.beanList.size) {
                            AppToast.showToast(ResString.getString(R.string.PT_Print_PrintParamError_Tips))
                            return@setOnClickListener
                        }


                        selectMap.clear()
                        val index = pp - 1
                        for (i in index until pos) {
                            selectMap.put(i, 1)
                        }

                        string = "$pp-$pos"
                    }


                    // selectMap is copied into beanList: every bean is unselected, then the bean
                    // at each key is selected, so beanList holds the new page set before the
                    // string is posted.
                    val keys = selectMap.keys
                    Log.w("ceshi", "selectMap::$keys")
                    for (i in PrintActivity.beanList.indices) {
                        PrintActivity.beanList.get(i).isSelect = false
                    }
                    for (i in selectMap.keys) {
                        PrintActivity.beanList.get(i).isSelect = true
                    }

                    EventBus.getDefault().post(string)


                    finish()
                }
            }

        }
        // Registered for both layouts, so tapping an edit field always selects mode 3.
        edit1.setOnClickListener { selectImg(3) }
        edit2.setOnClickListener { selectImg(3) }

        // The summary is computed from beanList's isSelect flags on every path; the "select" flow
        // overwrites it afterwards through setTextImg.
        var hint = ResString.getString(R.string.PT_PrinterOption_Scope_CustonRange)

        // isMiss is true when at least one bean is unselected; with an empty beanList it stays
        // false and the label shows the All text.
        var isMiss = false
        val list: MutableList<Int> = ArrayList()
        for (i in PrintActivity.beanList.indices) {
            if (PrintActivity.beanList.get(i).isSelect) {
                list.add(i + 1)
            } else {
                isMiss = true
            }
        }
        // Collapse the selected page numbers into ranges such as "1-3,5,7-8"
        var str = ""
        if (!list.isEmpty()) {
            str = "," + list[0]
            for (i in list.indices) {
                // At each gap the run ending at the previous number is closed with "-prev" and the
                // new number starts a run; a lone number first comes out as "5-5", and the
                // contains check turns ",5-" back into ",5". Trace for 1,2,3,5,7,8: ",1", then
                // ",1-3,5", then ",1-3,5-5,7", then ",1-3,5,7".
                if (i != 0 && list[i] - list[i - 1] > 1) {
                    str = str + "-" + list[i - 1] + "," + list[i]
                    if (str.contains("," + list[i - 1] + "-" + list[i - 1] + ",")) {
                        str = str.replace("," + list[i - 1] + "-", ",")
                    }
                }
            }
            // The last run is closed only if the string doesn't already contain the last number
            // after a comma, so [4] stays "4" while the trace above gains "-8"; the leading comma
            // is then dropped, giving "1-3,5,7-8".
            if (!str.contains("," + list[list.size - 1])) {
                str = str + "-" + list[list.size - 1]
            }

            str = str.substring(1, str.length)
        }

        if (str.isNotEmpty()) {
            hint = hint.replace("%s", str)
        } else {
            hint = ResString.getString(R.string.PT_PrinterOption_Scope_None)
        }

        // The range text is shown only when some page is unselected; otherwise the All string is
        // used.
        if (isMiss) {
            selectText.text =
                ResString.getString(R.string.PT_SelectedPage_Title) + ": " + hint
        } else {
            selectText.text =
                ResString.getString(R.string.PT_SelectedPage_Title) + ": " + ResString.getString(
                    R.string.PT_PrinterOption_Scope_All
                )
        }
        // this.str means the field, because the local str above shadows it.
        if (TextUtils.isEmpty(this.str) && intent.hasExtra("select")) {
            setTextImg()
        }

        selectImg(1)
    }


    /**
     * Lists selectMap keys as 1-based numbers joined with "、" in the map's iteration order and
     * drops the trailing separator. When the count equals size the label shows "1-size" instead,
     * e.g. all 5 of 5 selected gives "1-5".
     */
    fun setTextImg() {
        var string = ""
        var i = 0;

        for (key in selectMap.keys) {
            string += "${key + 1}、"
            i++
        }
        if (string.length > 0) {
            string = string.substring(0, string.length - 1)
        }
        if (i == size) {
            selectText.text =
                ResString.getString(R.string.PT_SelectedPage_Title) + ": " + ResString.getString(R.string.PT_CurrentPage_Tips).replace(
                    "%s", "1-$i"
                )
        } else {
            selectText.text =
                ResString.getString(R.string.PT_SelectedPage_Title) + ": " + ResString.getString(R.string.PT_CurrentPage_Tips).replace(
                    "%s",
                    string
                )
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_printattributes
    }

    /**
     * Stores the scope mode in pos, which the confirm buttons read, and shows only that mode's
     * indicator: 1 selected pages, 2 all, 3 custom range, 4 single page. The custom-range check
     * uses INVISIBLE, keeping its space, while the others use GONE; mode 3 also shows the
     * "start-end" text when both fields are filled.
     */
    fun selectImg(pos: Int) {
        Log.w("ceshi", "设置pos:$pos")
        this.pos = pos
        selectTextImg.visibility = View.GONE
        allTextImg.visibility = View.GONE
        gouxuan1.visibility = View.INVISIBLE
        oneTextImg.visibility = View.GONE
        when (pos) {
            1 -> selectTextImg.visibility = View.VISIBLE
            2 -> allTextImg.visibility = View.VISIBLE
            3 -> {
                gouxuan1.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(edit1.text) && !TextUtils.isEmpty(edit2.text)) selectText.text =
                    ResString.getString(R.string.PT_SelectedPage_Title) + ": " + ResString.getString(
                        R.string.PT_CurrentPage_Tips
                    ).replace(
                        "%s", edit1.text.toString() + "-" + edit2.text.toString()
                    )
            }

            4 -> oneTextImg.visibility = View.VISIBLE
        }
    }

    /**
     * Current scope mode set by selectImg; 0 until the first call.
     */
    var pos = 0

    /**
     * Maps each option's mapped value back to its raw token in option-list mode.
     */
    val map = HashMap<String, String>()
    var list = ArrayList<String>()

    /**
     * Used as a set: keys are zero-based page indices, values are always 1.
     */
    var selectMap = HashMap<Int, Int>()
    /**
     * Text posted on confirm in page mode; "666" unless a row handler or the custom range replaced
     * it.
     */
    var string: String = "666"
}
