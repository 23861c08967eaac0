/*
 * Wraps a native renderer loaded from the "IPS" library: it collects non-empty string arguments,
 * passes them to the native runIPS call in exec, and turns the native result plus the shared
 * IPSProcessState into a job status. That state object carries the page count, cancel flag and
 * reported error status between the native layer and Java, and the final status is written back
 * into it as the run mode. setIPSProcessState must be called before exec or setJobCancel, since
 * both read the state. Caller settings are held in an internal copy rather than by reference.
 */
package com.qualcomm.OfficeRenderer.ips;

import android.util.Log;

import com.qualcomm.OfficeRenderer.sdkapi.IPSSettings;

import java.util.ArrayList;

public final class IPS {
    private static final String TAG = "IPS";
    public static final String STATE = "ips-state";

    // IPS return values
    public static final int IPS_SUCCESS = 0;
    public static final int IPS_SPECIAL = 1;
    public static final int IPS_EOD = 2;

    // These are the JNI functions defined in the IPS shared library
    private native int runIPS(String[] args);

    private native void jobCancel();

    // class members
    private boolean libLoaded = false;
    private IPSProcessState ipsProcessState;
    /**
     * Arguments in the order they were added; the constructor and addArg both drop empty strings,
     * so the native layer only sees non-empty entries.
     */
    private ArrayList<String> arglist;

    private String inputFile = null;
    private String workingDirectory = null;
    private IPSSettingsInternal settings = new IPSSettingsInternal();

    public IPS() throws Exception {
        loadLibrary();
        arglist = new ArrayList<>();
    }

    public IPS(String... args) throws Exception {
        loadLibrary();
        arglist = new ArrayList<>();
        // Process args
        for (String arg : args) {
            if (arg.length() > 0) {
                arglist.add(arg);
            }
        }
    }

    /**
     * Any Throwable from loading, including a link error, is rethrown as a checked Exception
     * carrying its message; libLoaded is set only after a successful load.
     */
    private void loadLibrary() throws Exception {
        if (!libLoaded) {
            try {
                System.loadLibrary("IPS");
            } catch (Throwable t) {
                throw new Exception("Unable to load JNI component for IPS: " + t.getMessage());
            }
            libLoaded = true;
        }
    }

    public void addArg(String... args) {
        // Process args
        for (String arg : args) {
            if (arg.length() > 0) {
                arglist.add(arg);
            }
        }
    }

    public void setInputFile(String inputFile) {
        this.inputFile = inputFile;
    }

    public void setWorkingDir(String workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    /**
     * Sets the shared flag first and then signals the native layer; exec reads that flag after
     * runIPS returns to pick status 4.
     */
    public void setJobCancel(boolean jobCancel) {
        ipsProcessState.jobCancel = jobCancel;
        jobCancel(); // call JNI
    }

    /**
     * Status comes from three checks in turn: no arguments gives 5; a failed native result or a
     * recorded error gives 5; otherwise cancel gives 4, pages give 2, and zero pages gives 5.
     */
    public int exec() {
        // Convert args
        String[] args = new String[arglist.size()];
        for (int i = 0; i < arglist.size(); ++i) {
            args[i] = arglist.get(i);
        }

        int ipsResult;
        int jobStatus;
        
        if(arglist.size() > 0) {
           // Cleared before each run so a cancel from an earlier job does not mark this one as
           // canceled.
           ipsProcessState.jobCancel = false;
	   ipsResult = runIPS(args);
	   Log.d(TAG, "IPSresult=" + ipsResult);
           
	   int totalPageCount = ipsProcessState == null ? 0 : ipsProcessState.pageCount;
	
	   // returnedIPSStatus stays -1 unless setIPSError was called, so an error reported during the
	   // run turns even a SUCCESS or EOD result into status 5. Example: runIPS returns 0, no
	   // error, 3 pages, no cancel, giving 2.
	   if ((ipsResult == IPS_SUCCESS || ipsResult == IPS_EOD)
	         && ipsProcessState.returnedIPSStatus == -1) {
	      if (ipsProcessState.jobCancel == true) {
	            jobStatus = 4;
	            Log.d(TAG, "IPS success (job canceled) with total page count of "
	               + totalPageCount + "; ipsRunMode is " + ipsProcessState.getRunMode());
	            // A canceled run also sends a type 8 callback carrying no file, page or sheet
	            // data.
	            ipsProcessState.handleJNICallback(8, 0, null, null, 0,
	               null, null, null);
	      } else if (totalPageCount > 0) {
	            jobStatus = 2;
	            Log.d(TAG, "IPS success with total page count of " + totalPageCount
	               + "; ipsRunMode is " + ipsProcessState.getRunMode());
	      } else { // page count is zero
	            jobStatus = 5;
	            Log.i(TAG, "DirectOffice generated a single rendered file");// render
	      }
	   } else {
	      Log.d(TAG, "IPS failed with total page count of " + totalPageCount
	            + "; ipsRunMode is " + ipsProcessState.getRunMode());
	      jobStatus = 5;
	   }
	} else {
	      jobStatus = 5;
	}

        // Update the IPS process state
        ipsProcessState.setRunMode(jobStatus);

        return jobStatus;
    }

    public void setIPSProcessState(IPSProcessState state) {
        ipsProcessState = state;
    }

    public IPSProcessState getProcessState() {
        return ipsProcessState;
    }

    /**
     * Fields are copied into the internal object, so later changes to the caller's object do not
     * reach this one; copy throws on null.
     */
    public void setSettings(IPSSettings settings) {
        this.settings.copy(settings);
    }

    public IPSSettingsInternal getSettings() {
        return this.settings;
    }
}
