package db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved scan or photo, as stored in scan_history. Type "1" is a printer scan and "2" a photo
 * taken with the phone.
 */
@Entity(tableName = "scan_history")
public class ScanHistory {

    /**
     * 0 until stored; the insert turns 0 into NULL so the database assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "scan_id")
    private int id;

    //扫描文件名称
    @ColumnInfo(name = "scan_name")
    private String scanName;

    //扫描文件路径
    @ColumnInfo(name = "scan_path")
    private String scanPath;

    //扫描所用打印机名称
    @ColumnInfo(name = "scan_print_name")
    private String scanPrintName;

    //扫描来源：1 打印机扫描，2 手机拍照
    @ColumnInfo(name = "scan_type")
    private String type;

    //更新时间（毫秒）
    @ColumnInfo(name = "update_time")
    private long updateTime;

    /**
     * A saved scan is a completed job, so a new record starts at 1 (0 would show as cancelled).
     */
    @ColumnInfo(name = "scan_result")
    private int isSuccess = 1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScanName() {
        return scanName;
    }

    public void setScanName(String scanName) {
        this.scanName = scanName;
    }

    public String getScanPath() {
        return scanPath;
    }

    public void setScanPath(String scanPath) {
        this.scanPath = scanPath;
    }

    public String getScanPrintName() {
        return scanPrintName;
    }

    public void setScanPrintName(String scanPrintName) {
        this.scanPrintName = scanPrintName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
