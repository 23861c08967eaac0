/*
 * Scans device storage for Word, Excel, PowerPoint, PDF and text files and sorts them by extension
 * into five path-keyed maps held by one shared instance. oldSearchFile walks java.io.File
 * directories: the FileUtil office path on Android R and later, the external storage root before
 * that. startSearch instead walks a DocumentFile tree, rebuilt from the folder path saved after
 * the user picks one in the system picker that openStorageManager opens. onActivityResult either
 * starts that tree scan or copies a single picked document through FileUtil.saveFile on an io
 * thread. onCreate must run first, because it sets the Context that the DocumentFile calls use.
 */
package com.zaltalor.mobileprint.modules.homePage.document.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.zaltalor.mobileprint.modules.homePage.document.bean.FileBean;

import fileUtils.FileUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 文档表现者
 */

public class NewDocumentPresenter {

    /**各文档缓存对象*/
    public final Map<String,FileBean> docMap;
    /**
     * Like docMap, each map is keyed by path, so finding the same file again on a rescan replaces
     * its entry instead of adding one; nothing in this class clears the maps.
     */
    public final Map<String,FileBean> pptMap;
    public final Map<String,FileBean> xlsMap;
    public final Map<String,FileBean> pdfMap;
    public final Map<String,FileBean> txtMap;

    /**保存所选文件夹路径的键*/
    private final String KEY = "all_file_uri";
    /**
     * startSearch prepends this provider prefix to the saved encoded path to rebuild the full tree
     * URI.
     */
    private final String URI_HEAD = "content://com.android.externalstorage.documents";
    /**
     * This code is private, while REQUEST_FILE is public; onActivityResult accepts both.
     */
    private final int REQUEST_FILE_TREE = 3001;
    public static final int REQUEST_FILE = 3002;

    /**
     * Shared by oldSearchFile and startSearch, so only one scan of either kind runs at a time; it
     * is set true before subscribing and set false in both onSuccess and onError.
     */
    private Boolean isScaning = false;

    /**
     * Holds the application context set in onCreate; it stays null until onCreate has run.
     */
    private Context mContent;


    /**
     * Holder idiom: the JVM creates the instance lazily on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class SingletonClassInstance {
        private static final NewDocumentPresenter instance = new NewDocumentPresenter();
    }

    public static NewDocumentPresenter getInstance() {
        return NewDocumentPresenter.SingletonClassInstance.instance;
    }

    private NewDocumentPresenter(){
        docMap = new HashMap<>();
        pptMap = new HashMap<>();
        xlsMap = new HashMap<>();
        pdfMap = new HashMap<>();
        txtMap = new HashMap<>();
    }



    /**获取文件数目，顺序为 word ppt excel pdf txt*/
    public int[] getMapNumList(){
        return new int[]{docMap.size(),pptMap.size(),xlsMap.size(),pdfMap.size(),txtMap.size()};
    }

