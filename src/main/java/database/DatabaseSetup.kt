/*
 * Reading the asset, parsing and both inserts all run on Dispatchers.IO. The prepared flag is
 * written only after that block returns, so a throw during parsing or insertion leaves it unset.
 */
package database

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.valtenix.lessonsinlife.database.Database
import datastore.storePreferenceValue
import entity.Quote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Category
import org.json.JSONArray

/**
 * Fills the database with the categories and quotes bundled in assets/lessons.json, then records
 * that it did so.
 */
class DatabaseSetup(val context: Context, val database: Database) {

    suspend fun setUp() {
        withContext(Dispatchers.IO) {
            val json = context.assets.open(DATA_FILE).bufferedReader().use { it.readText() }
            val categories = mutableListOf<Category>()
            val quotes = mutableListOf<Quote>()
            // Malformed JSON, or a missing "id", "name" or "quotes" key, throws JSONException.
            val items = JSONArray(json)
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                val category = Category(item.getInt("id"), item.getString("name"))
                categories.add(category)
                val texts = item.getJSONArray("quotes")
                for (j in 0 until texts.length()) {
                    // Quote ids run across all categories, starting from 1: two quotes in the
                    // first category and three in the second get ids 1 to 2 and 3 to 5.
                    quotes.add(Quote(quotes.size + 1, texts.getString(j), false, category.id))
                }
            }
            // One transaction: either both tables are filled or, on failure, neither.
            database.runInTransaction {
                database.categoryDao().insertAll(categories)
                database.quoteDao().insertAll(quotes)
            }
        }
        storePreferenceValue(context, DATABASE_PREPARED_KEY, true)
    }

    companion object {
        const val DATA_FILE = "lessons.json"

        val DATABASE_PREPARED_KEY = booleanPreferencesKey("database_prepared")
    }
}
