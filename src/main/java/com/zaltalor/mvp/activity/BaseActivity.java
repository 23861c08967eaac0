/*
 * Base screen for the app's MVP activities. It locks portrait orientation and registers with
 * AtyManager, then inflates a subclass-supplied ViewBinding and runs the setup hooks in a fixed
 * order. Lifecycle callbacks write optional Info logs behind a flag, and onDestroy unregisters the
 * activity again. Helpers wrap toasts, launches with optional extras, finishing with a result and
 * hiding the keyboard.
 */
package com.zaltalor.mvp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltalor.mvp.base.MvpBaseActivity;
import com.zaltalor.mvp.base.MvpBaseInterface;
import com.zaltalor.mvp.base.MvpBasePresenter;
import com.zaltalor.mvp.utils.AtyManager;

public abstract class BaseActivity<V extends MvpBaseInterface, P extends MvpBasePresenter<V>, VB extends ViewBinding> extends MvpBaseActivity<V, P> implements MvpBaseInterface{
    private static final String LIFE_CYCLE_TAG = "LifeCycle";

    protected String TAG = getAtyClassName();
    /**
     * Set only in initLayout, so getBinding() returns null until onCreate reaches that step, and
     * stays null if onCreate returned early.
     */
    private VB binding;
    /**
     * Off by default; a subclass must call setDebugLifeCycle(true) before super.onCreate for the
     * onCreate line to be logged too.
     */
    private boolean isDebugLifeCycle = false;
    private boolean isUseViewBind =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        debugLifeCycleLog(" : 正在执行 onCreate() 生命周期");
        // A non-root activity started by the launcher's MAIN/LAUNCHER intent is an extra copy on
        // top of an existing task. It finishes and returns before registering or running any setup
        // hook.
        if (!isTaskRoot()) {
            //Acitvity 是否是根Activity （启动app的home activity）
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {//如果 是启动模式是launch模式。
                finish();//就关闭掉该 脱离生命周期activity ，只保留根acitivity.
                return;
            }
        }
        // Registered only after the launcher check, so a finished duplicate is never pushed;
        // onDestroy pops it.
        AtyManager.getInstance().pushAty(this);

        // Extras are read before inflation, the binding exists before initView, listeners are set
        // on built views, and initData runs last.
        initViewModel();
        getIntentExtras(getIntent());
        initLayout();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView(savedInstanceState);
        initViewClickListener();
        initData();
    }

    protected void initLayout() {
        // The subclass must return a non-null binding, since getRoot() is called on it at once.
        binding = onCreateViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    protected abstract VB onCreateViewBinding(LayoutInflater layoutInflater);

    //viewmodel等的初始化
    protected void initViewModel() {
    }

    public abstract void getIntentExtras(Intent intent);

    public abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        debugLifeCycleLog(" : 正在执行 onNewIntent() 生命周期");
    }

    protected void initViewClickListener() {

    }
    /**
     * One shared listener: set it on several views and every click reaches onViewClick, which
     * branches on the view passed in.
     */
    protected final View.OnClickListener viewClickListeners = v -> onViewClick(v);

    /**
     * 视图点击监听
     *
     * @param v 各视图点击的view
     */
    protected void onViewClick(View v) {

    }


    /**
     * 后期的使用数据填充整体的界面内容。
     */
    public abstract void initData();

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        debugLifeCycleLog(" : 正在执行 onConfigurationChanged() 生命周期 | newConfig = " + newConfig.toString());

    }

    @Override
    protected void onStart() {
        super.onStart();
        debugLifeCycleLog(" : 正在执行 onStart() 生命周期");
    }

    @Override
    protected void onResume() {
        super.onResume();
        debugLifeCycleLog(" : 正在执行 onResume() 生命周期");

    }

    @Override
    protected void onPause() {
        super.onPause();
        debugLifeCycleLog(" : 正在执行 onPause() 生命周期");
    }

    @Override
    protected void onStop() {
        super.onStop();
        debugLifeCycleLog(" : 正在执行 onStop() 生命周期");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        debugLifeCycleLog(" : 正在执行 onRestart() 生命周期");

    }

    @Override
    protected void onDestroy() {
        AtyManager.getInstance().popAty(this);
        hideProgressDialog();
        super.onDestroy();
        debugLifeCycleLog(" : 正在执行 onDestroy() 生命周期");
    }

    public VB getBinding() {
        return binding;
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
        // For example, a subclass LoginActivity logs "LoginActivity : 正在执行 onStart() 生命周期" under
        // tag LifeCycle.
        if (isDebugLifeCycle()) {
            Log.i(LIFE_CYCLE_TAG, getClass().getSimpleName() + message);
        }
    }

    public boolean isDebugLifeCycle() {
        return isDebugLifeCycle;
    }

    public void setDebugLifeCycle(boolean isDebugLifeCycle) {
        this.isDebugLifeCycle = isDebugLifeCycle;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * A null bundle, as passed by the two-argument form, just launches without extras.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * The result code is set before finish() so the caller that started this activity for a result
     * receives it.
     */
    public void finish(int resultCode) {
        setResult(resultCode);
        finish();
    }

    public void finish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    public void hiddenSoftKeyboard() {
        // The decor view's token hides the keyboard for whichever view in this window has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private String getAtyClassName() {
        return getClass().getSimpleName();
    }

    /**
     * toolbar的返回按钮触发的逻辑方法，默认关闭页面
     */
    protected void doOnToolbarBackClick(View v) {
        finish();
    }
}
