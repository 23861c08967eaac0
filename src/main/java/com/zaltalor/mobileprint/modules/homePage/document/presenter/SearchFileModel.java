/*
 * Finds documents and images on the device, records each one's path and type through
 * FileDao.insertHistory, and serves paged or filtered lists back from FileDao and ScanDao.
 * startSearchFile runs on a new thread. If a content URI was set with setSearchFile(Uri, Context)
 * and the device runs O or later, it pages through a MediaStore query by MIME type; otherwise it
 * queues the directory set with setSearchFile(File). When Android/data cannot be listed, the
 * FileUtil share path is queued as well. dirQueue is then drained breadth-first: searchFile()
 * takes one directory, and searchFile(File) records that directory's files and queues its
 * subdirectories.
 */
package com.zaltalor.mobileprint.modules.homePage.document.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.RomUtils;
import com.qualcomm.directoffice.Render;

import db.FileDao;
import db.FileHistory;
import db.ScanDao;
import db.ScanHistory;

import fileUtils.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import ixteMex.subscriber.SimpleSubscriber;

public class SearchFileModel {
    /**
     * Directories whose path exactly equals either recycle constant are skipped together with
     * everything inside them, because searchFile() returns before listing them.
     */
    private static String RECYCLE_PATH_HUAWEI = "/storage/emulated/0/.File_Recycle";
    private static String RECYCLE_PATH_OPPO = "/storage/emulated/0/Android/data/com.coloros.filemanager/files/.recycler";
    // Log标签
    private static final String TAG = "SearchFileModel";

    /**
     * Set true before subscribing and cleared in onError and onComplete, so a second
     * startSearchFile call during a scan does nothing.
     */
    private Boolean isScanning = false;    // 是否正在扫描
    /**
     * Set true when a scan completes; nothing in this class sets it back to false.
     */
    public Boolean isScanOver = false;    // 是否扫描结束

    private static class SingletonClassInstance {
        private static final SearchFileModel instance = new SearchFileModel();
    }

    public static SearchFileModel getInstance() {
        return SingletonClassInstance.instance;
    }

    private SearchFileModel() {

    }

    private File searchFile = null;

    /**
     * A path that is missing or is not a directory is ignored, which keeps the previous value.
     */
    public void setSearchFile(File searchFile) {
        if (searchFile.exists() && searchFile.isDirectory()) {
            this.searchFile = searchFile;
        }
    }

    private Context mContext;

    private Uri searchUri = null;

    /**
     * The context is used only for the content resolver query in searchFileByContentResolver.
     */
    public void setSearchFile(Uri searchUri, Context mContext) {
        this.mContext = mContext;
        this.searchUri = searchUri;
    }

    /**
     * A FIFO of directories still to be listed; it is public and lives as long as the singleton.
     */
    public Queue<File> dirQueue = new LinkedBlockingQueue<>();

    public void startSearchFile() {
        Log.w("ceshi","startSearchFile");
        if (isScanning) {
            return;
        }
        isScanning = true;
        Flowable.create((FlowableOnSubscribe<String>) emitter -> {
            try {
                // The query with Bundle arguments needs API 26, so below O, or with no URI set,
                // the File root is queued instead; on O and later with a URI set, the File root is
                // not queued.
                if (searchUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    searchFileByContentResolver();
                } else {
                    if (searchFile != null) {
                        dirQueue.add(searchFile);
                    }
                }

                // 无法访问 Android/data 时改为扫描共享目录
                File rootPath = new File("/storage/emulated/0/Android/data");
                // listFiles returns null when the process cannot list Android/data, and in that
                // case the shared directory is scanned in addition.
                if (rootPath.listFiles() == null){
                    dirQueue.add(FileUtil.getSharePath());
                }

                // Each searchFile() call handles one directory and may queue more, so the loop
                // ends only once every reachable directory has been listed.
                while (dirQueue.size() != 0) {
                    searchFile();
                }

                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }

        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if (!isScanOver) {
                            isScanOver = true;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        isScanning = false;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isScanning = false;
                        isScanOver = true;
                    }
                });
    }

