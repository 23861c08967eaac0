/*
 * Mutable holder for the print options of a job: copy count, colour, duplex, collation, paper,
 * feeder and two tuning indices.
 */
package com.zaltalor.lld;

//打印机设置参数
public class PrintSetting implements Cloneable {

    public int numOfCopies;
    public String mode;
    public String duplex;
    public String collate;
    public String paper;
    public String feeder;
    public int gammaIndex;
    public int halftoneIndex;

    @Override
    public String toString() {
        // Builds a labelled JSON-like fragment in which quote wraps strings in double quotes and
        // prints null as bare null; halftoneIndex is not included.
        return "\"printsetting\": {\n" +
                "\t\"numOfCopies\": " + numOfCopies + ",\n" +
                "\t\"mode\": " + quote(mode) + ",\n" +
                "\t\"duplex\": " + quote(duplex) + ",\n" +
                "\t\"collate\": " + quote(collate) + ",\n" +
                "\t\"paper\": " + quote(paper) + ",\n" +
                "\t\"feeder\": " + quote(feeder) + ",\n" +
                "\t\"gammaIndex\": " + gammaIndex + "\n" +
                "}";
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s + "\"";
    }

    /**
     * Object.clone copies the ints and String references, and because Strings are immutable the
     * copy can be changed without affecting the original.
     */
    @Override
    public PrintSetting clone() {
        PrintSetting clone = null;
        try {
            clone = (PrintSetting) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
