/*
 * A Room entity whose public fields map to columns of the quotes table; setFavorite changes only
 * the in-memory object.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One quote row: its text, the category it belongs to and whether the user marked it as a
 * favorite. Java callers use the public fields; Kotlin reads the flag as isFavorite.
 */
@Entity(tableName = "quotes")
public class Quote {
    @PrimaryKey
    public int id;

    /**
     * NonNull makes text a NOT NULL column.
     */
    @NonNull
    public String text;

    public boolean favorite;

    public int category;

    public Quote(int id, @NonNull String text, boolean favorite, int category) {
        this.id = id;
        this.text = text;
        this.favorite = favorite;
        this.category = category;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
