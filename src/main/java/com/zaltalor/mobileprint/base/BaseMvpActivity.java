/*
 * Gives each screen a portrait orientation, a back view that finishes it, title helpers and one
 * shared loading dialog. The dialog lives in progressDialog: showProgressDialog creates or updates
 * it, hideProgressDialog dismisses and clears it, and onHandler schedules that clearing ten
 * seconds later. onDestroy closes the dialog before the presenter is detached, so no dialog
 * outlives the screen.
 */
package com.zaltalor.mobileprint.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltalor.mobileprint.R;

import utils.ResString;

/**
 * Base of the MVP screens: sets the layout from getLayoutId, then runs initView and initData; the
 * presenter that initView or initData puts in mPresenter is detached in onDestroy.
 */
public abstract class BaseMvpActivity<P extends IBasePresenter> extends AppCompatActivity {
    protected String TAG = this.getClass().getSimpleName();

    ProgressDialog progressDialog;

    protected P mPresenter;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Layouts without a back view skip the click handler.
        ImageView back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        initView();
        initData();
    }

    public void initTitle(String name) {
        TextView titleName = findViewById(R.id.titleName);
        if (titleName != null) {
            titleName.setText(name);
        }
    }

    /**
     * Unlike initTitle, this requires a titleName view.
     */
    public void initTitleNoImg(String name) {
        TextView titleName = findViewById(R.id.titleName);
        titleName.setText(name);
    }

    /**
     * title and message must be non-null; an empty string is replaced by the default wait or
     * loading text. The dialog is indeterminate and cannot be cancelled by the user.
     */
    public void showProgressDialog(String title, String message) {
        if (progressDialog == null) {

            progressDialog = ProgressDialog.show(this,
                    title.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Wait_Tips) : title,
                    message.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Loading_Tips) : message, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Wait_Tips) : title);
            progressDialog.setMessage(message.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Loading_Tips) : message);
        }
        // A dialog that exists but is hidden skips the update above and reappears with its
        // previous title and message.
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgressDialog build a fresh dialog.
            progressDialog = null;
        }
    }

    public void onHandler() {
        // The Handler binds to the calling thread's looper, so the caller needs one, such as the
        // main thread; 10 * 1000 ms is ten seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 10 * 1000);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * False once finish has been called or the screen is destroyed.
     */
    protected boolean isActivityEnable() {
        return !isDestroyed() && !isFinishing();
    }
}
