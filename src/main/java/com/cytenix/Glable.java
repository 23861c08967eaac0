/*
 * Writes debugging output into the fixed directory held in tempFile. saveBitmap stores a bitmap as
 * a numbered PNG, jj creates an empty numbered file, and saveFileByPath copies a stream to a named
 * file. saveBitmap and jj share the static counter jj to build their file names. Only jj and
 * saveFileByPath create the directory when it is absent.
 */
package com.cytenix;

import android.graphics.Bitmap;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Glable {

    /**
     * Shared file counter. saveBitmap uses it before incrementing and jj increments it first, so
     * starting from 0 a saveBitmap call writes temp_0.png and a following jj call creates the file
     * named 2.
     */
    public static int jj = 0;

    public static long time = 0l;

    public static boolean isTest = false;

    public static String tempFile = "/storage/emulated/0/Android/data/com.tom_roush.pdfbox.sample/files/";

    public static void saveBitmap(Bitmap bitmap) {
        // The directory is not created here, so this writes only once tempFile exists. On failure
        // the stack trace is printed and the counter has still advanced.
        File file = new File(tempFile+"temp_" + jj + ".png");
        jj++;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG,80,fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void jj(InputStream is) {
        jj++;
        File parent = new File(tempFile);
        //如果文件的目录结构不存在，则需要调用file的mkdirs方法进行目录结构的创建
        if (!parent.exists()) {
            boolean mkdirs = parent.mkdirs();
            Log.w("ceshi", "临时文件路径创建：" + mkdirs);
        }
        File file = new File(tempFile  + jj);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only tempFile itself is created, so any subdirectory inside path must already exist. The
     * input stream is closed when the method returns.
     */
    public static void saveFileByPath(InputStream is,String path) {
        Log.w("ceshi", "保存路径：" + path);
        File parent = new File(tempFile);
        //如果文件的目录结构不存在，则需要调用file的mkdirs方法进行目录结构的创建
        if (!parent.exists()) {
            boolean mkdirs = parent.mkdirs();
            Log.w("ceshi", "临时文件路径创建：" + mkdirs);
        }
        File file = new File(tempFile  + path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] b = new byte[1024];
            int len = -1;
            // Copies in 1024-byte chunks until read returns -1. On an error the stack trace is
            // printed and a partial file may remain.
            while ((len = is.read(b)) != -1) {
                fos.write(b,0,len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(is, fos);
        }
    }

}
