package com.qualcomm.OfficeRenderer.ips;

import android.util.Log;

import com.qualcomm.OfficeRenderer.sdkapi.CallbackDescriptor;
import com.qualcomm.OfficeRenderer.sdkapi.IInputStream;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Per-job state shared with the native layer through public fields and protected callbacks.
 * Callbacks go to the handler of the owning IPSProcess.
 */
public class IPSProcessState {
    private static final String TAG = "IPSProcessState";
    private IPSProcess mIPSProcess;

    public IPSRunMode ipsRunMode;

    public ArrayList<String> outputFiles = null;
    public ArrayList<byte[]> outputBuffers = null;
    public IInputStream inputStream;
    public String outputFilePath; // File name for the page that
    // is
    // currently being output
    public int pageCount;
    public int previousPageCount; // previous page count
    public int totalPageNumber; // The total number of pages in a doc
    public boolean enableExcelAllSheets;

    public String sheetName;

    // Error Handling
    public int returnedIPSStatus = -1;
    public String errorMessage = null;
    public String amplifyingMessage = null;

    public String pdlOutputFileName; // the pdl file name
    public String pdlOutputFilePath; // the file path where to find the pdl file

    public String doResourceDirectory;
    public boolean jobCancel;
    public int pageStart;
    public int pageEnd;

    public IPSProcessState(IPSProcess ipsProcess) {
        mIPSProcess = ipsProcess;

        // At construction these fields are all still null, so the defaults below always apply.
        if (ipsRunMode == null) {
            ipsRunMode = new IPSRunMode();
        }
        if (outputFiles == null) {
            outputFiles = new ArrayList<String>();
        }
        if (outputBuffers == null) {
            outputBuffers = new ArrayList<byte[]>();
        }

        // These are placeholders; setProcessState later overwrites the resource directory and the
        // output name and path.
        if (doResourceDirectory == null || doResourceDirectory.isEmpty()) {
            doResourceDirectory = "/System/disk/do";
        }
        if (pdlOutputFilePath == null) {
            pdlOutputFilePath = "/System/disk";
        }
        if (pdlOutputFileName == null) {
            pdlOutputFileName = "temp.pdf";
        }
    }

    public int getRunMode() {
        return ipsRunMode.get();
    }

    public void setRunMode(int runMode) {
        ipsRunMode.set(runMode);
    }

    /**
     * previousPageCount, the error fields and the output name and path are kept. sheetName becomes
     * "", while setProcessState uses null.
     */
    public void reset() {
        // Initialize all of the variables to a "clean" state
        sheetName = ""; // clear the current sheet name
        outputFilePath = ""; // clear the output file path
        pageCount = 0; // clear the page count
        totalPageNumber = 0;
        pageStart = 0;
        pageEnd = -1;
        jobCancel = false;
        enableExcelAllSheets = true;

        if (outputFiles != null) {
            outputFiles.clear();
        }

        if (outputBuffers != null) {
            outputBuffers.clear();
        }
        // Set the initial running mode (not running)
        setRunMode(0);
    }

    /**
     * Stores outputFilePath as it was set before the call, so outputFiles entry pageCount-1
     * belongs to this page. A null path is stored as is.
     */
    protected void incrementPageCount() {
        pageCount++;
        outputFiles.add(outputFilePath); // save the last file name
        String filePath = outputFilePath;
        if (filePath == null)
            filePath = "<unknown>";
        Log.d(TAG, "Done printing page " + pageCount + " to " + filePath);
    }

    /**
     * inputStream must be set, which setProcessState does from the settings. Returns whatever read
     * returns.
     */
    protected int getInputBuffer(byte[] pageBuffer) {
        return inputStream.read(pageBuffer, pageBuffer.length);
    }

    protected void setOutputBuffer(byte[] pageBuffer) {
        pageCount++;
        // Stored as a copy, so reuse of the caller's buffer cannot alter a saved page.
        outputBuffers.add(Arrays.copyOf(pageBuffer, pageBuffer.length)); // save
        // last
        // buffer
        Log.d(TAG, "Done printing page " + pageCount);
    }

    /**
     * A value other than -1 makes exec treat the run as failed. The handler gets type 7, with text
     * such as "Bad file (page 3)".
     */
    protected void setIPSError(int err, String errStr, String additnlStr) {
        // there was an error
        this.returnedIPSStatus = err;
        this.errorMessage = errStr;
        this.amplifyingMessage = additnlStr;
        Log.d(TAG, "setIPSError: " + err + "; \"" + (errStr == null ? "<null>" : errStr) + "("
                + (additnlStr == null ? "<no additional>" : additnlStr) + ")\"");
        if ((mIPSProcess != null) && (mIPSProcess.mCBHandler != null)) {
            // convey the error condition as an asynchronous IPS callback
            CallbackDescriptor cbd = new CallbackDescriptor();
            cbd.errorNumber = err;
            cbd.errorString = errorMessage + (amplifyingMessage == null ? "" : (" (" + amplifyingMessage + ")"));
            cbd.type = 7;
            mIPSProcess.mCBHandler.processCallback(cbd);
        }
    }

    protected void handleJNICallback(int type, int errorNumber, String errorString,
            String outputFileName, int pageNumber, String sheetName, String detail1, String detail2) {
        // There is a simple asynchronous callback capability shared between JNI
        // and the Java API:
        // The JNI layer passes parameters into the handleJNICallback method in
        // this class. From there, they are handed up to the callback handler
        // in a CallbackDescriptor object.
        CallbackDescriptor cbd = new CallbackDescriptor();
        cbd.type = type;
        cbd.errorNumber = errorNumber;
        cbd.errorString = errorString;
        // For types 5 and IPS_EOD with no name given, the latest page is attached, file list
        // first. With pageCount 3 that is element 2.
        if ((type == 5) || (type == IPS.IPS_EOD)) {
            if (outputFileName == null) {
                if (!(outputFiles.isEmpty()) && (outputFiles.size() >= pageCount)) {
                    outputFileName = outputFiles.get(pageCount - 1);
                } else // handle buffers
                if (!(outputBuffers.isEmpty()) && (outputBuffers.size() >= pageCount)) {
                    byte[] pBuff = outputBuffers.get(pageCount - 1);
                    Log.d(TAG, " Assign cbd.outputBuffer for page: " + (pageCount - 1));
                    cbd.pageData = pBuff;
                }
            }
        }
        cbd.outputFileName = outputFileName;
        cbd.pageNumber = pageNumber;
        cbd.sheetName = sheetName;
        cbd.details1 = detail1;
        cbd.details2 = detail2;

        if ((mIPSProcess != null) && (mIPSProcess.mCBHandler != null)) {
            mIPSProcess.mCBHandler.processCallback(cbd); // initiate asynchronous
            // callback
        } else {
            // With no handler, the callback is only logged and then dropped.
            Log.w(TAG, "handleJNICallback called with no handler in place: " + cbd.toString());
        }
    }
}
