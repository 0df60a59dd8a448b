/*
 * Implements LessonStore by running each DAO call inside withContext(Dispatchers.IO), so the
 * caller suspends while the query runs on the IO pool and then resumes with its result. Each
 * method asks the database for its DAO on every call, and the class holds no state of its own.
 */
package storage

import com.valtenix.lessonsinlife.database.Database
import entity.Quote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import store.LessonStore

/**
 * Reads the quotes from the database and stores their favorite flag, off the main thread.
 */
class LessonStoreImpl(private val database: Database) : LessonStore {

    override suspend fun fetchQuote(categoryId: Int): Quote = withContext(Dispatchers.IO) {
        database.quoteDao().fetchQuote(categoryId)
    }

    override suspend fun fetchByCategory(categoryId: Int): List<Quote> = withContext(Dispatchers.IO) {
        database.quoteDao().fetchByCategory(categoryId)
    }

    override suspend fun fetchFavorites(): List<Quote> = withContext(Dispatchers.IO) {
        database.quoteDao().fetchFavorites()
    }

    override suspend fun setFavorite(id: Int, favorite: Boolean) = withContext(Dispatchers.IO) {
        database.quoteDao().setFavorite(id, favorite)
    }
}
