/*
 * Streams a URL's response body into a file in 1 KB chunks, with a public isCancel flag that
 * another caller can set to stop the copy between chunks.
 */
package com.zaltalor.mobileprint.utils;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    public boolean isCancel = false;

    /**
     * 下载任务文件
     *
     * @param path
     * @param file
     * @throws Exception
     */

    public void downloadPrintFile(String path, File file) throws Exception {
        URL url = new URL(path);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(60 * 1000);
        urlConnection.setReadTimeout(60 * 1000);
        // Connection failures throw here, before any stream exists or the file is opened; both
        // timeouts are 60 seconds.
        urlConnection.connect();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = urlConnection.getInputStream();
            fos = new FileOutputStream(file);
            byte[] bt = new byte[1024];
            int len = 0;
            while ((len = is.read(bt)) > 0 && !isCancel) {
                fos.write(bt, 0, len);

            }
        } finally {
            // The nested finally blocks close the file, then the response stream, then disconnect,
            // each running even if the one before throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } finally {
                    urlConnection.disconnect();
                }
            }
        }

        // Runs after the streams are closed, so a cancelled download's partial file is deleted;
        // the completion log line is still written.
        if (isCancel) {
            file.delete();
        }

        LogUtils.file("下载完成");
    }

}
