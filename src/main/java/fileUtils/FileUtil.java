/*
 * Builds the app's storage folders, moves files and streams into them, and clears them out again.
 * Most path getters create their folder on demand as a side effect, log whether mkdirs worked, and
 * return the path. The folders are rooted in one of four places: the getMainPath root (shared
 * external storage up to Android 10, app-specific external storage above it), the app-specific
 * external files folder, the internal files folder, or the external cache folder. Copy and save
 * helpers stream in 1024-byte chunks and catch their exceptions, so callers learn of failure only
 * through a return value or the log. Age-based cleanup keeps the time of the last clear in the
 * default SPUtils store, under a key per folder type.
 */
package fileUtils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.example.model_common.LogUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import log.PrintLogCat;

import ixteMex.params.CommonVariables;

import sharepresenter.ShareCommon;

import utils.CommonApp;

/**
 * 创建的时候,直接考虑到android Q版本的临时文件夹和永久文件夹
 */
public class FileUtil {
    /**
     * Tag for most log lines here; several path getters log under "ceshi" instead.
     */
    private static final String TAG = "FileUtil";
    /**
     * Format used by deletePath both to log times and to store the last-clear time in SPUtils.
     */
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * SPUtils key under which deletePath records when the content folder was last cleared.
     */
    private static final String DELETE_PATH_TYPE_CONTENT = "type_content";

    // 检查文件是否存在
    public static boolean checkFileExist(final String url) {
        // Null and "" both count as missing, so new File is never built from an empty path here.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File file = new File(url);
        return file.exists();
    }

    // 检查文件夹是否存在，不存在则创建改文件夹
    public static boolean checkFileExistAndCreate(final String filePath) {
        // Returns false for empty input. Otherwise it returns true if the path already exists
        // (even as a plain file) or the mkdirs result if it had to create it.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File folderFile = new File(filePath);
        if (!folderFile.exists()) {
            return folderFile.mkdirs();
        }
        return true;
    }

