package com.qualcomm.OfficeRenderer.sdkapi;

/**
 * One event of a rendering job, handed to the ICallbackHandler. type says what happened
 * (4 document start, 5 page complete, 6 document done, 7 fatal error, 8 canceled, 9 warning);
 * the other fields carry what the event has: the error, the page's output file or buffer, the
 * page number and the sheet name.
 */
public class CallbackDescriptor {
    public int type;
    public int errorNumber;
    public String errorString;
    public String outputFileName;
    /**
     * The rendered page when output goes to buffers instead of files.
     */
    public byte[] pageData;
    public int pageNumber;
    public String sheetName;
    public String details1;
    public String details2;

    @Override
    public String toString() {
        return "CallbackDescriptor{type=" + type
                + ", errorNumber=" + errorNumber
                + ", errorString=" + errorString
                + ", outputFileName=" + outputFileName
                + ", pageData=" + (pageData == null ? "null" : pageData.length + " bytes")
                + ", pageNumber=" + pageNumber
                + ", sheetName=" + sheetName
                + ", details1=" + details1
                + ", details2=" + details2
                + "}";
    }
}
