/*
 * Declares one native byte-array conversion from a library loaded at class initialization.
 */
package com.cytenix.jbig2;

public class Jbig2Utils {

    public native byte[] converData(byte[] bs);

    static {
        System.loadLibrary("jbig2Use");
    }
}
