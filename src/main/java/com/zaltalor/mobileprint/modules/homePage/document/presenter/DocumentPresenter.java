/*
 * Finds document files on device storage and filters them by name, with static maps in
 * CommonVariables as shared state. searchDocument clears five per-type maps, keyed by full path
 * with the file name as value, and fills them by scanning storage; the getSearch methods then copy
 * entries whose path contains the query into gSearchFileList. getSearchDocumentFromArgument resets
 * gSearchFileList before filtering, so calling a single-type filter directly needs that map to
 * exist already and adds to what it holds. Scan progress is written to gSearchFileStatus.
 */
package com.zaltalor.mobileprint.modules.homePage.document.presenter;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.document.view.IDocumentView;

import fileUtils.FileListUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import ixteMex.params.CommonVariables;

public class DocumentPresenter extends BasePresenter<IDocumentView> implements IDocumentPresenter {

    Activity activity;
    public DocumentPresenter(Activity activity, IDocumentView mView) {
        this.activity = activity;
        this.mView = mView;
    }

    /**
     * Hands the scan to the NewDocumentPresenter singleton, not to searchDocument in this class.
     */
    public void getSearchDocument() {
        NewDocumentPresenter.getInstance().oldSearchFile();
    }

    /**
     * 从各自的集合中，查找所需文件
     */

    public void getSearchALLDocumentFromArgument(String fileName) {
        // Results from all five type maps pile up in the same gSearchFileList, which is not
        // cleared here.
        getSearchDOC(fileName);
        getSearchPPT(fileName);
        getSearchXLS(fileName);
        getSearchPDF(fileName);
        getSearchTXT(fileName);

    }

    /**
     * Resets the result map, then runs the filter for restype 0 Word, 1 PowerPoint, 2 Excel, 3 PDF
     * or 4 text; 5 and any other value search every type. The result is always false, so callers
     * read matches from gSearchFileList.
     */
    public boolean getSearchDocumentFromArgument(String fileName, int restype) {
        CommonVariables.gSearchFileList = new HashMap();
        switch (restype) {
            case 0:
                getSearchDOC(fileName);
                break;
            case 1:
                getSearchPPT(fileName);
                break;
            case 2:
                getSearchXLS(fileName);
                break;
            case 3:
                getSearchPDF(fileName);
                break;
            case 4:
                getSearchTXT(fileName);
                break;
            case 5:
                getSearchALLDocumentFromArgument(fileName);
                break;
            default:
                getSearchALLDocumentFromArgument(fileName);
                break;
        }
        return false;
    }

