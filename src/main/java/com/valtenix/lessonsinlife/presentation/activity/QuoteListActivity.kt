/*
 * Shows one category's quotes in a vertical list refilled from the view model's liveData. The
 * intent's bundle is kept in the view model's saved state, where both the toolbar title and the
 * view model read it, so it outlives recreation. loadQuotes runs on creation and again on every
 * return to the screen. The detail screen is opened with the tapped quote's id and category.
 */
package com.valtenix.lessonsinlife.presentation.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListScreenBindings
import app.quote.ui.QuoteListAdapter
import app.quote.ui.SpacingItemDecoration
import app.screens.BaseActivity
import app.screens.NavigationClickListener
import app.screens.QuoteListActivityBase
import com.valtenix.lessonsinlife.R
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel
import entity.Quote

/**
 * The quotes of one category, each with its favorite button. A tap opens the quote on the detail
 * screen.
 */
class QuoteListActivity : QuoteListActivityBase() {

	private val viewModel by viewModels<QuoteListViewModel>()

	private val binding by lazy {
		val root = layoutInflater.inflate(R.layout.activity_list, null) as ConstraintLayout
		ListScreenBindings(root, root.findViewById(R.id.container),
			root.findViewById(R.id.recycler_view), root.findViewById(R.id.toolbar))
	}

	private val quoteAdapter by lazy {
		// Empty until liveData emits; a tap on a row calls openDetail with its quote.
		QuoteListAdapter(emptyList<Quote>(), viewModel, { quote: Quote -> openDetail(quote) }, 1)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.rootLayout)

		// The bundle goes into the saved state on the first creation; after a recreation it is
		// already there.
		if (savedInstanceState == null) {
			// With no extra this stores null, and the title below is left empty.
			viewModel.savedState["bundle"] = intent.getBundleExtra("activity_bundle")
		}
		// Read back from saved state rather than the intent, so a recreated activity gets the same
		// bundle even though the branch above is skipped.
		val bundle = viewModel.savedState.get<Bundle>("bundle")
		binding.toolbar.title = bundle?.getString("category_selected_name")
		binding.toolbar.setNavigationIcon(R.drawable.ic_back)
		binding.toolbar.setNavigationContentDescription(R.string.back)
		binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		binding.recyclerView.addItemDecoration(SpacingItemDecoration(16f, this))
		binding.recyclerView.adapter = quoteAdapter
		viewModel.liveData.observe(this) { quotes ->
			quoteAdapter.quotes = quotes
			// The whole list is replaced, so every row is redrawn.
			quoteAdapter.notifyDataSetChanged()
		}
		viewModel.loadQuotes()
	}

	/**
	 * Back from the detail screen, which saves the favorite changes made there: the list is
	 * reloaded to show them.
	 */
	override fun onRestart() {
		super.onRestart()
		viewModel.loadQuotes()
	}

	private fun openDetail(quote: Quote) {
		val data = Bundle()
		data.putString("navigation_root", "quote_list")
		// Both ids come from the tapped quote; the favorites screen sends the same keys except
		// category_id.
		data.putInt("category_id", quote.category)
		data.putInt("quote_id", quote.id)
		BaseActivity.navigateTo(this, QuoteDetailActivity::class.java, bundle = data)
	}
}
