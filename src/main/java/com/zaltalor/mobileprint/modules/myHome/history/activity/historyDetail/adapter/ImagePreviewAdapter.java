/*
 * Shows each ImagePreviewBean as a zoomable image that Glide loads from its file path, fits to the
 * view and then rotates by the bean's rotate value. Glide's memory cache and disk cache are both
 * skipped, so each page decodes its file again every time it is created.
 */
package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.view.DoubleScaleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePreviewAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference and not copied, so getCount follows later changes to the caller's list.
     */
    private final List<ImagePreviewBean> beanList;
    private final Map<Integer, View> views = new HashMap<>();

    public ImagePreviewAdapter(Context mContext, List<ImagePreviewBean> beanList) {
        this.mContext = mContext;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_preview, null);
        views.put(position, view);
        container.addView(view);

        DoubleScaleImageView mImageView = view.findViewById(camera.R.id.image);

        Log.w("ceshi","beanList.get(position).getPath():"+beanList.get(position).getPath());
        Glide.with(mContext)
                .load(new File(beanList.get(position).getPath()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().fitCenter().transform(new RotateTransformation(beanList.get(position).getRotate())))
                .into(mImageView);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        views.remove(position);
        container.removeView((View) object);
    }
}
