/*
 * Mutable holder for what a printer supports: an enable flag plus five string options for colour,
 * duplex, collation, paper and feeder. The fields are public and also exposed through getters and
 * setters, and toString lists every field on one line.
 */
package com.zaltalor.lld;

//打印机能力
public class PrintCapability {


    /**
     * Java initializes it to false until set.
     */
    public boolean enable;

    // 颜色模式
    public String mode;
    // 双面模式
    public String duplex;
    // 分序打印
    public String collate;
    // 纸张大小
    public String paper;
    // 进纸盒
    public String feeder;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getDuplex() {

        return duplex;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }


    public String getCollate() {
        return collate;
    }

    public void setCollate(String collate) {
        this.collate = collate;
    }


    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public String getFeeder() {
        return feeder;
    }

    public void setFeeder(String feeder) {
        this.feeder = feeder;
    }

    @Override
    public String toString() {
        return "PrintCapability [collate=" + collate + ", duplex=" + duplex
                + ", enable=" + enable + ", feeder=" + feeder + ", mode="
                + mode + ", paper=" + paper + "]";
    }

}
