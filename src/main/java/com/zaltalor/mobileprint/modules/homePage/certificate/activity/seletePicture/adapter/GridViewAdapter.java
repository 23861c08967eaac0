/*
 * Feeds a three-column photo grid from a list of image models, drawing each cell as a square whose
 * side is a third of the screen width. getView reuses cells through GridViewHolder, marks a cell
 * as picked when its path is a key of selectMap, and asks AlbumBitmapCacheHelper for a thumbnail.
 * Until a bitmap is ready the cell shows a loading background, and an async callback later finds
 * the cell again by its path tag. Clicks go to whatever OnItemClick is set when a cell is bound.
 * The pick list and the selection map are exposed for the owning screen to read and change.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.App;
import com.zaltalor.mobileprint.modules.homePage.certificate.CertificatePrintActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageDirectories;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel;
import com.yalantis.ucrop.UCrop;

import fileUtils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import recycler.MyOnClick;
import recycler.OnItemClick;

import ixteMex.common.AlbumBitmapCacheHelper;
import ixteMex.common.CommonUtil;
import ixteMex.params.CommonVariables;

public class GridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<SingleImageDirectories> imageDirectories;
    private ArrayList<SingleImageModel> allImages;
    private int picNums = 2;
    int currentShowPosition = 1;
    ArrayList<String> picklist = new ArrayList<String>();
    private int currentPicNums = 0;
    Activity activity;
    /**
     * Keyed by image path; a key that is present makes getView draw that path's cell with the gray
     * mask and the checked icon.
     */
    private Map<String, SingleImageModel> selectMap = new HashMap<>();
    private String mPreviewText;
    /**
     * Side in pixels of every square cell, fixed at construction.
     */
    private int perWidth;
    GridView gridView;
    public OnItemClick onItemClick;

    public GridViewAdapter(Activity activity, ArrayList<SingleImageModel> allImages, GridView gridView) {

        this.activity = activity;
        this.allImages = allImages;
        this.gridView = gridView;
        inflater = LayoutInflater.from(activity);
        // The screen width minus 4dp, split into three; for a 1080px screen where 4dp converts to
        // 12px, each cell is (1080 - 12) / 3 = 356px.
        perWidth = (((WindowManager) App.app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - CommonUtil.dip2px(activity, 4.0F)) / 3;
        imageDirectories = Collections.synchronizedList(new ArrayList<SingleImageDirectories>());
    }

    @Override
    public int getCount() {
        return allImages.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The image path serves as the selection key and as the view tag used below.
        final String imageDirectoryModelUrlFromMapById = getImageDirectoryModelUrlFromMapById(position);
        GridViewHolder holder = null;

        // A view without a tag has no holder yet, so it is inflated fresh and sized to a perWidth
        // square; otherwise the holder stored in its tag is reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater
                    .inflate(R.layout.item_pick_up_image, null);
            holder = new GridViewHolder();
            holder.iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
            holder.v_gray_masking = convertView.findViewById(R.id.v_gray_masking);
            holder.iv_pick_or_not = (ImageView) convertView.findViewById(R.id.iv_pick_or_not);
            convertView.setTag(holder);
            convertView.setLayoutParams(new AbsListView.LayoutParams(perWidth, perWidth));

        } else {
            holder = (GridViewHolder) convertView.getTag();

        }
        // Listeners are rebuilt on every bind because a recycled cell may now show a different
        // position.
        holder.iv_content.setOnClickListener(new MyOnClick(onItemClick, position, holder.iv_content));
        holder.iv_pick_or_not.setOnClickListener(new MyOnClick(onItemClick, position, holder.iv_pick_or_not));
        holder.position = position;
        if (selectMap.containsKey(imageDirectoryModelUrlFromMapById)) {
            holder.v_gray_masking.setVisibility(View.VISIBLE);
            holder.iv_pick_or_not.setImageResource(R.mipmap.dir_check);
        } else {
            holder.v_gray_masking.setVisibility(View.GONE);
            holder.iv_pick_or_not.setImageResource(R.mipmap.radio4);
        }
        // The tag still holds the path this cell showed before it was recycled; dropping it before
        // adding the new path keeps the helper's show list in step with what each cell now
        // displays.
        if (holder.iv_content.getTag() != null) {
            String path = (String) holder.iv_content.getTag();
            AlbumBitmapCacheHelper.getInstance().removePathFromShowlist(path);
        }

        AlbumBitmapCacheHelper.getInstance().addPathToShowlist(imageDirectoryModelUrlFromMapById);
        // Set before loading so that the async callback can find this cell with
        // findViewWithTag(path).
        holder.iv_content.setTag(imageDirectoryModelUrlFromMapById);

        Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(imageDirectoryModelUrlFromMapById, perWidth, perWidth, new AlbumBitmapCacheHelper.ILoadImageCallback() {
            @Override
            public void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects) {
                if (bitmap == null) {
                    return;
                }
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                // If the cell was rebound to another path while loading, the lookup can return
                // null and the bitmap is dropped.
                View viewByPath = gridView.findViewWithTag(path);
                if (viewByPath != null) {
                    viewByPath.setBackgroundDrawable(drawable);
                }
            }
        }, position);
        // A non-null return is a bitmap that is ready now; otherwise the placeholder stays until
        // the callback above replaces it.
        if (bitmap != null) {
            final BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),
                    bitmap);
            holder.iv_content.setBackgroundDrawable(drawable);
        } else {
            holder.iv_content.setBackgroundResource(R.drawable.loading_bg);
        }
        return convertView;
    }

    private String getImageDirectoryModelUrlFromMapById(int position) {
        return allImages.get(position).path;
    }

    private boolean getImageDirectoryModelStateFromMapById(int position) {
        return allImages.get(position).isPicked;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Flips the picked flag on the model and toggles the same path in every directory's image set,
     * so both records of the selection agree.
     */
    private void toggleImageDirectoryModelStateFromMapById(int position) {

        allImages.get(position).isPicked = !allImages.get(position).isPicked;
        for (SingleImageDirectories imageDirectory : imageDirectories) {
            imageDirectory.images.toggleSetImage(allImages.get(position).path);
        }
    }

    public ArrayList<String> getPicklist() {
        return picklist;
    }

    public void setPicklist(ArrayList<String> picklist) {
        this.picklist = picklist;
    }

    /**
     * Click handler that opens UCrop on the photo its holder currently shows.
     */
    public class OnclickListenerWithHolder implements View.OnClickListener {
        GridViewHolder holder;

        public OnclickListenerWithHolder(GridViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // Read at click time rather than at construction, so a recycled holder gives its
            // latest position.
            int position = this.holder.position;
            CertificatePrintActivity.currentPhotoPath = allImages.get(position).path;
            // The chosen path is also appended to the shared preview job list before cropping
            // starts.
            CommonVariables.gPrintFaxPreviewJobPath.add(CertificatePrintActivity.currentPhotoPath);
            try {
                // A new image file receives the cropped output; if creating it or starting UCrop
                // fails, the error is only logged and no crop screen opens.
                File file = FileUtil.createImageFile(activity);
                UCrop.of(Uri.fromFile(new File(CertificatePrintActivity.currentPhotoPath)), Uri.fromFile(file)).start(activity);
            } catch (Exception e) {
                LogUtil.v(e.toString());
            }

        }
    }

    /**
     * Returns the adapter's own map, so changes made through it show on the next getView.
     */
    public Map<String, SingleImageModel> getSelectMap() {
        return selectMap;
    }

}
