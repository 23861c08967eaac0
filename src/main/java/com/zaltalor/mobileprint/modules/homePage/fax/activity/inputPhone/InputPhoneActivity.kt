/*
 * Builds a fax number from a three-column keypad grid and adds it to the shared recipient list
 * held in CommonVariables.faxHistories. Keypad taps append the tapped entry from
 * BaseData.getFaxDataList() to the phone field, and the delete button trims the last character.
 * The add button then checks that the number is not empty, checks the list's limit of 9 and skips
 * duplicates before closing. The new number reaches the rest of the app only through that shared
 * list, not through an activity result.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone

import android.text.InputFilter
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.example.model_common.AppToast
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseData
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.adapter.InputPhoneAdapter
import com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.presenter.InputPhonePresenter
import com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.view.IInputPhoneView

import db.FaxHistory

import dialog.DialogData

import kotlinx.android.synthetic.main.activity_inputphone.*

import ixteMex.params.CommonVariables

import utils.ResString

class InputPhoneActivity : BaseMvpActivity<InputPhonePresenter>(), IInputPhoneView {
    override fun getLayoutId() = R.layout.activity_inputphone

    override fun initView() {
        initTitle(ResString.getString(R.string.PT_Fax_AddNumber_Title))
        // The 32-character cap also applies to keypad input, because text set through setText
        // passes through the same filters.
        phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(32))
        recyclerView.layoutManager = GridLayoutManager(this@InputPhoneActivity, 3)
        val list = BaseData.getFaxDataList()
        val adapter = InputPhoneAdapter(this@InputPhoneActivity, R.layout.item_phone, list)
        recyclerView.adapter = adapter
        // Concatenates the tapped entry onto the current text, so "55" followed by a tap on "1"
        // gives "551". Position indexes the same list that was handed to the adapter, so the two
        // stay aligned.
        adapter.setOnItemClick { view, position ->
            phone.text = "" + phone.text + list[position]
        }
        delect.setOnClickListener {
            // The length guard keeps substring from being called with an end index of -1 when the
            // field is already empty.
            if (phone.text.toString().length > 0) {
                phone.text = phone.text.toString().substring(0, phone.text.toString().length - 1)
            }
        }
        tianjiachuanzhen.setOnClickListener {
            val faxHistory = FaxHistory()
            faxHistory.faxPhone = phone.text.toString()
            faxHistory.faxType = 1
            // An empty number shows a toast and keeps the screen open, before the shared list is
            // read.
            if (TextUtils.isEmpty(phone.text.toString())) {
                AppToast.showToast(ResString.getString(R.string.PT_Fax_InputFaxNumber))
                return@setOnClickListener
            } else {
                // With 9 or more entries, nothing is added and the screen stays open. Both dialog
                // callbacks are empty, so the dialog only informs the user.
                if (CommonVariables.faxHistories.size >= 9) {
                    DialogData.showTishiKazhi(this@InputPhoneActivity, ResString.getString(R.string.PT_Main_AddDevice_Tips), ResString.getString(R.string.PT_RecipientMax_Tips), ResString.getString(R.string.PT_Confirm_Btn),
                            object : DialogData.DialogClick {
                                override fun successful() {
                                }

                                override fun cancel() {
                                }
                            })
                } else {
                    // Scans linearly for an entry with the same faxPhone. A duplicate is not
                    // added, but the screen still finishes, so to the user it looks the same as a
                    // successful add.
                    var flag = false
                    for (i in 0 until CommonVariables.faxHistories!!.size) {
                        if (CommonVariables.faxHistories!![i].faxPhone == faxHistory.faxPhone) {
                            flag = true
                        }
                    }
                    if (!flag) {
                        CommonVariables.faxHistories!!.add(faxHistory)
                    }

                    finish()
                }
            }
        }
    }

    override fun initData() {}
}
