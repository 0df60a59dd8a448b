/*
 * loadCategories launches MainFetchCoroutine in viewModelScope with the view model itself, which
 * gives the coroutine both stores and liveData through public fields. The job is cancelled if the
 * view model is cleared.
 */
package com.valtenix.lessonsinlife.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presentation.coroutines.MainFetchCoroutine
import category.CategoryItem
import kotlinx.coroutines.launch
import store.LessonStore
import store.MainStore

/**
 * The categories of the main screen, each with one of its quotes.
 */
class MainViewModel(
    @JvmField val repository: MainStore,
    @JvmField val quoteRepository: LessonStore
) : ViewModel() {

    @JvmField
    val liveData = MutableLiveData<List<CategoryItem>>()

    fun loadCategories() {
        viewModelScope.launch(block = MainFetchCoroutine(this))
    }
}
