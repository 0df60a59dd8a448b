/*
 * Both loads run as coroutines in viewModelScope, which cancels them when the view model is
 * cleared. Each coroutine class receives the view model itself and reaches repository and liveData
 * through its public fields. Calls don't cancel one another, so two quick calls both run.
 */
package com.valtenix.lessonsinlife.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presentation.coroutines.FavoriteFetchCoroutine
import app.presentation.coroutines.ResetQuoteFavoritesCoroutine
import entity.Quote
import kotlinx.coroutines.launch
import store.LessonStore

/**
 * The favorite quotes.
 */
class FavoriteListViewModel(@JvmField val repository: LessonStore) : ViewModel() {

    @JvmField
    val liveData = MutableLiveData<MutableList<Quote>>()

    fun loadFavorites() {
        viewModelScope.launch(block = FavoriteFetchCoroutine(this))
    }

    /**
     * Saves the favorite changes made on the detail screen and reloads the list.
     */
    fun resetFavorites() {
        viewModelScope.launch(block = ResetQuoteFavoritesCoroutine(this))
    }
}
