package db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.File;

/**
 * One document found on the device or received by sharing, as stored in file_history. The update
 * time is the file's last-modified time, so a changed file can be told from an unchanged one.
 */
@Entity(tableName = "file_history")
public class FileHistory {

    /**
     * 0 until stored; the insert turns 0 into NULL so the database assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "file_id")
    private int id;

    //文件名称
    @ColumnInfo(name = "file_name")
    private String fileName;

    //文件路径
    @ColumnInfo(name = "file_path")
    private String filePath;

    //文件类型：PDF、Image、Word、Excel、PPT、TXT
    @ColumnInfo(name = "file_type")
    private String fileType;

    //文件最后修改时间
    @ColumnInfo(name = "update_time")
    private long updateTime;

    public FileHistory() {
    }

    /**
     * Builds a record for the file at filePath: the name is the part after the last separator and
     * the update time is the file's last-modified time (0 when the file does not exist).
     */
    @Ignore
    public FileHistory(String filePath, String fileType) {
        File file = new File(filePath);
        this.filePath = filePath;
        this.fileName = file.getName();
        this.fileType = fileType;
        this.updateTime = file.lastModified();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
