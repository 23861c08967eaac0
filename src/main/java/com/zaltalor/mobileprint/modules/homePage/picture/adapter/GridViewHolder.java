/*
 * Holds one grid cell's views and its bound position, stored as the cell's tag.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.adapter;

import android.view.View;
import android.widget.ImageView;

class GridViewHolder {
    public ImageView iv_content;
    public View v_gray_masking;
    public ImageView camera;
    public ImageView iv_pick_or_not;
    public int position;
}
