/*
 * Fills a three-column grid of square cells. The first cell launches a camera screen, and the
 * other cells show images from the supplied list, loaded through a bitmap cache. Tapping an image
 * with a supported extension flips its isPicked flag. It then adds or removes that path in the
 * adapter's pick list and in both global print job path lists, and keeps a count that drives the
 * tip bar's text and visibility. Tapping the camera cell starts the camera for a result and clears
 * every pick. Each cell's holder stores its bound position, which the shared click listener reads
 * at tap time.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.App;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.takeCamera.TakeCameraActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageDirectories;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel;

import dialog.DialogData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ixteMex.common.AlbumBitmapCacheHelper;
import ixteMex.common.CommonUtil;
import ixteMex.params.CommonVariables;

import utils.ConstantCode;
import utils.ResString;

public class GridViewAdapter extends BaseAdapter {

	/**
	 * The caller's list itself; pick flags are written into its entries, so the caller sees
	 * selection changes through the same reference that getAllImages returns.
	 */
	private ArrayList<SingleImageModel> allImages = null;
	private List<SingleImageDirectories> imageDirectories = null;
	/**
	 * Compared with exact equality against the lowercased text after the last dot, so entries must
	 * be lowercase and carry no dot to match.
	 */
	private String[] SupportType = ConstantCode.FileExtensionString.imageExtensions;
	private LayoutInflater inflater = null;
	private int picNums = 9;
	int currentShowPosition = 1;
	GridView gridView;
	/**
	 * Picked paths in tap order, mirrored into CommonVariables.gPrintFaxPreviewJobPath and
	 * gPrintFaxJobPath; setPicklist swaps this reference without touching those two lists.
	 */
	ArrayList<String> picklist = new ArrayList<>();
	LinearLayout line1;
	TextView pictureNum;
	Activity activity;
	/**
	 * Number of current picks; it sets the tip text and hides the bar at 0.
	 */
	private int currentPicNums = 0;
	private boolean isScan = false;
	/**
	 * Side length in pixels of every square cell, also used as the target decode size for bitmaps.
	 */
	private int perWidth;
	private String mPreviewText;
	String currentPhotoPath;


	/**
	 * line1 must contain tv_pictureNum, or the lookup below fails; the bar starts hidden with a
	 * count of 0.
	 */
	public GridViewAdapter(Activity activity,
						   ArrayList<SingleImageModel> allImages, LinearLayout line1,
						   GridView gridView) {
		super();
		this.activity = activity;
		this.allImages = allImages;
		this.gridView = gridView;
		this.line1 = line1;
		this.pictureNum = (TextView) line1.findViewById(R.id.tv_pictureNum);
		pictureNum.setText(ResString.getString(R.string.PT_Page_Tips).replace("%s","0"));
		currentPicNums = 0;
		((View) this.line1).setVisibility(View.GONE);
		this.inflater = LayoutInflater.from(activity);

		WindowManager wm = (WindowManager) App.app
				.getSystemService(Context.WINDOW_SERVICE);
		int currentScreenWidth = wm.getDefaultDisplay().getWidth();
		// three columns, minus the grid spacing
		perWidth = (currentScreenWidth - CommonUtil.dip2px(activity, 4)) / 3;
		imageDirectories = Collections.synchronizedList(new ArrayList<SingleImageDirectories>());

	}

	public ArrayList<SingleImageModel> getAllImages() {
		return allImages;
	}
	@Override
	public int getCount() {
		return this.allImages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled view without a holder tag is inflated afresh, so every bound view has a
		// holder and its one listener.
		if (view == null || view.getTag() == null) {

			view = inflater.inflate(R.layout.item_pick_up_image1, null);
			GridViewHolder holder = new GridViewHolder();
			holder.iv_content = (ImageView) view.findViewById(R.id.iv_content);
			holder.v_gray_masking = view.findViewById(R.id.v_gray_masking);
			holder.camera = (ImageView) view.findViewById(R.id.camera);
			holder.iv_pick_or_not = (ImageView) view.findViewById(R.id.iv_pick_or_not);
			if(picNums == 1 ){
				holder.iv_pick_or_not.setVisibility(View.GONE);
			}
			OnclickListenerWithHolder l_click = new OnclickListenerWithHolder(
					holder);
			holder.iv_content.setOnClickListener(l_click);
			holder.iv_pick_or_not.setOnClickListener(l_click);
			holder.camera.setOnClickListener(l_click);
			view.setTag(holder);
			view.setLayoutParams(new GridView.LayoutParams(perWidth, perWidth));
		}
		GridViewHolder holder = (GridViewHolder) view.getTag();
		// Rebinding updates the position on the shared holder, so the listener created at
		// inflation always acts on the cell's current item.
		holder.position = i;
		boolean state = getImageDirectoryModelStateFromMapById(i);
		if (state) {
			holder.v_gray_masking.setVisibility(View.VISIBLE);
			holder.iv_pick_or_not.setImageResource(R.mipmap.dir_check);
		} else {
			holder.v_gray_masking.setVisibility(View.GONE);
			holder.iv_pick_or_not.setImageResource(R.mipmap.radio4);
		}
		// A recycled cell may still carry the path it showed before; that path is dropped from the
		// cache's show list before the new one is added.
		if(holder.iv_content.getTag() != null){
			String path = (String) holder.iv_content.getTag();
			AlbumBitmapCacheHelper.getInstance().removePathFromShowlist(path);
		}

		holder.camera.setVisibility(View.GONE);
		holder.iv_content.setVisibility(View.VISIBLE);
		holder.iv_pick_or_not.setVisibility(View.VISIBLE);
		// the first cell opens the camera
		if (i == 0) {
			holder.camera.setVisibility(View.VISIBLE);
			// Clearing the tag keeps a pending load callback from finding this cell by its old
			// path.
			holder.iv_content.setTag(null);
			holder.iv_content.setVisibility(View.GONE);
			holder.iv_pick_or_not.setVisibility(View.GONE);
		} else {
			String url = getImageDirectoryModelUrlFromMapById(i);
			AlbumBitmapCacheHelper.getInstance().addPathToShowlist(url);
			// The path tag lets the async callback locate the cell with findViewWithTag; if the
			// cell has been rebound to another path, the lookup misses and the late bitmap is
			// dropped.
			holder.iv_content.setTag(url);
			final Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(url, perWidth, perWidth
					, new AlbumBitmapCacheHelper.ILoadImageCallback() {
				@Override
				public void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects) {
					if(bitmap == null){
						return;
					}
					BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
					View finalv = gridView.findViewWithTag(path);
					if(finalv != null) {
						finalv.setBackgroundDrawable(drawable);
					}
				}
			}, i);

			// A bitmap already cached is shown at once; otherwise a loading background stays until
			// the callback sets the real image.
			if(bitmap != null){
				BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
				holder.iv_content.setBackgroundDrawable(drawable);
			}else{
				holder.iv_content.setBackgroundResource(R.drawable.loading_bg);
			}

		}
		return view;
	}

	private class OnclickListenerWithHolder implements View.OnClickListener {
		GridViewHolder holder;

		public OnclickListenerWithHolder(GridViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			int position = holder.position;
			if (position == 0) {
				// The request code is RESULT_FIRST_USER + 99, which is 100, so the activity's
				// result handler must match that value.
				startCamera();
				for (int i = 0; i < allImages.size(); i++) {
					allImages.get(i).isPicked = false;
				}
				currentPicNums = 0;
				picklist.clear();
				CommonVariables.gPrintFaxPreviewJobPath.clear();
				CommonVariables.gPrintFaxJobPath.clear();

				// currentPicNums was just set to 0, so this always hides the bar.
				if(currentPicNums == 0){
					line1.setVisibility(View.GONE);
				}else if(currentPicNums > 0){
					pictureNum.setText(ResString.getString(R.string.PT_Page_Tips).replace("%s",Integer.toString(currentPicNums)));
					line1.setVisibility(View.VISIBLE);
				}
				// Redraws every cell so all check marks and gray masks disappear.
				notifyDataSetChanged();
				return;
			}

			mPreviewText = ResString.getString(activity,R.string.PT_PrinterOption);

			// A path with no dot is ignored, with no dialog and no toggle.
			String len = allImages.get(position).path.trim();
			int index = len.lastIndexOf(".");
			if (index == -1) {
				return;
			}

			// For example, "/sdcard/a.JPG" yields "jpg".
			String type = allImages.get(position).path.trim()
					.substring(index + 1).toLowerCase();

			boolean isSupport = false;
			for (String string : SupportType) {
				if (type.equals(string)) {
					isSupport = true;
				}
			}

			if(!isSupport){ // 此文件不支持打印，给出提示
				// Both dialog actions are empty, so the pick state stays unchanged.
				DialogData.printKazhi(activity, ResString.getString(R.string.ios_reserved_tip_print_others_error), new DialogData.DialogClick() {
					@Override
					public void successful() {

					}

					@Override
					public void cancel() {
						return;
					}
				});
			    return;
			}

			// The flag is flipped first, and the new value then decides whether the path is added
			// or removed.
			toggleImageDirectoryModelStateFromMapById(position);
			boolean state = getImageDirectoryModelStateFromMapById(position);
			
			if (state) {
				// Each add follows a false-to-true flip, so a path enters each list once per pick.
				picklist.add(getImageDirectoryModelUrlFromMapById(holder.position));
				CommonVariables.gPrintFaxPreviewJobPath.add( getImageDirectoryModelUrlFromMapById(holder.position));
				CommonVariables.gPrintFaxJobPath.add( getImageDirectoryModelUrlFromMapById(holder.position));
				holder.iv_pick_or_not.setImageResource(R.mipmap.dir_check);
				holder.v_gray_masking.setVisibility(View.VISIBLE);
				currentPicNums++;
				pictureNum.setText(ResString.getString(R.string.PT_Page_Tips).replace("%s",Integer.toString(currentPicNums)));
				line1.setVisibility(View.VISIBLE);
			}else {
				// A String argument picks remove(Object), which drops the first equal path rather
				// than an index.
				picklist.remove(getImageDirectoryModelUrlFromMapById(holder.position));
				CommonVariables.gPrintFaxPreviewJobPath.remove( getImageDirectoryModelUrlFromMapById(holder.position));
				CommonVariables.gPrintFaxJobPath.remove( getImageDirectoryModelUrlFromMapById(holder.position));
				holder.iv_pick_or_not.setImageResource(R.mipmap.radio4);
				holder.v_gray_masking.setVisibility(View.GONE);
				currentPicNums--;
				if(currentPicNums == 0){
					line1.setVisibility(View.GONE);
				}else if(currentPicNums > 0){
					pictureNum.setText( ResString.getString(R.string.PT_Page_Tips).replace("%s",Integer.toString(currentPicNums)));
					line1.setVisibility(View.VISIBLE);
				}
			}

		}

	}

	/**
	 * Positions index allImages directly, so an out-of-range position throws
	 * IndexOutOfBoundsException.
	 */
	private String getImageDirectoryModelUrlFromMapById(int id) {
		return allImages.get(id).path;
	}

	private boolean getImageDirectoryModelStateFromMapById(int id) {
		return allImages.get(id).isPicked;
	}

	public boolean isScan() {
		return isScan;
	}

	public void setScan(boolean isScan) {
		this.isScan = isScan;
	}

	private void startCamera() {
		activity.startActivityForResult(new Intent(activity, TakeCameraActivity.class), Activity.RESULT_FIRST_USER + 99);
	}
	
	
	public String  getCurrentPhotoPath(){
		return currentPhotoPath;
	}
	
	public void setCurrentPhotoPath(String path){
		this.currentPhotoPath = path;
	}

	/**
	 * Each directory's image set toggles the same path, so directory views stay in step with the
	 * flag.
	 */
	private void toggleImageDirectoryModelStateFromMapById(int id) {
		allImages.get(id).isPicked = !allImages.get(id).isPicked;
		for(SingleImageDirectories directory : imageDirectories){
			directory.getImages().toggleSetImage(allImages.get(id).path);
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<String> getPicklist() {
		return picklist;
	}

	public void setPicklist(ArrayList<String> picklist) {
		this.picklist = picklist;
	}

}
