package ixteMex.subscriber;

import android.content.Context;

import io.reactivex.disposables.Disposables;

import ixteMex.handler.BaseDialogHandler;

import log.PrintLogCat;

/**
 * Subscriber for the app's background jobs: subclasses handle onNext and may override the other
 * callbacks. Built with a Context, it shows a loading dialog over that screen from onStart until
 * the stream completes, fails or is disposed; built without one, it shows nothing. Errors are
 * logged.
 */
public abstract class SimpleSubscriber<T> extends BaseSubscriber<T> {
    private static final String TAG = "SimpleSubscriber";

    private final BaseDialogHandler mDialogHandler;

    public SimpleSubscriber() {
        super(null);
        mDialogHandler = null;
    }

    public SimpleSubscriber(Context context) {
        this(new BaseDialogHandler(context));
    }

    private SimpleSubscriber(final BaseDialogHandler dialogHandler) {
        super(dialogHandler);
        mDialogHandler = dialogHandler;
        // A subscriber disposed before the stream ends gets no onComplete/onError, so the dialog
        // is also closed when it is disposed.
        add(Disposables.fromRunnable(new Runnable() {
            @Override
            public void run() {
                dialogHandler.obtainMessage(BaseDialogHandler.MSG_DISMISS_DIALOG).sendToTarget();
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDialogHandler != null) {
            mDialogHandler.obtainMessage(BaseDialogHandler.MSG_SHOW_DIALOG).sendToTarget();
        }
    }

    @Override
    public void onError(Throwable e) {
        PrintLogCat.w(TAG, "onError: " + e);
        super.onError(e);
    }
}
