/*
 * Builds one ViewPager print-preview page for each path in the global
 * CommonVariables.gPrintFaxPreviewJobPath list. Each page is a PaperLayout sized for the chosen
 * paper, holding an ImageView whose bitmap BitmapHelper loads by position. Pages are kept by
 * position in layouts, and the path each page showed is kept in mImagePaths. getItemPosition
 * compares these with the global list and the current paper size to decide which pages the
 * ViewPager must rebuild. When a bitmap arrives, handleMatrix resizes the image view inside the
 * paper and sets a matrix that fits and centres the bitmap; a layout-change listener reruns this
 * when the adapter-wide printer status changes.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.adapter;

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

import bitmapUtils.BitmapHelper;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter.PaperLayout;

import java.util.ArrayList;

import static log.PrintLogCat.printLogCat;

import ixteMex.common.CommonFunction;
import ixteMex.params.CommonVariables;
import ixteMex.utils.Util;

public class PrintJobBrowseAdapter extends PagerAdapter {
	public static final String TAG = "PrintJobBrowseAdapter";
	private Context mContext;
	/**
	 * Path each built page showed, indexed like layouts; getItemPosition reads it to tell whether
	 * a page is out of date.
	 */
	private ArrayList<String> mImagePaths = new ArrayList<>();
	/**
	 * One ViewItem per position of the global job list, filled as pages are first built and
	 * replaced in place when a page is rebuilt.
	 */
	private ArrayList<ViewItem> layouts = new ArrayList<>();
	private String paperSize = "A4";
	/**
	 * Starts at 0, the value setPaperSize gives for "A4", so it agrees with the default paperSize
	 * string.
	 */
	private int paperSizeInt = 0;
	/**
	 * Adapter-wide status that the layout-change listener copies into each page's paper before
	 * deciding whether to refit the image.
	 */
	private int layoutStatus = 1;
	private int historyLayoutStatus = 1;
	/**
	 * While true, the layout-change listener refits nothing.
	 */
	private boolean isScreenResize = false;
	/**
	 * The layout-change listener tests only for PRINTER_STATUS_CONNECTED; any other status value
	 * takes its other branch.
	 */
	public static final int PRINTER_STATUS_NOT_CONNECTED = 0;
	public static final int PRINTER_STATUS_CONNECTED = 2;
	public static final int PRINTER_STATUS_NOT_CONNECTED2 = 3;
	// 重写ViewItem类用来记录position位置所对应的View的情况
	public class ViewItem {
		View view;
		PaperLayout paper;
		/**
		 * This adapter only copies these flags from the item being replaced to its replacement, so
		 * they outlive a page rebuild.
		 */
		boolean isHor=false;
		boolean isA5L = false;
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
			this.isHor = hor;
		}
	};
	public PrintJobBrowseAdapter(final Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "getCount: " + CommonVariables.gPrintFaxPreviewJobPath.size());
		// Every lookup by position in this adapter indexes this same global list, so it must not
		// shrink below a position the pager still asks about.
		return CommonVariables.gPrintFaxPreviewJobPath.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "************************ instantiateItem begin ********************");
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "instantiateItem called , current position is : " + position);
		// The page is built fresh every time, since destroyItem clears the image of the stored view.
		initDataView(position);
		// initDataView has just stored this page's ViewItem at index position, so the view added
		// here is the one it built.
		container.addView(layouts.get(position).view);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "inside instantiateItem , layout size is : " + layouts.size());
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "************************ instantiateItem end ********************");
		return layouts.get(position).view;
	}

	private void initDataView(int position) {
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "initDataView called , current position is : " + position);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// 页面layout
		View layout = inflater.inflate(R.layout.item_printjob_paper_view, null);
		// The tag records the position the page was built for; bindImageData and getItemPosition
		// read it back.
		layout.setTag(position);
		bindImageData(position, layout);
	}

	private void bindImageData(final int position, View view) {
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "bindImageData called  ");
		ViewItem viewItem = new ViewItem();
		viewItem.view = view;
		PaperLayout layout = view.findViewById(R.id.item_paper_content);
		layout.setBackgroundResource(R.drawable.linearlayout_border);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "inside bindImageData , paperSizeInt is :" + paperSizeInt);
		// The paper size is taken from the adapter when the page is built, so a later setPaperSize
		// call does not affect pages already built.
		layout.setPaperSize(paperSizeInt);
		setLayoutSize(layout);
		viewItem.paper = layout;

		final ImageView imageView = view.findViewById(R.id.item_paper_content_image);
		// MATRIX makes the matrix from handleMatrix alone decide the bitmap's scale and offset.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		long lastTime = System.currentTimeMillis();
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "图片处理前时间:" +lastTime);
		Bitmap img = BitmapHelper.getInstance().getBitmap(position, new BitmapHelper.ILoadImageCallback() {
			@Override
			public void onLoadImageCallBack(Bitmap bitmap) {
				// Only this callback path passes the bitmap on to be fitted; the bitmap returned
				// directly below is just set on the view.
				if (bitmap == null) {
					imageView.setImageBitmap(null);
				} else {
					imageView.setImageBitmap(bitmap);
					setImageDataByMatrix(position, layout, imageView, bitmap);
				}
			}
		});
		long newTime = System.currentTimeMillis();
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "图片处理后时间:" +newTime);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "耗时:"+(newTime-lastTime));
		lastTime = System.currentTimeMillis();
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "图片set前时间:" +lastTime);
		if (img == null) {
			imageView.setImageBitmap(null);
		} else {
			imageView.setImageBitmap(img);
		}
		newTime = System.currentTimeMillis();
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "图片set后时间:" +newTime);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "图片set耗时:"+(newTime-lastTime));
		// While fewer items are stored than the job list holds, a page built at the next free
		// index is appended. For example, with 3 jobs and pages 0 and 1 stored, building page 2
		// sees size 2 == position and appends. Later, rebuilding page 0 finds size 3, not below 3,
		// and takes the final branch.
		if(layouts.size() < getCount()) {
			// initDataView set the tag to position just before calling here.
			if((int)view.getTag() == position) {
				if(position == layouts.size()) {
					mImagePaths.add(position,CommonVariables.gPrintFaxPreviewJobPath.get(position));
					layouts.add(position, viewItem);
				}else {
					mImagePaths.set(position,CommonVariables.gPrintFaxPreviewJobPath.get(position));
					// The replacement keeps the old item's flags so they survive the rebuild.
					viewItem.setA5L(layouts.get(position).isA5L);
					viewItem.setHor(layouts.get(position).isHor);
					layouts.set(position, viewItem);
				}
			}else {
				mImagePaths.add(CommonVariables.gPrintFaxPreviewJobPath.get(position));
				layouts.add(viewItem);
			}
		}else {
			// Once every position has an item, each rebuild replaces the slot at its position in
			// both lists.
			mImagePaths.set(position,CommonVariables.gPrintFaxPreviewJobPath.get(position));
			viewItem.setA5L(layouts.get(position).isA5L);
			viewItem.setHor(layouts.get(position).isHor);
			layouts.set(position, viewItem);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "************************ destroyItem begin ********************");
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "destroyItem called , current position is : " + position);
		// The view is looked up through layouts at position rather than taken from object.
		ImageView img = layouts.get(position).view.findViewById(R.id.item_paper_content_image);
		img.setImageBitmap(null);
		releaseImageViewResouce(img);
		container.removeView(layouts.get(position).view);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "inside destroyItem , layout size is : " + layouts.size());
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "************************ destroyItem end ********************");
	}

	@Override
	public int getItemPosition(Object object) {
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "getItemPosition:  called");
		// The view's tag holds the position it was built for, and mImagePaths holds the path it
		// showed. A page is reported as POSITION_NONE, so the ViewPager destroys and rebuilds it,
		// when that path is no longer at that index of the global job list or the adapter's paper
		// size differs from the one the page was laid out with.
		int position =(int)((View)object).getTag();
		String imagePath = mImagePaths.get(position);
		if(CommonVariables.gPrintFaxPreviewJobPath.indexOf(imagePath) != position || (paperSizeInt != getLayouts().get(position).paper.getPaperSize())) {
			// POSITION_NONE is returned even when the path has only moved: a path stored at 2 that
			// now sits at index 1 has its page rebuilt rather than shifted. A path no longer in
			// the list gives indexOf -1 and is rebuilt too.
			position = POSITION_NONE;
			printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "inside getItemPosition data has changed view will reload");
		}
		return position;
	}

	private void setLayoutSize(PaperLayout layout) {
		// The cast requires the paper's parent to give it RelativeLayout parameters.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		int maxWidthHor = PaperLayout.PAPER_SIZE[2][0];
		int maxHeightHor = PaperLayout.PAPER_SIZE[2][1];
		int maxWidth = PaperLayout.PAPER_SIZE[1][0];
		int maxHeight = PaperLayout.PAPER_SIZE[1][1];
		float density = Util.getScreenDensity(mContext);
		float widthPixel = Util.getScreenWidth(mContext);
		float heightPixel = Util.getScreenHeight(mContext);
		// Because zoomRate divides by maxWidth, the A5 page width works out to widthPixel *
		// density / 6 whatever the paper table holds. For example, a 1080-pixel-wide screen at
		// density 3 gives 540, half the screen, and the height keeps the paper's proportions.
		float zoomRate = ((float)maxWidth/widthPixel)* (6.0f/density);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "density: " + density);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "widthPixel: " + widthPixel);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "heightPixel: " + heightPixel);
		// paper size 1 is A5, 2 is landscape A5; other sizes keep the layout's own size
		switch (layout.getPaperSize()) {
			case 1:
				layoutParams.width = (int) (maxWidth / zoomRate);
				layoutParams.height = (int) (maxHeight / zoomRate);
				break;
			case 2:
				layoutParams.width = (int) (maxWidthHor / zoomRate);
				layoutParams.height = (int) (maxHeightHor / zoomRate);
				break;
			// Other sizes, including A4 and Letter, keep the size their layout already has.
			default:
				break;
		}
		layout.setLayoutParams(layoutParams);
	}

	private void setImageDataByMatrix(final int position, final PaperLayout layout, final ImageView imageView, final Bitmap bitmap) {
		long lastTime1 = System.currentTimeMillis();
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "获取图片宽高处理前时间:" +lastTime1);
		int imgWidth = bitmap.getWidth();
		int imgHeight = bitmap.getHeight();
		long newTime1 = System.currentTimeMillis();
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "获取图片宽高处理处理后时间:" +newTime1);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "获取图片宽高处理耗时:"+(newTime1-lastTime1));
		// 图片读取完成后，才能布局，所以需要在此调用
		imageView.post(new Runnable() {
			@Override
			public void run() {
				// The sizes are read from the bitmap before posting, so the runnable needs only
				// these two numbers and the views.
				handleMatrix(position, layout, imageView, imgWidth, imgHeight);
			}
		});
		// 需要在布局改变之后才能处理图片
		getLayouts().get(position).paper.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "onLayoutChange" + position);
				printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "getLayoutStatus() : " + getLayoutStatus() + "  getHistoryLayoutStatus() : " +  getHistoryLayoutStatus());
				// These lookups go through layouts at every call, so the listener acts on whatever
				// ViewItem is stored at position when the layout changes.
				printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + position + "getLayoutStatus() : " + getLayouts().get(position).paper.getLayoutStatus() + "  getHistoryLayoutStatus() : " +  getLayouts().get(position).paper.getHistoryLayoutStatus());
				printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "measure count  : " + layout.getMeasureCount());
				// The paper is first given the current adapter status, so the check below compares
				// it with the status it was last fitted for.
				getLayouts().get(position).paper.setLayoutStatus(getLayoutStatus());
				// A refit happens only when no screen resize is under way, the page's status
				// differs from its last fitted status, and the paper reports a change.
				if(!isScreenResize() && getLayouts().get(position).paper.getLayoutStatus() != getLayouts().get(position).paper.getHistoryLayoutStatus() && getLayouts().get(position).paper.isChanged()) {
					printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "getLayoutStatus() != getHistoryLayoutStatus()");
					// A change to CONNECTED refits at once; other statuses wait until the paper
					// has been measured more than once.
					if(getLayouts().get(position).paper.getLayoutStatus() == PrintJobBrowseAdapter.PRINTER_STATUS_CONNECTED) {
						printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "未连接变已连接");
						getLayouts().get(position).paper.getChildAt(0).requestLayout();
						getLayouts().get(position).paper.getChildAt(0).invalidate();
						// Recording the status on both the paper and the adapter makes later
						// layout changes with the same status skip the refit.
						getLayouts().get(position).paper.setHistoryLayoutStatus(getLayoutStatus());
						setHistoryLayoutStatus(getLayoutStatus());
						// Child 0 of the paper is taken to be the image view, and the captured
						// bitmap supplies the image sizes.
						handleMatrix(position, getLayouts().get(position).paper, (ImageView) getLayouts().get(position).paper.getChildAt(0), bitmap.getWidth(), bitmap.getHeight());
					}else {
						getLayouts().get(position).paper.getChildAt(0).requestLayout();
						getLayouts().get(position).paper.getChildAt(0).invalidate();
						if(getLayouts().get(position).paper.getMeasureCount()>1) {
							printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "已连接变未连接");
							getLayouts().get(position).paper.setHistoryLayoutStatus(getLayoutStatus());
							setHistoryLayoutStatus(getLayoutStatus());
							handleMatrix(position, getLayouts().get(position).paper, (ImageView) getLayouts().get(position).paper.getChildAt(0), bitmap.getWidth(), bitmap.getHeight());
						}

					}
				}
			}
		});
	}

	private void handleMatrix(final int position, final PaperLayout layout, final ImageView imageView, final int imageWidth, final int imageHeight) {
		long lastTime2 = System.currentTimeMillis();
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "位置" + position + "Matrix处理前时间:" +lastTime2);
		Matrix matrix = new Matrix();
		// Measured sizes are used, so this only gives sensible results once the paper and image
		// view have been laid out; before that they are zero.
		int parentWidth = layout.getMeasuredWidth()-layout.getPaddingStart()-layout.getPaddingEnd();
		int parentHeight = layout.getMeasuredHeight()-layout.getPaddingTop()-layout.getPaddingBottom();
		int viewWidth = imageView.getMeasuredWidth()-imageView.getPaddingStart()-imageView.getPaddingEnd();
		int viewHeight = imageView.getMeasuredHeight()-imageView.getPaddingTop()-imageView.getPaddingBottom();
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "纸张宽 :" + parentWidth + " 纸张高 : " + parentHeight);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo()  + "imageview处理前宽 :" + viewWidth + " imageview处理前高 : " + viewHeight);
		float viewScale = 1.0f;
		int newViewWidth;
		int newViewHeight;
		// With viewScale fixed at 1, both branches follow one rule. If the paper is relatively
		// wider than the view, the view's height becomes the paper's and its width is kept;
		// otherwise its width becomes the paper's and its height is kept. For example, paper
		// 500x700 and view 400x400: 500*400 is not above 700*400, so the new view is 500x400.
		if (viewWidth < parentWidth && viewHeight < parentHeight) {
			if ((parentWidth * viewHeight) > (parentHeight * viewWidth)) {
				newViewWidth = (int) (viewWidth * viewScale);
				newViewHeight = parentHeight;

			} else {
				newViewWidth = parentWidth;
				newViewHeight = (int) (viewHeight * viewScale);
			}
		} else {
			if ((viewWidth * parentHeight) < (viewHeight * parentWidth)) {
				newViewWidth = (int) (viewWidth / viewScale);
				newViewHeight = parentHeight;
			} else {
				newViewWidth = parentWidth;
				newViewHeight = (int) (viewHeight / viewScale);
			}
		}
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo()  + "imageview缩放比例 : " + viewScale);
		float xScale;
		float yScale;
		// Both branches pick the smaller of newViewWidth/imageWidth and newViewHeight/imageHeight,
		// so the whole bitmap fits and keeps its shape. For example, a 1000x500 bitmap in a
		// 500x400 view gives min(0.5, 0.8) = 0.5.
		if ((imageWidth < newViewWidth && imageHeight < newViewHeight)) {
			if ((newViewWidth * imageHeight) < (newViewHeight * imageWidth)) {
				xScale = (newViewWidth * 1.0f / imageWidth);
				yScale = xScale;
			} else {
				yScale = (newViewHeight * 1.0f / imageHeight);
				xScale = yScale;
			}
		} else {
			if ((imageWidth * newViewHeight) < (imageHeight * newViewWidth)) {
				yScale = (newViewHeight * 1.0f / imageHeight);
				xScale = yScale;
			} else {
				xScale = (newViewWidth * 1.0f / imageWidth);
				yScale = xScale;
			}
		}
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo()  + "imageview处理后宽 :" + newViewWidth + " imageview处理后高 : " + newViewHeight);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo()  + "图片缩放前宽 :" + imageWidth + " 图片缩放前高 : " + imageHeight);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo()  + "图片缩放比例 : " + xScale);
		float scaledHeight = imageHeight * xScale;
		// This is the space left over after scaling; continuing the example, 400 - 250 leaves 150,
		// and half of that, 75, centres the bitmap vertically.
		float translateY = newViewHeight - scaledHeight;
		float translateYD2 = translateY * 0.5f;
		float scaledWidth = imageWidth * xScale;
		float translateX = newViewWidth - scaledWidth;
		RelativeLayout.LayoutParams imageViewLayparams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		imageViewLayparams.width = newViewWidth;
		imageViewLayparams.height =  newViewHeight;
		float translateXD2 = translateX * 0.5f;
		// paper size 2 is landscape A5
		if(paperSizeInt == 2){
			int leftMargin = (int)((parentHeight - newViewHeight) * 0.5f);
			imageViewLayparams.setMargins((int)((parentWidth - newViewWidth) * 0.5f), leftMargin, (int)((parentWidth - newViewWidth) * 0.5f), leftMargin);
		}else{
			int leftMargin = (int)((parentWidth - newViewWidth) * 0.5f);
			imageViewLayparams.setMargins(leftMargin, 0, leftMargin, 0);
		}
		imageView.setLayoutParams(imageViewLayparams);
		// The scale applies to x and y alike. Both translate branches shift by half the leftover
		// width and half the leftover height, so the bitmap ends up centred in the view.
		matrix.setScale(xScale, xScale);
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo()  + "图片缩放后宽 :" + scaledWidth + " 图片缩放后高 : " + scaledHeight);
		if(paperSizeInt == 2){
			matrix.postTranslate( translateX / 2, translateYD2);//注释表示基点从屏幕左上角开始的全屏移动，直接叠加的，所以移动到中心位置需要中心位置的坐标
		}else{
			matrix.postTranslate( translateXD2, translateY / 2);//注释表示基点从屏幕左上角开始的全屏移动，直接叠加的，所以移动到中心位置需要中心位置的坐标
		}

		imageView.setImageMatrix(matrix);
		imageView.setLayoutParams(imageViewLayparams);
	}

	public int getLayoutStatus() {
		return layoutStatus;
	}

	public void setLayoutStatus(int layoutStatus) {
		this.layoutStatus = layoutStatus;
	}

	/**
	 * The status pages were last fitted for; the layout-change listener updates it after each
	 * refit.
	 */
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
	 * The list itself is returned, so callers see and can change the items the adapter stores.
	 */
	public ArrayList<ViewItem> getLayouts() {
		return layouts;
	}

	public String getPaperSize() {
		return paperSize;
	}

	/**
	 * Only the stored fields change; pages already built keep their size until getItemPosition
	 * reports them as POSITION_NONE for the mismatch.
	 */
	public void setPaperSize(String paperSize) {
		printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "inside setPaperSize");
		this.paperSize = paperSize;
		switch (paperSize){
			case "A5":
				paperSizeInt = 1;
				break;
			case "A5_Hor":
				paperSizeInt = 2;
				break;
			case "Letter":
				paperSizeInt = 3;
				break;
			case "A4":
			// Any unknown string maps to 0, the same as "A4".
			default:
				paperSizeInt = 0;
				break;
		}
	}

	/**
	 * Recycles the bitmap only when the view holds a BitmapDrawable whose bitmap has not already
	 * been recycled, then asks the VM to collect garbage; a null view returns at once.
	 */
	public void releaseImageViewResouce(ImageView imageView) {
		if (imageView == null) return;
		Drawable drawable = imageView.getDrawable();
		if (drawable != null && drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		System.gc();
	}
}
