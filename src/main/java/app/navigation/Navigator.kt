/*
 * Calls action at once on the caller's thread and returns its Unit.
 */
package app.navigation

/**
 * Runs a navigation action. Screens go through it instead of starting the next screen directly.
 */
class Navigator {
    fun navigate(action: () -> Unit) = action()
}
