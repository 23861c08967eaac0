/*
 * Feeds a ViewPager one print-preview page per PrintJobBean. Each page is inflated in
 * instantiateItem and tracked by position in views, so setRenderFinish, changeData and
 * changeImageData can rebind live pages in place. bindImageData sizes a page's content box to
 * pageSize, derives the rotation, picks the high-resolution path when one is present and hands off
 * to handleMatrix. handleMatrix loads URLs through Glide with RotateTransformation and decodes
 * local files on an io thread, fitting and centering each image in the box. Page size and
 * paperSizeInt are read on every bind, so they take effect for pages bound after they are set.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import bitmapUtils.BitmapUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean;
import com.qualcomm.directoffice.Render;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import recycler.MyOnClick;
import recycler.OnItemClick;

import ixteMex.bean.PageSize;

/**
 * pdf预览适配器
 */
public class PrintAdapter extends PagerAdapter {

    /**
     * Live pages keyed by adapter position. Entries are added in instantiateItem and removed in
     * destroyItem, so rebinding touches only pages that currently exist.
     */
    private final Map<Integer, View> views = new HashMap<>();
    /**
     * Written only by setPortrait, which also resets the rotation of every bean.
     */
    Boolean isPortrait = true;
    private final List<PrintJobBean> beanList;
    private Context mContext;
    /**
     * Sets the initial visibility of the rotate and select icons, though bindImageData later
     * overrides the select icon with isShowSelect.
     */
    private boolean isVis = true;
    /**
     * Content box for every page, 0 by 0 until setPaperSize(PageSize) is called.
     */
    private PageSize pageSize = new PageSize(0, 0);
    /**
     * When this is 2, bindImageData subtracts 90 from each bean's rotation before drawing.
     */
    private int paperSizeInt = 0;
    /**
     * Latest pending local decode per content image.
     */
    private final Map<ImageView, Disposable> decodes = new HashMap<>();


    /**
     * The caller's list is kept itself rather than a copy, so rotation and selection written to
     * its beans are shared both ways.
     */
    public PrintAdapter(Context context, List<PrintJobBean> beanLists) {
        mContext = context;
        beanList = beanLists;
    }

