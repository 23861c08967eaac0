package com.zaltalor.lld;

//打印机状态
public enum PrinterStatus {
    /**
     * PrintBonjour starts every printer at PRINTER_LOST.
     */
    PRINTER_ONLINE,//在线
    PRINTER_ERROR, // 有异常情况
    PRINTER_LOST, // 丢失
    PRINTER_CONNECTING; // 打印机链接中
}
