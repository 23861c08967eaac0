/*
 * Shows the phone-scan shots in a swipeable preview and lets the user take another shot, delete
 * the page on screen, or finish and save. Each new shot path arrives as an intent extra. initData
 * appends that path to beanList once, passes the same list to the presenter and jumps to the
 * newest page. setDataList rebuilds the adapter and page indicator, for example after a deletion.
 * initData depends on mPresenter, mAdapter and the views that initView creates.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.presenter.PhoneScanPreviewPresenter;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.view.IPhoneScanPreviewView;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter.PrintJobBrowseAdapter;

import dialog.DialogData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.ResString;

public class PhoneScanPreviewActivity extends BaseMvpActivity<PhoneScanPreviewPresenter> implements IPhoneScanPreviewView {
	/**
	 * Ordered image paths, one per preview page. The presenter holds this same list instance, so
	 * deletions made here are seen when saving.
	 */
	private final List<String> beanList = new ArrayList<>();
	/**
	 * 1-based page number shown in the indicator, so the matching index in beanList is
	 * mCurrentPreviewPage - 1.
	 */
	int mCurrentPreviewPage = 1;
	ViewPager mViewPager;
	PrintJobBrowseAdapter mAdapter;
	TextView page_indicator_tv, complete_scan, continue_scan;
	ImageView delete;
	public static final String EXTRA_PHONE_SHOT_PATH = "path";

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Copies the new shot path into this activity's own intent, so initData reads it the same
		// way as on first launch while keeping the existing beanList.
		getIntent().putExtra(EXTRA_PHONE_SHOT_PATH, intent.getStringExtra(PhoneScanPreviewActivity.EXTRA_PHONE_SHOT_PATH));
		initData();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initView() {
		initTitle(ResString.getString(R.string.PT_Scan_ScanPreview_Title));
		mPresenter = new PhoneScanPreviewPresenter(this, this);
		mViewPager = findViewById(R.id.preview_page);
		page_indicator_tv = findViewById(com.mg.mobileapp.R.id.page_indicator_tv);
		complete_scan = findViewById(R.id.complete_scan);
		delete = findViewById(com.mg.mobileapp.R.id.delete);
		continue_scan = findViewById(R.id.continue_scan);
		// Creates mAdapter, which initData later notifies when a path is added.
		setDataList();
		continue_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartJumpActivity.PhoneScanActivity(PhoneScanPreviewActivity.this);
			}
		});

		complete_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.scanFileNameDialog();
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty list has no page to delete, so no dialog is shown.
				if (beanList.size() == 0) {
					return;
				}
				DialogData.showScanDelete(PhoneScanPreviewActivity.this, ResString.getString(R.string.PT_DeletePage_Tips), new DialogData.DialogClick() {
					@Override
					public void successful() {
						// Deleting the only remaining page returns to the camera and closes this
						// preview rather than leaving an empty pager.
						if (beanList.size() == 1) {
							StartJumpActivity.PhoneScanActivity(PhoneScanPreviewActivity.this);
							PhoneScanPreviewActivity.this.finish();
							return;
						}
						// Example: while viewing page 3 of 4, index 2 is removed and 3 paths
						// remain.
						beanList.remove(mCurrentPreviewPage - 1);
						// Rebuilds the adapter instead of notifying it. The indicator is reset to
						// page 1 before the pager moves to the last item.
						setDataList();
					}

					@Override
					public void cancel() {

					}
				});

			}
		});
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initData() {
		String path = getIntent().getStringExtra(EXTRA_PHONE_SHOT_PATH);
		for (String mData : beanList) {
			// A path already in the list is ignored, so delivering the same shot twice adds no
			// page.
			if (path.equals(mData)) {
				return;
			}
		}
		beanList.add(path);
		mPresenter.setBeanList(beanList);
		// Example: with two paths already present, a third makes the counter read "3/3".
		mCurrentPreviewPage = beanList.size();
		page_indicator_tv.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPreviewPage, beanList.size()));
		mAdapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(beanList.size() - 1);

	}

	@SuppressLint("SetTextI18n")
	public void setDataList() {
		// Reset to 1 while the pager is moved to its last item. onPageSelected updates the number
		// if the pager reports a page change.
		mCurrentPreviewPage = 1;
		mAdapter = new PrintJobBrowseAdapter(this, beanList);
		page_indicator_tv.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPreviewPage, beanList.size()));
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onPageSelected(int position) {
				// position is 0-based, so position 0 is shown as "1/n".
				mCurrentPreviewPage = position + 1;
				page_indicator_tv.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPreviewPage, beanList.size()));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Opens on the newest image.
		mViewPager.setCurrentItem(beanList.size() - 1);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_phonescanpreview;
	}
}
