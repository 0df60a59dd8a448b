/*
 * Checks that launchWhenCreated on a LifecycleScope holds its block until the lifecycle reaches
 * CREATED and then runs it once. The scope sits on a hand-driven LifecycleRegistry and the main
 * dispatcher, so idling the Robolectric main looper runs whatever the lifecycle has let through.
 */
package lifecycle.scope

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleScopeTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }
    private val scope = object : LifecycleScope() {
        override val lifecycle: Lifecycle = owner.registry
        override val coroutineContext = SupervisorJob() + Dispatchers.Main
    }

    @Test
    fun launchWhenCreatedWaitsForCreated() {
        val ran = mutableListOf<Lifecycle.State>()
        scope.launchWhenCreated { ran += owner.registry.currentState }
        shadowOf(Looper.getMainLooper()).idle()
        // A new LifecycleRegistry starts at INITIALIZED, so the block must not have run yet.
        assertEquals(emptyList<Lifecycle.State>(), ran)

        owner.registry.currentState = Lifecycle.State.CREATED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Lifecycle.State.CREATED), ran)
    }
}