    public void searchFile() {
        // poll returns null on an empty queue, which makes the call a no-op.
        File first = dirQueue.poll();
        if (first == null) {
            return;
        }
        if (first.getPath().equals(RECYCLE_PATH_HUAWEI) || first.getPath().equals(RECYCLE_PATH_OPPO)) {
            Log.w(TAG, "searchFile: " + first.getPath());
            return;
        }
        searchFile(first);
    }

    // 搜索文件
    public void searchFile(File searchFile) {
        File[] pathArray = searchFile.listFiles();
        if (pathArray != null) {
            // Only when RomUtils.isGoogle is true are files whose names start with ".trashed-"
            // skipped; elsewhere every file is classified.
            boolean google = RomUtils.isGoogle();
            if (google) {
                for (File file : pathArray) {
                    if (file.isFile()) {
                        if (!file.getName().startsWith(".trashed-")) {
                            classifyFile(file);
                        } else {
                            Log.w(TAG, "searchFile: " + file.getName());
                        }
                    } else {
                        dirQueue.add(file);
                    }
                }
            } else {
                for (File file : pathArray) {
                    if (file.isFile()) {
                        classifyFile(file);
                    } else {
                        dirQueue.add(file);
                    }
                }
            }
        } else {
            Log.w("ceshi","路径 ：" + searchFile.getPath() + " 不存在");
        }


    }

    private void classifyFile(File file) {
        String name = file.getName();
        String path = file.getPath();
        // Names that Render.isSupport rejects are never recorded.
        if (!Render.isSupport(name)){
            return;
        }
        String fileType = "";
        if (name.toLowerCase().endsWith(".txt")) {
            // Text file
            fileType = "TXT";
        } else if (name.toLowerCase().endsWith(".doc") || name.toLowerCase().endsWith(".docx")) {
            // Word file
            fileType = "Word";
        } else if (name.toLowerCase().endsWith(".xls") || name.toLowerCase().endsWith(".xlsx")) {
            // Excel file
            fileType = "Excel";
        } else if (name.toLowerCase().endsWith(".ppt") || name.toLowerCase().endsWith(".pptx")) {
            // PowerPoint file
            fileType = "PPT";
        } else if (name.toLowerCase().endsWith(".pdf")) {
            // PDF file
            fileType = "PDF";
        } else {
            // Any supported name that matches none of the listed extensions is recorded as Image.
            fileType = "Image";
        }

        if (!TextUtils.isEmpty(fileType)) {
            FileDao.insertHistory(
                    path,
                    fileType);
        }

    }

    /**
     * offset is the row the page starts at, counting from zero: page 2 with size 20 starts at
     * offset 40, less any rows removed from before it since page 0 was read.
     */
    public List<FileHistory> getFileHistoryList(String fileType, String keyword, int offset, int pageSize) {
        List<FileHistory> list;
        // Only the exact, case-sensitive string "all" queries across all types; any other value is
        // passed on as a type filter.
        if ("all".equals(fileType)) {
            list = FileDao.getAllHistory(keyword, offset, pageSize);
        } else {
            list = FileDao.getHistoryListByType(
                    fileType,
                    keyword,
                    offset,
                    pageSize);
        }
        return list;
    }

    public List<FileHistory> getLocalDocumentList(String fileType, String keyword, int pageIndex, int pageSize){
        List<FileHistory> list;
        if ("all".equals(fileType)) {
            // The page index is converted to a row offset, so pageIndex 2 with pageSize 20 gives
            // offset 40; the app-private path with a trailing slash is passed along as well.
            list = FileDao.getLocalDocumentList(FileUtil.getAppPrivatePath() + "/",keyword, pageIndex * pageSize, pageSize);
        } else {
            list = FileDao.getLocalDocumentListByType(FileUtil.getAppPrivatePath() + "/",
                    fileType,
                    keyword,
                    pageIndex * pageSize,
                    pageSize);
        }
        return list;
    }

    /**
     * offset as for getFileHistoryList.
     */
    public List<FileHistory> getShareFileHistoryList(String fileType, String keyword, int offset, int pageSize) {
        List<FileHistory> list;
        if ("all".equals(fileType)) {
            // The share path with a trailing slash is passed along, with the same "all" rule as
            // getFileHistoryList.
            list = FileDao.getAllHistoryByShare(FileUtil.getSharePath() + "/",keyword, offset, pageSize);
        } else {
            list = FileDao.getHistoryListByTypeAndShare(fileType, FileUtil.getSharePath() + "/",keyword, offset, pageSize);
        }
        return list;
    }

