/*
 * Room queries over the quotes table; each list is sorted by id, so its order is the same from one
 * read to the next.
 */
package com.valtenix.lessonsinlife.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import entity.Quote;

@Dao
public interface QuoteDao {
    /**
     * LIMIT 1 returns the category's quote with the lowest id, or null when the category has none.
     */
    @Query("SELECT * FROM quotes WHERE category = :categoryId ORDER BY id LIMIT 1")
    Quote fetchQuote(int categoryId);

    @Query("SELECT * FROM quotes WHERE category = :categoryId ORDER BY id")
    List<Quote> fetchByCategory(int categoryId);

    @Query("SELECT * FROM quotes WHERE favorite ORDER BY id")
    List<Quote> fetchFavorites();

    /**
     * Changes only the favorite column of one row; an unknown id changes nothing.
     */
    @Query("UPDATE quotes SET favorite = :favorite WHERE id = :id")
    void setFavorite(int id, boolean favorite);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Quote> quotes);
}
