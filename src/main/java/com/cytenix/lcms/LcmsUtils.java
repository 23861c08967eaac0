/*
 * Declares native profile loading and float-array conversion, loading its library at class
 * initialization.
 */
package com.cytenix.lcms;

public class LcmsUtils {

    public native void loadProfileByData(byte[] bs);

    public native void converData(float[] in,float[] out);

    static {
        System.loadLibrary("lcmsUse");
    }

}
