/*
 * Composes the front and back photos of an ID card onto one white, page-proportioned bitmap, saves
 * it as a PNG in the temp folder and hands back its path through an RxJava Single; a plain
 * URL-to-file downloader sits alongside. Rendering runs on the RENDER_EXECUTORS executor and
 * results arrive on the main thread. The output path depends only on the type, and an existing
 * file there is returned without redrawing.
 */
package com.zaltalor.mobileprint.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import bitmapUtils.BitmapUtils;

import fileUtils.FileUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ixteMex.bean.PageSize;
import ixteMex.printUtils.PrintUtils;

import utils.ExecutorsUtils;

public class IDCardUtils {


    public String getFileName(int type){
        String fileName =FileUtil.getTempPath()+type+ "_IDCard.png";
        return fileName;
    }

    public Single<String> getIDCardImage(final String front, final String behind, final int type) {

        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {

                String photoPath = getFileName(type);

                File file = new File(photoPath);
                // The cached file is emitted whatever front and behind are, since neither enters
                // the path.
                if (file.exists()) {
                    emitter.onSuccess(photoPath);
                } else {

                    int ratate=0;
                    // Types 1 and 2 turn both photos by 90 degrees as they load within 1000 by
                    // 1000 bounds; type 2 also borrows the page size of type 1.
                    if (type == 1 || type == 2) {
                        ratate=90;
                    }
                    try {
                        Bitmap photo1 = BitmapUtils.compressBitmapFormPathAndRotate(front,1000,1000,ratate);
                        Bitmap photo2 = BitmapUtils.compressBitmapFormPathAndRotate(behind,1000,1000,ratate);

                        PageSize pageSize = PrintUtils.getPageSize(type==2?1:type);

                        int width ;
                        int height;


                        //对图片做缩放旋转处理，规范页面
                        if (ratate==90){
                            width=photo1.getWidth();
                            height=photo1.getHeight();
                        }else{
                            width=photo1.getHeight();
                            height=photo1.getWidth();
                        }
                        //利用比例，来转换适应页面尺寸
                        int b=height/width;

                        // With rotation the w value is the larger photo height and the h value the
                        // larger photo width; without rotation the swap below reverses this.
                        int photo_w_abandon = Math.max(photo1.getHeight(),photo2.getHeight());
                        int photo_h_abandon = Math.max(photo1.getWidth(),photo2.getWidth());

                        if (ratate!=90){
                            int a = photo_h_abandon;
                            photo_h_abandon = photo_w_abandon;
                            photo_w_abandon = a;

                        }

                        int canvas_w;
                        int canvas_h;
                        // The canvas keeps the page aspect ratio and scales one side from the
                        // photos: with photo_h_abandon 1000 and a 1800 by 2610 page, canvas_h is
                        // 1000 * 2610 / 1305 = 2000 and canvas_w is 1800 * 2000 / 2610 = 1379.
                        if (b<1){
                            canvas_h = photo_h_abandon;
                            canvas_h = canvas_h * pageSize.getHeight()/1305;
                            canvas_w = pageSize.getWidth() * canvas_h / pageSize.getHeight();

                        }else {
                            canvas_w = photo_w_abandon;
                            canvas_w = canvas_w * pageSize.getWidth()/2005;
                            canvas_h = canvas_w * pageSize.getHeight()/pageSize.getWidth();
                        }


                        Bitmap canvasBitmap = Bitmap.createBitmap(canvas_w, canvas_h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(canvasBitmap);
                        canvas.drawColor(Color.WHITE);

                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        //drawBitmap (Bitmap bitmap, float left, float top, Paint paint)
                        canvas.drawBitmap(photo1, canvas_w / 2 - photo1.getWidth() / 2, canvas_h / 4 - photo1.getHeight() / 2, paint);
                        canvas.drawBitmap(photo2, (canvas_w / 2) - photo2.getWidth() / 2, canvas_h / 2 + (canvas_h / 4) - photo2.getHeight() / 2, paint);
                        photo1.recycle();
                        photo2.recycle();
                        BitmapUtils.saveBitmap(canvasBitmap,photoPath);
                        canvasBitmap.recycle();
                        emitter.onSuccess(photoPath);
                    } catch (Exception e) {
                        // Any failure while loading, drawing or saving reaches the subscriber as
                        // an error instead of a path.
                        emitter.onError(e);
                    }


                }

            }
        }).subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS"))).observeOn(AndroidSchedulers.mainThread());

    }


    public void downLoadImage(String iamgeUrl, File file) throws IOException {
        URL url = new URL(iamgeUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(60 * 1000);
        urlConnection.setReadTimeout(60 * 1000);
        urlConnection.connect();
        // Same chunked copy without a cancel flag; the file opens only once the response stream
        // exists, and is closed before the stream.
        InputStream is = urlConnection.getInputStream();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] bt = new byte[1024];
                int len = 0;
                while ((len = is.read(bt)) > 0) {
                    fos.write(bt, 0, len);

                }
            } finally {
                fos.close();
            }
        } finally {
            is.close();
            urlConnection.disconnect();
        }

    }


}
