/*
 * Draws each PrintJobBean as a paper-shaped frame that holds a scaled, optionally rotated image
 * and a selection mark. Binding needs the usable area from setLayoutWidth and setLayoutHeight.
 * Until both are non-zero, pages are created unbound, and setPaperSize later rebinds every page
 * still held in views. Each bind sizes the frame for the paper type, then in a posted task fits
 * the image inside the frame's padding. The bitmap is decoded on an io thread and delivered on the
 * main thread. imageDisposables keeps one pending decode per ImageView, so a newer bind cancels
 * the older one.
 */
package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import bitmapUtils.BitmapUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter.PaperLayout;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import recycler.MyOnClick;
import recycler.OnItemClick;

import ixteMex.bean.PageSize;
import ixteMex.printUtils.PrintUtils;
import ixteMex.utils.Util;

public class HistoryDetailAdapter extends PagerAdapter {
    public static final String TAG = "PrintJobBrowseAdapter";
    private Context mContext;
    /**
     * This is the caller's own list, not a copy, so onDestroy clears it for the caller too.
     */
    private final List<PrintJobBean> beanList;
    private int layoutWidth=0;
    private int layoutHeight=0;
    /**
     * Paper type index passed to PaperLayout and PrintUtils.getPageSize. setLayoutSize resizes the
     * frame only for values 0 to 3.
     */
    private int paperSizeInt = 0;
    /**
     * Pages the pager currently holds, keyed by position. instantiateItem fills it and destroyItem
     * empties it, so rebinding reaches only live pages.
     */
    private final Map<Integer, View> views = new HashMap<>();
    /**
     * Latest pending decode per ImageView, so an earlier one is cancelled when the view is rebound.
     */
    private final Map<ImageView, Disposable> imageDisposables = new HashMap<>();
    /**
     * Read only when a page is created, so it must be set before pages are instantiated.
     */
    private boolean isVis = true;
    OnItemClick onItemClick;

    public HistoryDetailAdapter(Context context, List<PrintJobBean> list) {
        mContext = context;
        beanList = list;
    }

    public void setVis(boolean vis) {
        isVis = vis;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    public void setLayoutWidth(int width){
        // Leaves a 20dp margin: a 1080px-wide pager at density 3 gives 1080 - 60 = 1020.
        layoutWidth = width - ConvertUtils.dp2px(20);
    }
    public void setLayoutHeight(int height){
        layoutHeight = height - ConvertUtils.dp2px(20);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_detail, null);
        views.put(position, view);
        container.addView(view);

        ImageView selectView = view.findViewById(R.id.select);
        selectView.setVisibility(isVis ? View.VISIBLE : View.GONE);

        if (onItemClick != null) {
            view.setOnClickListener(new MyOnClick(onItemClick,position,view));
        }

        // Does nothing yet if the layout size is unknown; setPaperSize binds the page later.
        bindImageData(position, view);

        return view;
    }

    public void  setOnItemClick(OnItemClick listener){
        onItemClick = listener;
    }

    /**
     * Rebinds one page after its bean changes. A page the pager has not created is skipped and
     * gets bound when it is created.
     */
    public void changeImageData(int position) {
        if (views.containsKey(position)) {
            bindImageData(position, views.get(position));
        }
    }

    private void bindImageData(int position, View view) {

        // Either size still zero means setLayoutWidth or setLayoutHeight has not run yet, so the
        // page is left as it was inflated.
        if(layoutWidth == 0 || layoutHeight == 0){
            return;
        }
        ImageView selectView = view.findViewById(R.id.select);
        if (beanList.get(position).isSelect()) {
            selectView.setImageResource(R.mipmap.dir_check);
        } else {
            selectView.setImageResource(R.mipmap.dir_uncheck);
        }

        PaperLayout mPaperLayout = view.findViewById(R.id.item_paper_content);
        mPaperLayout.setPaperSize(paperSizeInt);

        ImageView image = view.findViewById(R.id.item_paper_content_image);

        // The frame size has to be known first, because handleMatrix bounds the image by it.
        PageSize mPaperSize = setLayoutSize(mPaperLayout);

        handleMatrix(mPaperSize, mPaperLayout, image, beanList.get(position).getPath(), beanList.get(position).getRotate());
    }

    public void onDestroy() {
        mContext = null;
        beanList.clear();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        views.remove(position);
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }


