/*
 * Checks under Robolectric that the app's launcher intent resolves to LaunchActivity and that both
 * of its buttons are visible. It also checks that btnDmg starts MainActivity, and that btnSettings
 * opens an About dialog which closes when its positive button is clicked. Each test builds a fresh
 * activity through launch(), which runs the whole create-start-resume lifecycle with setup().
 */
package com.melleza.ptcgdamagetracker

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private fun launch() = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    @Test
    fun launcherStartsLaunchScreenWithBothButtons() {
        val context = RuntimeEnvironment.getApplication()
        // Limiting the intent to this package means the resolved activity can only be this app's
        // launcher entry.
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        assertEquals(LaunchActivity::class.java.name, context.packageManager.resolveActivity(main, 0)!!.activityInfo.name)
        val activity = launch()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnDmg).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnSettings).visibility)
    }

    @Test
    fun btnDmgOpensDamageCounter() {
        val activity = launch()
        activity.findViewById<View>(R.id.btnDmg).performClick()
        // Robolectric records started intents instead of running them, so the test reads the next
        // recorded intent's target class.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun btnSettingsShowsAboutUntilDismissed() {
        launch().findViewById<View>(R.id.btnSettings).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("About", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("PTCG Damage Tracker V0.8", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the main-thread work queued by the click, including the
        // dismissal, before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
