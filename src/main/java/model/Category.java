package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One category row. The category list shows its name above one of its quotes.
 */
@Entity(tableName = "categories")
public class Category {
    @PrimaryKey
    public int id;

    @NonNull
    public String name;

    public Category(int id, @NonNull String name) {
        this.id = id;
        this.name = name;
    }
}
