/*
 * Declares native ICC profile loading and colour conversion, and maps a colour-space signature to
 * a type code.
 */
package com.cytenix.icc;

public class IccUtils {

    private static final int lcsSigCmykData = 0x434D594B;

    private static final int lcsSigGrayData = 0x47524159;

    public native int loadProfile(String path);

    public native int loadProfileByData(byte[] bs);

    public native void applyByArray(float[] in,float[] out);

    public native float apply(float t);

    public native void applyCmyk(float[] in,float[] out);

    /**
     * The CMYK signature gives 9 and the gray signature gives 6. Any other value, including 0,
     * gives 5.
     */
    public static int getIccColorType(int c) {
        int colorType = 5;
        switch (c) {
            case lcsSigCmykData://4colors
                colorType = 9;
                break;
            case lcsSigGrayData:
                colorType = 6;
                break;
        }
        return colorType;
    }


    static {
        System.loadLibrary("iccUse");
    }

}
