package com.qualcomm.OfficeRenderer.sdkapi;

/**
 * A document supplied as a stream instead of a file path.
 */
public interface IInputStream {
    /**
     * Reads up to length bytes into buffer and returns how many were read, or -1 at the end.
     */
    int read(byte[] buffer, int length);
}
