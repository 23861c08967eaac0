/*
 * Dialog fragment showing a progress circle and one button on a transparent background. setText
 * and setButtonTouch only store the button text and click listener. onViewCreated applies them
 * once, so they must be set before the dialog's view is created; later calls never reach the
 * button.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltalor.mobileprint.R;

import dialog.base.AllowStateLossDialogFragment;

import progress.CompletedView;

public class PrintDialog extends AllowStateLossDialogFragment {
    private CompletedView tasks_view;//进度圈
    private String buttonStr="";//按钮文字
    private View.OnClickListener onClickListener;//按钮监听

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);// 背景透明
        return inflater.inflate(R.layout.pop_print1, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View line = view.findViewById(camera.R.id.line1);
        // The divider is forced to 280 dp, converted to pixels for the current screen density.
        line.getLayoutParams().width= ConvertUtils.dp2px(280);
        tasks_view = view.findViewById(com.mg.mobileapp.R.id.tasks_view);
        TextView button=view.findViewById(R.id.my_open_wifi);
        if(!TextUtils.isEmpty(buttonStr)){
            button.setText(buttonStr);
        }
        if(onClickListener!=null){
            button.setOnClickListener(onClickListener);
        }
    }

    /**
     * Returns 0 until the view exists, and setProgress is ignored until then, so progress set
     * before the dialog is shown is lost.
     */
    public int getProgress(){
        if(tasks_view!=null){
            return tasks_view.getProgress();
        }
        return 0;
    }

    public void setProgress(int pos){
        if(tasks_view!=null) {
            tasks_view.setProgress(pos);
        }
    }

    public void setText(String s){
        buttonStr=s;
    }

    public void setButtonTouch(View.OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

}
