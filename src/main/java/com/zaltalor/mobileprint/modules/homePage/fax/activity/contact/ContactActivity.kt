/*
 * Shows two contact lists. The first is the in-memory recipient list CommonVariables.faxHistories,
 * capped at 9. The second is saved contacts loaded through FaxDao.getHistorySingle into list.
 * Tapping an entry's phone view puts that entry in ShareCommon.faxHistory and opens
 * AddcontactActivity; the other item action removes a recipient, or copies a saved contact into
 * the recipients. Contacts are also added from the add button, a manual number screen or the
 * system contact picker, whose numbers are saved and added as recipients. onResume redraws the
 * recipients and reloads the saved list, so changes made in other screens show on return.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import camera.PermissionUtils

import com.example.model_common.LogUtil
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.BaseMvpActivity
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.adapter.ContactAdapter
import com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.presenter.ContactPresenter
import com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.view.IContactView
import com.yanzhenjie.permission.runtime.Permission

import db.FaxDao
import db.FaxHistory

import dialog.DialogData

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import ixteMex.params.CommonVariables

import sharepresenter.ShareCommon

import utils.ResString

class ContactActivity : BaseMvpActivity<ContactPresenter>(), IContactView {
    override fun initView() {
        initTitle(ResString.getString(R.string.PT_Fax_Contact_Title))
        findViewById<ImageView>(R.id.scan_device_img).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.scan_device_img).setImageResource(R.mipmap.lianxiren)

        // The contacts permission group is requested first. The picker opens with request code 0
        // only on success, and a denial does nothing.
        findViewById<ImageView>(R.id.scan_device_img).setOnClickListener {
            PermissionUtils.applicationPermissions(this, object : PermissionUtils.PermissionListener {
                override fun onSuccess(context: Context) {
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI
                    )
                    startActivityForResult(intent, 0)
                }

                override fun onFailed(context: Context) {
                }
            }, arrayOf(Permission.Group.CONTACTS))
        }

        // This adapter is given the shared recipient list itself, so any change to
        // CommonVariables.faxHistories appears after notifyDataSetChanged.
        adapter = ContactAdapter(this,
            R.layout.item_contact,
            CommonVariables.faxHistories,
            0
        );
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter?.setOnItemClick { view, position ->
                when (view.id) {
                    com.mg.mobileapp.R.id.phone -> {
                        // The selected entry is handed over as is, so AddcontactActivity can find
                        // and replace this recipient by its id.
                        ShareCommon.faxHistory = CommonVariables.faxHistories[position]
                        StartJumpActivity.AddcontactActivity(this@ContactActivity, 0)
                    }
                    R.id.tabbar_print -> {
                        // Removes the recipient from the in-memory list only; no FaxDao call is
                        // made, so the stored contact remains.
                        CommonVariables.faxHistories.removeAt(position)
                        adapter?.notifyDataSetChanged()

                    }
                }
        }
        findViewById<TextView>(R.id.addcontact).setOnClickListener {
            // Adding is refused once 9 recipients exist. Both dialog callbacks are empty, so the
            // dialog only informs.
            if(CommonVariables.faxHistories.size>=9){
                DialogData.showTishiKazhi(this,ResString.getString(R.string.PT_Main_AddDevice_Tips),ResString.getString(R.string.PT_RecipientMax_Tips),ResString.getString(R.string.PT_Confirm_Btn),object: DialogData.DialogClick{
                    override fun successful() {
                    }

                    override fun cancel() {
                    }

                })
            }else{
                // A new FaxHistory replaces any previously selected contact in the shared slot, so
                // the edit screen opens with empty fields.
                ShareCommon.faxHistory = FaxHistory()
                StartJumpActivity.AddcontactActivity(this, 0)
            }

        }
        adapter1 = ContactAdapter(
            this,
            R.layout.item_contact,
            list,
            1
        );
        findViewById<RecyclerView>(R.id.recyclerView1).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView1).adapter =
            adapter1
        adapter1?.setOnItemClick { view, position ->
                when (view.id) {
                    com.mg.mobileapp.R.id.phone -> {
                        // Opens the saved contact for editing with flag 1, unlike the recipient
                        // list, which passes 0.
                        ShareCommon.faxHistory = list[position]
                        StartJumpActivity.AddcontactActivity(this@ContactActivity, 1)
                    }
                    R.id.tabbar_print -> {
                        // The same 9-recipient cap applies when copying a saved contact into the
                        // recipients.
                        if(CommonVariables.faxHistories.size>=9){
                            DialogData.showTishiKazhi(this@ContactActivity,ResString.getString(R.string.PT_Main_AddDevice_Tips),ResString.getString(R.string.PT_RecipientMax_Tips),ResString.getString(R.string.PT_Confirm_Btn),object: DialogData.DialogClick{
                                override fun successful() {
                                }

                                override fun cancel() {
                                }

                            })
                        }else{
                            var isAdd = false
                            // Duplicates are matched by id. For example, if a saved contact with
                            // id 5 is already a recipient, tapping it again adds nothing.
                            for (i in 0 until CommonVariables.faxHistories.size) {
                                if (CommonVariables.faxHistories[i].id == list[position].id) {
                                    isAdd = true
                                }
                            }
                            if (!isAdd) {
                                CommonVariables.faxHistories.add(list[position])
                                // Only the recipient adapter is refreshed, because the saved list
                                // did not change.
                                adapter?.notifyDataSetChanged()

                            }
                        }

                    }
                }
        }
        findViewById<ImageView>(R.id.haomaimg).setOnClickListener {
            StartJumpActivity.InputPhoneActivity(this)
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()

        // Redraws recipients that AddcontactActivity may have replaced or appended while this
        // screen was hidden.
        adapter?.notifyDataSetChanged()

        // The saved list is cleared and refilled only on success; on error its old contents stay.
        // No schedulers are set here, so the thread that runs onSuccess depends on the Single that
        // getHistorySingle returns.
        FaxDao.getHistorySingle(1)
            .subscribe(object : SingleObserver<List<FaxHistory>> {
                override fun onError(e: Throwable) {}
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: List<FaxHistory>) {
                    list.clear()
                    list.addAll(t)
                    adapter1?.notifyDataSetChanged()
                }
            })

    }

    override fun getLayoutId() = R.layout.activity_contact


    /**
     * Null until initView runs, which is why every use goes through a safe call.
     */
    var adapter: ContactAdapter? = null
    var adapter1: ContactAdapter? = null
    /**
     * Saved contacts backing adapter1; the whole contents are replaced each time onResume loads
     * them.
     */
    var list = ArrayList<FaxHistory>()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any OK result is treated as a contact pick, because requestCode is not checked. A
        // cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            val resolver = contentResolver

            // Get the contact name.
            val cursor = managedQuery(data?.data, null, null, null, null)
            // Only the first row of the picked contact is read, for its display name and _ID.
            cursor!!.moveToFirst()
            val username =
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            // Get the contact id and then get their information from other tables.
            val contactid =
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            LogUtil.v(username);
            // Get contact phone number.
            val phone = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactid,
                null,
                null
            )
                // Each phone number of the contact becomes its own FaxHistory, so a contact with
                // two numbers can add two recipients, subject to the cap.
                while (phone!!.moveToNext()) {
                    // Get contact phone number.
                    val usernumber =
                        phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    LogUtil.v(username + usernumber)
                    val bean = FaxHistory()
                    bean.faxName = username
                    bean.faxPhone = usernumber
                    // Spaces are removed from the number, for example "555 123 4567" becomes
                    // "5551234567".
                    bean.faxPhone = bean.faxPhone.replace(" ", "")
                    bean.faxType = 1
                    // Every number is saved before the cap check, so numbers over the limit are
                    // still kept as saved contacts. Saved at once, so the id check below sees its id.
                    FaxDao.insertPhoneSyn(bean)
                    // The cap is checked for each number. Once the list holds 9 entries, every
                    // further number shows the dialog again.
                    if(CommonVariables.faxHistories.size>=9){
                        DialogData.showTishiKazhi(this@ContactActivity,ResString.getString(R.string.PT_Main_AddDevice_Tips),ResString.getString(R.string.PT_RecipientMax_Tips),ResString.getString(R.string.PT_Confirm_Btn),object: DialogData.DialogClick{
                            override fun successful() {
                            }

                            override fun cancel() {
                            }

                        })
                    }else{
                        var isAdd = false
                        for (i in 0 until CommonVariables.faxHistories.size) {
                            if (CommonVariables.faxHistories[i].id == bean.id) {
                                isAdd = true
                            }
                        }
                        if (!isAdd) {
                            CommonVariables.faxHistories.add(bean)
                        }
                        // Calling onResume redraws the recipients and reloads the saved list. It
                        // runs once for each number that passes the cap check.
                        onResume()
                    }

                }
                // The phone cursor is closed only after every number has been read.
                phone.close()
        }
    }
}
