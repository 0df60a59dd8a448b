/*
 * All four calls suspend, so callers need a coroutine; LessonStoreImpl moves each one onto the IO
 * dispatcher.
 */
package store

import entity.Quote

/**
 * Reads quotes and stores their favorite flag.
 */
interface LessonStore {
    suspend fun fetchQuote(categoryId: Int): Quote
    suspend fun fetchByCategory(categoryId: Int): List<Quote>
    suspend fun fetchFavorites(): List<Quote>
    suspend fun setFavorite(id: Int, favorite: Boolean)
}
