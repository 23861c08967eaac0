/*
 * Implements IIPSProcess by sending each job either to a TiffDecoder, for inputs ending in "tif"
 * or "tiff", or to the native IPS wrapper. setSettings chooses the route and prepares for it, and
 * startJob then runs it, so setSettings has to come first. On the IPS route the caller's settings
 * are copied into IPS, and a new IPSProcessState pointing back here is attached so that native
 * callbacks reach mCBHandler. The output name and directory are also prepared at that point, and
 * any output left from an earlier run is deleted.
 */
package com.qualcomm.OfficeRenderer.ips;

import android.content.Context;
import android.util.Log;

import com.qualcomm.OfficeRenderer.sdkapi.ICallbackHandler;
import com.qualcomm.OfficeRenderer.sdkapi.IIPSProcess;
import com.qualcomm.OfficeRenderer.sdkapi.IPSSettings;

import java.io.File;

/**
 * Handles IPS file conversion
 */
public class IPSProcess implements IIPSProcess {

    private static final String TAG = "IPSProcess";
    private IPS mips;
    /**
     * Package-private so IPSProcessState can forward callbacks through it; when null, those
     * callbacks are only logged.
     */
    ICallbackHandler mCBHandler;
    IPSSettings mTiffSettings;
    private String mFileName;
    private Context mContext;
    private boolean mIsTIFF = false;
    private TiffDecoder mTiffDecoder;

    private String mWorkingDir;

    /**
     * mkdir creates only the last directory level; the absolute path is stored either way and is
     * later handed to IPS as its working directory.
     */
    public IPSProcess(String sdkWorkingDir) {
        File workingdir = new File(sdkWorkingDir);
        if(!workingdir.exists())
            workingdir.mkdir();
        mWorkingDir = workingdir.getAbsolutePath();
    }

    @Override
    public void setCallbackHandler(ICallbackHandler cbHandler) {
        mCBHandler = cbHandler;
    }

    /**
     * Compares against a lower-cased copy of the path, so "scan.TIFF" and "a.tif" both count as
     * TIFF.
     */
    private boolean isTIFFFile(IPSSettings settings) {
        boolean isTiff = false;
        String inputFilePath = settings.inputFilePath;
        String[] TIFF_EXTENSIONS = {"tif", "tiff"};
        inputFilePath = inputFilePath.toLowerCase();
        int numLen = TIFF_EXTENSIONS.length;

        for (int j = 0; j < numLen; j++) {
            if (inputFilePath.endsWith(TIFF_EXTENSIONS[j])) {
                isTiff = true;
                break;
            }
        }
        return isTiff;
    }

    @Override
    public void setSettings(IPSSettings settings) {
        // The TIFF route keeps the caller's object itself; the file name is the text after the
        // last separator, e.g. "/docs/a.tif" gives "a.tif" and later "a.tif.pdf".
        if (isTIFFFile(settings)) {
            mIsTIFF = true;
            mTiffSettings = settings;

            String inFilePath = settings.inputFilePath;
            int index = inFilePath.lastIndexOf(File.separator);
            String filename = inFilePath.substring(index + 1);
            mFileName = filename;
            Log.d(TAG, "Input file name " + mFileName);
            initTIFFDecoder();
        } else {
            mIsTIFF = false;
            // IPS must exist before settings are copied into it, and setProcessState afterwards
            // reads those copied settings.
            initIPS();
            Log.d(TAG, "In setSettings(IPSSettings): inbound "+(settings != null ? settings.toString() : "<null>"));
            // copy settings from args to internal settings
            if (settings != null) {
                mips.setSettings(settings);
            }
            setProcessState();
        }
    }

    @Override
    public IPSSettings getSettings() {
        return mips.getSettings();
    }

