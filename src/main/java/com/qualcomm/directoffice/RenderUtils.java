/*
 * Installs rendering resources by unpacking the Resources.zip asset into the app's files
 * directory. Success is recorded by writing a fixed marker string to an installResult file under
 * the resources path. isInstall reads that file back and compares it with the marker, so
 * installResource skips extraction once an install has been recorded. The marker is written only
 * after all entries are unpacked, so an interrupted extraction is redone in full on the next call.
 */
package com.qualcomm.directoffice;

import android.content.res.AssetManager;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.Utils;

import fileUtils.FileUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class RenderUtils {
    private static final String TAG = "RenderUtils";

    public static File getInstallResult() {
        return new File(FileUtil.getResourcesPath().getAbsolutePath() + "/installResult");
    }

    /**
     * A missing file leaves resultStr empty and makes exists() false. Any content other than the
     * exact marker also counts as not installed.
     */
    public static boolean isInstall() {
        File file = new File(FileUtil.getResourcesPath().getAbsolutePath() + "/installResult");
        FileInputStream fis = null;
        String resultStr = "";
        try {
            fis = new FileInputStream(file);
            resultStr = readStringFromInputStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fis);
        }

        return file.exists() && getInstallResultStr().equals(resultStr);
    }

    /**
     * Reads to end of stream and decodes with the platform default charset. On a read error it
     * returns whatever was read before the error.
     */
    private static String readStringFromInputStream(FileInputStream inputStream) {
        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(b)) != -1) {
                boas.write(b, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return boas.toString();
    }

    /**
     * Runs on the given executor and delivers on the main thread. If no asset is named
     * Resources.zip, no value is emitted; an IOException is delivered as the error.
     */
    public static Single<Boolean> installResource(Executor executor) {
        // A Single delivers only the first onSuccess or error; anything emitted later is ignored.
        Single<Boolean> result = Single.create(observableEmitter -> {
            String zipResources = "Resources.zip";
            boolean isInstall = isInstall();
            try {
                if (isInstall) {
                    observableEmitter.onSuccess(true);
                    return;
                }
                AssetManager assets = Utils.getApp().getAssets();
                // Root assets are scanned for an exact name match; only that entry triggers
                // extraction.
                String[] list = assets.list("");
                for (String names : list) {
                    if (names.equals(zipResources)) {
                        String dir = Utils.getApp().getFilesDir().getAbsolutePath();
                        File zipDir = new File(dir);
                        String canonicalPath_file = zipDir.getCanonicalPath();
                        Log.w("ceshi", "解压路径：" + canonicalPath_file);

                        InputStream inputStream = assets.open(zipResources);

                        // 定义输入、输出流对象
                        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                        try {

                            // A zero from available() is treated as an unreadable archive and
                            // reported as false rather than as an error.
                            if (zipInputStream.available() == 0) {
                                Log.e(TAG, "zipResources could not be accessed");
                                observableEmitter.onSuccess(false);

                                return;
                            }
                            // mkdirs also returns false when the folder already exists, so
                            // exists() is the real test of whether the target is usable.
                            zipDir.mkdirs();

                            if (!zipDir.exists()) {
                                Log.e(TAG, "Resource directory could not be created");
                                observableEmitter.onSuccess(false);
                                return;
                            }

                            // 循环解压
                            ZipEntry zle;
                            while ((zle = zipInputStream.getNextEntry()) != null) {
                                String outPathString = zle.getName();

                                // Each entry's path is resolved canonically and must lie under the
                                // canonical files directory. An entry such as ../x fails, and the
                                // install stops with false, leaving files already extracted and no
                                // marker.
                                String canonicalPath = new File(dir, outPathString).getCanonicalPath();
                                if (!canonicalPath.startsWith(canonicalPath_file)) {
                                    Log.e(TAG, "Security issue with traversal character in the path");
                                    observableEmitter.onSuccess(false);
                                    return;
                                }
                                String name = zle.getName();
                                File temp = new File(zipDir, name);
                                // Parent folders are created for every entry. Directory entries
                                // are then skipped, since their folders appear as parents of the
                                // files inside them.
                                temp.getParentFile().mkdirs();
                                if (zle.isDirectory()) {
                                    continue;
                                }
                                FileOutputStream fos = new FileOutputStream(temp);
                                BufferedOutputStream out = new BufferedOutputStream(fos);
                                try {
                                    byte[] bufByte = new byte[1024];
                                    int length = 0;
                                    // 读取zipInputStream文件的数据
                                    while ((length = zipInputStream.read(bufByte)) != -1) {
                                        out.write(bufByte, 0, length);
                                    }
                                    out.flush();
                                } finally {
                                    try {
                                        // sync forces the written bytes to storage before the
                                        // marker can be recorded. The nested finally still closes
                                        // the stream if sync throws.
                                        fos.getFD().sync();
                                    } finally {
                                        out.close();
                                    }
                                }
                                zipInputStream.closeEntry();

                            }
                        } finally {
                            zipInputStream.close();
                        }

                        // The marker is written only after the loop ends, that is, after every
                        // entry was extracted.
                        FileWriter fileWriter = new FileWriter(getInstallResult());
                        fileWriter.write(getInstallResultStr());
                        fileWriter.close();
                        observableEmitter.onSuccess(true);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // tryOnError hands the error over only while the subscriber is still listening,
                // instead of passing it to the global error handler.
                observableEmitter.tryOnError(e);
            }
        });
        return result.subscribeOn(Schedulers.from(executor)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Changing this constant makes every earlier install read as not installed, so the archive is
     * extracted again.
     */
    public static String getInstallResultStr() {
        return "CFC1E32666DF64AFBA4F1C8D71D74A8A";
    }
}
