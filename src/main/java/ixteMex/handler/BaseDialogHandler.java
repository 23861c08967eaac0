package ixteMex.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

import log.PrintLogCat;

/**
 * Main-thread handler that shows a loading dialog over a screen while a background job runs:
 * message 1 shows it, message 2 dismisses it. The screen is held weakly, and nothing is shown when
 * it is not a FragmentActivity or is already finishing.
 */
public class BaseDialogHandler extends Handler {
    private static final String TAG = "BaseDialogHandler";
    private static final String DIALOG_TAG = "BaseDialogHandler_loading";

    public static final int MSG_SHOW_DIALOG = 1;
    public static final int MSG_DISMISS_DIALOG = 2;

    private final WeakReference<Context> mContext;
    private LoadingDialog mLoadingDialog;

    public BaseDialogHandler(Context context) {
        super(Looper.getMainLooper());
        mContext = new WeakReference<Context>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_DIALOG:
                showDialog();
                break;
            case MSG_DISMISS_DIALOG:
                dismissDialog();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    private void showDialog() {
        Context context = mContext.get();
        if (!(context instanceof FragmentActivity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A second show while one is up keeps the current dialog.
        if (mLoadingDialog != null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        mLoadingDialog = new LoadingDialog(activity.getString(R.string.PT_Loading_Tips));
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
    }

    private void dismissDialog() {
        LoadingDialog dialog = mLoadingDialog;
        mLoadingDialog = null;
        if (dialog == null) {
            return;
        }
        Context context = mContext.get();
        if (context instanceof FragmentActivity && !dialog.isAdded()) {
            // A job that ends at once can get here before the show transaction has run, and a
            // dialog that is not added yet cannot be dismissed, so the transaction is run first.
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            try {
                if (!manager.isDestroyed()) {
                    manager.executePendingTransactions();
                }
            } catch (IllegalStateException e) {
                PrintLogCat.w(TAG, "executePendingTransactions failed: " + e.getMessage());
            }
        }
        dialog.dismiss();
    }
}
