/*
 * As a plain function type it serves directly as a row callback; each tap builds and runs a fresh
 * OpenCategoryAction.
 */
package com.valtenix.lessonsinlife.presentation.activity

import app.screens.OpenCategoryAction
import category.CategoryItem

/**
 * A tap on a category row: opens the category's quote list.
 */
class CategoryClickListener(private val activity: MainActivity) : (CategoryItem) -> Unit {

	override fun invoke(item: CategoryItem) {
		OpenCategoryAction(activity, item).invoke()
	}
}
