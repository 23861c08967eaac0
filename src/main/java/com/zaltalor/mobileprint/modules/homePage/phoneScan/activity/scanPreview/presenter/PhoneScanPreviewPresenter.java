/*
 * Saves the previewed pages under a user-chosen name, either as JPEG files or as one PDF, records
 * them in the scan history and opens a success screen. scanFileNameDialog asks for the name and
 * format. On save it checks on an io thread whether a history entry already exists for the target
 * path. If one exists, a warning is shown. Otherwise the error branch calls setDataName, which
 * copies or converts the files and fills CommonVariables.gPrintFaxJobPath. A non-empty path list
 * then sends message 20 to handler, which opens the success screen. The format and scan type live
 * in static ShareCommon fields, and setBeanList must be called before saving.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.view.IPhoneScanPreviewView;

import db.ScanDao;
import db.ScanHistory;
import db.SingleObserverBean;

import dialog.DialogData;

import fileUtils.FileUtil;
import fileUtils.TimeUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import ixteMex.common.CommonFunction;
import ixteMex.params.CommonVariables;

import sharepresenter.ShareCommon;

import utils.ResString;

public class PhoneScanPreviewPresenter extends BasePresenter<IPhoneScanPreviewView> implements IPhoneScanPreviewPresenter {
	private static final String TAG = "PhoneScanPreviewPresenter";
	/**
	 * The activity's own page list, set through setBeanList and read at save time.
	 */
	private List<String> beanList;
	Activity activity;
	private String savePictureName;
	/**
	 * Captured once at construction, so every default name this presenter suggests uses the same
	 * time string.
	 */
	private final String currentTimeString;

	/**
	 * Holds 1 while a save check runs or the duplicate-name warning is pending, and 0 otherwise.
	 * Save taps are ignored while it is 1.
	 */
	int saveInProgress = 0;

	public PhoneScanPreviewPresenter(Activity activity, IPhoneScanPreviewView mView) {
		this.activity = activity;
		this.mView = mView;
		currentTimeString = TimeUtils.getTimeString();
	}

	public void setBeanList(List<String> beanList) {
		this.beanList = beanList;
	}

	public void scanFileNameDialog() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
		@SuppressLint("InflateParams") LinearLayout mView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_scanimage_folder_inputname, null);
		RadioGroup save_scan_format_layout = mView.findViewById(R.id.save_scan_format_layout);
		TextView PT_Scan_FileFormat_Title = mView.findViewById(R.id.PT_Scan_FileFormat_Title);
		TextView save = mView.findViewById(R.id.save);
		TextView cancel = mView.findViewById(R.id.cancel);
		save_scan_format_layout.setVisibility(View.VISIBLE);
		PT_Scan_FileFormat_Title.setVisibility(View.VISIBLE);
		mBuilder.setView(mView);
		mBuilder.setCancelable(false);
		// Each time the dialog opens, the guard is cleared and the format starts as JPEG.
		saveInProgress = 0;
		ShareCommon.fileTypeScan = "JPEG";
		EditText scanImageFolderName_Et = mView.findViewById(R.id.scanimage_folder_Et);
		// JPEG is shown as "JPG" in the hint, giving "JPG_" plus the time string. This hint also
		// becomes the default name when the field is left empty.
		scanImageFolderName_Et.setHint((ShareCommon.fileTypeScan.equals("JPEG") ? "JPG" : ShareCommon.fileTypeScan) + "_" + currentTimeString);
		save_scan_format_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Any other checked id leaves the format unchanged.
				if (checkedId == R.id.jpg_format) {
					ShareCommon.fileTypeScan = "JPEG";
				} else if (checkedId == R.id.pdf_format) {
					ShareCommon.fileTypeScan = "PDF";
				}
				scanImageFolderName_Et.setHint((ShareCommon.fileTypeScan.equals("JPEG") ? "JPG" : ShareCommon.fileTypeScan) + "_" + currentTimeString);
			}
		});
		final AlertDialog show = mBuilder.show();
		// A transparent window background lets only the inflated layout's own drawing show.
		show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		//EditText类型 的监听
		scanImageFolderName_Et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				//s 变化前的内容
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//s 变化时的内容
			}

			// Slashes are removed because the name becomes part of a file path. The setText call
			// fires this callback again, but the second pass finds no slash and stops.
			@Override
			public void afterTextChanged(Editable s) {
				//s 变化之后的内容
				if (s.toString().contains("/")) {
					//替换特殊字符 为空
					scanImageFolderName_Et.setText(s.toString().replaceAll("/", ""));
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without saving and leaves the format and guard as they are.
				show.dismiss();
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (saveInProgress == 1) {
					return;
				}
				if (beanList.size() <= 0) {
					return;
				}
				saveInProgress = 1;
				// Scan type "2" is stamped on every history record written in setDataName.
				ShareCommon.scanType = "2";
				// An empty field falls back to the hint, for example "JPG_" plus the time string.
				savePictureName = (TextUtils.isEmpty(scanImageFolderName_Et.getText().toString()) ? scanImageFolderName_Et.getHint() : scanImageFolderName_Et.getText()).toString();
				String fileFormat = ShareCommon.fileTypeScan.equals("JPEG") ? ".jpeg" : ".pdf";
				// Used only for the duplicate check; setDataName builds its own paths through
				// FileUtil.createImageFile.
				String path = fileUtils.FileUtil.getScanImageDir(activity) + savePictureName + fileFormat;
				//开启子线程，进行查询数据库
				Single.<ScanHistory>create(emitter -> {
							Log.w("ceshi", "保存名称:" + savePictureName);
							ScanHistory scanHistory = SingleObserverBean.getInstance().getScanHistoryByPath(path);
							// For multi-page JPEG, the loop result replaces the single-path
							// lookup. Example: three pages named "a" check a_0.jpeg, a_1.jpeg and
							// a_2.jpeg, stopping at the first match.
							if (ShareCommon.fileTypeScan.equals("JPEG") && beanList.size() > 1) {
								for (int i = 0; i < beanList.size(); i++) {
									scanHistory = SingleObserverBean.getInstance().getScanHistoryByPath(fileUtils.FileUtil.getScanImageDir(activity) + savePictureName + "_" + i + ".jpeg");
									if (scanHistory != null) {
										break;
									}
								}
							}
							if (scanHistory != null) {
								emitter.onSuccess(scanHistory);
							} else {
								Log.w("ceshi", "scanHistory=null");
								// Reports "no existing record", which onError treats as permission
								// to save.
								emitter.onError(new Exception(""));
							}
						}
				).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new SingleObserver<ScanHistory>() {
							@Override
							public void onSubscribe(Disposable d) {

							}

							@Override
							public void onSuccess(ScanHistory scanHistory) {
								//弹出 dialog 提示
								DialogData.showTishiKazhi(activity, ResString.getString(R.string.PT_Main_AddDevice_Tips),
										ResString.getString(R.string.scanImage_ExistFileName_Msg), ResString.getString(R.string.PT_Confirm_Btn),
										new DialogData.DialogClick() {
											@Override
											public void successful() {
												// Clears the guard so the user can change the name
												// and tap save again while the name dialog stays
												// open.
												saveInProgress = 0;
											}

											@Override
											public void cancel() {

											}
										});
							}

							@Override
							public void onError(Throwable e) {
								// setDataName does the file copying or PDF building, so it runs on
								// a new thread rather than the main thread where observeOn
								// delivers this callback.
								new Thread() {
									@Override
									public void run() {
										super.run();
										setDataName(scanImageFolderName_Et);
										show.dismiss();
										// The guard is cleared after the save attempt whatever its
										// outcome.
										saveInProgress = 0;
									}
								}.start();
							}
						});

			}
		});
	}

	/**
	 * Message 20 is sent by setDataName only when at least one output path was recorded.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 20) {
				Log.i(TAG, "handleMessage: 扫描文件保存成功，点击 打印按钮后 此时 CommonVariables.gPrintFaxJobPath = " + CommonVariables.gPrintFaxJobPath);
				// Passes the collected output paths as an array, together with the chosen name.
				StartJumpActivity.SuccessfulActivity(activity, CommonVariables.gPrintFaxJobPath.toArray(new String[0]), savePictureName);
			}
		}
	};

	/**
	 * Inserts the image into MediaStore, then broadcasts a media-scan request for its file URI. An
	 * insert failure is printed and the broadcast is still sent.
	 */
	private void galleryAddPic(String picturePath) {
		File photo = new File(picturePath);
		//其次把文件插入到系统图库
		try {
			MediaStore.Images.Media.insertImage(activity.getContentResolver(),
					picturePath, new File(picturePath).getName(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.w("ceshi", "galleryAddPic___" + picturePath);
		//最后通知图库更新
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.parse("file://" + photo.getPath());
		mediaScanIntent.setData(contentUri);
		activity.sendBroadcast(mediaScanIntent);
	}

	/**
	 * Writes the output in the current format, adds a history record per file, and collects the
	 * output paths in CommonVariables.gPrintFaxJobPath for the success screen.
	 */
	void setDataName(EditText scanimage_folder_Et) {
		switch (ShareCommon.fileTypeScan) {
			case "JPEG"://jpg
				// Cleared first so only this save's outputs are listed.
				CommonVariables.gPrintFaxJobPath.clear();
				for (int i = 0; i < beanList.size(); i++) {
					try {
						// Every page uses the same base name. With several pages the index i goes
						// to ScanDao.insertHistorySyn, while a single page uses the plain
						// overload.
						String pictureName = savePictureName + ".jpeg";
						String imagePath = FileUtil.createImageFile(activity, pictureName);
						ScanHistory scanHistory = new ScanHistory();
						scanHistory.setScanName(savePictureName + ".jpeg");
						scanHistory.setScanPath(imagePath);
						scanHistory.setType(ShareCommon.scanType);
						scanHistory.setScanPrintName(ResString.getString(R.string.PT_Print_TakePhoto_Title));
						if (beanList.size() > 1) {
							ScanDao.insertHistorySyn(scanHistory, i);
						} else {
							ScanDao.insertHistorySyn(scanHistory);
						}
						// The path is added only after the copy succeeds, so a failed page is left
						// out and the remaining pages still go through.
						FileUtil.copyFile(beanList.get(i), scanHistory.getScanPath());
						CommonVariables.gPrintFaxJobPath.add(scanHistory.getScanPath());
					} catch (Exception e) {
						ToastUtils.showShort("保存失败");
						LogUtil.v(e.toString());
					}
				}
				break;
			case "PDF"://pdf
				try {
					String createImageFile = FileUtil.createImageFile(activity, savePictureName + ".pdf");
					ScanHistory scanHistory = new ScanHistory();
					scanHistory.setScanName(savePictureName + ".pdf");
					scanHistory.setScanPath(createImageFile);
					scanHistory.setType(ShareCommon.scanType);
					scanHistory.setScanPrintName(ResString.getString(R.string.PT_Print_TakePhoto_Title));
					ScanDao.insertHistorySyn(scanHistory);
					Log.w("ceshi", "生成文档路径：" + scanHistory.getScanPath());
					String[] filePaths = new String[beanList.size()];
					for (int i = 0; i < beanList.size(); i++) {
						// Each page gets a "file:" prefix and is passed to toPDF in page order.
						filePaths[i] = "file:" + beanList.get(i);
					}
					CommonFunction.toPDF(filePaths, scanHistory.getScanPath());
					// The list is cleared only after conversion succeeds. On failure the catch
					// clears it, so no success screen opens.
					CommonVariables.gPrintFaxJobPath.clear();
					CommonVariables.gPrintFaxJobPath.add(scanHistory.getScanPath());
				} catch (Exception e) {
					CommonVariables.gPrintFaxJobPath.clear();
					ToastUtils.showShort("保存失败");
					e.printStackTrace();
				}
				break;
		}
		// An empty list, because every page failed or nothing was saved, means no success screen.
		if (CommonVariables.gPrintFaxJobPath.size() > 0) {
			handler.sendEmptyMessage(20);
		}
	}
}