    /**
     * 主目录路径（适配Android Q版本）
     *
     * @return 路径
     */
    public static String getMainPath() {
        String path;
        // Up to Android 10 (API 29) files go to a ZALTALOR folder in shared external storage. Above
        // that the app-specific external folder is used, which needs no storage permission and is
        // removed on uninstall.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            path = Environment.getExternalStorageDirectory().getPath() + "/ZALTALOR";
        } else {
            // Android 10 以上适配 另一种写法
            path = Utils.getApp().getExternalFilesDir(null).getPath();
        }
        return path;
    }

    /**
     * Office文件存放目录
     */
    public static String getOfficePath() {
        // The folder is created under the version-dependent main root; the returned string keeps
        // its trailing slash, so callers can append a file name directly.
        File officeFile = new File(getMainPath() + "/office/");
        if (!officeFile.exists()) {
            boolean flag = officeFile.mkdirs();
            Log.w("ceshi", "Office路径创建：" + flag);
        }
        return getMainPath() + "/office/";
    }

    /**
     * Scan文件存放路径
     */
    public static String getScanPath() {
        // Nested two levels under the main root (temp/scan/), so mkdirs is needed rather than
        // mkdir to create temp as well when it is missing.
        File officeFile = new File(getMainPath() + File.separator + "temp" + File.separator + "scan" + File.separator);
        if (!officeFile.exists()) {
            boolean flag = officeFile.mkdirs();
            Log.w("ceshi", "Scan路径创建：" + flag);
        }
        return getMainPath() + File.separator + "temp" + File.separator + "scan" + File.separator;
    }

    /**
     * Share文件存放路径
     */
    public static File getSharePath() {
        // Always uses the app-specific external folder, whatever the Android version, unlike the
        // getMainPath-based getters. createShareFile writes into this same shareHistory folder.
        String path = Utils.getApp().getExternalFilesDir(null).getPath() + "/shareHistory/";
        File folderFile = new File(path);

        if (!folderFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = folderFile.mkdirs();
            Log.w("ceshi", "Share路径创建：" + flag);
        }
        return folderFile;
    }


    /**
     * 获取自己的私有目录
     */
    public static File getAppPrivatePath() {
        // getExternalFilesDir normally creates the folder itself, so the mkdirs branch below is a
        // fallback that runs only when the folder is still missing.
        String path = Utils.getApp().getExternalFilesDir(null).getPath();//   /storage/emulated/0/Android/data/com.example.homttest/files
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = folderFile.mkdirs();
            Log.w(TAG, "Share路径创建：" + flag);
        }
        return folderFile;
    }


    /**
     * 适配前  临时文件存放路径
     */
    public static String getTempPath() {
        // Shared root for temporary files; saveFile writes here and the scan folder is nested
        // below it.
        String path = getMainPath() + File.separator + "temp" + File.separator;
        File officeFile = new File(path);
        if (!officeFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = officeFile.mkdirs();
            Log.w("ceshi", "temp路径创建：" + flag);
        }
        return path;
    }


    /**
     * 临时文件存放 图片
     */
    public static String getTempImagePath() {
        // Several module folders (certificate cache, link, document and remote print) are nested
        // under this one, so clearing it affects them too.
        String path = getMainPath() + File.separator + "tempImage" + File.separator;
        File officeFile = new File(path);
        if (!officeFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = officeFile.mkdirs();
            Log.w("ceshi", "tempImage路径创建：" + flag);
        }
        return path;
    }



    /**
     * 清除 tempImage 缓存图片，isNotDeleteSunDir 为 true 时只删除文件
     */
    public static void clearTempImagePathNotSunDir(boolean isNotDeleteSunDir) {
        // The whole pass is wrapped so that a failing listFiles or delete only logs and never
        // reaches the caller.
        try {
            long startTime = System.currentTimeMillis();
            Log.i(TAG, "clearTempPathNotSunDir: 开始执行,本次是否 不删除子文件夹 = " + isNotDeleteSunDir);
            // getTempImagePath creates the folder if needed, so the else branch below runs only
            // when the path exists but is not a directory, or creation failed.
            File folderFile = new File(getTempImagePath());
            if (folderFile.exists() && folderFile.isDirectory()) {
                File[] files = folderFile.listFiles();
                if (files != null && files.length > 0) {
                    for (File itemFile : files) {
                        // True keeps every subfolder such as certificateCache and deletes only
                        // plain files at the top level. False issues one delete per entry, files
                        // and folders alike, without recursing.
                        if (isNotDeleteSunDir) {
                            // 如果本次 不删除子文件夹 isNotDeleteSunDir = true,只删除文件
                            if (itemFile.isFile()) {
                                itemFile.delete();
                            }
                        } else {
                            //如果删除子文件夹，就全都删除
                            itemFile.delete();
                        }
                    }
                }
            } else {
                //noinspection ResultOfMethodCallIgnored
                folderFile.mkdirs();
            }

            // Logs the elapsed milliseconds for the pass.
            Log.i(TAG, "clearTempPathNotSunDir: 完成执行: 耗时 = " + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "clearTempPathNotSunDir: 清除 temp文件夹中的 缓存数据图片 异常： " + e.getMessage());
        }
    }


    /**
     * 检查 文件路径 是否是 tempImage 文件夹下的文件
     *
     * @param filePath 文件路径
     * @return true 是
     */
    public static boolean checkFileIsTempImageDirFile(String filePath) {
        // Plain string prefix test against the tempImage path, which ends in a separator. A path
        // must therefore spell the folder exactly as getMainPath builds it. Calling this also
        // creates the folder if it is missing.
        if (filePath.startsWith(getTempImagePath())) {
            return true;
        }
        return false;
    }


    /**
     * 把 tempImageCache 图片文件 复制到 图片目录 下
     */
    public static Pair<Boolean, String> copyCacheImageToPictureDir(String oldFilePath) {
        // The copy keeps the source name in the app's Pictures folder. The result is (copy result,
        // target path) when the source exists and (false, "") when it does not.
        File oldFile = new File(oldFilePath);
        if (oldFile.exists()) {
            String picturePath = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            File targetFile = new File(picturePath, oldFile.getName());
            boolean result = FileUtils.copy(oldFile, targetFile);
            Log.i(TAG, "copyCacheImageToPictureDir: 将 oldFile ( " + oldFile.getPath() + " ) 复制到 新路径 ( " + targetFile.getPath()
                    + " ) 结果 = " + result);
            return new Pair<>(result, targetFile.getPath());
        } else {
            Log.i(TAG, "copyCacheImageToPictureDir: 复制失败，传入的 oldFile 不存在");
        }
        return new Pair<>(false, "");
    }


    /**
     * 获取证件拍照 缓存路径
     */
    public static String getTakeCertificatePhotoCachePath(Context context) {
        // Lives inside tempImage, so clearTempImagePathNotSunDir(false) reaches this folder as
        // well.
        String path = getTempImagePath() + "certificateCache" + File.separator;
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = folderFile.mkdirs();
            Log.w(TAG, "getTakeCertificatePhotoCachePath : 路径创建：" + flag);
        }
        return path;
    }


    /**
     * 清空 证件拍照 缓存路径
     */
    public static void clearTakeCertificatePhotoCachePath(Context context) {
        // Deletes each direct entry with a single call and does not recurse; if the path is not a
        // directory it is created instead.
        File folderFile = new File(getTakeCertificatePhotoCachePath(context));
        if (folderFile.exists() && folderFile.isDirectory()) {
            File[] files = folderFile.listFiles();
            for (File itemFile : files) {
                itemFile.delete();
            }
        } else {
            //noinspection ResultOfMethodCallIgnored
            folderFile.mkdirs();
        }
    }


    /**
     * Crash文件存放路径
     */
    public static String getCrashPath() {
        // Crash files sit directly under the main root, so their location also changes with the
        // Android version check in getMainPath.
        String path = getMainPath() + File.separator + "crash" + File.separator;
        File officeFile = new File(path);
        if (!officeFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = officeFile.mkdirs();
            Log.w("ceshi", "crash 路径创建：" + flag);
        }
        return path;
    }


    /**
     * 获取log 保存路径,包含 业务 模块 分类
     * <p>
     * 存放路径 :    /storage/emulated/0/Android/data/com.example.homttest/files/AppLog/Share/
     *
     * @param modelFileName 模块 分类 文件夹名字
     */
    public static String getAppLogPath(String modelFileName) {
        // Module folders are grouped under AppLog, e.g. "Share" gives .../files/AppLog/Share/.
        // createOrExistsDir creates the chain if needed; its result is not checked.
        String path = Utils.getApp().getExternalFilesDir(null).getPath() + File.separator + "AppLog" + File.separator
                + modelFileName + File.separator;
        FileUtils.createOrExistsDir(path);
        return path;
    }


    /**
     * 多裁剪测试原始图片文件夹
     */
    public static String getMultiCropTestPath() {
        // Same create-on-demand pattern under the main root, with a trailing separator on the
        // returned path.
        String path = getMainPath() + File.separator + "multiCropTest" + File.separator;
        File officeFile = new File(path);
        if (!officeFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = officeFile.mkdirs();
            Log.w("ceshi", "MultiCropTest 路径创建：" + flag);
        }
        return path;
    }


    /**
     * 图像算法日志文件夹 , 固定的,不要再设置这个路径,直接用 File util 的这个方法来获取
     */
    public static String getImageAlgorithmLogPath() {
        // Always derived from getMainPath, so every caller that uses this method gets the same
        // folder.
        String path = getMainPath() + File.separator + "ImageAlgorithmLog" + File.separator;

        File officeFile = new File(path);
        if (!officeFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = officeFile.mkdirs();
            Log.w("ceshi", "ImageAlgorithmLog 路径创建：" + flag);
        }
        return path;
    }


    /**
     * 云翻译图片的暂存路径
     */

    public static String getCloudTransformCachePath() {
        // Sits in the app-specific external folder, independent of the Android version branch in
        // getMainPath.
        String path = Utils.getApp().getExternalFilesDir(null).getPath() + File.separator + "cloudTransform"
                + File.separator;
        File officeFile = new File(path);
        if (!officeFile.exists()) {
            boolean flag = officeFile.mkdirs();
            Log.w("ceshi", "CloudTransformCachePath 路径创建：" + flag);
        }
        return path;
    }

    /**
     * Only builds the File under internal storage; unlike the getters above, it does not create
     * the folder.
     */
    public static File getResourcesPath() {
        return new File(Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + "do");
    }

    /**
     * Same as getResourcesPath: the caller must create the folder before writing into it.
     */
    public static File getOfficeCachePath() {
        return new File(Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + "office");
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isExists(String strFile) {
        // Unlike checkFileExist there is no empty check. A null path makes the File constructor
        // throw NullPointerException, which is caught, so null still yields false.
        try {
            File file = new File(strFile);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * fileName is appended directly to the temp path, which ends in a separator, so it can include
     * subfolders such as "a/b.pdf"; saveFileByPath creates them.
     */
    public static void saveFile(FileInputStream fileInputStream, String fileName) {
        // 创建临时文件
        String targetPath = FileUtil.getTempPath() + fileName;

        // The argument's static type is FileInputStream, so this calls the FileInputStream
        // overload of saveFileByPath.
        saveFileByPath(fileInputStream, targetPath);
    }


    /**
     * Copies the stream into targetPath and overwrites any existing file. Both streams are closed
     * afterwards, including the caller's input stream. Errors are only printed; nothing is
     * returned.
     */
    public static void saveFileByPath(FileInputStream fileInputStream, String targetPath) {
        Log.w(TAG, "saveFileByPath, 保存路径：" + targetPath);
        // Keeps everything up to and including the last "/", e.g. "/a/b/c.pdf" gives "/a/b/". For
        // a path with no "/" this is "", and no folder is created.
        File tempFile_src = new File(targetPath.substring(0, targetPath.lastIndexOf("/") + 1));
        if (!tempFile_src.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = tempFile_src.mkdirs();
            Log.w(TAG, "saveFileByPath,临时文件路径创建：" + flag);
        }
        File tempFile = new File(targetPath);
        Log.v(TAG, "saveFileByPath=" + targetPath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            // Closed explicitly on success; closeIO in finally closes them again, which also
            // covers the path where read or write throws.
            fileInputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fileInputStream, fileOutputStream);
        }
    }


    /**
     * Same copy as the FileInputStream overload, for any InputStream. It logs through LogUtil, and
     * an error is logged with its message rather than printed as a stack trace.
     */
    public static void saveFileByPath(InputStream fileInputStream, String targetPath) {
        Log.w("ceshi", "saveFileByPath 保存路径：" + targetPath);
        // Same folder derivation as the other overload: the text up to the last "/" is created
        // with mkdirs if it is missing.
        File tempFile_src = new File(targetPath.substring(0, targetPath.lastIndexOf("/") + 1));
        if (!tempFile_src.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = tempFile_src.mkdirs();
            Log.w("ceshi", "临时文件路径创建：" + flag);
        }
        File tempFile = new File(targetPath);
        LogUtil.v("saveFileByPath=" + targetPath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileInputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            LogUtil.v("saveFileByPathException=" + e.toString());
        } finally {
            CloseUtils.closeIO(fileInputStream, fileOutputStream);
        }
    }


    /**
     * Writes JPEG at quality 100 whatever extension the path has. The parent folder must already
     * exist, or createNewFile throws an IOException, which is only printed.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                //noinspection ResultOfMethodCallIgnored
                f.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空目录
     */
    public static boolean clearPath(String directory) {
        // Empties a directory but keeps the directory itself. It returns true for any directory,
        // whatever the individual deletes did; for a plain file it deletes the file and returns
        // that result.
        boolean result;
        File file = new File(directory);
        if (file.isDirectory()) {
            // Subfolders are emptied recursively first, because File.delete removes a folder only
            // when it is empty.
            for (File f : file.listFiles()) {
                if (f.isDirectory()) {
                    clearPath(f.getPath());
                }
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            }
            result = true;
        } else {
            result = file.delete();
        }
        return result;
    }

    /**
     * 文件重命名
     */
    public static String reName(String oldPath, String nowPath) {
        String pathCopy = oldPath;
        File oldFile = new File(oldPath);
        if (oldFile.exists()) {
            String suffix = "";
            // The suffix is taken from the last "." of the file name. For example, "/a/b.jpg"
            // renamed to "c" becomes "/a/c.jpg", and a name without a dot gets no suffix. The old
            // path is returned when the file is missing or the rename fails.
            if (oldFile.getName().lastIndexOf(".") != -1) {
                suffix = oldFile.getName().substring(oldFile.getName().lastIndexOf("."));
            }
            String newPath = oldFile.getParent() + "/" + nowPath + suffix;
            if (oldFile.renameTo(new File(newPath))) {
                pathCopy = newPath;
            }
        }
        return pathCopy;
    }

    /**
     * 创建一个目录存临时文件
     */
    public static String createPhotoFile(Activity activity, String fileName) throws IOException {
        // A missing name becomes "JPG_" plus a yyyyMMdd_HHmmss stamp plus "_", with no extension
        // added.
        if (TextUtils.isEmpty(fileName)) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            fileName = "JPG_" + timeStamp + "_";
        }
        // Targets the shared public Pictures/Screenshots folder, not app storage, so this writes
        // outside the app's own folders.
        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/Screenshots/";
        File file = new File(path);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        // The file is created empty if absent; an existing file with that name is reused, not
        // replaced.
        File imageFile = new File(path + fileName);
        if (!imageFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            imageFile.createNewFile();
        }
        return imageFile.getAbsolutePath();
    }

    /**
     * 存储扫描图像目录  截屏保存文件时调用 createPhotoFile() 和这个方法
     */
    public static String getScanImageDir(Activity activity) {
        // Only builds the path string; the folder is created by createImageFile(Activity, String),
        // which uses the same scanHistory location.
        return activity.getExternalFilesDir("").getAbsolutePath() + "/scanHistory/";
    }

    /**
     * 创建一个目录存临时文件
     */
    public static String createImageFile(Activity activity, String fileName) throws IOException {
        // Same default-name rule as createPhotoFile, but the file goes into the app-specific
        // scanHistory folder.
        if (TextUtils.isEmpty(fileName)) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            fileName = "JPG_" + timeStamp + "_";
        }
        String path = activity.getExternalFilesDir("").getAbsolutePath() + "/scanHistory/";
        File file = new File(path);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        File imageFile = new File(path + fileName);
        if (!imageFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            imageFile.createNewFile();
        }
        return imageFile.getAbsolutePath();
    }

    /**
     * 创建一个目录存临时文件
     */
    public static String createShareFile(Activity activity, String fileName, String MD5) throws IOException {
        // The third argument is appended with no separator, so it must be empty or end in "/".
        // saveFileByUri passes e.g. "docs/", which gives shareHistory/docs/.
        String path = activity.getExternalFilesDir("").getAbsolutePath() + "/shareHistory/" + MD5;
        File file = new File(path);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        // Again no separator is added: the result is path + fileName, so path must end in "/" for
        // fileName to land inside the folder.
        File imageFile = new File(path + fileName);
        if (!imageFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            imageFile.createNewFile();
        }
        return imageFile.getAbsolutePath();
    }

    //证件认证用的目录
    public static String createShareIDFile(Activity activity, String IDImagePath) throws IOException {
        // Fixed staging folder for ID images under app-specific external storage.
        String path = activity.getExternalFilesDir("").getAbsolutePath() + "/tempShareIDPath/";
        File file = new File(path);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        // With an image path, the image is copied into the staging folder under its own name and
        // "" is returned, whether the copy succeeded or not. With no path, a timestamped .pdf path
        // is returned instead, and that file is not created.
        if (!TextUtils.isEmpty(IDImagePath)) {
            //先复制文件到新的目录下
            copyFile(IDImagePath, path + new File(IDImagePath).getName());
            return "";
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = path + "ID_" + timeStamp + ".pdf";
        return fileName;
    }

    /**
     * @param activity
     * @param fileName 源文件路径
     * @param path     源文件 Uri
     * @return 保存后的文件路径，以及异常信息
     */
    public static Pair<String, String> saveFileByUri(Activity activity, String fileName, Uri path) {
        // fileName is used only to derive the target name and subfolder; the bytes are read from
        // the Uri.
        LogUtil.v("==========" + fileName);
        // Example: "/x/docs/a.pdf" gives the name "a.pdf" and the subfolder "docs/". Here the
        // target is .../shareHistory/docs/a.pdf.
        String[] pathSplit = fileName.split("/");
        if (pathSplit.length > 0) {
            // 1) 拿到文件名
            fileName = pathSplit[pathSplit.length - 1];
        }

        String filePath = "";
        // A parent named shareHistory is dropped, so a path already inside shareHistory is not
        // nested again. A bare name with no "/" also gets no subfolder.
        if (pathSplit.length > 1 && !"shareHistory".equals(pathSplit[pathSplit.length - 2])) {
            filePath = pathSplit[pathSplit.length - 2] + "/";
        }

        String newFilePath = null;
        try {
            // 2) 根据 新文件路径创建 文件夹
            newFilePath = createShareFile(activity, fileName, filePath);  // 内部已执行相关操作

            // 3) 将 新的文件  保存的上面生成的文件路径位置  里面
            ContentResolver resolver = activity.getContentResolver();
            ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(
                    path, "r");

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            FileInputStream fileInputStream = new FileInputStream(fileDescriptor);

            // saveFileByPath closes the stream it is given; the descriptor is closed separately on
            // the next line.
            saveFileByPath(fileInputStream, newFilePath);
            CloseUtils.closeIO(parcelFileDescriptor);

            // On success the pair is (new path, ""). A FileNotFoundException gives ("", message),
            // and any other error gives ("", "").
            return new Pair<>(newFilePath, "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i(TAG, "saveFileByUri: 将Uri 路径保存至 指定位置 异常： 找不到所传入Uri路径 文件 " + e.getMessage());
            return new Pair<>("", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "saveFileByUri: 将Uri 路径保存至 指定位置 异常： " + e.getMessage());
            return new Pair<>("", "");
        }
    }

    /**
     * 判断 给出路径文件 是否是 图片文件
     */
    public static boolean isImageFile(String filePath) {
        // 传入路径文件只有存在时,才继续判定
        File file = new File(filePath);
        // Classification is by exclusion. An existing path whose lower-cased name ends in none of
        // the eight document suffixes returns true, e.g. "scan.PNG", while "report.PDF" returns
        // false. A missing path is always false.
        if (file.exists()) {
            String fileName = file.getName();
            if (fileName.toLowerCase().endsWith(".txt")) {
                return false;
            } else if (fileName.toLowerCase().endsWith(".doc")) {
                return false;
            } else if (fileName.toLowerCase().endsWith(".docx")) {
                return false;
            } else if (fileName.toLowerCase().endsWith(".xls")) {
                return false;
            } else if (fileName.toLowerCase().endsWith(".xlsx")) {
                return false;
            } else if (fileName.toLowerCase().endsWith(".ppt")) {
                return false;
            } else if (fileName.toLowerCase().endsWith(".pptx")) {
                return false;
            } else if (fileName.toLowerCase().endsWith(".pdf")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 文件重命名，返回boolb
     */
    public static boolean reNameBool(String oldPath, String nowPath) {
        // Same target-name rule as reName, e.g. "/a/b.png" with "c" becomes "/a/c.png"; the result
        // is only whether renameTo succeeded.
        File oldFile = new File(oldPath);
        if (oldFile.exists()) {
            String suffix = "";
            if (oldFile.getName().lastIndexOf(".") != -1) {
                suffix = oldFile.getName().substring(oldFile.getName().lastIndexOf("."));
            }
            String newPath = oldFile.getParent() + "/" + nowPath + suffix;
            Log.w("ceshi", "修改后的路径：" + newPath);
            if (oldFile.renameTo(new File(newPath))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取文件大小
     */
    public static String getSize(File file) {
        // Integer division truncates: 1023 bytes gives "1023 B", 1500 gives "1 KB" and 2048 gives
        // "2 KB". A missing file gives "0B" with no space.
        if (!file.exists()) {
            return "0B";
        } else if (file.length() < 1024) {
            return file.length() + " B";
        }
        return file.length() / 1024 + " KB";
    }

    /**
     * File.createTempFile inserts random digits between the prefix and ".jpg", so repeated calls
     * in the same second still get distinct files. The file is created empty in the app's Pictures
     * folder.
     */
    public static File createImageFile(Activity activity) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = ShareCommon.fileTypeScan + "_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        return image;
    }


    /**
     * Java文件操作 复制文件
     *
     * @param oldPath$Name String 原文件路径+文件名 如：data/user/0/com.test/files/abc.txt
     * @param newPath$Name String 复制后路径+文件名 如：data/user/0/com.test/cache/abc.txt
     * @return <code>true</code> if and only if the file was copied;
     * <code>false</code> otherwise
     */
    public static boolean copyFile(String oldPath$Name, String newPath$Name) {
        // Held outside the try so that the finally block can close whichever stream was opened.
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File oldFile = new File(oldPath$Name);
            // The source is checked in order (exists, is a file, is readable), and each failed
            // check logs and returns false before any output file is opened.
            if (!oldFile.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                Log.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }

            fileInputStream = new FileInputStream(oldPath$Name);
            // Opening the output creates or truncates the target; its parent folder must already
            // exist, or the exception makes the method return false.
            fileOutputStream = new FileOutputStream(newPath$Name);
            byte[] buffer = new byte[1024];
            int byteRead;
            while (-1 != (byteRead = fileInputStream.read(buffer))) {
                fileOutputStream.write(buffer, 0, byteRead);
            }
            fileInputStream.close();
            // Streams are flushed and closed before returning true; closeIO in finally handles the
            // error path.
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeIO(fileInputStream, fileOutputStream);
        }
    }

    /**
     * Returns the text after the last dot, e.g. "a.pdf" gives "pdf". A name with no dot, or ending
     * in a dot (e.g. "abc" or "a."), is returned unchanged, and null stays null.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    public static String getDataPath() {
        String sdCardDir;
        // With external storage mounted, the path is the app's external folder plus
        // CommonVariables.GlobalPath.customAppPath plus "/albumCache". Otherwise it is the
        // internal files folder. The folder is not created here.
        if (isExistSDcard()) {
            sdCardDir = CommonApp.app.getExternalFilesDir("").getAbsolutePath() + CommonVariables.GlobalPath.customAppPath + "/albumCache";
        } else {
            sdCardDir = CommonApp.app.getFilesDir().getPath();
        }
        // Ensures a trailing slash so callers can append a file name directly.
        if (!sdCardDir.endsWith("/")) {
            sdCardDir += "/";
        }
        return sdCardDir;
    }

    public static boolean isExistSDcard() {
        // MEDIA_MOUNTED means external storage is present and writable; read-only or removed
        // states count as absent.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /**
     * Same unique temp-file scheme as the Activity overload but with a fixed "JPG_" prefix and the
     * application context. It returns "" when creation fails.
     */
    public static String createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPG_" + timeStamp + "_";
        File storageDir = CommonApp.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return image.getAbsolutePath();
    }

    /**
     * 内容模块 缓存路径，存放 内容合照文件夹位置
     * 存放路径 :    /storage/emulated/0/Android/data/com.example.homttest/files/contentModule/
     */
    public static File getContentPath() {
        // Folder that deleteContentPath clears once it is at least 7 days old; getCanPointPath
        // returns this same folder.
        String path = Utils.getApp().getExternalFilesDir(null).getPath() + "/contentModule/";//   /storage/emulated/0/Android/data/com.example.homttest/files
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = folderFile.mkdirs();
            Log.w("ceshi", "内容模版路径创建：" + flag);
        }
        return folderFile;
    }


    /**
     * 联动打印模块  暂存路径，位于 tempImage 目录下
     */
    public static File getLinkPrintPath() {
        // No leading slash is needed because getTempImagePath already ends in a separator.
        String path = FileUtil.getTempImagePath() + "LinkPrintModule/";
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = folderFile.mkdirs();
            Log.w(TAG, "getLinkPrintPath 内容模版路径创建：" + flag);
        }
        return folderFile;
    }


    /**
     * 获取文档打印暂存路径，位于 tempImage 目录下
     */
    public static File getDocumentPrintPath() {
        // The extra "/" doubles the separator, which java.io.File collapses, so the folder is
        // tempImage/DocumentPrintModule/.
        String path = getTempImagePath() + "/DocumentPrintModule/";
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = folderFile.mkdirs();
            Log.w(TAG, "getDocumentPrintPath 文档打印存放路径：" + flag);
        }
        return folderFile;
    }

    /**
     * 远程打印源文件 及 源文件转成的图片文件  存放路径，位于 tempImage 目录下
     */
    public static File getRemotePrintPath() {
        // Same doubled-separator form as getDocumentPrintPath; File normalizes it to
        // tempImage/RemotePrintModule/.
        String path = getTempImagePath() + "/RemotePrintModule/";
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            boolean flag = folderFile.mkdirs();
            Log.w(TAG, "getRemotePrintPath 文档打印存放路径：" + flag);
        }
        return folderFile;
    }


    /**
     * 清空超过7天的 内容合照文件夹
     * 只处理 内容合照的文件夹
     */
    public static void deleteContentPath() {
        // Uses its own SPUtils key, so the 7-day timer is kept apart from any other deletePath
        // caller.
        deletePath(getContentPath(), 7, DELETE_PATH_TYPE_CONTENT);  // 清空超过7天的文件夹
    }


    /**
     * 超过 maxTime 天,清空文件夹
     */
    public static void deletePath(File parentPath, int maxTime, String deleteType) {
        try {
            // Takes the current time once, so the age check and the stored timestamp use the same
            // instant.
            Date dNow = new Date(System.currentTimeMillis()); // 当前时间
            String nowDateStr = TimeUtils.millis2String(dNow.getTime(),
                    TimeUtils.getSafeDateFormat(DATE_FORMAT_PATTERN));
            PrintLogCat.w(TAG, "当前DeleteType：" + deleteType);
            Date oldDate;
            String oldDateStr;
            // After the first clear, age is measured from the stored last-clear time. Before that,
            // it is measured from the folder's last-modified time, which the file system may
            // update when entries change.
            if (SPUtils.getInstance().contains(deleteType)) {
                oldDateStr = SPUtils.getInstance().getString(deleteType);
                oldDate = TimeUtils.string2Date(oldDateStr);
            } else {
                oldDate = new Date(parentPath.lastModified());
                oldDateStr = TimeUtils.millis2String(oldDate.getTime(),
                        TimeUtils.getSafeDateFormat(DATE_FORMAT_PATTERN));
                PrintLogCat.w(TAG, "获取文件夹时间：" + oldDateStr);
            }

            long diff = dNow.getTime() - oldDate.getTime();
            // Whole days, truncated: 6 days 23 hours counts as 6, so with maxTime 7 nothing is
            // cleared yet.
            long days = diff / (1000 * 60 * 60 * 24);
            PrintLogCat.w(TAG, "创建/更新时间：" + oldDateStr + " ////  当前时间："
                    + nowDateStr + " ////相差时间：" + days + "天");

            // Clears the contents, not the folder, then stores now as the new start of the period.
            if (maxTime <= days) {
                PrintLogCat.w(TAG, "超过" + maxTime + "天,自动删除文件夹");
                FileUtil.clearPath(parentPath.getPath());
                SPUtils.getInstance().put(deleteType, nowDateStr);
            }
            // A negative age means the reference time is later than now (e.g. after a clock
            // change); resetting it to now lets counting restart instead of never reaching
            // maxTime.
            if (days < 0) {
                PrintLogCat.w(TAG, "创建/更新时间有异，刷新");
                SPUtils.getInstance().put(deleteType, nowDateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 画点缓存路径：在内容合照里面
     * <p>
     * 存放路径 :    /storage/emulated/0/Android/data/com.example.homttest/files/contentModule/
     */
    public static File getCanPointPath() {
        // Shares the content folder, so the 7-day content cleanup also removes these files.
        return FileUtil.getContentPath();
    }

    /**
     * 删除文件夹和文件夹里面的文件
     * deleteThisPath 是否删除当前文件夹
     *
     * @param pPath 文件夹路径
     */
    public static void deleteFolderFile(String pPath, boolean deleteThisPath) {
        // Deletes depth-first: every child is handled with deleteThisPath true before this path is
        // considered.
        Log.v(TAG, "deleteFolderFile filePath :" + pPath);
        if (TextUtils.isEmpty(pPath)) {
            return;
        }

        try {
            File dirFile = new File(pPath);
            if (dirFile.isDirectory()) {
                File[] files = dirFile.listFiles();
                // If listFiles returns null, this throws. The catch below logs it, and the path is
                // left as it is.
                Objects.requireNonNull(files);
                for (int i = 0; i < files.length; i++) {
                    // 递归调用
                    deleteFolderFile(files[i].getAbsolutePath(), true);
                }
            }

            // With false, the contents are removed but the top folder is kept. Nested folders are
            // always passed true and so are removed once empty.
            if (deleteThisPath) {
                if (!dirFile.isDirectory()) {
                    // 删除文件
                    boolean isDeleteFileSuccess = dirFile.delete();
                    Log.i(TAG, "deleteFolderFile isDeleteFileSuccess :" + isDeleteFileSuccess);
                } else {
                    File[] files = dirFile.listFiles();
                    Objects.requireNonNull(files);
                    // The folder is re-listed after the recursion, and only an empty one is
                    // deleted, because File.delete cannot remove a non-empty folder.
                    if (files.length == 0) { // 只能删除空文件夹
                        boolean isDeleteDirectorySuccess = dirFile.delete();
                        Log.i(TAG, "deleteFolderFile isDeleteDirectorySuccess :" + isDeleteDirectorySuccess);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteFolderFile e =" + e.getMessage());
        }
    }


    public static String getExternalCacheDir() {
        // Uses the app-specific external cache folder; the remote print cache below is built on
        // it.
        File file = Utils.getApp().getExternalCacheDir();
        return file.getPath();
    }


    public static String getRemotePrintCacheDir() {
        // The folder is created on demand; the mkdirs result is ignored.
        String remotePrintCacheDir = getExternalCacheDir() + File.separator + "remote";
        File file = new File(remotePrintCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return remotePrintCacheDir;
    }

    public static String getRemotePrintMergedPDFPath() {
        // The name is the current epoch milliseconds plus ".pdf", so two calls in the same
        // millisecond return the same path. Only the path is built; no file is created.
        String mergedPdfName = System.currentTimeMillis() + ".pdf";

        return getRemotePrintCacheDir() + File.separator + mergedPdfName;
    }

}
