/*
 * Binds FileBean rows of a document list in a BaseQuickAdapter, with a display mode and an edit
 * mode that shows a check image on each row. Each convert call wraps the recycled row view in a
 * fresh InnerHolder and registers the row and the check image as child-click targets. It then
 * fills in the check state, the name, time and size text, and a type icon picked from the file
 * name. Every bind reads mEditMode, so a mode change only appears on rows that are bound again.
 */
package com.zaltalor.mobileprint.modules.homePage.document.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.modules.homePage.document.bean.FileBean
import java.util.Locale
import utils.CommonUtils
import utils.UiUtils

class DocumentListQuickNewAdapter(resLayoutId: Int, mList: List<FileBean>) :
    BaseQuickAdapter<FileBean, BaseViewHolder>(resLayoutId, mList) {
    /**
     * Only 1 counts as edit mode; any other value hides the check image.
     */
    var mEditMode: Int = 0//0display 1edit

    fun setEditMode(editMode: Int) {
        mEditMode = editMode
        notifyDataSetChanged()
    }

    /**
     * Sets the mode without notifyDataSetChanged, so rows already on screen keep their old check
     * visibility until they are rebound.
     */
    fun setInitialEditMode(editMode: Int) {
        mEditMode = editMode
    }

    override fun convert(holder: BaseViewHolder, bean: FileBean) {
        // The child views are looked up again with findViewById on every bind; the holder that was
        // passed in is not reused.
        val holder2 = InnerHolder(holder.convertView)
        holder.addOnClickListener(R.id.ll_dp_item)
        holder.addOnClickListener(R.id.iv_dp_item_select)
        holder2.setSelectCheck(bean)
        holder2.setContent(bean)
        holder2.setItemImage(bean)
    }

    inner class InnerHolder(val view: View) : BaseViewHolder(view) {
        private var ivDpItemDocTypeIcon: ImageView = view.findViewById(R.id.iv_dp_item_doc_type_icon)
        private val tvDpItemName: TextView = view.findViewById(R.id.tv_dp_item_name)
        private val tvDpItemTime: TextView = view.findViewById(R.id.tv_dp_item_time)
        private val tvDpItemSize: TextView = view.findViewById(R.id.tv_dp_item_size)
        private val ivDpItemSelect: ImageView = view.findViewById(R.id.iv_dp_item_select)

        fun setSelectCheck(fileBean: FileBean) {
            // Runs on every bind, also when the check image is then hidden.
            UiUtils.expandTouchArea(ivDpItemSelect, 40)
            if (mEditMode == 1) {
                ivDpItemSelect.visibility = View.VISIBLE
                if (fileBean.isCheck) {
                    ivDpItemSelect.setImageResource(R.mipmap.dir_check_select)
                } else {
                    ivDpItemSelect.setImageResource(R.mipmap.dir_check_unselect)
                }
            } else {
                ivDpItemSelect.visibility = View.GONE
            }
        }

        fun setContent(fileBean: FileBean) {
            tvDpItemName.text = fileBean.fileName
            tvDpItemTime.text = fileBean.timeForHms
            if (TextUtils.isEmpty(fileBean.size)) {
                tvDpItemSize.visibility = View.GONE
            } else {
                // Above 999 the number goes through kbToMb and gets an " MB" suffix, so 1000 is
                // converted; 999 or less shows the original size text unchanged.
                val netSize: Long = CommonUtils.getNumbers(fileBean.size)
                if (netSize > 999) {
                    val mb: Float = CommonUtils.kbToMb(netSize)
                    tvDpItemSize.text = "$mb MB"
                } else {
                    tvDpItemSize.text = fileBean.size
                }
            }
        }

        fun setItemImage(fileBean: FileBean) {
            // The first matching branch wins and matching uses contains, so "a.docx" gets the Word
            // icon through ".doc" and "a.pptx" gets the PPT icon. "x.doc.pdf" gets the PDF icon
            // because .pdf is tested first, and a name that matches none gets index 5.
            val resId: Int =
                when {
                    fileBean.fileName.lowercase(Locale.getDefault()).contains(".pdf") -> {
                        icons[3]
                    }
                    fileBean.fileName.lowercase(Locale.getDefault()).contains(".ppt") -> {
                        icons[1]
                    }
                    fileBean.fileName.lowercase(Locale.getDefault()).contains(".doc") -> {
                        icons[0]
                    }
                    fileBean.fileName.lowercase(Locale.getDefault()).contains(".xls") -> {
                        icons[2]
                    }
                    fileBean.fileName.lowercase(Locale.getDefault()).contains(".txt") -> {
                        icons[4]
                    }
                    else -> {
                        icons[5]
                    }
                }
            ivDpItemDocTypeIcon.setImageResource(resId)
        }
    }

    /**
     * setItemImage depends on this order: 0 Word, 1 PPT, 2 XLS, 3 PDF, 4 TXT, 5 image fallback;
     * reordering the array changes which icon each type gets.
     */
    private val icons = intArrayOf(
        R.mipmap.ic_document_type_word,
        R.mipmap.ic_document_type_ppt,
        R.mipmap.ic_document_type_xls,
        R.mipmap.ic_document_type_pdf,
        R.mipmap.ic_document_type_txt,
        R.mipmap.ic_document_type_img,
    )
}
