/*
 * Shows a bottom-anchored, full-width dialog that lets the user pick one category from a list.
 * newInstance stores the title, the initially selected index and the list as JSON in the
 * arguments. onViewCreated parses the list back, adds one styled RadioButton per entry to a
 * LineGroup and checks the initial one. Picking a button reports its position to the
 * OnConfirmListener, set through setListener or the public field, and then closes the dialog.
 */
package com.zaltalor.mobileprint.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.widget.LineGroup;

import db.CategoriesBean;

import dialog.base.AllowStateLossDialogFragment;

import java.util.List;

public class CategoriesDialog extends AllowStateLossDialogFragment {

    private LineGroup mainGroup;
    public OnConfirmListener listener;

    /**
     * Data goes through the Bundle rather than fields so it survives when the fragment is
     * re-created. checkIndex is a zero-based position in json.
     */
    public static CategoriesDialog newInstance(String title, int checkIndex, List<CategoriesBean> json) {
        CategoriesDialog dialog = new CategoriesDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putInt("index", checkIndex);
        bundle.putString("json", GsonUtils.toJson(json));
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();

        wl.gravity = Gravity.BOTTOM;
        //屏幕宽度
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wl);
        return inflater.inflate(R.layout.dialog_categories, container, true);
    }


    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The root is sized to the full screen width in pixels and wraps its height, matching the
        // MATCH_PARENT window width set in onCreateView.
        getView().setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) getView().findViewById(DirectOffice.R.id.tv_title)).setText(getArguments().getString("name", ""));

        mainGroup = getView().findViewById(R.id.main_group);
        mainGroup.setSpacing(ConvertUtils.dp2px(15));
        List<CategoriesBean> json = GsonUtils.fromJson(getArguments().getString("json", "{}"),
                new TypeToken<List<CategoriesBean>>() {
                }.getType());
        for (CategoriesBean beanListElement : json) {
            RadioButton button = new RadioButton(getContext());
            button.setText(beanListElement.getName());
            // Each button's id is its position plus 100. The same offset is added to the stored
            // index when checking and subtracted in the listener, so position 2 gets id 102, and
            // checking 102 reports 2.
            button.setId(json.indexOf(beanListElement) + 100);
            button.setBackground(null);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColorStateList(R.drawable.selector_content_text));
            button.setBackground(getResources().getDrawable(R.drawable.selector_content_button));
            mainGroup.addView(button);
        }
        // The initial button is checked before the change listener is installed, so the
        // preselection does not call onConfirm or dismiss.
        mainGroup.check(getArguments().getInt("index", 0) + 100);
        mainGroup.setOnCheckedChangeListener((group, checkedId) -> {
            listener.onConfirm(checkedId - 100);
            dismiss();
        });
    }


    public interface OnConfirmListener {
        void onConfirm(int position);
    }
}
