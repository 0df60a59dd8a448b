/*
 * Runs the quote store against a filled database: category lookup, the first quote of a category,
 * and setting and clearing favorites across categories.
 */
package com.valtenix.lessonsinlife

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LessonStoreTest {

    @Test
    fun storesGiveCategoryQuotesAndKeepFavorites() = runBlocking {
        val store = fillDatabase()

        val work = store.fetchByCategory(4)
        assertEquals(4, work.size)
        assertTrue(work.all { it.category == 4 && !it.isFavorite })
        // fetchQuote is expected to give the first quote of the category's list.
        assertEquals(work[0].text, store.fetchQuote(4).text)
        assertTrue(store.fetchFavorites().isEmpty())

        val kindness = store.fetchByCategory(5)[2]
        store.setFavorite(work[1].id, true)
        store.setFavorite(kindness.id, true)
        // Favorites are expected in this order, with the category-4 quote before the category-5
        // one.
        assertEquals(listOf(work[1].id, kindness.id), store.fetchFavorites().map { it.id })
        assertTrue(store.fetchByCategory(4)[1].isFavorite)

        store.setFavorite(work[1].id, false)
        assertEquals(listOf(kindness.id), store.fetchFavorites().map { it.id })
    }
}
