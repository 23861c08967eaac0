package com.qualcomm.OfficeRenderer.sdkapi;

/**
 * A document conversion job: set the handler and the settings, then start it; it can be
 * canceled while it runs.
 */
public interface IIPSProcess {
    void setCallbackHandler(ICallbackHandler cbHandler);

    void setSettings(IPSSettings settings);

    IPSSettings getSettings();

    /**
     * Runs the job and returns its status: 2 pages produced, 4 canceled, 5 failed or not run.
     */
    int startJob();

    void cancelJob();
}
