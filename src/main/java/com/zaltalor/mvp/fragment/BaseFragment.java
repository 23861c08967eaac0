/*
 * Fragment side of the shared view contract: it holds the host activity from onAttach until
 * onDetach and shows messages as short toasts, while the dialog methods of the contract are left
 * to subclasses.
 */
package com.zaltalor.mvp.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltalor.mvp.activity.BaseActivity;
import com.zaltalor.mvp.base.MvpBaseInterface;
import com.zaltalor.mvp.base.MvpBasePresenter;

/**
 * Base for fragments hosted by a BaseActivity, which is kept in mActivity while attached.
 */
public abstract class BaseFragment<V extends MvpBaseInterface, P extends MvpBasePresenter<V>, VB extends ViewBinding> extends Fragment implements MvpBaseInterface {

    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        this.mActivity = (BaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so code running after detach sees null and must check before using the activity.
        mActivity = null;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showMsg(int msg) {
        // This overload takes a string resource id, not text.
        ToastUtils.showShort(msg);
    }
}