    public void getSearchDOC(String fileName) {
        Iterator iterator = CommonVariables.gDOCFileList.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            // Case-insensitive substring test against the full path, so a query of download
            // matches /sdcard/Download/a.doc through its folder name, and an empty query matches
            // every entry.
            if (key.toLowerCase().contains(fileName.toLowerCase())) {
                CommonVariables.gSearchFileList.put(key, CommonVariables.gDOCFileList.get(key));
            }
        }
    }

    public void getSearchPPT(String fileName) {
        Iterator iterator = CommonVariables.gPPTFileList.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            if (key.toLowerCase().contains(fileName.toLowerCase())) {
                CommonVariables.gSearchFileList.put(key, CommonVariables.gPPTFileList.get(key));
            }
        }

    }

    public void getSearchXLS(String fileName) {
        Iterator iterator = CommonVariables.gXLSFileList.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            if (key.toLowerCase().contains(fileName.toLowerCase())) {
                CommonVariables.gSearchFileList.put(key, CommonVariables.gXLSFileList.get(key));
            }
        }

    }

    public void getSearchPDF(String fileName) {
        // PDF matches are added only on API level 21 or newer; on older devices this filter adds
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Iterator iterator = CommonVariables.gPDFFileList.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key.toLowerCase().contains(fileName.toLowerCase())) {
                    CommonVariables.gSearchFileList.put(key, CommonVariables.gPDFFileList.get(key));
                }
            }
        }

    }

    public void getSearchTXT(String fileName) {
        Iterator iterator = CommonVariables.gTXTFileList.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            if (key.toLowerCase().contains(fileName.toLowerCase())) {
                CommonVariables.gSearchFileList.put(key, CommonVariables.gTXTFileList.get(key));
            }
        }

    }


    /**
     * 实际查找DOC，PPT，XLS，PDF，TXT文件，放到各自的集合中
     */
    private void searchDocument() {
        try {
            // One queue serves both passes; the first loop drains it before the second pass adds
            // the primary storage directory.
            Queue queue = new LinkedList();
            CommonVariables.gDOCFileList = new HashMap();
            CommonVariables.gPPTFileList = new HashMap();
            CommonVariables.gXLSFileList = new HashMap();
            CommonVariables.gPDFFileList = new HashMap();
            CommonVariables.gTXTFileList = new HashMap();

            File[] files;
            //内存卡上的文档
            try {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // The extended memory path is queued only when external storage is mounted and
                    // the helper returns a non-null path.
                    String extendPath = FileListUtils.getExtendedMemoryPath(activity);
                    if (extendPath!=null) {
                        queue.offer(new File(extendPath));
                    }

                }
                // Status becomes 1 before walking, 2 while directories are processed, and 3 after
                // both passes or when an exception is caught.
                CommonVariables.gSearchFileStatus = 1;
                while (queue.size() > 0) {
                    CommonVariables.gSearchFileStatus = 2;
                    File parentPath = (File) queue.poll();
                    // listFiles returns null for unreadable paths or non-directories, which are
                    // skipped. Only the direct children of each queued directory are examined,
                    // because setFileMap ignores directories and nothing is added back to the
                    // queue.
                    files = parentPath.listFiles();
                    if (files == null) {
                        continue;
                    }
                    for (File file : files) {
                        setFileMap(file);
                    }
                }
            } catch (Exception e) {
                // A failure in this pass is logged and the internal storage pass below still runs.
                CommonVariables.gSearchFileStatus = 3;
                e.printStackTrace();
            }

            //Internal本地内存上的文档
            try {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    queue.offer(Environment.getExternalStorageDirectory());
                }
                while (queue.size() > 0) {
                    CommonVariables.gSearchFileStatus = 2;
                    File parentPath = (File) queue.poll();
                    files = parentPath.listFiles();
                    if (files == null) {
                        continue;
                    }
                    for (File file : files) {
                       setFileMap(file);
                    }
                }
            } catch (Exception e) {
                CommonVariables.gSearchFileStatus = 3;
                e.printStackTrace();
            }
            // Reached after both passes, whether or not they caught exceptions.
            CommonVariables.gSearchFileStatus = 3;
        } catch (Exception e) {
            CommonVariables.gSearchFileStatus = 3;
            e.printStackTrace();
        }
    }

    /**
     * 将文档放进各自的集合中
     */
    private void setFileMap(File file) {
        // Only regular files are sorted, and the first matching ending picks the map. Names are
        // compared in lower case, so REPORT.PDF counts as a PDF, and .docx, .xlsx and .pptx join
        // the same maps as .doc, .xls and .ppt. Files with other endings are ignored.
        if (file.isFile()) {
            String fileName = file.getName();
            if (TextUtils.isEmpty(fileName)){
                return;
            }
            if (fileName.toLowerCase().endsWith(".txt")) {
                CommonVariables.gTXTFileList.put(file.getPath(), fileName);
            } else if ((fileName.toLowerCase().endsWith(".doc")) || fileName.toLowerCase().endsWith(".docx")) {
                LogUtil.v(fileName+"======"+file.getPath());
                CommonVariables.gDOCFileList.put(file.getPath(), fileName);
            } else if ((fileName.toLowerCase().endsWith(".xls")) || fileName.toLowerCase().endsWith(".xlsx")) {
                CommonVariables.gXLSFileList.put(file.getPath(), fileName);
            } else if ((fileName.toLowerCase().endsWith(".ppt")) || fileName.toLowerCase().endsWith(".pptx")) {
                CommonVariables.gPPTFileList.put(file.getPath(), fileName);
            } else if (fileName.toLowerCase().endsWith(".pdf")) {
                CommonVariables.gPDFFileList.put(file.getPath(), fileName);
            }

        }
    }

}
