/*
 * Saves a rotated PNG copy of a preview page's bitmap in the background and reports where it went.
 * The caller builds the task with a callback and a page number, then executes it with the page
 * bitmap. doInBackground looks up the page's source path in
 * CommonVariables.gPrintFaxPreviewJobPath, names the output from CommonUtil.md5 of that path, and
 * writes the copy only when needed. saveFilePath is set on the worker thread and read in
 * onPostExecute, which passes it to the callback on the UI thread.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;

import bitmapUtils.BitmapUtils;

import fileUtils.FileUtil;

import java.io.File;

import ixteMex.common.CommonUtil;
import ixteMex.params.CommonVariables;

public class SaveImageTask extends AsyncTask<Bitmap, Void, Boolean> {

    String saveFilePath;
    /**
     * Page numbers start at 1: page 1 reads list index 0, so the value must lie between 1 and the
     * size of the path list.
     */
    int mCurrentPreviewPage = 1;
    SaveImageTaskCall call;

    public SaveImageTask(SaveImageTaskCall call, int mCurrentPreviewPage) {
        this.mCurrentPreviewPage = mCurrentPreviewPage;
        this.call = call;
    }

    public interface SaveImageTaskCall {
        void onSaveTask(String saveFilePath);
    }

    @Override
    protected Boolean doInBackground(Bitmap... params) {
        String filePath;
        boolean ret;
        String md5name;

        filePath = CommonVariables.gPrintFaxPreviewJobPath.get(mCurrentPreviewPage - 1);
        md5name = CommonUtil.md5(filePath);

        ret = true;
        File saveFolder = new File(FileUtil.getDataPath());
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }

        // The same source path always yields the same file name, so a copy written by an earlier
        // run is found again and reused.
        saveFilePath = FileUtil.getDataPath() + md5name + ".png";
        if (TextUtils.isEmpty(saveFilePath)) {
            return false;
        }

        File file = new File(filePath);
        File file2 = new File(saveFilePath);

        // Only write the rotated copy when it is missing or older than the source file
        if (file2.exists()) {
            // A source file newer than the copy means the page has changed. If the source is equal
            // or older, the existing file is kept and ret stays true, so the callback still
            // receives its path.
            if (file.lastModified() > file2.lastModified()) {
                Matrix matrix = new Matrix();
                // The -90 turns the image a quarter turn counterclockwise, and createBitmap swaps
                // its sides, so an 800x600 bitmap becomes 600x800.
                matrix.postRotate(-90, 0, 0);
                Bitmap cameraBitmap = Bitmap.createBitmap(params[0], 0, 0, params[0].getWidth(), params[0].getHeight(), matrix, true);
                ret = BitmapUtils.saveBitmap(cameraBitmap, saveFilePath);
            }
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90, 0, 0);
            Bitmap cameraBitmap = Bitmap.createBitmap(params[0], 0, 0, params[0].getWidth(), params[0].getHeight(), matrix, true);
            ret = BitmapUtils.saveBitmap(cameraBitmap, saveFilePath);
        }

        return ret;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

    }

    /**
     * 在取消任务之后调用.
     * <p>
     * <br/>
     * 该方法运行在UI线程中
     * <p>
     * <br/>
     * 该方法在{@link #doInBackground(Object[])}返回之后调用.
     * <p>
     * <br/>
     * 任务被取消时，该方法替代{@link #onPostExecute}被调用
     *
     * @param result （可为null）任务执行返回的结果
     * <p>
     * <br/>
     * @see #cancel(boolean)
     */
    @Override
    protected void onCancelled(Boolean result) {
        super.onCancelled(result);
    }

    /**
     * 在调用{@link #execute(Object[])}之后立即调用.
     * <p>
     * <br/>
     * 该方法一般用于初始化Task，该方法运行在UI线程中
     * <p>
     * <br/>
     * 该方法在doInBackground之前调用.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 在执行完任务{@link #doInBackground(Object[])}之后，在UI线程中执行
     * <p>
     * 参数result为{@link #doInBackground}的执行结果.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // A failed save reports nothing, because the callback fires only on true.
        if (result) {
            call.onSaveTask(saveFilePath);
        }
    }

}
