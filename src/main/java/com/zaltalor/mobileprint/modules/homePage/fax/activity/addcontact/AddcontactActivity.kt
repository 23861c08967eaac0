/*
 * Edits one fax contact. The contact comes from the shared ShareCommon.faxHistory slot, or is a
 * new FaxHistory when that slot is null. Existing values fill the form. On completion the typed
 * values are written into the same bean and saved through FaxDao on a new thread. Back on the main
 * thread, the bean is merged into CommonVariables.faxHistories and the screen closes. The intent
 * flag "isUse" decides the title and whether the delete link is shown.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact

import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.example.model_common.AppToast
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.presenter.AddcontactPresenter
import com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.view.IAddcontactView

import db.FaxDao
import db.FaxHistory

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ixteMex.params.CommonVariables

import sharepresenter.ShareCommon

import utils.ResString

class AddcontactActivity :
    BaseMvpActivity<AddcontactPresenter>(), IAddcontactView {
    override fun initView() {
        // When the shared slot is null, the FaxHistory created by the field initializer stays, so
        // the form edits a new contact.
        ShareCommon.faxHistory?.let {
            bean =it
        }
            // A missing intent or any nonzero "isUse" value shows the delete link and the
            // view-contact title. Only an explicit 0, which is also the default when the extra is
            // absent, gives add mode with delete hidden.
            if (intent == null || intent.getIntExtra(
                    "isUse",
                    0
                ) != 0
            ) {
                findViewById<TextView>(R.id.delete).visibility=View.VISIBLE
                initTitle(ResString.getString(R.string.PT_ViewContacts_Title))
            } else {

                findViewById<TextView>(R.id.delete).visibility=View.GONE
                initTitle(
                    ResString.getString(R.string.PT_AddContact_Btn)
                )
            }
        // Limits the fax number to 32 characters as it is typed.
        findViewById<EditText>(R.id.PT_PrinterOption_FaxNumber).filters =
            arrayOf(InputFilter.LengthFilter(32))

        findViewById<TextView>(R.id.copy).text =
            ResString.getString(R.string.PT_Complete_Btn)
        findViewById<TextView>(R.id.delete).text = Html.fromHtml("<u>"+ResString.getString(R.string.PT_DeleteContact_Btn)+"</u>")
        // The fields are copied into bean before the empty-number check. An empty number still
        // changes the bean's values in memory, although nothing is saved or finished.
        findViewById<TextView>(R.id.copy).setOnClickListener {
            bean.faxName =
                findViewById<EditText>(R.id.PT_name_Tips).text.toString()
            bean.faxCompany =
                findViewById<EditText>(R.id.PT_Fax_Company_Title).text.toString()
            bean.faxAddress =
                findViewById<EditText>(R.id.PT_address_Tips).text.toString()
            bean.faxPhone =
                findViewById<EditText>(R.id.PT_PrinterOption_FaxNumber).text.toString()
            bean.faxType = 1
            if (TextUtils.isEmpty(
                    findViewById<EditText>(R.id.PT_PrinterOption_FaxNumber).text
                        .toString()
                )
            ) {
                AppToast.showToast(
                    ResString.getString(R.string.PT_Fax_InputFaxNumber)
                )


            } else {
                // The insert runs off the main thread, and the merge into the shared list runs on
                // the main thread after the insert returns.
                Single.create(SingleOnSubscribe<FaxHistory> { emitter ->
                    FaxDao.insertPhoneSyn(bean)
                    emitter.onSuccess(bean)
                })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<FaxHistory> {
                        override fun onError(e: Throwable) {
                            // On failure the error is only printed; the screen stays open and the
                            // list is unchanged.
                            e.printStackTrace()
                        }

                        override fun onSubscribe(d: Disposable) {}
                        override fun onSuccess(t: FaxHistory) {
                            var isAdd = false
                            // Any entry with the same id is replaced by bean. For example, if the
                            // entry at index 3 has bean's id, index 3 now holds bean and isAdd is
                            // set, so nothing is appended.
                            for (i in 0 until CommonVariables.faxHistories.size) {
                               if(CommonVariables.faxHistories[i].id==bean.id){
                                   CommonVariables.faxHistories[i] = bean
                                   isAdd=true
                               }
                            }
                            // New contacts are appended only while the list holds fewer than 9,
                            // the same cap ContactActivity checks. A tenth contact is still saved
                            // but not listed.
                            if(!isAdd && CommonVariables.faxHistories.size < 9){
                                CommonVariables.faxHistories.add(bean)
                            }

                            finish()
                        }
                    })
            }

        }

        // The form is filled only when the bean already has a number, so a new contact starts with
        // blank fields.
        if(!TextUtils.isEmpty(bean.faxPhone)){
                    setData()

        }

        findViewById<TextView>(R.id.delete).setOnClickListener {

            // Deletion goes through FaxDao only; this handler does not touch
            // CommonVariables.faxHistories.
            FaxDao.deleteHistory(bean)
            finish()
        }

    }

    override fun initData() {
    }
    fun setData(){
        findViewById<EditText>(R.id.PT_name_Tips).setText(bean.faxName)
        findViewById<EditText>(R.id.PT_Fax_Company_Title).setText(bean.faxCompany)
        findViewById<EditText>(R.id.PT_address_Tips).setText(bean.faxAddress)
        findViewById<EditText>(R.id.PT_PrinterOption_FaxNumber).setText(bean.faxPhone)
    }
    override fun getLayoutId() = R.layout.activity_addcontact


    /**
     * The one instance read and written by both click handlers and by setData.
     */
    var bean = FaxHistory()
}
