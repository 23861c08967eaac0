/*
 * Serves as a ViewPager adapter that shows one page per image path in the supplied list, each page
 * drawn as a bordered paper with the picture inside it. instantiateItem inflates a page, records
 * it in the views map under its position and calls bindImageData. bindImageData wires a tap to
 * open the detail screen and decodes a bitmap sized to the ImageView on the render executor. The
 * decoded bitmap is set on the main thread, after which handleMatrix resizes the ImageView to the
 * paper and fits the bitmap into it with a scale-and-centre matrix. changeData repeats the binding
 * for every page still held in the map.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import bitmapUtils.BitmapUtils;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.StartJumpActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import log.PrintLogCat;

import ixteMex.common.CommonFunction;
import ixteMex.subscriber.SimpleSubscriber;

import utils.ExecutorsUtils;

/**
 * @ClassName: PrintJobBrowseAdapter
 * @Description: 打印浏览界面viewpage图片适配器
 */
public class PrintJobBrowseAdapter extends PagerAdapter {
    public static final String TAG = PrintJobBrowseAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Held by reference, not copied, so edits the caller makes to the list change getCount and
     * what each bind loads; PagerAdapter expects notifyDataSetChanged after such edits.
     */
    private List<String> beanList;
    /**
     * Pages currently instantiated and not yet destroyed, keyed by pager position; changeData
     * walks only these.
     */
    private final Map<Integer, View> views = new HashMap<>();

    private int layoutStatus = 1;
    private int historyLayoutStatus = 1;
    private boolean isScreenResize = false;

    public PrintJobBrowseAdapter(Context context, List<String> pathlist) {
        mContext = context;
        beanList = pathlist;
    }

