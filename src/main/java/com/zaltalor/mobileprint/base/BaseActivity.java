package com.zaltalor.mobileprint.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltalor.mobileprint.R;

import utils.ResString;

public class BaseActivity extends AppCompatActivity {
    protected String TAG = this.getClass().getSimpleName();

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, so the first layout pass is already
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    public void showProgressDialog(String title, String message) {
        // Only one dialog exists per activity. title and message must be non-null. An empty string
        // is replaced by the default wait or loading text.
        if (progressDialog == null) {

            progressDialog = ProgressDialog.show(this,
                    title.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Wait_Tips) : title,
                    message.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Loading_Tips) : message, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(ResString.getString(this, R.string.PT_Main_AddDevice_Wait_Tips));
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Cleared so the next showProgressDialog builds a fresh dialog.
            progressDialog = null;
        }
    }

    /**
     * Hides the dialog after 10 * 1000 ms, which is 10 seconds.
     */
    public void onHandler() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 10 * 1000);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so it does not outlive the
        // window.
        hideProgressDialog();
        super.onDestroy();
    }

    protected boolean isActivityEnable() {
        return !isDestroyed() && !isFinishing();
    }
}