    /**
     * The same query as the paged overload, but with no offset or limit.
     */
    public List<FileHistory> getShareFileHistoryList(String fileType, String keyword) {
        List<FileHistory> list;
        if ("all".equals(fileType)) {
            list = FileDao.getAllHistoryByShare(FileUtil.getSharePath() + "/", keyword);
        } else {
            list = FileDao.getHistoryListByTypeAndShare(fileType, FileUtil.getSharePath() + "/", keyword);
        }
        return list;
    }

    /**
     * Scan records come from ScanDao, with "all" selecting every type and name passed through as
     * the keyword.
     */
    public List<ScanHistory> getScanDocumentList(String type, String name){
        List<ScanHistory> resultList;
        if ("all".equals(type)){
            resultList = ScanDao.getAllScanHistoryList(name);
        }else{
            resultList = ScanDao.getAllScanHistoryListByType(type,name);
        }
        return resultList;
    }



    /**
     * Queries searchUri 100 rows at a time, newest modification first, and records each row's DATA
     * path with a type derived from its MIME type.
     */
    private void searchFileByContentResolver() {
        String[] columns = new String[]{
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE
        };
        String[] mimeType = new String[]{
                "application/msword",
                "application/vnd.ms-excel",
                "application/vnd.ms-powerpoint",
                "application/pdf",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "text/plain",
                "text/html",
                "image/%"
        };
        String selection = "";
        // Builds "mime_type like ?  or mime_type like ? ..." with one placeholder for each of the 10
        // entries ("image/%" matches every image type). The count must stay equal to
        // mimeType.length, because each entry is bound in order.
        for (int i = 0; i < mimeType.length; i++) {
            if (i != 0) {
                selection = selection + " or ";
            }
            selection = selection + MediaStore.MediaColumns.MIME_TYPE + " like ? ";
        }

        // offset grows by the row count of the previous page; for pages of 100, 100 and 37 rows
        // the offsets are 0, 100 and 200, and the loop stops after the third because 37 is less
        // than limit.
        int offset = 0;
        int limit = 100;
        int limitCount = 0;

        // 分页查询，直到某一页不足 limit 条
        do {
            offset += limitCount;
            Bundle queryArgs = new Bundle();
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{MediaStore.MediaColumns.DATE_MODIFIED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);

            // The ten MIME patterns are bound in order to the ten placeholders; because the
            // operator is LIKE, "image/%" matches every image type.
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,mimeType);

            limitCount = 0;

            // A null cursor leaves limitCount at 0, which ends the paging.
            Cursor cursor = mContext.getContentResolver().query(searchUri, columns, queryArgs, null);

            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {

                        // Indexes 0 and 3 follow the order of columns: DATA and MIME_TYPE.
                        String path = cursor.getString(0);
                        String type = cursor.getString(3);
                        String fileType = "";

                        // Counted before classification; an exception partway through a page stops
                        // reading it, and because limitCount then stays below limit, paging ends.
                        limitCount++;
                        if (type.equals("application/msword") || type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                            // Word file
                            fileType = "Word";
                        } else if (type.equals("application/vnd.ms-excel") || type.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                            // Excel file
                            fileType = "Excel";
                        } else if (type.equals("application/vnd.ms-powerpoint") || type.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                            // PowerPoint file
                            fileType = "PPT";
                        } else if (type.equals("application/pdf")) {
                            // PDF file
                            fileType = "PDF";
                        } else if (type.equals("text/plain") || type.equals("text/html")) {
                            // Text file
                            fileType = "TXT";
                        } else {
                            // Any MIME type not listed above, which in practice means those
                            // matched by "image/%", is recorded as Image.
                            fileType = "Image";
                        }

                        if (!TextUtils.isEmpty(fileType)) {
                            FileDao.insertHistory(
                                    path,
                                    fileType);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor for each page is closed before the next page is queried.
                    cursor.close();
                }
            }
        } while (limitCount >= limit);
    }
}
