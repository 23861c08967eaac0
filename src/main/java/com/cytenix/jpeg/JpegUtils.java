/*
 * Declares native byte-array conversions, one also taking ICC data, from a library loaded at class
 * initialization.
 */
package com.cytenix.jpeg;

public class JpegUtils {

    public native byte[] converData(byte[] bs);

    public native void converDataToArray(byte[] in,byte[] out);

    public native void converByIcc(byte[] in,byte[] icc,byte[] out);

    static {
        System.loadLibrary("jpegUse");
    }

}
