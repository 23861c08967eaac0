/*
 * Turns one input file into page images for preview and print, and reports progress through a
 * single Delegate held by a process-wide singleton. startRendering classifies the first input path
 * by extension. PDFs go through the Android PdfRenderer or PDFBox, text goes through FileContent,
 * and images are passed straight through. Office files go to the IPSProcess SDK, whose events
 * arrive in processCallback. An office job runs one preview pass over the whole document, then
 * print passes for page numbers that callers push into pageQueue. Those passes keep running until
 * five seconds go by with no new number. setWorkDirPath must come first, and isAvailable marks
 * whether a job is running, so only one job runs at a time.
 */
package com.qualcomm.directoffice;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.Utils;
import com.qualcomm.OfficeRenderer.ips.IPSProcess;
import com.qualcomm.OfficeRenderer.sdkapi.CallbackDescriptor;
import com.qualcomm.OfficeRenderer.sdkapi.ICallbackHandler;
import com.qualcomm.OfficeRenderer.sdkapi.IPSSettings;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import fileUtils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import log.PrintLogCat;

import utils.ConstantCode;

/**
 * 这个是渲染核心类，负责对文档进行解析，以生成预览和打印的数据
 *
 */
public class Render implements ICallbackHandler {
    /**
     * Sets the print color for office print passes; preview passes always request color.
     */
    public enum ColorMode {
        gray, color
    }

    /**
     * Sent with failure callbacks: pdfSecurity means a password is needed but none was set, and
     * pdfPwdError means the set password was rejected.
     */
    public enum Error {
        fileNotExist, unsupported, pdfSecurity, pdfPwdError,other
    }

    /**
     * Gets every start, page, failure and end event; methods are called on the thread that runs
     * startRendering or startHighJob.
     */
    public interface Delegate {

        //文档开始解析
        void renderDidStartJob(Render render);

        //文档结束解析
        void renderDidEndJob(Render render);

        /**
         * 文档结束打印解析
         *
         * @param render
         */
        void renderDidEndPrintJob(Render render);

        /**
         * 用于生成打印的数据
         *
         * @param render
         * @param pageNo            页码
         * @param printPageFilePath 路径
         */
        void renderDidFinishPageForPrint(Render render, int pageNo, String printPageFilePath, AtomicBoolean isCancel);

        /**
         * pageNo is the page after the last completed one when the SDK reports a fatal error
         * during a print pass.
         */
        void renderDidFailedPageForPrint(Render render, int pageNo, Error error);

        /**
         * 用于生成预览的数据
         *
         * @param render
         * @param pageNo           页码
         * @param previewPageFilePath 路径
         */
        void renderDidFinishPageForPreview(Render render, int pageNo, String previewPageFilePath, AtomicBoolean isCancel);

        /**
         * pageNo is 0 for whole-document failures (PDF open, password, txt open), 1 for an
         * unsupported format, and last completed page plus one for SDK errors.
         */
        void renderDidFailedPageForPreview(Render render, int pageNo, Error error);
    }

    //doc的文件类型
    public enum Type {
        office,             //office文档
        pdf,                //pdf文档
        txt,                //text文档
        imagePath,          //图片文档
        unsupported         //不支持的文件
    }

    private final String TAG = "Render";
    public Delegate delegate = null;
    /**
     * Set to false while a job runs and back to true when startRendering or startHighJob finishes;
     * startRendering ends the process if it is called while this is false.
     */
    public AtomicBoolean isAvailable = new AtomicBoolean(true); //是否可用

    /**
     * Only element 0 is rendered, except for images, where every element is reported as its own
     * page.
     */
    public String[] inputPaths;
    private int _numberOfPages = 0;         //文档页数
    /**
     * Set by _startRenderingDO before each SDK job, so processCallback can route page events to
     * the preview or print callbacks.
     */
    private boolean _ipsPreview;            // 文档解析时使用的标志，true：用于预览，false：用于打印
    /**
     * Set by the document-done callback only during the preview pass; startRendering runs print
     * passes only when it is true.
     */
    private boolean _ipsPreviewDone;
    private Size _screenSize;   //手机屏幕宽高
    private String _workDirPath;
    private String _domsdkFolderPath;
    private String _previewFolderPath;
    private String _printFolderPath;

    private Type inputType;
    private ColorMode _ipsColorMode;
    private IPSProcess _ipsProcess = null;
    /**
     * Shared with the delegate and FileContent on every page callback, so a stopRendering call can
     * be seen while a page is being handled.
     */
    private AtomicBoolean _ipsShouldCancel = new AtomicBoolean(false);
    /**
     * Counts pages completed in the current SDK job; reset at the start of each job, so numbers
     * start again from 1 in every print pass.
     */
    private int _ipsNumOfPages;
    /**
     * When set after the office preview pass, startRendering renders the file with _doForPdf
     * instead and then clears the flag.
     */
    private boolean isNeddSystemPdf = false;    //是否需要使用手机自带系统解析pdf，do解析pdf的时候出现错误，这里用来标记
    /**
     * True for office files while print data may still be produced; when it is still true at the
     * end of startRendering, renderDidEndPrintJob is sent. Fatal SDK print errors clear it.
     */
    private boolean isHasHeight = false; //当前页面是否还有高清任务
    /**
     * An empty value chooses the system PdfRenderer path; a non-empty value chooses the PDFBox
     * path with that password. startRendering clears it after an office job.
     */
    public String pdfPwd = ""; //pdf 密码

