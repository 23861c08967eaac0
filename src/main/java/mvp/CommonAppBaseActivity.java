/*
 * Base MVP activity that applies a status-bar style when created and implements the view's dialog
 * methods. It uses a blocking ProgressDialog and a LoadingDialog fragment, each kept in a field
 * and reused across calls. Subclasses override isStatusBarDarkText and getStatusBarColorRes, which
 * onCreate reads, to change the style. onDestroy hides both dialogs directly on the calling
 * thread.
 */
package mvp;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.example.model_comment.R;
import com.example.model_common.StatusBarUtil;
import com.zaltalor.mvp.activity.BaseActivity;
import com.zaltalor.mvp.base.MvpBaseInterface;
import com.zaltalor.mvp.base.MvpBasePresenter;

import dialog.LoadingDialog;

import utils.ResString;

/**
 * 项目 MVP 模块 Activity 封装类
 */
public abstract class CommonAppBaseActivity<V extends MvpBaseInterface, P extends MvpBasePresenter<V>,VB extends ViewBinding> extends BaseActivity<V,P,VB>{
    protected ProgressDialog progressDialog;

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and reads the two overridable hooks below, so the defaults
        // give dark status-bar text on white.
        StatusBarUtil.setStatusBarMode(this,isStatusBarDarkText(), getStatusBarColorRes());
    }

    protected boolean isStatusBarDarkText(){
        return true;
    }

    protected int getStatusBarColorRes(){
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();

        hideLoadingDialog(false);
    }

    @Override
    public void showProgressDialog(String title, String message) {
        if (progressDialog == null) {
            // Callers must pass non-null strings because equals is called on them; an empty title
            // or message selects the string-resource default.
            String titleStr = title.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Wait_Tips) : title;
            String messageStr = message.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Loading_Tips) : message;
            // Shown indeterminate and not cancelable, so it stays up until hideProgressDialog
            // dismisses it.
            progressDialog = ProgressDialog.show(this, titleStr, messageStr, true, false);
        } else if (progressDialog.isShowing()) {
            // When already showing, the title and message are replaced, empty ones by the
            // defaults. A dialog that exists but is hidden is reshown with its earlier text.
            progressDialog.setTitle(title.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Wait_Tips) : title);
            progressDialog.setMessage(message.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Loading_Tips) : message);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            // Clearing the field makes the next show build a fresh dialog; a dialog that exists
            // but is not showing is kept and reused.
            progressDialog = null;
        }
    }

    @Override
    public void showLoadingDialog(boolean isCancelable, boolean isRunOnUiThread, String message) {
        // With isRunOnUiThread true the work is posted through runOnUiThread, which runs it at
        // once if the caller is already on the UI thread.
        if (isRunOnUiThread){
            runOnUiThread(()->{
                showLoadingDialog(isCancelable, message);
            });
        }else {
            showLoadingDialog(isCancelable, message);
        }
    }

    private void showLoadingDialog(boolean isCancelable, String message) {
        if (loadingDialog == null){
            // isCancelable only takes effect when the dialog is first built; later calls on the
            // kept instance only change its text.
            loadingDialog = new LoadingDialog(isCancelable, message);
        }else {
            loadingDialog.setText(message);
        }
        loadingDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void hideLoadingDialog(boolean isRunOnUiThread) {
        if (loadingDialog != null){
            if (isRunOnUiThread){
                // The field is not cleared on dismiss, so the next showLoadingDialog reuses the
                // same fragment instance.
                runOnUiThread(() -> loadingDialog.dismiss());
            }else {
                loadingDialog.dismiss();
            }
        }
    }

}
