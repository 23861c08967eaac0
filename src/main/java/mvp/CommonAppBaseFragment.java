/*
 * Base MVP fragment that hands each of the four dialog calls to its host activity object,
 * mActivity, instead of drawing dialogs itself. A show started from a fragment and a hide from the
 * activity therefore act on the activity's dialogs.
 */
package mvp;

import androidx.viewbinding.ViewBinding;

import com.zaltalor.mvp.base.MvpBaseInterface;
import com.zaltalor.mvp.base.MvpBasePresenter;
import com.zaltalor.mvp.fragment.BaseFragment;

public abstract class CommonAppBaseFragment<V extends MvpBaseInterface, P extends MvpBasePresenter<V>, VB extends ViewBinding> extends BaseFragment<V,P,VB> {

    @Override
    public void showProgressDialog(String title, String message) {
        // When mActivity is null, this method and the three below do nothing, so no dialog is
        // shown or hidden.
        if (mActivity != null) {
            mActivity.showProgressDialog(title, message);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mActivity != null) {
            mActivity.hideProgressDialog();
        }
    }

    @Override
    public void showLoadingDialog(boolean isCancelable, boolean isRunOnUiThread, String message) {
        if (mActivity != null) {
            mActivity.showLoadingDialog(isCancelable,isRunOnUiThread,message);
        }
    }

    @Override
    public void hideLoadingDialog(boolean isRunOnUiThread) {
        if (mActivity != null) {
            mActivity.hideLoadingDialog(isRunOnUiThread);
        }
    }
}
