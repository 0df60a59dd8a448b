/*
 * loadQuotes launches QuoteListFetchCoroutine in viewModelScope with the view model itself, which
 * gives the coroutine the repository, savedState and liveData. Each call starts a new fetch
 * without cancelling an earlier one.
 */
package com.valtenix.lessonsinlife.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presentation.coroutines.QuoteListFetchCoroutine
import entity.Quote
import kotlinx.coroutines.launch
import store.LessonStore

/**
 * The quotes of the category named by the "bundle" in [savedState].
 */
class QuoteListViewModel(
    @JvmField val repository: LessonStore,
    @JvmField val savedState: SavedStateHandle
) : ViewModel() {

    @JvmField
    val liveData = MutableLiveData<List<Quote>>()

    fun loadQuotes() {
        viewModelScope.launch(block = QuoteListFetchCoroutine(this))
    }
}
