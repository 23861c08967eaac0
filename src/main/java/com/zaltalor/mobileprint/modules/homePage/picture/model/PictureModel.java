/*
 * Checks and prepares the image paths chosen for printing. getHandleImagePath passes through paths
 * that do not end in "bmp". It decodes each existing bmp file and saves it again as a PNG named by
 * its list index. It drops bmp paths whose file is missing. imageFileExists checks the shared
 * preview path list in CommonVariables file by file.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import bitmapUtils.BitmapUtils;

import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.base.BaseModel;

import java.io.File;
import java.util.ArrayList;

import ixteMex.params.CommonVariables;

public class PictureModel extends BaseModel implements IPictureModel {
    /**
     * Output keeps the input order. For ["a.jpg", "b.bmp"] with b.bmp present, it returns
     * ["a.jpg", the path of the saved "1.png"]. A missing bmp makes the output shorter than the
     * input.
     */
    public ArrayList<String> getHandleImagePath(ArrayList<String> printFaxJobPathOld) {
        ArrayList<String> printFaxJobPathNew = new ArrayList<>();
        for (int i = 0; i < printFaxJobPathOld.size(); i++) {
            LogUtil.v(printFaxJobPathOld.get(i)+"==================");
            // 针对bmp 格式的特殊处理
            if (!printFaxJobPathOld.get(i).endsWith("bmp")){
                printFaxJobPathNew.add(printFaxJobPathOld.get(i));
            }else {
                if (new File(printFaxJobPathOld.get(i)).exists()){
                    // 有效文件
                    Bitmap bitmap = BitmapFactory.decodeFile(printFaxJobPathOld.get(i));
                    String imagePath = BitmapUtils.saveBitmapToImageFile(bitmap, i + ".png");
                    printFaxJobPathNew.add(imagePath);
                }
            }
        }
        return printFaxJobPathNew;
    }

    public boolean imageFileExists() {
        // Returns true for an empty list and stops at the first path whose file is missing.
        boolean isExist = true;
        for (int i = 0; i < CommonVariables.gPrintFaxPreviewJobPath.size(); i++) {
            File tmpFile = new File(CommonVariables.gPrintFaxPreviewJobPath.get(i).toString());
            if (!tmpFile.exists()) {
                isExist = false;
                break;
            }
        }
        return isExist;
    }
}
