/*
 * Room generates the subclass that implements both DAO getters; with version 1 and exportSchema
 * off, no schema file is kept for migrations.
 */
package com.valtenix.lessonsinlife.database;

import androidx.room.RoomDatabase;

import entity.Quote;
import model.Category;

/**
 * The app's database, "life_lesson.db": the categories and their quotes.
 */
@androidx.room.Database(entities = {Quote.class, Category.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {
    public abstract QuoteDao quoteDao();

    public abstract CategoryDao categoryDao();
}
