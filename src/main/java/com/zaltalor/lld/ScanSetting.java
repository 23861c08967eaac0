/*
 * Mutable holder for scan options; toString prints a labelled JSON-like fragment with unquoted
 * values and leaves out fileType.
 */
package com.zaltalor.lld;

//扫描设置参数
public class ScanSetting {

    public String fileType;
    public String source;
    public String mode;
    public String resolution;
    public String paper;

    @Override
    public String toString() {
        return "\"scansetting\": {\n" +
                "\t\"source\": " + source + ",\n" +
                "\t\"mode\": " + mode + ",\n" +
                "\t\"resolution\": " + resolution + ",\n" +
                "\t\"paper\": " + paper + "\n" +
                "}";
    }
}
