/*
 * Room entity for one row of fax_history that can also be passed between Android components as a
 * Parcel. Its fields map one to one to the table's seven columns. The Parcel constructor and
 * writeToParcel must keep the same field order (int, four strings, int, long), or values would be
 * read into the wrong fields.
 */
package db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "fax_history")
public class FaxHistory implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "fax_id")
    private int id;
    @ColumnInfo(name = "fax_name")
    private String faxName;
    @ColumnInfo(name = "fax_phone")
    private String faxPhone;
    @ColumnInfo(name = "fax_company")
    private String faxCompany;
    @ColumnInfo(name = "fax_address")
    private String faxAddress;
    @ColumnInfo(name = "fax_type")
    private int faxType;
    @ColumnInfo(name = "update_time")
    private long updateTime;

    /**
     * Used when rows are read back; the fields are then filled through the setters.
     */
    public FaxHistory() {

    }

    public FaxHistory(Parcel in) {
        this.id = in.readInt();
        this.faxName = in.readString();
        this.faxPhone = in.readString();
        this.faxCompany = in.readString();
        this.faxAddress = in.readString();
        this.faxType = in.readInt();
        this.updateTime = in.readLong();
    }

    public static final Creator<FaxHistory> CREATOR = new Creator<FaxHistory>() {

        @Override
        public FaxHistory createFromParcel(Parcel parcel) {
            return new FaxHistory(parcel);
        }

        @Override
        public FaxHistory[] newArray(int size) {
            return new FaxHistory[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFaxName() {
        // Null and empty both come back as an empty string, so callers never get null here, while
        // writeToParcel still writes the raw field.
        if(TextUtils.isEmpty(faxName)) {
            return "";
        }
        return faxName;
    }

    public void setFaxName(String faxName) {
        this.faxName = faxName;
    }

    public String getFaxPhone() {
        if(TextUtils.isEmpty(faxPhone)) {
            return "";
        }
        return faxPhone;
    }

    public void setFaxPhone(String faxPhone) {
        this.faxPhone = faxPhone;
    }

    public int getFaxType() {
        return faxType;
    }

    public void setFaxType(int faxType) {
        this.faxType = faxType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getFaxCompany() {
        return faxCompany;
    }

    public void setFaxCompany(String faxCompany) {
        this.faxCompany = faxCompany;
    }

    public String getFaxAddress() {
        return faxAddress;
    }

    public void setFaxAddress(String faxAddress) {
        this.faxAddress = faxAddress;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(faxName);
        dest.writeString(faxPhone);
        dest.writeString(faxCompany);
        dest.writeString(faxAddress);
        dest.writeInt(faxType);
        dest.writeLong(updateTime);
    }
}
