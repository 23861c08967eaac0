package dialog.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

/**
 * <h1 >通过 commitAllowingStateLoss() 显示、dismissAllowingStateLoss() 关闭的 DialogFragment，并输出生命周期调试日志</h1>
 */
@SuppressWarnings("ALL")
public class AllowStateLossDialogFragment extends DialogFragment {

    /**
     * TAG 取自于，当前子类类名
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * 用于输出 生命周期 调试数据
     */
    private boolean isDebugLifeCycle = true;

    /**
     * Called to do initial creation of a fragment. This is called after {@link #onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * <p>
     * <p>Note that this can be called while the fragment's activity is still in the
     * process of being created.  As such, you can not rely on things like the
     * activity's content view hierarchy being initialized at this point.  If you
     * want to do work once the activity itself is created, see
     * {@link #onActivityCreated(Bundle)}.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugLifeCycleLog(" : 正在执行 onCreate() 生命周期");
    }

    /**
     * Create and return the view hierarchy associated with the fragment.
     * When the fragment is removed from the activity, the system calls
     * {@link #onDestroyView()}.
     * LayoutInflater 用于将 xml 布局文件 实例化为 View 对象
     * 通过 container 参数在其父容器中实例化子视图层次结构，整个布局将是 View 的子类型对象
     * savedInstanceState 如果碎片是从先前保存的状态重新创建，则它是该状态。
     *
     * @param inflater           LayoutInflater  将 XML 布局文件实例化为 View 对象
     * @param container          ViewGroup - 用于将 View 对象放入哪个容器组件 当前 的父容器
     * @param savedInstanceState Bundle - savedInstanceState 如果碎片是从先前保存的状态重新创建，则它是该状态。
     * @return View - 父类创建的 View 对象
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //	在调用该方法，创建 Fragment 中 View 视图对象
        debugLifeCycleLog(" : 正在执行 onCreateView() 生命周期");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to {@link Activity#onStart() Activity.onStart} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onStart() {
        //	此时已经可以看到了，因此该方法与 Activity 的 onStart() 生命周期对应
        super.onStart();
        debugLifeCycleLog(" : 正在执行 onStart() 生命周期");
    }

    /**
     * Called when the fragment is visible to the user and actively running. This is generally tied to {@link Activity#onResume() Activity.onResume()} of the containing Activity's lifecycle.
     */
    @Override
    public void onResume() {
        //	此时已经可以看到了，因此该方法与 Activity 的 onResume() 生命周期对应
        super.onResume();
        debugLifeCycleLog(" : 正在执行 onResume() 生命周期");
    }


    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        debugLifeCycleLog(" : 正在执行 onHiddenChanged() 方法,此时是否隐藏Fragment：  " + hidden);
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        //	该方法与 Activity 的 onPause() 生命周期对应
        super.onPause();
        debugLifeCycleLog(" : 正在执行 onPause() 生命周期");
    }

    /**
     * Called when the Fragment is no longer started.  This is generally
     * tied to {@link Activity#onStop() Activity.onStop} of the containing
     * Activity's lifecycle.
     * <p>
     * 在该 onStop() 生命周期对应的方法之前，该 onPause() 已经被调用
     * 程序从前台视图退到后台（  home 、 back  ） 该方法都会调用
     */
    @Override
    public void onStop() {
        //	该方法与 Activity 的 onStop() 生命周期对应
        super.onStop();
        debugLifeCycleLog(" : 正在执行 onStop() 生命周期");
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has been detached from the fragment.  The next time the fragment needs to be displayed, a new view will be created.  This is called after {@link #onStop()} and before {@link #onDestroy()}.  It is called regardless of whether {@link #onCreateView} returned a non-null view.  Internally it is called after the view's state has been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        debugLifeCycleLog(" : 正在执行 onDestroyView() 生命周期");
    }

    /**
     * Called when the fragment is no longer in use.  This is called after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        debugLifeCycleLog(" : 正在执行 onDestroy() 生命周期");
    }

    /**
     * Called when the fragment is no longer attached to its activity.  This is called after {@link #onDestroy()}.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        debugLifeCycleLog(" : 正在执行 onDetach() 生命周期");
    }

    public boolean checkDialogIsShowing() {
        // getDialog() is null before the dialog is created and after it is torn down, and both
        // cases report false.
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * 关闭 Dialog：已加载时以允许状态丢失的方式关闭，未加载时只输出日志
     */
    @Override
    public void dismiss() {
        debugLifeCycleLog(" : 正在执行 dismiss() 方法");
        //	1    如果 DialogFragment 已经加载，就执行其代码，这样可以避免
// java.lang.IllegalStateException: Fragment has not been attached yet.
// 如果当前 DialogFragment 还未加载，FragmentManager 为null
        if (isAdded()) {
            dismissAllowingStateLoss();
        } else {
            Log.i(TAG, "dismiss: 当前DialogFragment 还未加载， FragmentManager 为null，不执行后续 dismiss() 代码");
        }
    }

    /**
     * 仅当 FragmentManager 未保存状态、未销毁，当前 Fragment 未添加且 tag 未被占用时才显示
     *
     * @param manager 将当前 Fragment 添加到的 FragmentManager
     * @param tag     当前 Fragment 的标签
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Both show() overloads are the only entry points; this one adds guards, and any refusal
        // below only logs, so callers get no signal that the dialog stayed hidden.
        debugLifeCycleLog(" : 正在执行 show() 方法 | tag = " + tag);
        //	1    如果 FragmentManager 的状态已经保存， 那就不必执行下列代码
        if (manager.isStateSaved() || manager.isDestroyed()) {
            debugLifeCycleLog("show: 所传入的 FragmentManager 处于 状态保存 和 销毁状态，不执行后续 show() 代码");
            return;
        }
        //	2     表示一个事物在FragmentManager中，如果为false就说明纯在
        boolean isFindFragment = false;
        //	3 按标签查找已存在的 Fragment
        Fragment findFragment = manager.findFragmentByTag(tag);
        if (findFragment == null) {
            isFindFragment = true;
        }
        //	4     如果 Fragment 没有添加，可以完成对 Fragment 的加载，以及其他操作
// 避免 DialogFragment 会被重复加载到 FragmentManager中
        if ((isAdded() == false) && isFindFragment) {
            //	5
            manager.beginTransaction().remove(this).commit();
            showAllowingStateLoss(manager, tag);
            Log.i(TAG, "show: 所有条件判断通过，执行 show() 方法中的代码");
        } else {
            debugLifeCycleLog("show: isAdded = " + isAdded() + " | isFindFragment = " + isFindFragment + "，不执行后续 show() 代码");
        }
    }

    /**
     * Repeats what DialogFragment.show() does, but commits with commitAllowingStateLoss() so a
     * late show does not throw after the host has saved its state.
     */
    private void showAllowingStateLoss(FragmentManager manager, String tag) {
        //	dismissed 已消失 ， ShownByMe 由我显示
        //	5.1  初始化 DialogFragment 状态变量
        setBooleanField("mDismissed", false);
        setBooleanField("mShownByMe", true);
        //	5.2    开始事务  --->  将DialogFragment添加到FragmentManager
        FragmentTransaction transaction = manager.beginTransaction();
        // Added with no container id, so the fragment contributes only its dialog window and no
        // view to the activity layout.
        transaction.add(this, tag);
        //	5.3  设置 View 已经被销毁 为 false
        setBooleanField("mViewDestroyed", false);
        //	5.4 开始显示操作
        transaction.commitAllowingStateLoss();
        Log.i(TAG, "showAllowingStateLoss:执行 showAllowingStateLoss() 方法中的代码");
    }


    /**
     * Display the dialog, adding the fragment using the given transaction and then committing it.
     *
     * @param transaction The transaction the fragment is added with.
     * @param tag         The tag for this fragment, as per {@link FragmentTransaction#add(Fragment, String) FragmentTransaction.add}.
     * @return The identifier of the committed transaction.
     */
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Delegates unchanged, so this overload skips the state-saved and tag checks in the
        // overload above.
        return super.show(transaction, tag);
    }


    /**
     * 通过反射直接设置 DialogFragment 中的成员变量
     *
     * @param fieldName 参数名
     * @param value     参数值
     */
    @SuppressWarnings("Intellij")
    private void setBooleanField(String fieldName, boolean value) {
        try {
            // Looks the field up on DialogFragment itself, not on the subclass, because the flags
            // are declared there.
            Field declaredField = DialogFragment.class.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.setBoolean(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用于输出 生命周期 调试数据
    private static final String LIFE_CYCLE_TAG = "LifeCycle";

    protected void debugLifeCycleLog(String content) {
        if (isDebugLifeCycle) {
            // Uses the fixed LifeCycle tag, not TAG; getTag() prints as null until the fragment is
            // added with a tag.
            Log.i(LIFE_CYCLE_TAG, getClass().getSimpleName() + "_" + getTag() + content);
        }
    }

}
