/*
 * Holds one print_history record: printer details, the file and its path and index, network
 * details, the update time and a result code. Fields map to columns through ColumnInfo names, and
 * PrintDao_Impl reads and writes them only through the getters and setters. getPrintSeries is a
 * separate lookup that ignores the record's fields and maps a name passed in to a series name.
 */
package db;

import androidx.room.ColumnInfo;

import ixteMex.PrintSeriesUtils;
import ixteMex.bean.PrintSeriesBean;

/**
 * Relies on the implicit no-argument constructor, since the DAO builds each instance with new
 * PrintHistory() and then fills it through setters.
 */
public class PrintHistory {

    //记录ID
    private int id;

    //打印机名称
    private String printName;

    //打印文件名称
    @ColumnInfo(name = "print_file_name")
    private String printFileName;

    //打印文件序号
    @ColumnInfo(name = "print_index")
    private int printIndex;

    //打印文件路径
    @ColumnInfo(name = "print_path")
    private String printPath;

    //存放打印机的原始名称
    //部分打印机会出现重复的名称，为了做一下区分
    @ColumnInfo(name = "print_orgin_name")
    private String printOrginName;

    //记录打印机的IP地址
    @ColumnInfo(name = "print_ip")
    private String printIp;

    //SSID
    @ColumnInfo(name = "ssid")
    private String ssid;

    //打印机证书
    @ColumnInfo(name = "certificate")
    private String certificate;

    //更新时间
    @ColumnInfo(name = "update_time")
    private long updateTime;

    //打印结果
    @ColumnInfo(name = "print_result")
    private int isSuccess;


    public String getPrintFileName() {
        return printFileName;
    }

    public void setPrintFileName(String printFileName) {
        this.printFileName = printFileName;
    }

    public int getPrintIndex() {
        return printIndex;
    }

    public void setPrintIndex(int printIndex) {
        this.printIndex = printIndex;
    }

    /**
     * Returned as the raw int from the print_result column; nothing here limits it to 0 or 1.
     */
    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPrintPath() {
        return printPath;
    }

    public void setPrintPath(String printPath) {
        this.printPath = printPath;
    }

    /**
     * Looks up the given name through PrintSeriesUtils.getSeries and returns the bean's name, or
     * an empty string when the lookup returns null.
     */
    public String getPrintSeries(String name){
        PrintSeriesBean printSeriesBean = PrintSeriesUtils.getSeries(name);
        if(printSeriesBean != null){
            return printSeriesBean.getName();
        }else {
            return "";
        }
    }

    public int getId() {
        return id;
    }

    /**
     * Leaving the id at 0 before an insert makes the insert statement send NULL for the key
     * instead of 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public String getPrintOrginName() {
        return printOrginName;
    }

    public void setPrintOrginName(String printOrginName) {
        this.printOrginName = printOrginName;
    }

    public String getPrintIp() {
        return printIp;
    }

    public void setPrintIp(String printIp) {
        this.printIp = printIp;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }
}