    /**
     * Filled by callers through getPageQueue with page numbers that need print output; drained by
     * startRendering and startHighJob, and cleared by stopRendering.
     */
    private BlockingQueue<Integer> pageQueue = new LinkedBlockingQueue<>();

    /**
     * Values above 0 limit the next print pass to that single page and become the page number in
     * print callbacks; -1 or 0 means every page.
     */
    private int pageRange = 0;      //用来标记当前do解析的页码

    /**
     * Reset for each job; set after the first OutOfMemoryError in _doForPdf so the retry uses the
     * smaller DPI limits.
     */
    private boolean isLowMemory = false;   //标记是否是内存溢出的问题

    public final Object pdfLock = new Object();


    //单例模式
    private static Render instance;

    /**
     * Creates the single instance lazily; synchronized so two threads cannot create two instances.
     */
    public static synchronized Render getInstance() {
        if (instance == null) {
            instance = new Render();
        }
        return instance;
    }

    private Render() {
        // Reads the screen size of the system display once, when the instance is created.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        _screenSize = new Size(dm.widthPixels, dm.heightPixels);
        PrintLogCat.w("Render", "*** - _screenSize = " + _screenSize);
    }

    /**
     * 单例类需要设置这个文件目录，用来存放临时缓存的数据文件
     *
     * @param workDirPath
     */
    public void setWorkDirPath(String workDirPath) {
        // Must be called before any rendering; until then the folder paths are null and output
        // paths would start with "null".
        _workDirPath = workDirPath;
        _domsdkFolderPath = workDirPath + "/tmp/domsdk";
        _previewFolderPath = workDirPath + "/tmp/PreviewCacheFolder";
        _printFolderPath = workDirPath + "/tmp/PrintCacheFolder";

        // Creates each cache folder if needed; the return value of mkdirs is not checked.
        if (!new File(_domsdkFolderPath).exists()) {
            new File(_domsdkFolderPath).mkdirs();
        }
        if (!new File(_previewFolderPath).exists()) {
            new File(_previewFolderPath).mkdirs();
        }
        if (!new File(_printFolderPath).exists()) {
            new File(_printFolderPath).mkdirs();
        }
    }

    /**
     * 暂停打印文档解析
     */
    public void stopRendering() {
        PrintLogCat.log(TAG, "调用取消了");
        // The flag is raised first so page loops and SDK callbacks see it; clearing the queue
        // stops further print passes when the current poll returns.
        _ipsShouldCancel.set(true);
        pageQueue.clear();
        // Copied to a local because _startRenderingDO sets the field to null as soon as startJob
        // returns.
        IPSProcess process = _ipsProcess;
        if (process != null) {
            process.cancelJob();
        }
    }

    /**
     * 判断文件是否被支持解析
     *
     * @param filePath
     * @return
     */
    public static boolean isSupport(String filePath) {
        // Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole
        // lowercased path is compared, so "report" matches only if a supported extension equals
        // it.
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        extension = extension.toLowerCase();
        for (String strExtension : ConstantCode.FileExtensionString.supportAllExtensions) {
            if (extension.equals(strExtension)) {
                return true;
            }
        }
        return false;
    }

    public void setHasHeight(boolean isHasHeight) {
        this.isHasHeight = isHasHeight;
    }

    public boolean isHasHeight() {
        return isHasHeight;
    }

