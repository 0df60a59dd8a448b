package com.valtenix.lessonsinlife.presentation.activity

import app.quote.ui.CategoryListAdapter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SwitchCompat
import app.ads.AdMobHelper
import category.CategoryItem
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.valtenix.lessonsinlife.R
import com.valtenix.lessonsinlife.databinding.ActivityMainBinding
import com.valtenix.lessonsinlife.presentation.viewmodel.MainViewModel
import config.TopLevelIds
import datastore.DARK_MODE_STATE_KEY
import datastore.getDataStoreValue
import datastore.storePreferenceValue
import dialog.WelcomeDialog
import kotlinx.coroutines.flow.first
import app.review.AppReviewManager
import app.screens.CategoriesObserver
import app.screens.ComponentHostActivity
import app.screens.MainDrawerListener
import app.screens.NightModeSwitchListener
import app.android.rateApp
import app.android.vibrate

/**
 * Hosts the category list, the navigation drawer with its dark mode switch, and the main banner.
 * It also counts fresh launches for the review prompt.
 */
class MainActivity : ComponentHostActivity() {

	
	/**
	 * Kept across configuration changes, yet loadCategories is still called on every onCreate.
	 */
	private val mainViewModel by viewModels<MainViewModel>()
	
	/**
	 * ViewBinding for this screen.
	 * This lazily-initialized property holds the binding for the layout associated with this Activity.
	 */
	private val binding: ActivityMainBinding by lazy {
		// Inflated on first access, which is setContentView in onCreate.
		ActivityMainBinding.inflate(layoutInflater)
	}
	
	/**
	 * ActionBarDrawerToggle used to handle drawer/navigation icon interactions.
	 * This is lazily initialized and is bound to the drawer layout, string resources for open/close
	 * states, and a reference to this Activity.
	 */
	private val drawerToggle by lazy {
		ActionBarDrawerToggle(this,
				binding.drawerLayout, R.string.open_drawer, R.string.close_drawer
		)
	}
	
	/**
	 * A lazily-initialized instance of the [WelcomeDialog].
	 * It is shown when the activity is recreated.
	 */
	@JvmField val welcomeDialog = lazy {
		WelcomeDialog(this)
	}
	
	/**
	 * Lazily initialized [RecyclerView.Adapter] used to display the lesson categories.
	 * Item clicks are handled by [CategoryClickListener].
	 */
	@JvmField val lessonAdapter: Lazy<RecyclerView.Adapter<*>> = lazy {
		val iStore = getImageStore()
		
		CategoryListAdapter(
			emptyList<CategoryItem>(), iStore,
			CategoryClickListener(this), 1
		)
	}

	/**
	 * Pending action stored by [closeDrawerWithCallback].
	 */
	@JvmField
	var drawerCallback: (() -> Unit)? = null
	
	
	private suspend fun bindDarkModeSwitch() {
		// Get the menu from the NavigationView
		val menu = binding.navView.menu
		
		// Find the MenuItem for dark mode using its ID
		val darkModeMenuItem = menu.findItem(R.id.dark_mode) ?: return
		val actionView = darkModeMenuItem.actionView
		
		// The dark_mode item must carry a SwitchCompat action view, or this cast throws.
		val darkModeSwitch = actionView as SwitchCompat
		
		val isDarkModeOn = getDataStoreValue<Boolean>(
			this@MainActivity,
			DARK_MODE_STATE_KEY,
			default = false).first()
			
		// The stored value is applied before the listener is attached, so restoring it does not
		// fire NightModeSwitchListener.
		darkModeSwitch.isChecked = isDarkModeOn
		darkModeSwitch.setOnCheckedChangeListener(
			NightModeSwitchListener(this)
		)
	}

	
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		/* Sets the content view to the root view from the `binding`.
		This function makes the UI defined in the binding's root view the active UI for the activity.*/
		setContentView(binding.root)
		// Retrieve the banner ad size provided by the base activity
		val adSize = getBannerAdSize()
		// Create a AdMobHelper instance that will work only for "Main" Activity
		val admobHelper = AdMobHelper(this, adSize)
		
		val bannerKey = getString(R.string.admob_banner_main) // Retrieve main banner id
		// Load the banner ad using the KEY (Unit Id) and the VIEW (mainBanner)
		admobHelper.loadBanner(
			bannerKey,
			binding.mainBanner
		)
		
		/*
		* Launches a new coroutine on the lifecycleScope to increase startup count
		* unless the app was recreated, suggesting that the app was already opened
		*/
		val startupCounting = lifecycleScope.launchWhenCreated {
			// Skip when the activity is recreated
			if (savedInstanceState != null) return@launchWhenCreated
			// Retrieve the Startup count value from UserPreferences
			val startupCount = getDataStoreValue<Int>(
				context = this@MainActivity,
				keyName = AppReviewManager.STARTUP_KEY,
				default = 0
			).first()// To return the first item emitted from this flow ( i.e data from `getDataStoreValue` )
			// A missing key reads as 0, so the first launch stores 1. A stored 4 becomes 5.
			storePreferenceValue<Int>( // Store startupCount + 1 in App Preferences
				/*   Context   */ context = this@MainActivity,
				/*    KeyName   */ keyName = AppReviewManager.STARTUP_KEY,
				/* Storing Value*/ value = startupCount + 1 // Number of times the app has been opened
			)
		}
		
		// Checks if this activity was recreated during a configuration change.
		if (savedInstanceState != null) {
			// Show welcome dialog
			welcomeDialog.value.show()
		}
		
		
		// Set the status bar color
		setStatusBarColor(ContextCompat.getColor(this, R.color.main_status))
		
