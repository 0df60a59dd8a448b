/*
 * A fun interface, so a lambda can implement it.
 */
package navigation

/**
 * Decides whether and when the default back action, handed in as [defaultBack], runs.
 */
fun interface BackPressHandler {
    fun onBack(defaultBack: () -> Unit)
}
