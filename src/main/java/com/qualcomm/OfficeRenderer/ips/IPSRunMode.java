package com.qualcomm.OfficeRenderer.ips;

/**
 * Run state of a job: 0 not running, 1 running, afterwards the status exec returned. It is set
 * and read from different threads (a cancel comes from the UI while the job runs).
 */
public class IPSRunMode {
    private volatile int runMode = 0;

    public int get() {
        return runMode;
    }

    public void set(int runMode) {
        this.runMode = runMode;
    }
}
