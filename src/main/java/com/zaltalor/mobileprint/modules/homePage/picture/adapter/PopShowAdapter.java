/*
 * Binds image directories into rows that show a name followed by a parenthesized image count. The
 * name and the count are drawn in two different colors. Row 0 shows a localized all-pictures tip
 * with the total given to the constructor, and the other rows use each directory's own name and
 * image count. Rows are inflated from item_pop_show.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.adapter;

import DirectOffice.R;

import telledex.BaseCommAdapter;
import telledex.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageDirectories;

import java.util.List;

import utils.ResString;

public class PopShowAdapter extends BaseCommAdapter<SingleImageDirectories> {

	/**
	 * Count shown in row 0; it is fixed at construction.
	 */
	private int allPictureNum = 0;

	public PopShowAdapter(List<SingleImageDirectories> data, int allPictureNum){
		super(data);
		this.allPictureNum = allPictureNum;
	}

	@Override
	protected void setUI(ViewHolder holder, final int RealPosition, final Context context) {
		SingleImageDirectories model = getItem(RealPosition);
		TextView name = (TextView) holder.getView(R.id.name);
		if(RealPosition == 0){
			SpannableString directoryName = new SpannableString(
					ResString.getString((Activity)context,com.zaltalor.mobileprint.R.string.PT_Print_AllPic_Tips)+" (" + allPictureNum + ")");;
			// 设置颜色
			directoryName.setSpan(
					new ForegroundColorSpan(Color.parseColor("#333333")),
					0,
					ResString.getString((Activity)context,com.zaltalor.mobileprint.R.string.PT_Print_AllPic_Tips).length(), 0);
			// indexOf finds the first "(", so if the tip text contains a parenthesis, the count
			// color starts there.
			directoryName.setSpan(new ForegroundColorSpan(Color
							.parseColor("#B3B7BF")),
					directoryName.toString().indexOf("("),
					directoryName.toString().indexOf(")") + 1, 0);
			name.setText(directoryName);
		}else {
			SpannableString directoryName = new SpannableString(
					model.directoryName + " (" + model.getImages().getImageCounts() + ")");;
			// 设置颜色
			directoryName.setSpan(
					new ForegroundColorSpan(Color.parseColor("#333333")),
					0,
					model.directoryName.length(), 0);
			// lastIndexOf targets the trailing count even when a name holds parentheses; "Camera
			// (12)" colors 0 to 6 and then 7 to 11.
			directoryName.setSpan(new ForegroundColorSpan(Color
							.parseColor("#B3B7BF")),
					directoryName.toString().lastIndexOf("("),
					directoryName.toString().lastIndexOf(")") + 1, 0);
			name.setText(directoryName);
		}
	}

	@Override
	protected int getLayoutId() {
		return com.zaltalor.mobileprint.R.layout.item_pop_show;
	}

}