		// Check the current theme to pick the status bar icons color
		val isNightMode: Boolean = (resources.configuration.uiMode and
				Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO
		// With the light theme, use dark status bar icons
		if (!isNightMode) {
			// On API 30+ the insets controller sets light status bar icons. On API 23–29 the
			// legacy flag does it. Below 23 the default icons stay.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // If API >= 30
				// Apply changes to the underlying window
				window.decorView.windowInsetsController?.setSystemBarsAppearance(
					WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
					WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
				)
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ // if API >= 23
				// Assigning rather than or-ing replaces any other system UI flags on the decor
				// view.
				window.decorView.apply { systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
			}
		}
		
		/* Get the application driven toolbar object from the layout,
	* Whose purpose is to assign it to Application's bar*/
		val supportToolbar = binding.toolbar
		// Must run before drawerToggle is first touched, since the toggle draws its indicator in
		// this action bar.
		setSupportActionBar(supportToolbar) // Set passed toolbar as ActionBar of the app
		
		
		// Attach the drawer toggle to the drawer layout
		binding.drawerLayout.addDrawerListener(drawerToggle)

		/*
		* Set a drawable icon to display in the ActionBar's navigation area, using
		* the given resource ID or a default drawable if none is provided.
		*/
		drawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu)
		/* Sync the toggle state after onRestoreInstanceState has occurred.
		* This method synchronizes the state of the drawer indicator/affordance
		* with the linked DrawerLayout*/
		drawerToggle.syncState()
		
		// Add a DrawerListener to respond to drawer events like opening, closing, scrolling, etc
		binding.drawerLayout.addDrawerListener(
			MainDrawerListener(this)
		)

	
		// Assumes the navigation view has at least one header. A missing image view is skipped
		// below.
		val drawerHeaderObject = binding.navView.getHeaderView(0)
			.findViewById<android.widget.ImageView>(R.id.nav_drawer_image)
		if (drawerHeaderObject != null) {
			getImageStore()
			// Image asset of the drawer header
			val imageUri = Uri.parse("file:///android_asset/navigation/drawer_image.jpg")
			
			// Load the image into the drawer header
			drawerHeaderObject.context.imageLoader.enqueue(
				ImageRequest.Builder(drawerHeaderObject.context)
					.data(imageUri)
					.target(drawerHeaderObject)
					.build()
			)
		}
		
		// Set the items' icon color for Navigator
		val navItemsColorStateList = ContextCompat.getColorStateList(
			this,// Context
			R.color.nav_drawer_menu_icon_tint // Resource ID
		)
		binding.navView.itemIconTintList = navItemsColorStateList
		
		// Set Navigation Drawer's elements on-click listener
		binding.navView.setNavigationItemSelectedListener(CategoriesObserver(this, 1))

		// Start loading the lesson categories
		mainViewModel.loadCategories()
		
		//--- RecyclerView
		binding.recyclerView.let {
			it.layoutManager = LinearLayoutManager(this)
			// Declares that adapter changes never resize the RecyclerView itself.
			it.setHasFixedSize(true)
			it.adapter = lessonAdapter.value
		}

		// Observed with this activity as owner, so updates arrive only while it is started and
		// stop on destroy.
		mainViewModel.liveData.observe(this, CategoriesObserver(this, 0))

		// Both steps suspend. The switch is bound only after the navigation menu exists.
		lifecycleScope.launchWhenCreated {
			// Bind dark mode switch in the navigation menu
			bindDarkModeSwitch()
			// Create app review manager and trigger app review
			val reviewManager = AppReviewManager(this@MainActivity)
			// prepareReview must finish before review is requested.
			reviewManager.prepareReview()
			// The count of this start must be stored before review reads it.
			startupCounting.join()
			reviewManager.review()
		}
	}
	
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Inflate the menu; this adds items to the action bar if it is present.
		menuInflater.inflate(R.menu.main_menu, menu)
		return super.onCreateOptionsMenu(menu)
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when(item.itemId) {
			R.id.rate -> rateApp()
		}
		
		// Every item, including rate, reaches the toggle. It returns true only for the home item,
		// after toggling the drawer.
		return drawerToggle.onOptionsItemSelected(item)
	}
	
	/**
	 * Closes the navigation drawer and stores a callback.
	 *
	 * This method vibrates the device, sets the drawer callback, and then closes the navigation
	 * drawer.
	 * @param callback The action stored in [drawerCallback].
	 */
	fun closeDrawerWithCallback(callback: () -> Unit) {
		// The callback is only stored. This method never invokes it.
		vibrate() // Vibrate
		// Set the callback for the drawer action
		drawerCallback = callback
		// Close the NavigationView
		binding.drawerLayout.closeDrawer(GravityCompat.START)
	}

	/**
	 * Returns the ids 1, 3, 4 and 3 wrapped in a [TopLevelIds].
	 */
	override fun getTopLevelIds(): TopLevelIds {
		return TopLevelIds(listOf(1, 3, 4, 3))
	}
	
	/**
	 * Back first closes an open drawer. Otherwise the activity finishes without calling super.
	 */
	override fun onBackPressed() {
		if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
			binding.drawerLayout.closeDrawer(GravityCompat.START)
		} else {
			finish()
		}
	}
	
	companion object {
		
		const val NO_FLAGS = 0

		/**
		 * The static entry that ConfigureNavSettingsContinuation resumes.
		 */
		@JvmStatic
		suspend fun configureNavSettings(activity: MainActivity) = activity.bindDarkModeSwitch()
	}
}
