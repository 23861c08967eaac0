package com.zaltalor.mvp.base;

/**
 * View contract shared by every MVP screen: messages, the progress dialog and the loading dialog.
 */
public interface MvpBaseInterface {

    void showMsg(String msg);

    void showMsg(int msg);

    void showProgressDialog(String title, String message);

    void hideProgressDialog();

    void showLoadingDialog(boolean isCancelable, boolean isRunOnUiThread, String message);

    void hideLoadingDialog(boolean isRunOnUiThread);
}
