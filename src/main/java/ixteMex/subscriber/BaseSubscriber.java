/*
 * Base RxJava subscriber that, when its stream completes or fails, sends message code 2 to the
 * dialog handler given at construction. A null handler is allowed, and then nothing is sent;
 * subclasses supply onNext.
 */
package ixteMex.subscriber;

import io.reactivex.subscribers.ResourceSubscriber;

import ixteMex.handler.BaseDialogHandler;

/**
 * 打印机网络连接基类
 */
public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {

    private BaseDialogHandler mDialogHandler;

    public BaseSubscriber(BaseDialogHandler dialogHandler) {
        this.mDialogHandler = dialogHandler;
    }

    @Override
    public void onError(Throwable e) {

        if (mDialogHandler != null) {
            mDialogHandler.obtainMessage(2).sendToTarget();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
        if (mDialogHandler != null) {
            mDialogHandler.obtainMessage(2).sendToTarget();
        }
    }
}
