/*
 * Takes files that other apps share into this app, copies each into local storage, logs it in
 * history and passes the stored paths on to MainActivity. initView rejects a single clip item that
 * has no URI, then starts a worker thread. The worker reads the intent's data URI or its clip
 * items and turns each URI into a path with getUriPath. setPath then copies the file, inserts a
 * history row and sets the static path and type. The worker then posts to handler, which runs on
 * the main thread and picks a MainActivity mode from type. The static fields shareList, path and
 * type are the state shared by the worker, setPath and handler, so setPath must finish before the
 * message is sent.
 */
package com.zaltalor.mobileprint.modules.homePage.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.share.presenter.SharePresenter;
import com.zaltalor.mobileprint.modules.homePage.share.view.IShareView;
import com.qualcomm.directoffice.Render;

import db.FileDao;

import fileUtils.FileUtil;
import fileUtils.UriUtils;

import java.util.ArrayList;
import java.util.List;

import log.PrintLogCat;

import sharepresenter.ShareCommon;

public class ShareActivity extends BaseMvpActivity<SharePresenter> implements IShareView {
    /**
     * The last URI handled and its resolved path, kept so onActivityResult can run setPath again
     * on them.
     */
    Uri uri;
    String uriPath;

    /**
     * Paths gathered from a multi-item share; handler reads them for modes 3 and 4.
     */
    public static List<String> shareList = new ArrayList<>();
    /**
     * Destination path of the most recently saved file, written by setPath and read by getFileType
     * and handler.
     */
    public static String path;
    /**
     * In this class it is set to "office", "image", "allImage" or "noAllImage", and handler uses
     * it to choose the jump mode.
     */
    public static String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.w("ceshi", "ShareActivity_onNewIntent");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initView() {



        try {
            PrintLogCat.log("share_ceshi","getType:"+getIntent().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A single clip item without a URI carries no file, so the activity jumps to MainActivity
        // in mode 5 and closes without starting the worker.
        if(getIntent().getClipData()!=null&&getIntent().getClipData().getItemCount()==1&&getIntent().getClipData().getItemAt(0).getUri()==null){
            StartJumpActivity.MainActivity(ShareActivity.this,5, null);
            finish();
            return;
        }

        showProgressDialog("","");

        // The list is static, so clearing it stops paths from an earlier share leaking into this
        // one.
        shareList.clear();

        // Copying files runs off the main thread, and the result comes back through handler so
        // that navigation happens on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取path
                if (getIntent().getData() == null) {
                    // With neither a data URI nor clip data there is nothing to process, so the
                    // activity just closes.
                    if (getIntent().getClipData() == null) {
                        ShareActivity.this.runOnUiThread(()->finish());
                        return;
                    }
                    if (getIntent().getClipData().getItemCount() > 1){

                        // Becomes true as soon as any accepted item is not an image, which selects
                        // mode 4 instead of mode 3.
                        boolean isNoAllImage = false;

                        for (int index = 0; index < getIntent().getClipData().getItemCount(); index++){

                            uri = getIntent().getClipData().getItemAt(index).getUri();

                            uriPath = getUriPath(getIntent().getClipData().getItemAt(index).getUri());

                            // Items with an empty path, or a format that Render.isSupport rejects,
                            // are skipped. For example, sharing three files with one unsupported
                            // format leaves two entries in shareList.
                            if(!TextUtils.isEmpty(uriPath) && Render.isSupport(uriPath)){
                                // setPath also sets type to "office" or "image" for each item, but
                                // that value is replaced after the loop.
                                setPath(uriPath, uri);

                                if(!FileUtil.isImageFile(path)){
                                    isNoAllImage = true;
                                }

                                shareList.add(path);
                            }

                        }

                        // Two JPGs give "allImage" and mode 3. A JPG plus a PDF gives "noAllImage"
                        // and mode 4.
                        if(shareList.size()!=0){
                            if(!isNoAllImage){
                                type = "allImage";
                            }else {
                                type = "noAllImage";
                            }

                            handler.sendEmptyMessage(2);
                        }else {
                            // Nothing is sent to the handler on this path; the activity closes.
                            ToastUtils.showShort("未支持格式(新增)");
                            ShareActivity.this.runOnUiThread(()->finish());
                        }


                    }else if(getIntent().getClipData().getItemCount() == 1){

                        uri = getIntent().getClipData().getItemAt(0).getUri();

                        Log.w("ceshi","afff:"+getIntent().toString());

                        // A null URI here leads to a 2-second wait, after which MainActivity opens
                        // and this activity closes without posting to handler.
                        if(uri!=null){
                            uriPath = getUriPath(getIntent().getClipData().getItemAt(0).getUri());

                            setPath(uriPath, uri);


                            // handleMessage ignores msg.what and dispatches only on type, so 1 and
                            // 2 lead to the same code path.
                            handler.sendEmptyMessage(1);
                        }else {

                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ShareActivity.this.runOnUiThread(()->{
                                startActivity(new Intent(ShareActivity.this, MainActivity.class));
                                finish();
                            });


                            Log.w("ceshi","123:"+getIntent().getClipData().getItemAt(0).getText());
                            Log.w("ceshi","234:"+getIntent().getClipData().getItemAt(0).getIntent().toString());
                            Log.w("ceshi","getIntent().getClipData().getItemAt(0).toString()-----"+getIntent().getClipData().getItemAt(0).toString());
                        }

                    }
                }else {
                    // The intent carries one URI directly in its data, so exactly one file is
                    // processed.
                    uri = getIntent().getData();

                    uriPath = getUriPath(getIntent().getData());

                    Log.w("ceshi", "获取的路径：" + uriPath);

                    setPath(uriPath, uri);


                    handler.sendEmptyMessage(1);
                }

            }
        }).start();

    }

    //获取文件路径（文档格式有问题设置后缀）
    String getUriPath(Uri uri) {
        // UriUtils resolves the URI to a file path. If it returns null, split throws, the catch
        // below absorbs the error and null is returned.
        String path1 = UriUtils.getPath(ShareActivity.this, uri);

        try {
            String[] split = path1.split("/");

            // An extension is added only when the last path segment has no dot, and it is chosen
            // from the intent's MIME type. For example, ".../4821" with type application/pdf
            // becomes ".../4821.pdf". A type that matches no case leaves the path unchanged. A
            // null type makes the switch throw, and the catch absorbs that too.
            if (!split[split.length - 1].contains(".")) {
                switch (getIntent().getType()) {

                    case "application/msword"://word文档（.doc）
                        path1 += ".doc";
                        break;

                    case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                        //word文档（.docx）
                        path1 += ".docx";
                        break;


                    case "application/vnd.ms-excel":
                        path1 += ".xls";
                        break;

                    case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                        path1 += ".xlsx";
                        break;


                    case "application/vnd.ms-powerpoint":
                        //ppt
                        path1 += ".ppt";
                        break;

                    case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                        //ppt
                        path1 += ".pptx";
                        break;

                    case "application/pdf":
                        //pdf文档
                        path1 += ".pdf";
                        break;

                    case "text/plain":
                        //txt文本
                        path1 += ".txt";
                        break;
                    case "text/html":
                        //按txt文本处理
                        path1 += ".txt";
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return path1;
    }

    /**
     * Must run before handler is messaged, because it sets the static path and type that
     * handleMessage reads.
     */
    void setPath(String uriPath, Uri uri) {
        //返回目的地址
        path = (String) FileUtil.saveFileByUri(ShareActivity.this, uriPath, uri).first;

        String fileType = getFileType();

        FileDao.insertHistory(path,fileType);

        // Any extension that getFileType does not recognise counts as "Image", so a ".png" file,
        // or a file with no known extension, gets type "image" and mode 1.
        if (!getFileType().equals("Image")) {
            type = "office";
        }else {
            type = "image";
        }
    }

    /**
     * Classifies path by its lower-cased extension, so "Report.DOCX" gives "Word"; anything
     * unmatched gives "Image". path must already be set, or toLowerCase throws.
     */
    public String getFileType(){
        String pathLow = path.toLowerCase();
        if(pathLow.endsWith(".doc")||pathLow.endsWith(".docx")){
            return "Word";
        }else if(pathLow.endsWith(".xls")||pathLow.endsWith(".xlsx")){
            return "Excel";
        }else if(pathLow.endsWith(".ppt")||pathLow.endsWith(".pptx")){
            return "PPT";
        }else if(pathLow.endsWith(".pdf")){
            return "PDF";
        }else if (pathLow.endsWith(".txt")) {
            return "TXT";
        }else {
            return "Image";
        }


    }

    /**
     * Created when the activity is constructed on the main thread, so its messages are handled
     * there even when the worker thread posts them.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Set before every jump, including when type matches no case.
            ShareCommon.share = true;

            Log.w("ceshi", "发送数据了" + path);
            //跳转
            switch (type){

                case "office":
                    StartJumpActivity.MainActivity(ShareActivity.this,2, new String[]{path});
                    break;
                case "allImage":
                    StartJumpActivity.MainActivity(ShareActivity.this,3, shareList.toArray(new String[0]));
                    break;
                case "noAllImage":
                    StartJumpActivity.MainActivity(ShareActivity.this,4, shareList.toArray(new String[0]));
                    break;
                case "image":
                    StartJumpActivity.MainActivity(ShareActivity.this,1, new String[]{path});
                    break;
                case "string":
                    StartJumpActivity.MainActivity(ShareActivity.this,5, null);
                    break;

            }
            // The activity finishes after every message, whether or not a jump was started.
            finish();
        }
    };

    private static final int REQUEST_CODE = 1024;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On Android 11 and above, once all-files access is granted, the saved uri and uriPath are
        // copied again. No message is posted to handler from here.
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    setPath(uriPath, uri);

                }
            }
        }
    }

    /**
     * Compares class names against every activity that ActivityUtils reports, returning true on
     * the first MainActivity found.
     */
    private boolean isHasMain(){
        for (Activity activity : ActivityUtils.getActivityList()) {
            Log.w("share_ceshi","isActivityExists:"+activity.getClass().getName());
            if(activity.getClass().getName().equals(MainActivity.class.getName())){
                return true;
            }
        }
        return false;
    }
}
