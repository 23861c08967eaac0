package com.zaltalor.lld;

//文档属性
public class PrintAttributes {

    // 双面模式
    public static final String DUPLEX_MODE_LONG_EDGE = "duplex_long_edge";
    public static final String DUPLEX_MODE_SHORT_EDGE = "duplex_short_edge";
    public static final String DUPLEX_MODE_SIMPLEX = "simplex";

    // 彩色模式
    public static final String COLOR_MODE_MONOCHROME = "bw";
    public static final String COLOR_MODE_COLOR = "color";

    // 分序模式
    public static final String COLLATE_MODE_COLLATE = "collate";
    public static final String COLLATE_MODE_NONE = "non-collate";

    // 纸张类型
    public static final String MEDIA_SIZE_A4 = "A4";
    public static final String MEDIA_SIZE_A5 = "A5";
    public static final String MEDIA_SIZE_A5_HOR = "A5_Hor";
    public static final String MEDIA_SIZE_LETTER = "Letter";

    // 进纸盒
    public static final String FEEDER_AUTO = "auto";
    public static final String FEEDER_TRAY1 = "tray1";
    public static final String FEEDER_TRAY2 = "tray2";
    public static final String FEEDER_MULTI_FUNCTION_TRAY = "mpf_tray";
    /**
     * This is a separate value from FEEDER_AUTO. Feeder strings are compared exactly, so the two
     * do not match each other.
     */
    public static final String FEEDER_AUTO_TRAY = "auto_tray";

    /**
     * These fields are public and take free strings. Nothing here checks them against the
     * constants above.
     */
    public int numOfCopies; // 打印份数
    public String mode; // 彩色
    public String collate; //分序打印
    public String duplex; // 双面打印
    public String paper; // 纸张
    public String feeder; // 进纸盒
    public String fileType; // 文件类型
    /**
     * fileSize and the page range stay 0 when the seven-argument constructor is used.
     */
    public int fileSize = 0; // 文件大小
    public int printPageRangeStart = 0; // 打印页开始
    public int printPageRangeEnd = 0; // 打印页结束

    /**
     * Leaves every string null, numOfCopies 0 and the page range 0..0. Callers fill the rest
     * through setters or the public fields.
     */
    public PrintAttributes(){

    }
    /**
     * 初始化文档属性
     * @param numOfCopies 份数
     * @param mode 彩色模式
     * @param collate 分序打印
     * @param duplex 双面模式
     * @param paper 纸张
     * @param feeder 进纸盒
     * @param fileType 文件类型
     */
    public PrintAttributes(int numOfCopies, String mode,
                           String duplex, String paper, String collate,
                           String feeder, String fileType){
        // Arguments arrive by position as mode, duplex, paper, collate. All four are plain
        // strings, so a caller that swaps two of them still compiles.
        this.numOfCopies = numOfCopies;
        this.mode = mode;
        this.collate = collate;
        this.duplex = duplex;
        this.paper = paper;
        this.feeder = feeder;
        this.fileType = fileType;
    }

    /**
     * 初始化文档属性
     * @param numOfCopies 份数
     * @param mode 彩色模式
     * @param duplex 双面模式
     * @param paper 纸张
     */
    public PrintAttributes(int numOfCopies, String mode,
                           String duplex, String paper, String collate,
                           String feeder, String fileType,
                           int fileSize, int printPageRangeStart, int printPageRangeEnd){
        // Uses the same positional order as the shorter constructor. fileSize and the page range
        // are only set here or through their setters.
        this.numOfCopies = numOfCopies;
        this.mode = mode;
        this.duplex = duplex;
        this.paper = paper;
        this.collate = collate;
        this.feeder = feeder;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.printPageRangeStart = printPageRangeStart;
        this.printPageRangeEnd = printPageRangeEnd;
    }

    /**
     * 获取打印份数
     * @return 打印份数
     */
    public int getNumOfCopies(){
        return numOfCopies;
    }

    /**
     * 设置打印份数
     * @param numOfCopies 份数
     */
    public void setNumOfCopies(int numOfCopies){
        this.numOfCopies = numOfCopies;
    }

    /**
     * 获取彩色
     * @return 彩色模式
     */
    public String getMode(){
        return mode;
    }

    /**
     * 设置彩色
     * @param mode 彩色
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * 获取双面
     * @return 双面
     */
    public String getDuplex(){
        return duplex;
    }

    /**
     * 设置双面
     * @param duplex 单面 双面模式
     */
    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    /**
     * 获取纸张
     * @return 纸张
     */
    public String getPaper() {
        return paper;
    }

    /**
     * 设置纸张
     * @param paper 纸张
     */
    public void setPaper(String paper) {
        this.paper = paper;
    }

    /**
     * 获取进纸盒
     * @return 进纸盒
     */
    public String getFeeder() {
        return feeder;
    }

    /**
     * 设置进纸盒
     * @param feeder 进纸盒
     */
    public void setFeeder(String feeder) {
        this.feeder = feeder;
    }

    /**
     * 获取文档类型
     * @return 文档类型
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * 设置文档类型
     * @param fileType 文档类型
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * 获取文档大小
     * @return 文档大小
     */
    public int getFileSize() {
        return fileSize;
    }

    /**
     * 设置文档大小
     * @param fileSize 文档大小
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * 获取打印页开始
     * @return 打印页开始
     */
    public int getPrintPageRangeStart() {
        return printPageRangeStart;
    }

    /**
     * 设置打印页开始
     * @param printPageRangeStart 打印页开始
     */
    public void setPrintPageRangeStart(int printPageRangeStart) {
        this.printPageRangeStart = printPageRangeStart;
    }

    /**
     * 获取打印页结束
     * @return 打印页结束
     */
    public int getPrintPageRangeEnd() {
        return printPageRangeEnd;
    }

    /**
     * 设置打印页结束
     * @param printPageRangeEnd 打印页结束
     */
    public void setPrintPageRangeEnd(int printPageRangeEnd) {
        this.printPageRangeEnd = printPageRangeEnd;
    }

    public String getCollate() {
        return collate;
    }

    public void setCollate(String collate) {
        this.collate = collate;
    }
}
