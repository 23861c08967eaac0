/*
 * Generic base activity tied to a view interface, its presenter and a view binding type. After the
 * parent's onCreate runs, it wires an optional back image to doOnToolbarBackClick and offers
 * helpers that put text in the title view.
 */
package com.zaltalor.mobileprint.base;

import DirectOffice.R;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltalor.mvp.base.MvpBaseInterface;
import com.zaltalor.mvp.base.MvpBasePresenter;

import mvp.CommonAppBaseActivity;

/**
 * Activity基类
 */
public abstract class AppBaseActivity<V extends MvpBaseInterface, P extends MvpBasePresenter<V>, VB extends ViewBinding> extends CommonAppBaseActivity<V, P, VB> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups below run after super.onCreate and rely on the layout already being in
        // place by then.
        super.onCreate(savedInstanceState);
        // The back view id comes from DirectOffice.R, while the title helpers use
        // com.zaltalor.mobileprint.R.
        ImageView imageView = findViewById(R.id.back);
        // Layouts without a back view simply get no click handler.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnToolbarBackClick(v);
                }
            });
        }
    }

    /**
     * Does nothing when the current layout has no titleName view.
     */
    public void initTitle(String Name) {
        TextView mTitleName = findViewById(com.zaltalor.mobileprint.R.id.titleName);
        if (mTitleName != null) {
            mTitleName.setText(Name);
        }
    }

    public void initTitleNoImg(String Name) {
        TextView mTitleName = findViewById(com.zaltalor.mobileprint.R.id.titleName);
        mTitleName.setText(Name);
    }
}
