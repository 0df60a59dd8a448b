package config

/**
 * The ids an activity hands to [app.screens.BaseActivity.getTopLevelIds].
 */
class TopLevelIds(@JvmField val ids: List<Int>)
