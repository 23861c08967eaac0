/*
 * Base dialog fragment for MVP screens hosted in a BaseActivity. It builds its view once from a
 * subclass-supplied ViewBinding and returns that same view tree whenever the framework asks for
 * the view again. Only the first creation reads the arguments bundle and calls initView. Lifecycle
 * callbacks emit optional Info logs, and helpers wrap toasts and launches that use the host
 * activity as context.
 */
package com.zaltalor.mvp.dialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltalor.mvp.activity.BaseActivity;
import com.zaltalor.mvp.base.MvpBaseDialogFragment;
import com.zaltalor.mvp.base.MvpBaseInterface;
import com.zaltalor.mvp.base.MvpBasePresenter;

public abstract class BaseDialogFragment<V extends MvpBaseInterface, P extends MvpBasePresenter<V>, VB extends ViewBinding> extends MvpBaseDialogFragment<V, P> implements MvpBaseInterface {
    private static final String LIFE_CYCLE_TAG = "LifeCycle";


    /**
     * Set in onAttach; the launch helpers use it as context, so the fragment must be attached when
     * they are called.
     */
    protected BaseActivity mActivity;
    protected View mRoot;


    /**
     * On by default, unlike the activity base, so every lifecycle step is logged until
     * setDebugLifeCycle(false) is called.
     */
    private boolean isDebugLifeCycle = true;

    private VB binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        this.mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugLifeCycleLog(" : 正在执行 onCreate() 生命周期");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        debugLifeCycleLog(" : 正在执行 onCreateView() 生命周期");
        // The binding outlives onDestroyView, so a recreated view reuses the first tree. That tree
        // must first leave its old parent, because a view can have only one parent.
        if (binding != null) {
            ViewGroup parent = (ViewGroup)binding.getRoot().getParent();
            if (parent != null) {
                //把第一次创建的对象从父组件中移除
                parent.removeView(mRoot);
            }
        } else {
            // Only the first creation reads arguments and calls initView; a null arguments bundle
            // skips getBundleValues.
            Bundle bundle = getArguments();
            if (bundle != null) {
                getBundleValues(bundle);
            }
            binding = onCreateViewBinding(inflater,container);
            mRoot = binding.getRoot();
            initView(binding.getRoot(), savedInstanceState);
        }
        return binding.getRoot();
    }
    protected abstract VB onCreateViewBinding(LayoutInflater inflater, ViewGroup container);

    public VB getBinding() {
        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();
        debugLifeCycleLog(" : 正在执行 onStart() 生命周期");
    }

    @Override
    public void onResume() {
        super.onResume();
        debugLifeCycleLog(" : 正在执行 onResume() 生命周期");
    }

    protected abstract int setContentViewId();

    protected abstract void getBundleValues(Bundle getBundle);

    /**
     * DialogFragment监听按键事件，默认不处理
     */
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // By default the key event is reported as not consumed; subclasses return true to handle
        // it.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        debugLifeCycleLog(" : 正在执行 onHiddenChanged() 方法,此时是否隐藏Fragment：  " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        debugLifeCycleLog(" : 正在执行 onPause() 生命周期");
    }

    @Override
    public void onStop() {
        super.onStop();
        debugLifeCycleLog(" : 正在执行 onStop() 生命周期");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        debugLifeCycleLog(" : 正在执行 onDestroyView() 生命周期");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        debugLifeCycleLog(" : 正在执行 onDestroy() 生命周期");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected abstract void initView(View view, @Nullable Bundle savedInstanceState);

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }
    @Override
    public void showMsg(int msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * debug 调试生命周期日志
     */
    protected void debugLifeCycleLog(String message) {
        if (isDebugLifeCycle) {
            // The fragment tag is included: class PayDialog shown with tag "pay" logs
            // "PayDialog_pay : 正在执行 onStart() 生命周期", and an untagged fragment prints "null".
            Log.i(LIFE_CYCLE_TAG, getClass().getSimpleName() + "_" + getTag() + message);
        }
    }

    public void setDebugLifeCycle(boolean isDebugLifeCycle) {
        this.isDebugLifeCycle = isDebugLifeCycle;
    }

}
