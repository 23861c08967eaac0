/*
 * Holds one grid cell's views and the position it currently shows, for reuse.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.adapter;

import android.view.View;
import android.widget.ImageView;

class GridViewHolder {
    public int position;
    public ImageView iv_content;
    public View v_gray_masking;
    public ImageView iv_pick_or_not;
}