    public void setVis(boolean visibility) {
        isVis = visibility;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    /**
     * Inflates a page, registers it in views and wires the rotate icon. The position is stored as
     * the icon's tag so the click handler can find its bean. The view itself is returned as the
     * page key, which isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Log.w("print_ceshi", "instantiateItem__" + position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_printjob_paper_view, null);
        views.put(position, view);
        container.addView(view);
        ImageView select = view.findViewById(R.id.select);
        select.setVisibility(isVis ? View.VISIBLE : View.GONE);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        ivImage.setTag(position);
        ivImage.setVisibility(isVis ? View.VISIBLE : View.GONE);
        if (beanList.get(position).getRotate() == 0) {
            ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_route));
        } else {
            ivImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_route_2));
        }
        // Toggles the bean between 0 and 90 degrees and rebinds, which reloads the image with the
        // new rotation. A bean at 0, for example, becomes 90 and its icon switches to
        // icon_route_2.
        ivImage.setOnClickListener(v -> {
            int position1 = (int) v.getTag();
            if (beanList.get(position1).getRotate() == 0) {
                ((ImageView) v).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_route_2));
                beanList.get(position1).setRotate(90);
            } else {
                ((ImageView) v).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_route));
                beanList.get(position1).setRotate(0);
            }
            bindImageData(position1, views.get(position1));
        });
        Log.w("print_ceshi", "bindImageData1111");
        // Loads the page content. The select visibility set above from isVis is overwritten here
        // by isShowSelect.
        bindImageData(position, view);
        return view;
    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Rebinds the page only if it is currently instantiated; other positions pick up their state
     * when the pager creates them.
     */
    public void changeImageData(int position) {
        Log.w("print_ceshi", "changeImageData");
        if (views.containsKey(position)) {
            bindImageData(position, views.get(position));
        }
    }






    private void bindImageData(int position, View view) {
        Log.w("print_ceshi", "bindImageData");
        // Guards against positions still held in views after the list shrank or was cleared, for
        // example by onDestroy.
        if (beanList.size() == 0 || beanList.size() <= position) {
            return;
        }
        ImageView select = view.findViewById(R.id.select);
        select.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        if (beanList.get(position).isSelect()) {
            select.setImageResource(R.mipmap.dir_check);
        } else {
            select.setImageResource(R.mipmap.dir_uncheck);
        }
        RelativeLayout itemPaperContent = view.findViewById(R.id.item_paper_content);
        // The content layout takes the page box size directly, and handleMatrix subtracts its
        // padding to get the image area.
        itemPaperContent.getLayoutParams().width = pageSize.getWidth();
        itemPaperContent.getLayoutParams().height = pageSize.getHeight();

        ImageView contentImage = view.findViewById(R.id.item_paper_content_image);
        contentImage.setScaleType(ImageView.ScaleType.MATRIX);
        Log.w("ceshi", "paperSizeInt:" + paperSizeInt);
        // With paperSizeInt 2 the rotation shifts by -90, so a bean at 0 draws at -90 and a bean
        // at 90 draws at 0. Otherwise the bean value is used as is.
        int rotate = paperSizeInt == 2 ? (beanList.get(position).getRotate() - 90) : beanList.get(position).getRotate();
        Log.w("ceshi", "beanList.get(position).getPath():" + beanList.get(position).getPath());
        // The high-resolution path wins whenever it is non-empty.
        if (TextUtils.isEmpty(beanList.get(position).getHightPath())) {
            Log.w("ceshi", "渲染普通图" + position);
            handleMatrix(pageSize, itemPaperContent, contentImage, beanList.get(position).getPath(), rotate);
        } else {
            Log.w("ceshi", "渲染高清图" + position);
            handleMatrix(pageSize, itemPaperContent, contentImage, beanList.get(position).getHightPath(), rotate);
        }
        // Click handlers are attached only if onItemClick was set before this bind; setting it
        // later takes effect on the next rebind.
        if (onItemClick != null) {
            select.setOnClickListener(new MyOnClick(onItemClick, position, select));
            itemPaperContent.setOnClickListener(new MyOnClick(onItemClick, position, itemPaperContent));
        }
    }

    /**
     * Empties the bean list, which is the caller's own list, and drops the context. Any later bind
     * then returns early on the size guard.
     */
    public void onDestroy() {
        mContext = null;
        beanList.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the position keeps later rebinds from touching a page the pager has discarded.
        views.remove(position);
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setPaperSize(PageSize pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Syncs the rotate icon and the content of every live page after bean rotations were changed
     * elsewhere, for example through setPortrait.
     */
    public void changeData() {
        for (int key : views.keySet()) {
            if (beanList.get(key).getRotate() == 0) {
                ((ImageView) views.get(key).findViewById(R.id.iv_image)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_route));
            } else {
                ((ImageView) views.get(key).findViewById(R.id.iv_image)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_route_2));
            }
            bindImageData(key, views.get(key));
        }
    }

    public void setPaperSize(int paperSizeInt) {
        this.paperSizeInt = paperSizeInt;
    }

    /**
     * Only rewrites bean rotations, 0 for portrait and 90 for landscape. Live pages show the
     * change after a rebind such as changeData.
     */
    public void setPortrait(Boolean portrait) {
        isPortrait = portrait;
        for (PrintJobBean bean : beanList) {
            bean.setRotate(isPortrait ? 0 : 90);
        }
    }

    private boolean isShowSelect = false;

    /**
     * Sets whether the select icon shows, then rebinds every live page so the change appears at
     * once.
     */
    public void setRenderFinish(boolean showSelect) {
        isShowSelect = showSelect;
        Log.w("print_ceshi", "bindImageData2222");
        Set<Integer> keys = views.keySet();
        for (int key : keys) {
            bindImageData(key, views.get(key));
        }
    }

    /**
     * 为了显示全一页，需要对图片进行大小处理
     * <p>
     * 通过matrix进行缩放和移动
     */
    private void handleMatrix(PageSize pageSize, RelativeLayout itemPaperContent, ImageView contentImage, String path, int rotate) {
        // The work is posted to the content layout's queue and so runs later on the main thread.
        itemPaperContent.post(() -> {
            //ImageView中心缩放和平移
            if (RegexUtils.isURL(path)) {
                //渲染与手机加载图片不通过不同的方式
                Glide.with(Utils.getApp()).load(path).apply(RequestOptions.bitmapTransform(new RotateTransformation(pageSize, itemPaperContent, rotate))).into(contentImage);

                // Remote images are fitted and rotated inside the bitmap by RotateTransformation,
                // so the code below handles local files only.
                return;
            }
            Size outSize = new Size(0, 0);
            try {
                // Size comes from EXIF when it can be read, and an IOException falls back to
                // BitmapUtils.getBitmapSize.
                outSize = BitmapUtils.getBitmapSizeByExif(path);
            } catch (IOException e) {
                e.printStackTrace();
                outSize = BitmapUtils.getBitmapSize(path);
            }
            // For quarter turns such as 90 or -90, the displayed width and height are the source's
            // swapped, so fitting uses the rotated shape.
            int imageRotate = rotate % 180;
            int imgWidth;
            int imgHeight;
            if (imageRotate == 0) {
                imgWidth = outSize.getWidth();
                imgHeight = outSize.getHeight();
            } else {
                imgWidth = outSize.getHeight();
                imgHeight = outSize.getWidth();
            }
            Matrix matrix = new Matrix();
            // The image area is the page box minus the content layout's padding.
            int outWidth = pageSize.getWidth() - itemPaperContent.getPaddingStart() - itemPaperContent.getPaddingEnd();
            int outHeight = pageSize.getHeight() - itemPaperContent.getPaddingTop() - itemPaperContent.getPaddingBottom();
            int viewWidth = outWidth;
            int viewHeight = outHeight;

            float widthRatio = viewWidth / (float) viewHeight;
            float sizeRatio = imgWidth / (float) imgHeight;
            // Fits the whole image inside the area while keeping its aspect. For an area of 300 by
            // 400 (ratio 0.75) and an image of 1000 by 2000 (ratio 0.5), the area is relatively
            // wider, so the height fills 400 and the width becomes 200. An image of 2000 by 1000
            // (ratio 2) instead fills the width of 300 and gets a height of 150.
            if (widthRatio > sizeRatio) {
                //内容图宽大，适配高度
                imgHeight = outHeight;
                imgWidth = (int) (imgHeight * sizeRatio);
            } else {
                //适配宽度
                imgHeight = (int) (imgHeight / (float) imgWidth * outWidth);
                imgWidth = outWidth;
            }

            // Centers the fitted image, giving dx 50 and dy 0 in the first example and dx 0 and dy
            // 125 in the second. The matrix only translates, so scale comes from the size
            // requested for the decode.
            float dx = (viewWidth - imgWidth) * 0.5f;
            float dy = (viewHeight - imgHeight) * 0.5f;
            matrix.postTranslate(dx, dy);

            int orientation = rotate;
            // Swaps back to the pre-rotation shape, so the decode is asked for the source's
            // orientation and rotationBitmap then turns it to match the fitted box.
            if (orientation % 180 != 0) {
                int tmpWidth = imgWidth;
                imgWidth = imgHeight;
                imgHeight = tmpWidth;
            }

            Log.w("ceshi", "图片输出宽度：" + imgWidth);
            Log.w("ceshi", "图片输出高度：" + imgHeight);
            int finalImgWidth = imgWidth;
            int finalImgHeight = imgHeight;
            Single.create((SingleOnSubscribe<Bitmap>) emitter -> {
                try {
                    try {
                        Log.w("ceshi", "加载图片");
                        if (rotate == 0) {
                            emitter.onSuccess(BitmapUtils.compressBitmapFormPath(path, finalImgWidth, finalImgHeight));
                        } else {
                            emitter.onSuccess(BitmapUtils.rotationBitmap(BitmapUtils.compressBitmapFormPath(path, finalImgWidth, finalImgHeight), rotate));
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        //                            oom
                        Log.w("ceshi", "加载图片2222");
                        synchronized (Render.getInstance().pdfLock) {
                            Log.w("ceshi", "加载图片3333");
                            if (rotate == 0) {
                                emitter.onSuccess(BitmapUtils.compressBitmapFormPath(path, finalImgWidth, finalImgHeight));
                            } else {
                                emitter.onSuccess(BitmapUtils.rotationBitmap(BitmapUtils.compressBitmapFormPath(path, finalImgWidth, finalImgHeight), rotate));

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // tryOnError does not throw if the observer has already been disposed.
                    emitter.tryOnError(e);
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Bitmap>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            // Registering this decode for the ImageView disposes any older decode
                            // still pending for it, so a stale result from an earlier bind is
                            // never delivered.
                            Disposable old = decodes.put(contentImage, d);
                            if (old != null) {
                                old.dispose();
                            }
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // Removes the entry only if it still belongs to this decode, leaving a
                            // newer pending decode registered.
                            if (decodes.get(contentImage) == disposable) {
                                decodes.remove(contentImage);
                            }
                            contentImage.setImageBitmap(bitmap);
                            // The MATRIX scale type set in bindImageData is what lets this
                            // centering matrix take effect.
                            contentImage.setImageMatrix(matrix);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure leaves the view's current image as it is.
                            if (decodes.get(contentImage) == disposable) {
                                decodes.remove(contentImage);
                            }
                        }
                    });
        });
    }

    /**
     * Glide transformation for URL images. It draws the source scaled, rotated and centered onto a
     * white RGB_565 bitmap the size of the page's image area.
     */
    class RotateTransformation extends BitmapTransformation {

        private PageSize pageSize;
        private RelativeLayout itemPaperContent;
        private int rotate;

        public RotateTransformation(PageSize pageSize, RelativeLayout itemPaperContent, int rotate) {
            this.pageSize = pageSize;
            this.itemPaperContent = itemPaperContent;
            this.rotate = rotate;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int imgWidth = toTransform.getWidth();
            int imgHeight = toTransform.getHeight();
            // The output size comes from the page box minus padding, not from Glide's outWidth and
            // outHeight.
            int outWidths = pageSize.getWidth() - itemPaperContent.getPaddingStart() - itemPaperContent.getPaddingEnd();
            int outHeights = pageSize.getHeight() - itemPaperContent.getPaddingTop() - itemPaperContent.getPaddingBottom();

            Bitmap bitmap = Bitmap.createBitmap(outWidths, outHeights, Bitmap.Config.RGB_565);
            //当bitmap创建的时候，没有直接是指颜色，所以需要在相应的位置绘制颜色
            Canvas canvas = new Canvas(bitmap);
            // RGB_565 has no alpha, so the area around the image is filled white before the source
            // is drawn.
            canvas.drawColor(Utils.getApp().getResources().getColor(R.color.white));//空白填充背景色
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            int viewWidth = outWidths;
            int viewHeight = outHeights;
            Matrix matrix = new Matrix();
            // The unrotated case uses the same fit as handleMatrix, scales from the source size to
            // the fitted size and translates to center; a rotation of 0 leaves the matrix
            // unchanged.
            if (rotate % 180 == 0) {
                float widthRatio = viewWidth / (float) viewHeight;
                float sizeRatio = imgWidth / (float) imgHeight;
                if (widthRatio > sizeRatio) {
                    //内容图宽大，适配高度
                    imgHeight = outHeights;
                    imgWidth = (int) (imgHeight * sizeRatio);
                } else {
                    //适配宽度
                    imgHeight = (int) (imgHeight / (float) imgWidth * outWidths);
                    imgWidth = outWidths;
                }
                //先缩小，再旋转，再平移
                matrix.setScale(imgWidth / (float) toTransform.getWidth(), imgHeight / (float) toTransform.getHeight());
                matrix.postRotate(rotate);
                float dx = (viewWidth - imgWidth) * 0.5f;
                float dy = (viewHeight - imgHeight) * 0.5f;
                matrix.postTranslate(dx, dy);

            } else {
                float widthRatio = viewWidth / (float) viewHeight;
                // sizeRatio here is the rotated aspect, height over width. After the turn the
                // source height spans the screen width, so imgHeight is the horizontal extent and
                // imgWidth the vertical one.
                float sizeRatio = imgHeight / (float) imgWidth;

                // For an area of 300 by 400 and a source of 2000 by 1000 at rotate 90, sizeRatio
                // 0.5 is below 0.75. imgWidth therefore becomes 400 and imgHeight 200, a scale of
                // 0.2 on both axes.
                if (widthRatio > sizeRatio) {
                    //内容图宽大，适配长度
                    imgHeight = (int) (sizeRatio * outHeights);
                    imgWidth = outHeights;
                } else {
                    //适配宽度
                    imgWidth = (int) (imgWidth / (float) imgHeight * outWidths);
                    imgHeight = outWidths;
                }
                //先缩小，再旋转，再平移
                matrix.setScale(imgWidth / (float) toTransform.getWidth(), imgHeight / (float) toTransform.getHeight());
                matrix.postRotate(rotate);
                // Rotating about the origin by 90 moves the image to x from -imgHeight to 0, so dx
                // adds imgHeight; rotating by -90 moves it to y from -imgWidth to 0, so dy adds
                // imgWidth. In the example dx is 50 plus 200, or 250, and dy is 0, placing the
                // image at x 50 to 250.
                float dx = (viewWidth - imgHeight) * 0.5f + (rotate > 0 ? imgHeight : 0);
                float dy = (viewHeight - imgWidth) * 0.5f + (rotate > 0 ? 0 : imgWidth);
                matrix.postTranslate(dx, dy);
            }
            canvas.drawBitmap(toTransform, matrix, paint);
            return bitmap;
        }

        /**
         * The disk cache key varies with rotate and the pageSize box.
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Distinct keys keep a bitmap cached for one rotation or page box from being reused
            // for another.
            messageDigest.update((getClass().getName() + rotate + "_" + pageSize.getWidth() + "x" + pageSize.getHeight()).getBytes(Key.CHARSET));
        }
    }
}
