/*
 * Shows a list of document sources and sends each tap to a document browser in one of two modes or
 * to the scan history screen. On Android 11 and later, the first entry needs all-files storage
 * access. The view model checks that access; without it, the screen either opens the storage
 * manager settings directly or first shows a permission dialog. Cancelling that dialog leads to a
 * timed notice that then opens the settings. A bottom banner (rlOpenPermission) reminds the user
 * to grant access: onResume recomputes its visibility from the view model's flags, and the close
 * and open buttons update it. The main-looper Handler created in initData carries the delayed jump
 * and is cleared in onDestroy.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.documentType

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.zaltalor.mobileprint.R
import com.zaltalor.mobileprint.base.AppBaseActivity
import com.zaltalor.mobileprint.base.BaseData
import com.zaltalor.mobileprint.base.StartJumpActivity
import com.zaltalor.mobileprint.databinding.ActivityDocumentTypeBinding
import com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.adapter.DocumentTypeAdapter
import com.zaltalor.mobileprint.modules.homePage.document.presenter.DocumentPrintPresenter
import com.zaltalor.mobileprint.modules.homePage.document.presenter.SearchFileModel
import com.zaltalor.mobileprint.modules.homePage.document.viewInterface.DocumentPrintInterface
import com.zaltalor.mobileprint.modules.homePage.document.viewModel.DocumentPrintMainViewModel

import dialog.CustomDialog
import dialog.DialogData
import dialog.DialogType
import dialog.OnDialogClickListener

import recycler.MultiItemTypeAdapter

import utils.CommonUtils
import utils.ResString

class DocumentTypeActivity : AppBaseActivity<DocumentPrintInterface, DocumentPrintPresenter, ActivityDocumentTypeBinding>(), DocumentPrintInterface,
    View.OnClickListener {
    var recyclerView: RecyclerView?=null

    var adapter: DocumentTypeAdapter? = null

    /**
     * Kept so the delayed task and onDestroy can dismiss the notice dialog; null until
     * showJumpingToManageStorageDialog runs.
     */
    private var mJumpingToManageStorageBuilder:CustomDialog.Builder ?= null

    /**
     * Created in initData and set to null in onDestroy, so the safe call in
     * showJumpingToManageStorageDialog posts nothing outside that window.
     */
    private var mHandler:Handler? = null
    /**
     * Must be assigned in initViewModel before onResume or an item click reads it, otherwise
     * lateinit access throws.
     */
    lateinit var viewModel: DocumentPrintMainViewModel

    override fun getIntentExtras(intent: Intent) {
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityDocumentTypeBinding {
        return ActivityDocumentTypeBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_document_type
    }
    override fun initView(savedInstanceState: Bundle?) {
        initTitle(ResString.getString(R.string.PT_Print_MyDocument_Title))
        // Hides the search view of the shared title bar, whose id comes from another module's
        // resources.
        findViewById<View>(com.mg.mobileapp.R.id.search).visibility = View.GONE
        recyclerView=findViewById(R.id.main_list)
        recyclerView?.layoutManager=LinearLayoutManager(this)
        recyclerView?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The order of items in this list must match the position cases in the click listener
        // below.
        adapter= DocumentTypeAdapter(this,R.layout.item_documenttype, BaseData.getDocumentTypeBeanList(this))
        recyclerView?.adapter=adapter
        adapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick( view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Position 0 opens documentActivity with mode 2, position 1 opens it with mode 1,
                // and position 2 opens scan history; any other position does nothing.
                when (position) {
                    0 -> {
                        // On Android 11+ all-files access is needed before browsing documents
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                            if (!viewModel.checkHasManagerPermission()) {
                                // If the user declined before, the dialog is skipped and the
                                // settings screen opens directly.
                                if (viewModel.checkIsClickNoOpenButton()) {
                                    viewModel.startStorageManager(this@DocumentTypeActivity,false)
                                } else {
                                    viewModel.showGetPermissionDialog(this@DocumentTypeActivity,object: DialogData.DialogClick{
                                        override fun successful() {
                                            viewModel.toSetManagerPermission(this@DocumentTypeActivity)
                                        }

                                        // Declining records the choice and shows a timed notice
                                        // before moving to settings.
                                        override fun cancel() {
                                            showJumpingToManageStorageDialog()
                                        }

                                    })
                                }
                            } else {
                                StartJumpActivity.documentActivity(this@DocumentTypeActivity, 2, null)
                   }
                        }else{
                            StartJumpActivity.documentActivity(this@DocumentTypeActivity, 2, null)
                        }
                    }

                    1 -> {
                        StartJumpActivity.documentActivity(this@DocumentTypeActivity, 1, null)
                    }

                    2 ->  StartJumpActivity.ScanHistoryActivity1(this@DocumentTypeActivity)

                }
            }

            // Returning false leaves long presses unconsumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
               return false
            }

        })
    }

    override fun initData() {
        mHandler = Handler(Looper.getMainLooper())
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel= ViewModelProvider(this)[DocumentPrintMainViewModel::class.java]
    }
    override fun createPresenter(): DocumentPrintPresenter =DocumentPrintPresenter(this,this)

    override fun onResume() {
        super.onResume()
        // Restarts the file search every time the screen comes to the front, including on return
        // from the settings screen.
        SearchFileModel.getInstance().startSearchFile()
        // The banner shows only when the user has declined before, has not closed the banner, and
        // still lacks the permission; every other combination hides it.
        if (viewModel.checkIsClickNoOpenButton()) {
            if (!viewModel.isClosBottomTips) {
                if (!viewModel.checkHasManagerPermission()) {
                    binding.rlOpenPermission.visibility = View.VISIBLE
                }else{
                    binding.rlOpenPermission.visibility = View.GONE
                }
            }else{
                binding.rlOpenPermission.visibility = View.GONE
            }
        }else{
            binding.rlOpenPermission.visibility = View.GONE
        }

    }
    override fun initViewClickListener() {
        super.initViewClickListener()
        binding.ivClose.setOnClickListener(this)
        binding.tvOpen.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Drops rapid repeat taps so the settings screen is not launched twice.
        if(CommonUtils.isFastDoubleClick()){
            LogUtils.i(TAG,"isFastDoubleClick return")
            return
        }
        if(v==binding.ivClose){
            // Closing sets the view model flag so that onResume keeps the banner hidden while this
            // view model lives.
            viewModel.isClosBottomTips = true
            binding.rlOpenPermission.visibility = View.GONE
        }else if(v==binding.tvOpen){
            viewModel.toSetManagerPermission(this)
        }
    }

  internal  fun showJumpingToManageStorageDialog(){

        Log.i(TAG,"showJumpingToManageStorageDialog")
      // Persists the decline so later taps and onResume take the declined path.
      SPUtils.getInstance().put("IS_CLICK_NO_OPEN",true)

      // After a short delay, close the notice and open the storage manager settings
      mHandler?.postDelayed({
          binding.rlOpenPermission.visibility = View.VISIBLE
          runOnUiThread {
              mJumpingToManageStorageBuilder?.dismiss()
          }
          viewModel.startStorageManager(this@DocumentTypeActivity,false)
      },3000)

      // The builder is assigned right after posting, and the 3000 ms delay lets the assignment
      // finish before the task reads it. The notice cannot be cancelled, and its button only
      // dismisses it, so the pending jump still runs.
      mJumpingToManageStorageBuilder = CustomDialog.Builder(
          this,
          DialogType.JUMPING_TO_OPEN_MANAGE_STORAGE,
          R.style.custom_dialog_style
      ).setCancelable(false).setOnClickListener(object :
          OnDialogClickListener {
          override fun onClick(builder: CustomDialog.Builder, data: Any) {
              builder.dismiss()
          }
      })
      mJumpingToManageStorageBuilder?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJumpingToManageStorageBuilder?.dismiss()
        // Removing all callbacks cancels a pending jump, so the task never touches the binding or
        // starts settings after destruction.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results, such as the return from the settings screen, on to the view model.
        viewModel.onActivityResult(this,requestCode,resultCode,data)
    }
}