    /**
     * 开始解析文档
     */
    public void startRendering(ColorMode colorMode) {

        // Runs on the caller's thread and returns only after every pass, including the print-queue
        // wait, has finished.
        PrintLogCat.log(TAG, "startRendering_" + colorMode.name());

        // Precondition: the caller checks isAvailable first. Breaking it, or leaving inputPaths
        // empty, ends the whole process.
        if (!isAvailable.get()) {
            PrintLogCat.w(TAG, "Fatal Error: Singleton Render busy now. You should check Render.isAvailable first.");
            System.exit(-1);
        }
        if (inputPaths.length == 0) {
            PrintLogCat.w(TAG, "Fatal Error: Please set inputPaths first.");
            System.exit(-1);
        }
        // Marks the renderer busy before the first delegate callback, so a check made during
        // callbacks sees it as busy.
        isAvailable.set(false);
        _ipsColorMode = colorMode;

        if (null != delegate) {
            delegate.renderDidStartJob(this);
        }
        _numberOfPages = 0;


        // 目前假设仅针对一份doc文档做打印解析
        String path = inputPaths[0];
        if (null == path) {
            PrintLogCat.w(TAG, "Render path error");
            isAvailable.set(true);
            return;
        }

        String lowerPath = path.toLowerCase();

        // The checks below run in order, and a later match replaces an earlier one, so an office
        // extension wins over any earlier match.
        inputType = Type.unsupported;

        //三种特殊的类型，不作do解析
        String txtExtension = ConstantCode.FileExtensionString.txtExtension;
        String pdfExtension = ConstantCode.FileExtensionString.pdfExtension;
        String[] officeExtensions = ConstantCode.FileExtensionString.officeExtensions;
        String[] imageExtensions = ConstantCode.FileExtensionString.imageExtensions;
        // Only office files can produce print data, so the flag is cleared here and set again only
        // by the office match.
        isHasHeight = false;
        if (lowerPath.endsWith(pdfExtension)) {
            inputType = Type.pdf;
        }

        if (lowerPath.endsWith(txtExtension)) {
            inputType = Type.txt;
        }

        for (String imageStr : imageExtensions) {
            if (lowerPath.endsWith(imageStr)) {
                inputType = Type.imagePath;
                break;
            }
        }

        for (String officeStr : officeExtensions) {
            if (lowerPath.endsWith(officeStr)) {
                inputType = Type.office;
                isHasHeight = true;
                break;
            }
        }

        PrintLogCat.log(TAG, "要解析的文档路径:" + path);

        // Clears a cancel left over from the last job, so a stopRendering call made between jobs
        // has no effect on the next one.
        _ipsShouldCancel.set(false);
        isLowMemory = false;
        switch (inputType) {
            case pdf:
                // A stored password selects the PDFBox path; without one, the system renderer is
                // tried first.
                if (TextUtils.isEmpty(pdfPwd)) {
                    _doForPdf(path);
                } else {
                    _doForPdf(path, pdfPwd);
                }
                break;
            case office:
                // Cleared before the preview pass; only the document-done callback of that pass
                // sets it.
                _ipsPreviewDone = false;
                // 尝试去解析doc的全部页
                _startRenderingDO(true);

                // This pass sends a second renderDidStartJob before the PDF fallback, and
                // _doForPdf sends its own end event.
                if (isNeddSystemPdf) {
                    if (delegate != null) {
                        delegate.renderDidStartJob(this);
                    }
                    _doForPdf(inputPaths[0]);
                    isNeddSystemPdf = false;
                } else {
                    if (delegate != null) {
                        delegate.renderDidEndJob(this);
                    }

                    // 尝试去解析doc的PageRange页
                    if (_ipsPreviewDone && !_ipsShouldCancel.get()) {
                        // Spreadsheets get one print pass over all sheets: pageRange -1 leaves the
                        // SDK page range unset.
                        if(lowerPath.endsWith("xls") || lowerPath.endsWith("xlsx")){
                            pageRange = -1;
                            _startRenderingDO(false);
                        } else {
                            try {
                                // Each number taken from the queue runs one blocking single-page
                                // print pass. For example, with 3 then 7 queued, two passes run,
                                // and the loop ends five seconds after the last number is taken.
                                while (true) {
                                    Integer page = pageQueue.poll(5, TimeUnit.SECONDS); //五秒钟内没有新的页码就结束
                                    PrintLogCat.log(TAG, "当前队列：" + page);
                                    if (null != page) {
                                        pageRange = page;
                                        _startRenderingDO(false);
                                    } else break;
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Clears the password after office jobs only; for the PDF types it stays set for
                // later calls.
                pdfPwd = "";
                break;
            case txt:
                _doForTxt(path);
                break;
            case imagePath:
                _doForImagePath();
                break;
            case unsupported:
                if (delegate != null) {
                    PrintLogCat.log(TAG, "不支持的文件格式");
                    delegate.renderDidFailedPageForPreview(this, 1, Error.other);
                }
                break;
        }

        // Freed before renderDidEndPrintJob, so the delegate can start startHighJob from inside
        // that callback.
        isAvailable.set(true);

        if (isHasHeight) {
            if (delegate != null) {
                delegate.renderDidEndPrintJob(this);
            }
        }

        PrintLogCat.log(TAG, "endRendering");
    }

    public void startHighJob() {
        // Only runs when idle; otherwise it returns without doing anything and sends no event. It
        // drains the queue like the office print loop and reports the end even if no page was
        // queued.
        if (isAvailable.get()) {
            isAvailable.set(false);
            try {
                while (true) {
                    Integer page = pageQueue.poll(5, TimeUnit.SECONDS); //五秒钟内没有新的页码就结束
                    if (null != page) {
                        pageRange = page;
                        _startRenderingDO(false);
                    } else break;
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isAvailable.set(true);
            if (null != delegate) {
                delegate.renderDidEndPrintJob(this);
            }
        }
    }

    /**
     * The queue is shared: pages added here while a job runs are picked up by the polling loop, as
     * long as they arrive within five seconds of the last one.
     */
    public BlockingQueue<Integer> getPageQueue() {
        return pageQueue;
    }

    /**
     * 系统自带pdf解析
     *
     * @param path
     */
    private void _doForPdf(final String path) {
        ParcelFileDescriptor fd = null;
        PdfRenderer pdfRenderer = null;
        PDDocument document = null;
        try {
            // The system PdfRenderer owns this descriptor, so closing the renderer also closes it.
            fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fd);

            // An empty document is reported as a failure with page 0; renderDidEndJob still
            // follows at the end of the method.
            if (0 == pdfRenderer.getPageCount()) {
                if (delegate != null) {
                    delegate.renderDidFailedPageForPreview(this, 0, Error.other);
                }
                pdfRenderer.close();
                return;
            } else {
                // PDFboxAndroid解析
                document = PDDocument.load(new File(path));

                // The PDFBox document is opened even in the low-memory pass and is only closed
                // there; only the normal pass draws with it.
                PrintLogCat.log(TAG, "pdfRenderer.getPageCount()" + "+" + pdfRenderer.getPageCount());
                // In the low-memory pass, pages are capped at 4500 pixels on the long side,
                // starting from 300 DPI.
                if (isLowMemory) {
                    for (int pageIndex = 0; pageIndex < pdfRenderer.getPageCount(); pageIndex++) {
                        PrintLogCat.w(TAG, "第" + pageIndex + "页");
                        PdfRenderer.Page page = pdfRenderer.openPage(pageIndex);

                        // Android reports page size in points (1/72 inch), so pixels = DPI *
                        // points / 72.
                        int DPICOUNT = 300;

                        float pointValue = page.getHeight() > page.getWidth() ? page.getHeight() : page.getWidth();

                        // Steps down by 50 DPI until the long side fits. An A4 page (842 points)
                        // at 300 DPI gives 3508 pixels and stays at 300; a 2000-point side goes
                        // 300, 250, 200, 150 and gives 4166 pixels.
                        while ((DPICOUNT * pointValue / 72 > 4500)) {
                            DPICOUNT = DPICOUNT - 50;
                            if (DPICOUNT < 72) {
                                DPICOUNT = 72;
                                break;
                            }
                        }

                        PrintLogCat.w(TAG, "最终输出dpi：" + DPICOUNT);

                        // For example, 300 / 72 is about 4.17, so a 595 x 842 page becomes a 2479
                        // x 3508 bitmap.
                        float sacel = DPICOUNT / 72F;

                        Bitmap bitmap = Bitmap.createBitmap((int) (page.getWidth() * sacel), (int) (page.getHeight() * sacel), Bitmap.Config.ARGB_8888);

                        // Renders onto opaque white, because PdfRenderer leaves the background
                        // untouched.
                        bitmap.eraseColor(0xffffffff);

                        page.render(bitmap, null, null,
                                PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

                        // File names and the page numbers sent to the delegate both start at 1,
                        // and a later job overwrites the same names.
                        String filePath = _previewFolderPath + "/" + (pageIndex + 1) + ".jpg";

                        FileUtil.saveBitmap(bitmap, filePath);

                        bitmap.recycle();
                        if (delegate != null) {
                            delegate.renderDidFinishPageForPreview(Render.this, pageIndex + 1, filePath, _ipsShouldCancel);
                        }

                        page.close();

                        // Cancel is checked after the page is reported, so the page being drawn is
                        // always finished before stopping.
                        if (_ipsShouldCancel.get()) {
                            PrintLogCat.log(TAG, "pdf解析提前取消");
                            break;
                        }
                    }
                } else {
                    // The normal pass allows 600 DPI, capped at 7000 pixels on the long side.
                    YJPDFRenderer renderer = new YJPDFRenderer(document);
                    for (int pageIndex = 0; pageIndex < pdfRenderer.getPageCount(); pageIndex++) {
                        PrintLogCat.w(TAG, "第" + pageIndex + "页");
                        PdfRenderer.Page page = pdfRenderer.openPage(pageIndex);

                        int DPICOUNT = 600;

                        float pointValue = page.getHeight() > page.getWidth() ? page.getHeight() : page.getWidth();

                        // A4's 842-point side at 600 DPI gives 7016 pixels, so the loop drops to
                        // 550 (6431). Below 100 DPI it stops at 72 even if the cap is still
                        // exceeded.
                        while ((DPICOUNT * pointValue / 72 > 7000)) {
                            DPICOUNT = DPICOUNT - 50;
                            if (DPICOUNT < 72) {
                                DPICOUNT = 72;
                                break;
                            }
                        }

                        PrintLogCat.w(TAG, "最终输出dpi：" + DPICOUNT);

                        // At 550 DPI the scale is about 7.64, so a 595 x 842 page gives a 4545 x
                        // 6431 bitmap.
                        float sacel = DPICOUNT / 72F;

                        int width = (int) (page.getWidth() * sacel);
                        int height = (int) (page.getHeight() * sacel);
                        try {
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                            bitmap.eraseColor(0xffffffff);

                            page.render(bitmap, null, null,
                                    PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

                            String filePath = _previewFolderPath + "/" + (pageIndex + 1) + ".jpg";

                            // YJPDFRenderer draws onto the same bitmap after the system renderer
                            // and before it is saved, so the saved file holds both layers.
                            renderer.renderImage(bitmap, pageIndex);
                            FileUtil.saveBitmap(bitmap, filePath);

                            bitmap.recycle();
                            if (delegate != null) {
                                delegate.renderDidFinishPageForPreview(Render.this, pageIndex + 1, filePath, _ipsShouldCancel);
                            }

                            page.close();

                            if (_ipsShouldCancel.get()) {
                                PrintLogCat.log(TAG, "pdf解析提前取消");
                                break;
                            }
                        } catch (OutOfMemoryError outOfMemoryError) {
                            // Releases this page and the open documents before rethrowing, so the
                            // outer handler can retry in low-memory mode.
                            outOfMemoryError.printStackTrace();
                            page.close();
                            pdfRenderer.close();
                            fd.canDetectErrors();
                            if (document != null)
                                document.close();
                            System.gc();
                            throw outOfMemoryError;
                        }
                    }
                }
                pdfRenderer.close();
                if (document != null)
                    document.close();
                fd.canDetectErrors();
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            // Only one retry: the first OutOfMemoryError runs the whole document again with the
            // smaller limits, and a second one is reported as failure page 0. Pages already
            // reported are rendered and reported again.
            if(!isLowMemory) {
                isLowMemory = true;
                _doForPdf(path);
            } else {
                if (delegate != null) {
                    delegate.renderDidFailedPageForPreview(this, 0, Error.other);
                }
            }
        } catch (IOException e) {
            // Failing to open or parse is reported as a whole-document failure with page 0.
            e.printStackTrace();
            _closePdfQuietly(fd, pdfRenderer, document);
            if (delegate != null) {
                delegate.renderDidFailedPageForPreview(this, 0, Error.other);
            }
        } catch (SecurityException e) {
            // PdfRenderer throws SecurityException for password-protected files; the caller can
            // set pdfPwd and try again through the PDFBox path.
            PrintLogCat.log(TAG, "pdf has password");
            if (delegate != null) {
                delegate.renderDidFailedPageForPreview(this, 0, Error.pdfSecurity);
            }
        }

        // Sent after success and after every caught failure, so delegates always see an end event
        // for this path.
        if (delegate != null) {
            delegate.renderDidEndJob(this);
        }
    }

    /**
     * pdf解析
     *
     * @param path
     * @param password
     */
    private void _doForPdf(String path, String password) {
        PDDocument document = null;
        try {
            // A blank password loads without one, so startRendering calls this overload only when
            // pdfPwd is non-empty.
            if (TextUtils.isEmpty(password)) {
                document = PDDocument.load(new File(path));
            } else {
                document = PDDocument.load(new File(path), password);
            }

            PDPageTree pDPageTree = document.getPages();

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);  //设置背景颜色
            paint.setStyle(Paint.Style.FILL);//设置填满
            PDFRenderer renderer = new PDFRenderer(document);

            PrintLogCat.w(TAG, "subsamplingAllowed:" + renderer.isSubsamplingAllowed());
            // The delegate gets the zero-based pageIndex, while the file name uses pageIndex + 1.
            for (int pageIndex = 0; pageIndex < pDPageTree.getCount(); pageIndex++) {
                // Every page is rendered at a fixed 600 DPI with no size cap, and the cancel flag
                // is not checked between pages. A page too big for memory fails the job.
                Bitmap image = renderer.renderImageWithDPI(pageIndex, 600);

                String filePath = _previewFolderPath + "/" + (pageIndex + 1) + ".jpg";
                FileUtil.saveBitmap(image, filePath);

                if (delegate != null) {
                    delegate.renderDidFinishPageForPreview(Render.this, pageIndex, filePath, _ipsShouldCancel);
                }
            }
            document.close();
        } catch (InvalidPasswordException invalidPasswordException) {
            invalidPasswordException.printStackTrace();
            // The same password test as the SDK error handler: pdfSecurity when no password was
            // stored, pdfPwdError when the stored one was rejected.
            if (TextUtils.isEmpty(pdfPwd)) { //为空说明之前没有设置过密码
                if (delegate != null) {
                    delegate.renderDidFailedPageForPreview(this, 0, Error.pdfSecurity);
                }
            } else {
                PrintLogCat.w(TAG, "密码错误");
                if (delegate != null) {
                    delegate.renderDidFailedPageForPreview(this, 0, Error.pdfPwdError);
                }
            }
        } catch (Exception | OutOfMemoryError exception) {
            // Also catches OutOfMemoryError, so a page too large for memory ends the job with a
            // page-0 failure instead of crashing.
            exception.printStackTrace();
            _closePdfQuietly(null, null, document);
            if (delegate != null) {
                delegate.renderDidFailedPageForPreview(this, 0, Error.other);
            }
        }

        if (delegate != null) {
            delegate.renderDidEndJob(this);
        }
    }

    /**
     * Closes whatever was opened, ignoring errors; each step is guarded so a failure in one does
     * not stop the other.
     */
    private static void _closePdfQuietly(ParcelFileDescriptor fd, PdfRenderer pdfRenderer, PDDocument document) {
        try {
            if (pdfRenderer != null) {
                // Closing the PdfRenderer also closes its descriptor, so the descriptor is closed
                // directly only when no renderer was created.
                pdfRenderer.close();
            } else if (fd != null) {
                fd.close();
            }
        } catch (Exception ignored) {
        }
        try {
            if (document != null) {
                document.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * do文档解析 1、生成预览数据 2、生成打印数据
     *
     * @param previewFlag true:预览数据解析  false：打印数据解析
     */
    private void _startRenderingDO(boolean previewFlag) {
        _ipsPreview = previewFlag;
        _ipsNumOfPages = 0;
        IPSSettings settings = new IPSSettings();
        settings.inputFilePath = inputPaths[0];
        settings.useDraftMode = false;
        settings.resourcesDirectory = Utils.getApp().getFilesDir().getAbsolutePath() + "/do";

        // Spreadsheet extensions turn on all-sheets output, so both preview and print include
        // every sheet.
        boolean isXls = inputPaths[0].toLowerCase().endsWith("xls");
        boolean isXlsx = inputPaths[0].toLowerCase().endsWith("xlsx");

        if(isXls || isXlsx){
            settings.selectAllSheets = true;
        }
        settings.thumbnails = false;
        // One output file per page, so the SDK sends one page-complete event per page with that
        // page's file name.
        settings.isFilePerPage = true;
        settings.outputFileFormat = 0;
        settings.doScanMode = 1;
        settings.memoryAllocation = 512;

        // Preview pass: preview folder, 300 DPI, always color. Print pass: print folder, 600 DPI,
        // with the requested color mode.
        settings.outputFileDirectory = _previewFolderPath;
        if (!_ipsPreview) {
            settings.outputFileDirectory = _printFolderPath;
        }
        settings.resolution = 300;
        if (!_ipsPreview) {
            settings.resolution = 600;
        }

        settings.colorMode = 1; //1: color, 0: gray
        if (!_ipsPreview) {
            settings.colorMode = _ipsColorMode == ColorMode.color ? 1 : 0;
        }

        // Adds the password only when the input type is pdf.
        if (inputType == Type.pdf) {
            if (!TextUtils.isEmpty(pdfPwd)) {
                settings.password = pdfPwd;
            }
        }

        // Only print passes use pageRange; a value of 0 or less leaves the SDK range unset, so the
        // whole document is rendered.
        if (!_ipsPreview) {
            if (pageRange > 0) {
                settings.pageRange = "" + pageRange;
            }
        }
        // create paths
        (new File(_domsdkFolderPath)).mkdirs();
        // A new SDK process per pass, with this class as the handler, so every event arrives in
        // processCallback.
        _ipsProcess = new IPSProcess(_domsdkFolderPath);
        _ipsProcess.setSettings(settings);
        _ipsProcess.setCallbackHandler(this);
        _ipsNumOfPages = 0;
        // Progress arrives through processCallback; _ipsProcess stays set until this call returns,
        // so callbacks can cancel through it.
        _ipsProcess.startJob();
        // Cleared once startJob returns, so stopRendering sees no process between passes.
        _ipsProcess = null;
    }

    private void _doForImagePath() {
        // Image inputs are not converted: each path is reported unchanged as a finished preview
        // page, with indexes starting at 0.
        for (int pageIndex = 0; pageIndex < inputPaths.length; pageIndex++) {
            if (delegate != null) {
                delegate.renderDidFinishPageForPreview(Render.this, pageIndex, inputPaths[pageIndex], _ipsShouldCancel);
            }
        }

        if (delegate != null) {
            delegate.renderDidEndJob(this);
        }
    }

    private void _doForTxt(final String txtPath) {
        // The shared cancel flag lets stopRendering stop text paging too.
        final FileContent content = new FileContent();
        content.setCanncel(_ipsShouldCancel);

        // Text pages are forwarded as they are written; overFile sends the end event, which this
        // method does not send itself.
        content.setCallBack(new FileContent.FileContentCallBack() {
            @Override
            public void callBack(int pageNO,String path) {
                if(delegate != null){
                    delegate.renderDidFinishPageForPreview(Render.this, pageNO, path, _ipsShouldCancel);
                }
            }

            @Override
            public void overFile() {
                if (delegate != null) {
                    delegate.renderDidEndJob(Render.this);
                }
            }
        });
        // When the file cannot be opened, a page-0 failure is sent; this method sends no end event
        // on that path.
        if (!content.open(txtPath)) {
            //失败
            if (delegate != null) {
                delegate.renderDidFailedPageForPreview(this, 0, Error.other);
            }
        } else {
            //直接开始读取
            content.saveBitmap(_previewFolderPath);
        }
    }



    // #####################################################################################
    // Conforms to ICallbackHandler
    // #####################################################################################

    @Override
    public void processCallback(CallbackDescriptor descriptor) {

        // A null event is logged and ignored.
        if (null == descriptor) {
            PrintLogCat.w(TAG, "[DOMSDK] Unexpected: null callback event.");
            return;
        }

        // Event type numbers are matched against the values shown; the log text names each one.
        switch (descriptor.type) {
            case 4:
                PrintLogCat.log(TAG, "[DOMSDK] CALLBACK_DOC_START");
                break;

            case 6:
                PrintLogCat.log(TAG, "[DOMSDK] CALLBACK_DOC_DONE");
                // Only the preview pass marks the document as done; print-pass completion leaves
                // the flag alone.
                if (_ipsPreview) {
                    _ipsPreviewDone = true;
                }
                break;

            case 5:
                PrintLogCat.log(TAG, "[DOMSDK] CALLBACK_DOC_PAGE_COMPLETE(" + _ipsNumOfPages + ") " + descriptor.outputFileName);
                // Incremented before reporting, so page numbers start at 1 within each job.
                _ipsNumOfPages++;
                if (null != delegate) {
                    if (_ipsPreview) {
                        delegate.renderDidFinishPageForPreview(this, _ipsNumOfPages, descriptor.outputFileName, _ipsShouldCancel);
                    } else {

                        // A single-page print pass reports the requested page number, not its
                        // local count. For example, when page 7 is requested, the delegate gets 7,
                        // not 1.
                        if (pageRange > 0) {
                            delegate.renderDidFinishPageForPrint(this, pageRange, descriptor.outputFileName, _ipsShouldCancel);
                        } else {
                            delegate.renderDidFinishPageForPrint(this, _ipsNumOfPages, descriptor.outputFileName, _ipsShouldCancel);
                        }
                    }
                }

                // Cancel is checked after each reported page, so the page that just finished is
                // still delivered.
                if (_ipsShouldCancel.get()) {
                    PrintLogCat.log(TAG, "取消解析任务");
                    _ipsProcess.cancelJob();
                }
                break;

            case 7:
                PrintLogCat.log(TAG, "[DOMSDK] CALLBACK_FATAL_ERROR");
                PrintLogCat.log(TAG, "[DOMSDK] - errorNumber = " + descriptor.errorNumber);
                PrintLogCat.log(TAG, "[DOMSDK] - errorString = " + descriptor.errorString);
                PrintLogCat.log(TAG, "[DOMSDK] - details1 = " + descriptor.details1);
                PrintLogCat.log(TAG, "[DOMSDK] - details2 = " + descriptor.details2);
                if (null != delegate) {
                    // Fatal errors are handled by error number only for PDF input; all other types
                    // report a failed page.
                    if (inputType == Type.pdf) {
                        switch (descriptor.errorNumber) {
                            // Error 4 asks for the system PDF path and stops the end-of-print
                            // event.
                            case 4:
                                // do sdk 解析pdf出错时，标记改用系统自带的pdf解析
                                isNeddSystemPdf = true;
                                isHasHeight = false;
                                break;

                            // Error 8 is handled as a password problem, using the same
                            // empty-password test as the PDFBox path.
                            case 8:
                                if (TextUtils.isEmpty(pdfPwd)) { //为空说明之前没有设置过密码
                                    if (delegate != null) {
                                        delegate.renderDidFailedPageForPreview(this, 0, Error.pdfSecurity);
                                    }
                                } else {
                                    PrintLogCat.w(TAG, "密码错误");
                                    if (null != delegate) {
                                        delegate.renderDidFailedPageForPreview(this, 0, Error.pdfPwdError);
                                    }
                                }
                                break;
                            default:
                                // Reports the page after the last one completed. For example, a
                                // failure after 3 pages reports page 4.
                                if (_ipsPreview) {
                                    PrintLogCat.w(TAG, "报错2");
                                    delegate.renderDidFailedPageForPreview(this, _ipsNumOfPages + 1, Error.other);
                                } else {
                                    delegate.renderDidFailedPageForPrint(this, _ipsNumOfPages + 1, Error.other);
                                }
                                break;
                        }
                    } else {
                        if (_ipsPreview) {
                            PrintLogCat.w(TAG, "报错2");
                            delegate.renderDidFailedPageForPreview(this, _ipsNumOfPages + 1, Error.other);
                        } else {
                            // A print error on non-PDF input also clears isHasHeight, so
                            // startRendering then skips renderDidEndPrintJob.
                            isHasHeight = false;
                            delegate.renderDidFailedPageForPrint(this, _ipsNumOfPages + 1, Error.other);
                        }
                    }
                }
                break;

            case 9:
                PrintLogCat.log(TAG, "[DOMSDK] CALLBACK_WARNING");
                PrintLogCat.w(TAG, "[DOMSDK] CALLBACK_WARNING");
                PrintLogCat.w(TAG, "[DOMSDK] - errorNumber = " + descriptor.errorNumber);
                PrintLogCat.w(TAG, "[DOMSDK] - errorString = " + descriptor.errorString);
                PrintLogCat.w(TAG, "[DOMSDK] - details1 = " + descriptor.details1);
                PrintLogCat.w(TAG, "[DOMSDK] - details2 = " + descriptor.details2);
                break;


            case 8:
                PrintLogCat.log(TAG, "[DOMSDK] CALLBACK_CANCELED");
                break;

            default:
                PrintLogCat.log(TAG, "[DOMSDK] Warning: unhandled event " + descriptor.toString());
                PrintLogCat.w(TAG, "[DOMSDK] Warning: unhandled event " + descriptor.toString());
                break;
        }
    }

    public static boolean isHeif(String path) {
        //上传的图片了判断
        boolean isHeif = true;
        // Reads only the first byte. A missing or unreadable file gives false; an empty file
        // leaves the byte at 0 and gives true.
        FileInputStream inputStream = null;
        byte[] b = new byte[1];
        try {
            inputStream = new FileInputStream(new File(path));
            inputStream.read(b, 0, 1);
            // A zero byte keeps the result true. Any other byte gives true only if it is one of
            // the two listed values.
            if ((b[0] & 0xFF) != 0) {
                if ((b[0] & 0xFF) != 0x49 && (b[0] & 0xFF) != 0x52) {
                    isHeif = false;
                }
            }

            PrintLogCat.log("_doForImagePath", path + "____bytes:" + Integer.toHexString(b[0] & 0xFF));
        } catch (FileNotFoundException e) {
            // Both FileNotFoundException and IOException count as not matching; the stream is
            // closed in finally in every case.
            isHeif = false;
            e.printStackTrace();
        } catch (IOException e) {
            isHeif = false;
            e.printStackTrace();
        } finally {
            CloseUtils.closeIOQuietly(inputStream);
        }

        return isHeif;
    }

    public static boolean isJpgPng(String path) {
        //上传的图片了判断
        boolean isJpgPng = true;
        // True only when the first byte is one of the two listed values; an empty file leaves the
        // byte at 0 and gives false.
        FileInputStream inputStream = null;
        byte[] b = new byte[1];
        try {
            inputStream = new FileInputStream(new File(path));
            inputStream.read(b, 0, 1);
            if ((b[0] & 0xFF) != 0xFF && (b[0] & 0xFF) != 0x89) {
                isJpgPng = false;
            }

            PrintLogCat.log("_doForImagePath_isJpgPng:", path + "____bytes:" + Integer.toHexString(b[0] & 0xFF));
        } catch (FileNotFoundException e) {
            isJpgPng = false;
            e.printStackTrace();
        } catch (IOException e) {
            isJpgPng = false;
            e.printStackTrace();
        } finally {
            CloseUtils.closeIOQuietly(inputStream);
        }

        PrintLogCat.log("_doForImagePath", "isJpgPng:" + isJpgPng);
        return isJpgPng;
    }

    /**
     * The type found by the last startRendering call, or null before the first one.
     */
    public Type getInputType(){
        return inputType;
    }

    /**
     * 获取想要解析的文件类型
     *
     * @return
     */
    public Type getInputType(String path) {
        // Returns the first match, checking pdf, txt, image and then office. startRendering lets a
        // later match replace an earlier one, so a path matching two lists can be classed
        // differently by the two methods.
        String string = path.toLowerCase();
        if (string.endsWith(ConstantCode.FileExtensionString.pdfExtension)) {
            return Type.pdf;
        }

        if (string.endsWith(ConstantCode.FileExtensionString.txtExtension)) {
            return Type.txt;
        }

        for (String imageType : ConstantCode.FileExtensionString.imageExtensions) {
            if (string.endsWith(imageType)) {
                return Type.imagePath;
            }
        }

        for (String officeStr : ConstantCode.FileExtensionString.officeExtensions) {
            if (string.endsWith(officeStr)) {
                return Type.office;
            }
        }

        // Paths that match no list, including those with no extension, are unsupported.
        return Type.unsupported;
    }

}
