/*
 * Keeps a random per-install user ID in the shared "data" preferences file and defines scene tag
 * IDs with labels for custom error reports. setUserId creates the ID once and getUserId reads it
 * back, returning an empty string until it exists. saveCrashInfo formats crash details as text and
 * writes them to a timestamped file under the crash directory on an IO thread, then logs the
 * result on the main thread.
 */
package utils;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;

import fileUtils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Random;

import log.PrintLogCat;

import sharepresenter.SharedPreferencesUtils;

public class BuglyUtils {
    public static final String prefUserIdKey = "BuglyUserId";
    private static final String TAG = "";
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";
    public static final int crashTagId = 501;

    /**
     * 【标记Id：220458】
     * 扫描功能失败
     */
    public static final int scanFailTagID = 220458;
    public static final String scanFailType = "扫描失败";

    public static final int APConnectWifiFailTagID = 220459;
    public static final String APConnectWifiFailType = "AP配网失败";

    public static final int docRenderFailTagID = 220460;
    public static final String docRenderFailFailType = "文档渲染失败";

    public static final int printFailTagID = 220461;
    public static final String printFailType = "打印失败";

    public static final int directConnectFailTagID = 219569;
    public static final String directConnectFailType = "直连失败";

    public static final int bleConnectWifiFailTagID = 219568;
    public static final String bleConnectWifiFailType = "蓝牙配网失败";


    /**
     * 获取临时用户ID
     */
    public static String getUserId(Context context) {
        // Empty string means setUserId has not yet run on this install, or the data was cleared.
        if (!SharedPreferencesUtils.contains(context, prefUserIdKey)) {
            return "";
        }
        return context.getSharedPreferences("data", Context.MODE_PRIVATE).getString(prefUserIdKey, "");
    }

    /**
     * 生成临时用户ID
     */
    public static void setUserId(Context context) {
        String userId = "";
        if (SharedPreferencesUtils.contains(context, prefUserIdKey)) {
            userId = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString(prefUserIdKey, "");
        } else {
            // Seeded from the current time and appends eight digits 0-9, so an ID such as
            // "04719230" may begin with zero and is kept as a string.
            Random random = new Random(System.currentTimeMillis());
            for (int i = 0; i < 8; i++) {
                userId += random.nextInt(10);
            }
            // commit writes synchronously, so a getUserId call right after sees the new ID.
            context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString(prefUserIdKey, userId).commit();
        }

        userId.isEmpty();
    }

    public static void postCustomException(Context context, int SceneTagID) {
        PrintLogCat.getLogLevelBugly();
    }

    public static void init(Context context, String versionName) {
    }


    private static void saveCrashInfo(int crashType,String crashErrorType , String crashErrorStringMessage , String crashErrorStringStack){
        // observeOn(io) before map runs the formatting and file write off the caller's thread; the
        // second observeOn returns the boolean result to the main thread for logging.
        Observable.just("")
         .observeOn(Schedulers.io())
         .map(s -> {
               try {

                   StringBuffer sb = new StringBuffer();
                   // The pattern uses dashes and an underscore, which keeps the stamp usable in a
                   // file name.
                   String date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd_HH-mm-ss"));
                   System.currentTimeMillis();
                   sb.append("-----------------------------------Acme-Android-程序-Crash信息-Start---------------------------------------\n\n");
                   sb.append("发生时间：  " + date + "\n");
                   sb.append("错误类型：  " + getCrashTypeName(crashType) + "\n");
                   sb.append("错误的类型名:  " + crashErrorType + "\n");
                   sb.append("错误信息:  " + "\n" + crashErrorStringMessage + "\n");
                   sb.append("错误的堆栈:  " + "\n" + crashErrorStringStack + "\n");
                   sb.append("\n-----------------------------------Acme-Android-程序-Crash信息-End---------------------------------------");

                   // Names are unique only to the second; a second crash in the same second
                   // overwrites the file because append is false.
                   File fileSave = new File(getErrorRootPath(), "crash-" + date + ".txt");
                   Log.i(TAG, "saveCrashInfo: 崩溃日志存储路径： " + fileSave.getPath() + "\n崩溃详细日志： "+"\n"+sb.toString());
                   return  FileIOUtils.writeFileFromString(fileSave, sb.toString(), false);
               } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "saveCrashInfo: 记录崩溃异常过程发生异常： " + e.getMessage());
                   // Failures inside map become a false result, so the subscriber still logs
                   // instead of receiving an error.
                   return false;
               }
         })
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe((status)-> {
             Log.e(TAG,"Crash信息保存状态： " + " " + status);
         });
    }

    public static String getErrorRootPath() {
        return FileUtil.getCrashPath();
    }

    private static String getCrashTypeName(int crashType){
        // Returns the same label for any crash type.
        return "unknown error";
    }
}