    /**
     * Re-runs bindImageData on each live page, which starts a fresh decode and matrix pass per
     * page; pages outside the map are bound when the pager next instantiates them.
     */
    public void changeData() {
        Iterator<Integer> keys = views.keySet().iterator();
        while (keys.hasNext()) {
            int key1 = keys.next();
            bindImageData(key1, views.get(key1));
        }
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_printjob_paper_view, null);
        // Registered before binding so changeData can reach the page; the tag lets getItemPosition
        // recover the position from the page object.
        views.put(position, view);
        view.setTag(position);
        bindImageData(position, view);
        container.addView(view);
        return view;
    }

    /**
     * Builds a ViewItem for the page, sets the tap handler and border, then starts an asynchronous
     * decode whose result flows through setImageDataByMatrix into handleMatrix.
     */
    private void bindImageData(final int position, final View view) {
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "bindImageData called  ");
        final ViewItem viewItem = new ViewItem();
        viewItem.view = view;
        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.item_paper_content);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires mContext to be an Activity, since the cast fails otherwise; the detail
                // screen receives a one-element array holding this page's path.
                StartJumpActivity.HistoryDetailImageActivity((Activity) mContext, false, new String[]{beanList.get(position)});
            }
        });
        layout.setBackgroundResource(R.drawable.linearlayout_border);
        viewItem.paper = layout;
        final ImageView imageView = (ImageView) view.findViewById(R.id.item_paper_content_image);
        // The MATRIX scale type is needed for the matrix set in handleMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // View.post on a view not yet attached queues the task until attachment, so the decode
        // reads the ImageView's width and height later rather than at instantiation, when they are
        // still unset.
        imageView.post(() ->
                Flowable.create(new FlowableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(FlowableEmitter<Bitmap> emitter) throws Exception {
                        // Decodes a bitmap sampled to the view's size on the render pool. Exactly
                        // one item is emitted for a decoded bitmap, with no onComplete; a null
                        // decode clears the image on the view's thread instead.
                        Bitmap bitmp = BitmapUtils.getSampledBitmap(beanList.get(position), imageView.getWidth(), imageView.getHeight());
                        if (bitmp == null) {
                            imageView.post(() -> imageView.setImageBitmap(null));
                            return;
                        }

                        emitter.onNext(bitmp);
                    }
                }, BackpressureStrategy.ERROR)
                        .subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS")))// 异步线程，子线程
                        .observeOn(AndroidSchedulers.mainThread())// 主线程
                        .subscribe(new SimpleSubscriber<Bitmap>() {
                            @Override
                            public void onNext(Bitmap bmp) {
                                // Runs on the main thread because of observeOn, which ImageView
                                // updates require.
                                imageView.setImageBitmap(bmp);

                                setImageDataByMatrix(position, layout, imageView, bmp);
                            }
                        }));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry keeps changeData from rebinding a page that is no longer in the
        // container.
        views.remove(position);
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "getItemPosition:  called");
        View view = (View) object;
        // The position comes from the tag set in instantiateItem; returning it rather than
        // POSITION_NONE tells the pager to keep the existing page where it is.
        int position = (Integer) view.getTag();
        String imgName = beanList.get(position);
        return position;
    }

    /**
     * Reads only the bitmap's pixel size here, then hands the layout work to handleMatrix through
     * a post on the ImageView.
     */
    private void setImageDataByMatrix(int position, RelativeLayout layout, ImageView imageView, Bitmap bmp) {
        long currentTimeBefor = System.currentTimeMillis();
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "获取图片宽高处理前时间:" + currentTimeBefor);
        final int picWidth = bmp.getWidth();
        final int picHeight = bmp.getHeight();
        long currentTimeAfter = System.currentTimeMillis();
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "获取图片宽高处理处理后时间:" + currentTimeAfter);
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "获取图片宽高处理耗时:" + (currentTimeAfter - currentTimeBefor));
        // 在ImageView所在线程计算处理Matrix
        imageView.post(new Runnable() {
            @Override
            public void run() {
                handleMatrix(position, layout, imageView, picWidth, picHeight);
            }
        });
    }

    /**
     * Sizes the ImageView to the paper's inner area and fits the bitmap inside it. While zoomScale
     * stays 1, both outer branches of the first step pick the same sizes. When the view is
     * proportionally taller than the paper, it keeps its width and takes the paper height;
     * otherwise it keeps its height and takes the paper width. Example: paper 1000x1400 and view
     * 600x1000 give 1000*1000 > 1400*600, so the view becomes 600x1400.
     */
    private void handleMatrix(int position, RelativeLayout layout, ImageView imageView, int picWidth, int picHeight) {
        long currentTimeBefor = System.currentTimeMillis();
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "Matrix处理前时间:" + currentTimeBefor);
        Matrix matrix = new Matrix();
        float widthScale = 0;
        int imageviewWidth = 0;
        int imageviewHeight = 0;
        float zoomScale = 1;
        // Measured sizes less padding, so these are zero until the layout has been measured.
        int realPaperWidth = layout.getMeasuredWidth() - layout.getPaddingStart() - layout.getPaddingEnd();// 纸张画布实际宽
        int realPaperHeight = layout.getMeasuredHeight() - layout.getPaddingTop() - layout.getPaddingBottom();// 纸张画布实际高
        int viewBeforWidth = imageView.getMeasuredWidth() - imageView.getPaddingStart() - imageView.getPaddingEnd();
        int viewBeforHeight = imageView.getMeasuredHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();

        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "纸张宽 :" + realPaperWidth + " 纸张高 : " + realPaperHeight);
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "imageview处理前宽 :" + viewBeforWidth + " imageview处理前高 : " + viewBeforHeight);
        if (viewBeforWidth < realPaperWidth && viewBeforHeight < realPaperHeight) {
            if ((realPaperWidth * viewBeforHeight) > (realPaperHeight * viewBeforWidth)) {// 通过比较p1Height/p1Width,p2Height/p2Width的大小来比较哪个缩放得更小
                imageviewWidth = (int) (viewBeforWidth * zoomScale);
                imageviewHeight = realPaperHeight;
            } else {
                imageviewHeight = (int) (viewBeforHeight * zoomScale);
                imageviewWidth = realPaperWidth;
            }
        } else {
            if ((viewBeforWidth * realPaperHeight) < (viewBeforHeight * realPaperWidth)) {// 通过比较p1Height/p1Width,p2Height/p2Width的大小来比较哪个缩放得更小
                imageviewWidth = (int) (viewBeforWidth / zoomScale);
                imageviewHeight = realPaperHeight;
            } else {
                imageviewHeight = (int) (viewBeforHeight / zoomScale);
                imageviewWidth = realPaperWidth;
            }
        }
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "imageview缩放比例 : " + zoomScale);


        // Both branches pick the smaller of imageviewWidth/picWidth and imageviewHeight/picHeight,
        // fitting the whole bitmap inside the view and enlarging smaller pictures. Example: view
        // 600x1400 and picture 300x400 give 600*400 < 1400*300, so the scale is 600/300 = 2 and
        // the picture becomes 600x800.
        if (picWidth < imageviewWidth && picHeight < imageviewHeight) {
            if ((imageviewWidth * picHeight) < (imageviewHeight * picWidth)) {// 通过比较p1Height/p1Width,p2Height/p2Width的大小来比较哪个缩放得更小
                widthScale = imageviewWidth * 1.0f / picWidth;
            } else {
                widthScale = imageviewHeight * 1.0f / picHeight;
            }
        } else {
            if ((picWidth * imageviewHeight) >= (picHeight * imageviewWidth)) {// 通过比较p1Height/p1Width,p2Height/p2Width的大小来比较哪个缩放得更小
                widthScale = imageviewWidth * 1.0f / picWidth;
            } else {
                widthScale = imageviewHeight * 1.0f / picHeight;
            }
        }

        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "imageview处理后宽 :" + imageviewWidth + " imageview处理后高 : " + imageviewHeight);
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "图片缩放前宽 :" + picWidth + " 图片缩放前高 : " + picHeight);
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "图片缩放比例 : " + widthScale);
        float width = picWidth * widthScale;
        float height = picHeight * widthScale;

        RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        mlp.width = imageviewWidth;
        mlp.height = imageviewHeight;
        // Equal side margins centre the narrowed view on the paper; with paper width 1000 and view
        // width 600, each margin is 200.
        int margin = (int) ((realPaperWidth - imageviewWidth) * 0.5f);
        mlp.setMargins(margin, 0, margin, 0);
        imageView.setLayoutParams(mlp);
        matrix.setScale(widthScale, widthScale);
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "图片缩放后宽 :" + width + " 图片缩放后高 : " + height);
        // Scaling first and then translating by half the leftover space centres the bitmap; the
        // 600x800 picture in a 600x1400 view moves down by 300.
        matrix.postTranslate((imageviewWidth - width) * 0.5f, (float) ((imageviewHeight - height) / 2));
        imageView.setImageMatrix(matrix);
        imageView.setLayoutParams(mlp);
    }

    public int getLayoutStatus() {
        return layoutStatus;
    }

    public void setLayoutStatus(int layoutStatus) {
        this.layoutStatus = layoutStatus;
    }

    public int getHistoryLayoutStatus() {
        return historyLayoutStatus;
    }

    public void setHistoryLayoutStatus(int historyLayoutStatus) {
        this.historyLayoutStatus = historyLayoutStatus;
    }

    public boolean isScreenResize() {
        return isScreenResize;
    }

    public void setScreenResize(boolean screenResize) {
        isScreenResize = screenResize;
    }

    /**
     * Recycles the ImageView's bitmap when its drawable is a BitmapDrawable that is not already
     * recycled, then asks the runtime for a collection. A null view is ignored. The view must not
     * draw that bitmap again, since a recycled bitmap cannot be drawn.
     */
    public void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bm = bd.getBitmap();
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
        System.gc();// 加速垃圾回收
    }

    /**
     * Groups a page's root view and paper layout with the isHor and isA5L flags, both false by
     * default; bindImageData fills the view and paper fields on each bind.
     */
    public class ViewItem {
        View view;
        RelativeLayout paper;

        boolean isHor = false;//是否是横向
        boolean isA5L = false;//是否是A5L

        public boolean isA5L() {
            return isA5L;
        }

        public void setA5L(boolean a5L) {
            isA5L = a5L;
        }

        public boolean isHor() {
            return isHor;
        }

        public void setHor(boolean hor) {
            isHor = hor;
        }
    }
}
