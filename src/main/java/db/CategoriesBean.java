/*
 * Room entity with one field per column. Room fills and reads it through the getters and setters.
 * Fields with @ColumnInfo use the categories_ prefixed column names, and the other fields use
 * their own names as columns.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A content category as received from the server and cached in the categories table. Top-level
 * categories have depth 0; children point at their parent through parentId.
 */
@Entity(tableName = "categories")
public class CategoriesBean {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "categories_id")
    private String id = "";

    @ColumnInfo(name = "categories_name")
    private String name;

    @ColumnInfo(name = "categories_depth")
    private int depth;

    @ColumnInfo(name = "categories_parent_id")
    private String parentId;

    /**
     * Holds the value as set; nothing here keeps it in step with the rows whose parentId names
     * this id.
     */
    @ColumnInfo(name = "categories_children_count")
    private int childrenCount;

    private boolean free;

    private boolean preschoolMemberAvailable;

    private boolean schoolMemberAvailable;

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * The annotation only flags a null at build time; a null that still gets through breaks the
     * key's NOT NULL constraint when written.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isPreschoolMemberAvailable() {
        return preschoolMemberAvailable;
    }

    public void setPreschoolMemberAvailable(boolean preschoolMemberAvailable) {
        this.preschoolMemberAvailable = preschoolMemberAvailable;
    }

    public boolean isSchoolMemberAvailable() {
        return schoolMemberAvailable;
    }

    public void setSchoolMemberAvailable(boolean schoolMemberAvailable) {
        this.schoolMemberAvailable = schoolMemberAvailable;
    }
}
