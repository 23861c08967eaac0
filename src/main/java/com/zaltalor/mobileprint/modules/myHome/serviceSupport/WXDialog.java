package com.zaltalor.mobileprint.modules.myHome.serviceSupport;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltalor.mobileprint.R;

import utils.ResString;

/**
 * The "Follow" prompt of the service screen: asks the user to follow the official account in
 * WeChat and offers to open WeChat.
 */
public class WXDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(ResString.getString(R.string.PT_ServiceSupport_WX_Title))
                .setMessage(ResString.getString(R.string.PT_ServiceSupport_WX_Tips))
                .setPositiveButton(ResString.getString(R.string.PT_ServiceSupport_WX_Open_Btn), (dialog, which) -> openWeChat())
                .setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null)
                .create();
    }

    /**
     * Opens WeChat through its URL scheme, which needs no package visibility; without WeChat a
     * toast says so.
     */
    private void openWeChat() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(ResString.getString(R.string.PT_ServiceSupport_WX_NotInstalled_Tips));
        }
    }
}
