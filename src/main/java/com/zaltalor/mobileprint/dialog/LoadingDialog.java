/*
 * Shows a transparent, untitled loading dialog with optional text and no dimming of the screen
 * behind it. The text comes from the constructor and is put into the title view once the view
 * exists.
 */
package com.zaltalor.mobileprint.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltalor.mobileprint.R;

import dialog.base.AllowStateLossDialogFragment;

public class LoadingDialog extends AllowStateLossDialogFragment {

    /**
     * The text is kept only in this field, not in the arguments, so a re-created instance has null
     * here; onCreate closes such an instance.
     */
    private String text;

    public LoadingDialog() {
    }

    public LoadingDialog(String text) {
        this.text = text;
    }

    /**
     * A copy that the system re-creates has no owner left to hide it, so it closes at once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The no-title feature must be requested before content is set on the window, which is why
        // it comes before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //背景颜色
        window.setBackgroundDrawableResource(R.color.transparent);
        //背景不变暗
        window.setDimAmount(0);
        //取消背景变暗
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        return inflater.inflate(R.layout.dialog_loading, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) requireView().findViewById(DirectOffice.R.id.tv_title)).setText(text);

    }
}
