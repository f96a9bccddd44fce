/*
 * Finds the launcher activity through the package manager instead of naming it. It then lets three
 * seconds of main-looper time pass and checks that the activity has started MainActivity and is
 * finishing.
 */
package iq.alkafeel.alalfrajul

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherOpensMainActivityAfterThreeSecondsAndFinishes() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's launch intent supplies the launcher's class name; the non-null assertion
        // fails the test if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, intent).setup().get()

        // The hand-off is posted with a delay, so only idling the looper for three seconds makes
        // it run.
        shadowOf(splash.mainLooper).idleFor(3, TimeUnit.SECONDS)

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