    /**扫描本地存储中的文件*/
    public void oldSearchFile(){
        // A call made while a scan is running returns at once and is not queued.
        if (isScaning){
            return;
        }
        isScaning = true;

        // The walk runs on a new thread and the results are observed on the main thread, so the
        // flag reset and the EventBus post happen there; any exception reaches onError, which
        // shows its message in a toast.
        Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            try {
                // On R and later, only the FileUtil office directory is walked, not the whole
                // external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File scanFile = new File(FileUtil.getOfficePath());
                    searchFile(scanFile);
                }else{
                    File scanFile = Environment.getExternalStorageDirectory();
                    searchFile(scanFile);
                }

                emitter.onSuccess(true);
            } catch (Exception e) {
                emitter.onError(e);
            }

         }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        isScaning = false;
                        // 扫描完毕
                        Log.w("ceshi","搜索完毕");
                        // Posts the enum value, whereas startSearch posts a string, so subscribers
                        // can tell which scan finished.
                        EventBus.getDefault().post(SearchFileStateEnum.SEARCH_FINISH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("搜索文件异常：" + e.getMessage());
                        isScaning = false;
                    }
                });
    }


    /**清除已保存的文件夹路径并开始扫描*/
    public void onCreate(Activity activity) {
        // With the saved folder removed, the key holds no path again until a new pick reaches
        // onActivityResult.
        SPUtils.getInstance().remove(KEY);
        // The activity's application context is kept for the later fromSingleUri and fromTreeUri
        // calls, so onCreate must run first.
        mContent = activity.getApplicationContext();
        oldSearchFile();
    }


    /**
     * true 打开系统文件夹选择页面
     * false 打开系统文件选择页面
     * */
    public void openStorageManager(Activity activity, boolean treeFlag) {
        if(treeFlag){
            // Points the picker at the root of the primary volume: both the tree id and the
            // document id are "primary" followed by an encoded colon and an empty relative path.
            Uri uri = Uri.parse(URI_HEAD + "/tree/" + "primary" + "%3A" + "" + "/document/" + "primary" + "%3A" + "");
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri), REQUEST_FILE_TREE);
        }else{
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            String[] mimetypes = {
                    "image/*", "application/pdf",
                    "text/plain",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
            // A wildcard type combined with EXTRA_MIME_TYPES limits the picker to the listed
            // types, and CATEGORY_OPENABLE limits it to documents that can be opened as a stream,
            // which saveFile needs.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent,REQUEST_FILE);
        }
    }

    /**获取结果成功后的回调*/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_FILE_TREE || requestCode == REQUEST_FILE)) {
            Log.w("ceshi","我回调了");
            if (data == null){
                Log.w("ceshi","数据异常");
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                Log.w("ceshi","返回的路径:" + uri.getEncodedPath());
                // Only the encoded path is stored, without scheme or authority, and it is stored
                // for both request codes; startSearch restores the full URI by prefixing URI_HEAD.
                SPUtils.getInstance().put(KEY, uri.getEncodedPath());
                if (requestCode == REQUEST_FILE_TREE){
                    startSearch();
                }else if(requestCode == REQUEST_FILE){

                    // A single picked file is only copied; it is not added to any of the maps.
                    DocumentFile documentFile = DocumentFile.fromSingleUri(mContent,uri);
                    Schedulers.io().scheduleDirect(() -> saveFile(documentFile));
                }

            }
        }

    }


    public enum  SearchFileStateEnum{
        SEARCH_FINISH,//搜索完毕
    }

    /**
     * 搜索文件
     * */
    public synchronized void startSearch(){
        // The synchronized modifier serialises the check-and-set of isScaning between startSearch
        // callers; the reset happens later in the observer on the main thread.
        Log.w("ceshi","startSearch");
        if (isScaning){
            return;
        }
        isScaning = true;
        Single.create((SingleOnSubscribe<Boolean>) emitter ->{
            try {
                Log.w("ceshi","文件路径：" + URI_HEAD + SPUtils.getInstance().getString(KEY));
                Uri uri = Uri.parse(URI_HEAD + SPUtils.getInstance().getString(KEY));
                DocumentFile documentFile = DocumentFile.fromTreeUri(mContent,uri);

                // A null or unreadable tree is turned into an exception, so the observer shows a
                // toast and clears the flag.
                if (documentFile == null || !documentFile.canRead()){
                    Log.w("ceshi","文件路径异常");
                    LogUtils.file("文件路径异常");
                    throw new FileNotFoundException("文件路径异常");
                }
                Log.w("ceshi","开始搜索文件");
                searchFile(documentFile);

                emitter.onSuccess(true);
            } catch (Exception e) {
                Log.w("ceshi","w文件解析出现异常");
                e.printStackTrace();
                emitter.onError(e);
            }

        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        isScaning = false;

                        // The finish event here is the string "NewDocumentPresenter_finish", not
                        // the enum value.
                        EventBus.getDefault().post("NewDocumentPresenter" + "_finish");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("搜索文件异常：" + e.getMessage());
                        isScaning = false;
                    }
                });
    }


    /**搜索文件*/
    public void searchFile(File searchFile){
        // listFiles returns null for a path that cannot be listed, which skips it; directories are
        // walked depth-first by recursion.
        File[] pathArray = searchFile.listFiles();
        if (pathArray == null){
            return;
        }
        for (File file : pathArray) {
            if (file.isFile()){
                classifyFile(file);
            }else{
                searchFile(file);
            }

        }

    }

    /**搜索文件*/
    public void searchFile(DocumentFile documentFile){
        Log.w("ceshi","documentFile:" + documentFile.getName());
        // Each child is either classified, if it is a file, or descended into, if it is a
        // directory.
        DocumentFile[] pathArray = documentFile.listFiles();
        for (DocumentFile file : pathArray) {
            if (file.isFile()){
                classifyFile(file);
            }else{
                searchFile(file);
            }

        }

    }

    /**文件分类*/
    private void classifyFile(File file){
        String name = file.getName();
        String path = file.getPath();
        // Matching ignores case, so "Report.DOCX" goes into docMap; files with any other extension
        // are dropped.
        if (name.toLowerCase().endsWith(".txt")){
            // Text file
            txtMap.put(path,new FileBean(name,path));
        } else if (name.toLowerCase().endsWith(".doc") || name.toLowerCase().endsWith(".docx")){
            // Word file
            docMap.put(path,new FileBean(name,path));
        } else if (name.toLowerCase().endsWith(".xls") || name.toLowerCase().endsWith(".xlsx")){
            // Excel file
            xlsMap.put(path,new FileBean(name,path));
        } else if (name.toLowerCase().endsWith(".ppt") || name.toLowerCase().endsWith(".pptx")){
            // PowerPoint file
            pptMap.put(path,new FileBean(name,path));
        } else if (name.toLowerCase().endsWith(".pdf")){
            // PDF file
            pdfMap.put(path,new FileBean(name,path));
        }
    }


    /**文件分类*/
    private void classifyFile(DocumentFile file){
        String name = file.getName();
        // Keys in this variant are the content URI's path, not a filesystem path.
        String path = file.getUri().getPath();

        // Every file found in the tree is copied before classification, including files whose
        // extension matches none of the maps.
        saveFile(file);

        if (name.toLowerCase().endsWith(".txt")){
            // Text file
            txtMap.put(path,new FileBean(name,path));
        } else if (name.toLowerCase().endsWith(".doc") || name.toLowerCase().endsWith(".docx")){
            // Word file
            docMap.put(path,new FileBean(name,path));
        } else if (name.toLowerCase().endsWith(".xls") || name.toLowerCase().endsWith(".xlsx")){
            // Excel file
            xlsMap.put(path,new FileBean(name,path));
        } else if (name.toLowerCase().endsWith(".ppt") || name.toLowerCase().endsWith(".pptx")){
            // PowerPoint file
            pptMap.put(path,new FileBean(name,path));
        } else if (name.toLowerCase().endsWith(".pdf")){
            // PDF file
            pdfMap.put(path,new FileBean(name,path));
        }
    }

    private void saveFile(DocumentFile file){
        try {
            // Only FileNotFoundException is caught here, which skips the file; anything else
            // propagates, and inside startSearch it ends the whole scan through onError.
            FileInputStream iuput = (FileInputStream) Utils.getApp().getApplicationContext().getContentResolver().openInputStream(file.getUri());
            FileUtil.saveFile(iuput,file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
