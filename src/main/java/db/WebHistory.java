package db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One visited web address, as stored in web_history. The update time is kept as epoch
 * milliseconds through DateConverter.
 */
@Entity(tableName = "web_history")
public class WebHistory {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "history_id")
    private int id;

    //访问的网址
    @ColumnInfo(name = "history_url")
    private String historyUrl;

    //最近访问时间
    @ColumnInfo(name = "update_time")
    private Date updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