    /**
     * An existing IPS instance is reused, but each call attaches a new IPSProcessState, so page
     * counts and output lists from a previous job are not carried over. Exceptions are printed and
     * not rethrown.
     */
    private void initIPS() {
        try {
            if (mips == null) {
                // This is the only argument, which keeps arglist non-empty so exec actually calls
                // the native layer.
                mips = new IPS("IPS"); // fake program name as arg
            }
            mips.setIPSProcessState(new IPSProcessState(this));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "JNI class was not found.");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTIFFDecoder() {
        mTiffDecoder = new TiffDecoder();
    }

    /**
     * Creates the output directory with parents and resets the page and range counters. It then
     * names the output from the format: 2 gives name plus ".pdf", 3 gives ".ps", and any other
     * format sets no name or path. Example: "/d/report.docx" with format 2 gives "report.docx.pdf"
     * inside outputFileDirectory.
     */
    private int setProcessState() {
        IPSSettings s = mips.getSettings();
        Log.i(TAG, "in setProcessStat(): mSettings="+(s != null ? s.toString() : "<null>"));
        String inFilePath = s.inputFilePath;
        int index = inFilePath.lastIndexOf(File.separator);
        String filename = inFilePath.substring(index + 1);
        Log.d(TAG, "Input file name " + filename);
        mFileName = filename;

        File outputFilePathObj = new File(s.outputFileDirectory);
        if (!outputFilePathObj.exists()) {
            outputFilePathObj.mkdirs();
        }

        // Setup the output file path and file name and old page count
        IPSProcessState ips_process = mips.getProcessState();
        ips_process.doResourceDirectory = s.resourcesDirectory;
        ips_process.inputStream = s.inputStream; // copy input stream
        // Run mode 0 lets startJob's guard, which only blocks mode 1, start the next job.
        ips_process.setRunMode(0);

        ips_process.pageCount = 0;
        ips_process.previousPageCount = 0;
        ips_process.totalPageNumber = 0;
        ips_process.jobCancel = false;
        ips_process.sheetName = null;
        ips_process.pageStart = 0;
        ips_process.pageEnd = -1;

        // Set output file name
        if (s.outputFileFormat == 2) {
            ips_process.pdlOutputFileName = mFileName + ".pdf";
        } else if (s.outputFileFormat == 3) {
            ips_process.pdlOutputFileName = mFileName + ".ps";
        } else {
            ips_process.pdlOutputFileName = null;
        }

        // Set path to use for creating the output file
        if (s.outputFileFormat == 2 || s.outputFileFormat == 3) {
            ips_process.pdlOutputFilePath = s.outputFileDirectory;
        } else {
            ips_process.pdlOutputFilePath = null;
        }

        // Make sure the file doesn't already exists at this point, if it does
        // remove it.
        if (s.outputFileFormat == 2 || s.outputFileFormat == 3) {
            File pdlOutputFile = new File(ips_process.pdlOutputFilePath, ips_process.pdlOutputFileName);
            if (pdlOutputFile.exists()) {
                Log.e(TAG, "setProcessState, there is " + ips_process.pdlOutputFileName + " exists");
                pdlOutputFile.delete();
            }
        }

        return 0;
    }

    @Override
    public int startJob() {
        // Status 5 is returned for the TIFF route whatever the decoder does, and on the IPS route
        // when a job is already running.
        int jobStatus = 5;
        if (mIsTIFF) {
            if (mTiffSettings.outputFileFormat == 2) {
                File outputFilePathObj = new File(mTiffSettings.outputFileDirectory, mFileName + ".pdf");
                String outputFilePath = outputFilePathObj.getAbsolutePath();
                mTiffDecoder.getPDFFromTIFF(mContext, mTiffSettings.resolution, mTiffSettings.inputFilePath,
                        outputFilePath);
            } else {// PNG
                File outputFilePathObj = new File(mTiffSettings.outputFileDirectory, mFileName + ".png");
                String outputFilePath = outputFilePathObj.getAbsolutePath();
                mTiffDecoder.getPNGFromTIFF(mTiffSettings.inputFilePath, outputFilePath);
            }
        } else {
            IPSProcessState ips_process = mips.getProcessState();

            setIPSArgs();
            mips.setWorkingDir(mWorkingDir);

            String inFilePath = getSettings().inputFilePath;
            if (inFilePath != null && !inFilePath.isEmpty()) {
                mips.setInputFile(getSettings().inputFilePath);
            }

            // Only start a job if one is not already running
            if (ips_process.getRunMode() != 1) {
                ips_process.setRunMode(1);
                jobStatus = mips.exec();
            }
        }
        return jobStatus;
    }

    @Override
    public void cancelJob() {
        // Alert the JNI layer to cancel conversion by:
        mips.setJobCancel(true);
    }

    private void setIPSArgs()
    {
        Log.d(TAG, "In setIPSArgs()");
    }
}