    private PageSize setLayoutSize(PaperLayout mPaperLayout) {
        // Falls back to the full screen size when no layout size has been set.
        if(layoutWidth == 0 || layoutHeight == 0) {
            layoutWidth = ScreenUtils.getScreenWidth();
            layoutHeight = ScreenUtils.getScreenHeight();
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPaperLayout.getLayoutParams();

        int a4Width = PaperLayout.PAPER_SIZE[2][0];
        int a4Height = PaperLayout.PAPER_SIZE[2][1];
        int a3Width = PaperLayout.PAPER_SIZE[1][0];
        int a3Height = PaperLayout.PAPER_SIZE[1][1];

        float density = Util.getScreenDensity(mContext);
        int screenWidth = Util.getScreenWidth(mContext);
        int screenHeight = Util.getScreenHeight(mContext);
        PageSize mPaperSize = PrintUtils.getPageSize(mPaperLayout.getPaperSize());

        int paperSize = mPaperLayout.getPaperSize();
        // Type 1 sets the height to the layout width and scales the width by the page ratio. Type
        // 2 fills the width and derives the height from the ratio.
        if (paperSize == 1) {
            params.width = (int) (layoutWidth * mPaperSize.getPrecent());
            params.height = layoutWidth;
        } else if (paperSize == 2) {
            params.width = layoutWidth;
            params.height = (int) (layoutWidth / mPaperSize.getPrecent());
        } else if (paperSize == 0 || paperSize == 3) {
            // Types 0 and 3 fit inside the area and keep the ratio. With 1000x1600 and a ratio of
            // 0.707, 1000/1600 = 0.625 is below the ratio, so the width is 1000 and the height is
            // 1000/0.707 = 1414. Other types keep the frame's current params.
            if ((float) layoutWidth / layoutHeight < mPaperSize.getPrecent()) {
                params.width = layoutWidth;
                params.height = (int) (layoutWidth / mPaperSize.getPrecent());
            } else {
                params.height = layoutHeight;
                params.width = (int) (layoutHeight * mPaperSize.getPrecent());
            }
        }
        mPaperLayout.setLayoutParams(params);
        return new PageSize(params.width, params.height);
    }

    public void setPaperSize(int paperSize) {
        paperSizeInt = paperSize;

        // Rebinds every live page, so a paper change or a newly known layout size takes effect at
        // once.
        for (Integer key : views.keySet()) {
            bindImageData(key, views.get(key));
        }
    }
    public int getPaperSizeInt(){
        return paperSizeInt;
    }

    private void handleMatrix(PageSize size, PaperLayout mPaperLayout, ImageView image, String path, int rotationAngle) {
        // Posted, so it runs on a later main-thread turn after the frame params have been set.
        mPaperLayout.post(() -> {
            BitmapFactory.Options imageSizeOptions = new BitmapFactory.Options();
            imageSizeOptions.inJustDecodeBounds = true;
            imageSizeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeFile(path, imageSizeOptions);
            int imageWidth = imageSizeOptions.outWidth;
            int imageHeight = imageSizeOptions.outHeight;
            Matrix matrix = new Matrix();

            int lMaxWidth = (size.getWidth() - mPaperLayout.getPaddingStart() - mPaperLayout.getPaddingEnd());
            int lMaxHeight = (size.getHeight() - mPaperLayout.getPaddingTop() - mPaperLayout.getPaddingBottom());

            // For a 90 or 270 degree turn, the vertical padding comes off the width limit and the
            // horizontal padding off the height limit.
            if (rotationAngle % 180 != 0) {
                //如果图片旋转了90度或270度
                lMaxWidth = (size.getWidth() - mPaperLayout.getPaddingTop() - mPaperLayout.getPaddingBottom());
                lMaxHeight = (size.getHeight() - mPaperLayout.getPaddingStart() - mPaperLayout.getPaddingEnd());
            }

            int w = imageWidth;
            int h = imageHeight;
            // Only shrinks: an image within both limits keeps its native size.
            if (w > lMaxWidth || h > lMaxHeight) {


                // Fits to the tighter side. A 4000x3000 image in a 900x1200 area gives 900/1200 =
                // 0.75, which is below 4000/3000, so the width becomes 900 and the height
                // 3000*900/4000 = 675.
                if ((float) lMaxWidth / lMaxHeight < (float) w / h) {//以宽为准自适应
                    w = lMaxWidth;
                    h = imageHeight * lMaxWidth / imageWidth;
                } else {//以高度为准自适应
                    h = lMaxHeight;
                    w = imageWidth * lMaxHeight / imageHeight;
                }
            }

            setImageBitmap(image, path, w, h, rotationAngle);
        });
    }

    @SuppressLint("CheckResult")
    private void setImageBitmap(ImageView image, String path, int w, int h, int rotationAngle) {
        // Decoding runs on an io thread and the result arrives on the main thread, where the
        // ImageView can be touched. A rotated page is compressed first, then rotated.
        Single.create((SingleOnSubscribe<Bitmap>) emitter -> {
            try {
                if (rotationAngle == 0) {
                    emitter.onSuccess(BitmapUtils.compressBitmapFormPath(path, w, h));
                } else {
                    emitter.onSuccess(BitmapUtils.rotationBitmap(BitmapUtils.compressBitmapFormPath(path, w, h), rotationAngle));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // tryOnError does not pass the error to the global RxJava handler once the
                // observer is disposed. The error path leaves the image unchanged.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Bitmap>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Replacing this ImageView's entry disposes the decode from an earlier
                        // bind, so a stale bitmap cannot land after a newer one.
                        Disposable old = imageDisposables.put(image, d);
                        if (old != null) {
                            old.dispose();
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Removes the entry only while it still belongs to this request, so a
                        // newer pending decode stays tracked.
                        if (imageDisposables.get(image) == disposable) {
                            imageDisposables.remove(image);
                        }
                        image.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (imageDisposables.get(image) == disposable) {
                            imageDisposables.remove(image);
                        }
                    }
                });
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }
}
