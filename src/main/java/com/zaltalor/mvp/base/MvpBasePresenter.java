/*
 * Keeps the view behind a weak reference and hands callers a dynamic proxy that forwards interface
 * calls only while that view is attached and alive. attachView must run before getView() returns
 * anything. After detachView, getView() still returns the proxy, but calls through it return null
 * instead of reaching the view.
 */
package com.zaltalor.mvp.base;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class MvpBasePresenter<V extends MvpBaseInterface> {

    protected String TAG = this.getClass().getSimpleName();

    protected WeakReference<V> mViewRef;//View接口类型的弱引用
    protected V mView;//代理对象

    protected LifecycleOwner lifecycleOwner;
    public MvpBasePresenter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // Runs inside the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        initLiveData(lifecycleOwner);
    }
    public void attachView(V mvpView) {
        mViewRef = new WeakReference<>(mvpView);//建立弱引用
        //获取接口类型
        Class<?>[] cls = mvpView.getClass().getInterfaces();
        try {
            //创建一个动态代理对象，接口类型，接口方法的实现器。
            mView = (V) Proxy.newProxyInstance(mvpView.getClass().getClassLoader(), cls,
                    new ProxyInvocationHandler<>(mvpView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * 自定义代理对象
     */
    private class ProxyInvocationHandler<V extends MvpBaseInterface> implements InvocationHandler {

        private WeakReference<V> view;

        public ProxyInvocationHandler(V view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Forwards only while both the presenter's reference and this handler's reference
            // still hold the view; otherwise the call is dropped.
            V target = isViewAttached() ? view.get() : null;
            if (target != null) {
                return method.invoke(target, args);
            } else {
                return null;
            }
        }
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }
    protected void initLiveData(LifecycleOwner lifecycleOwner) { }
}
