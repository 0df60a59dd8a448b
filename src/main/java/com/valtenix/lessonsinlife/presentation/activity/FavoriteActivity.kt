/*
 * Shows the stored favorites in a vertical list. Its adapter starts empty and is refilled each
 * time the view model's liveData emits. loadFavorites fills it on creation; after a return from
 * the detail screen, onRestart calls resetFavorites instead. This screen and any detail screen it
 * opens share BaseActivity.modifiedQuoteList, so that list is emptied both on first creation and
 * before each detail screen opens.
 */
package com.valtenix.lessonsinlife.presentation.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListScreenBindings
import app.quote.ui.FavoriteListAdapter
import app.quote.ui.SpacingItemDecoration
import app.screens.BaseActivity
import app.screens.InjectableActivity
import app.screens.NavigationClickListener
import com.valtenix.lessonsinlife.R
import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel
import entity.Quote

/**
 * The favorite quotes, each with remove, share and copy. A tap opens the favorites on the detail
 * screen at that quote.
 */
class FavoriteActivity : InjectableActivity() {

	private val viewModel by viewModels<FavoriteListViewModel>()

	/**
	 * Lazy, so the layout is inflated once, on the first read in onCreate.
	 */
	private val binding by lazy {
		val root = layoutInflater.inflate(R.layout.activity_list, null) as ConstraintLayout
		ListScreenBindings(root, root.findViewById(R.id.container),
			root.findViewById(R.id.recycler_view), root.findViewById(R.id.toolbar))
	}

	private val favoriteAdapter by lazy {
		// Holds an empty list until the observer below replaces it; a tap on a row calls
		// openDetail with that row's quote.
		FavoriteListAdapter(emptyList<Quote>(), viewModel, { quote: Quote -> openDetail(quote) }, 1)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.rootLayout)
		// Changes recorded by a detail screen opened from a category list are positions in that
		// list, not in this one.
		if (savedInstanceState == null) BaseActivity.modifiedQuoteList.clear()

		binding.toolbar.setTitle(R.string.favorites)
		binding.toolbar.setNavigationIcon(R.drawable.ic_back)
		binding.toolbar.setNavigationContentDescription(R.string.back)
		binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		binding.recyclerView.addItemDecoration(SpacingItemDecoration(16f, this))
		binding.recyclerView.adapter = favoriteAdapter
		// The adapter shares the list object with the view model, so a remove that takes the
		// quote out of the list takes it out of the adapter too.
		viewModel.liveData.observe(this) { quotes ->
			favoriteAdapter.favorites = quotes
			// The whole list object is swapped rather than single items, so every row is redrawn.
			favoriteAdapter.notifyDataSetChanged()
		}
		// Runs on every creation, recreations included. A recreated screen first gets the list the
		// view model still holds, then the reloaded one.
		viewModel.loadFavorites()
	}

	/**
	 * Back from the detail screen: its favorite changes, kept by position in this list, are saved
	 * and the list is reloaded.
	 */
	override fun onRestart() {
		super.onRestart()
		viewModel.resetFavorites()
	}

	private fun openDetail(quote: Quote) {
		// The detail screen records its changes by position in the favorites list: only its own
		// entries may be applied when it comes back.
		BaseActivity.modifiedQuoteList.clear()
		val data = Bundle()
		// "favorite_list" marks where the detail screen was opened from; unlike the category list,
		// no category_id is sent.
		data.putString("navigation_root", "favorite_list")
		data.putInt("quote_id", quote.id)
		BaseActivity.navigateTo(this, QuoteDetailActivity::class.java, bundle = data)
	}
}
