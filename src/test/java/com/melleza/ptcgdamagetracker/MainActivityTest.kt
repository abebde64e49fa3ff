/*
 * Drives MainActivity under Robolectric by clicking views and reading their text. It covers the
 * active damage counter, the five-slot bench RecyclerView with a counter per row, the switch
 * dialog that swaps the active counter with a chosen slot, the status markers and the coin flip.
 * Each test instance builds its own activity in the property initializers, so no state carries
 * over between tests.
 */
package com.melleza.ptcgdamagetracker

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val bench = activity.findViewById<RecyclerView>(R.id.list_bench)
    private val markers = listOf(R.id.img_fire, R.id.img_confuse, R.id.img_paralyse, R.id.img_poison, R.id.img_sleep)

    /**
     * By default click and text search the whole window. Passing a bench row searches only inside
     * that row, which is needed because every row reuses the txtDmg and img_add ids.
     */
    private fun click(id: Int, parent: View = activity.window.decorView) = parent.findViewById<View>(id).performClick()
    private fun text(id: Int, parent: View = activity.window.decorView) = parent.findViewById<TextView>(id).text.toString()
    private fun shown() = markers.filter { activity.findViewById<View>(it).visibility == View.VISIBLE }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * runToEndOfTasks runs every queued main-looper task, advancing the clock through delayed ones
     * as well.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    private fun title() = dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun activeDamageStepsByTenAndStopsAtZero() {
        // Subtracting at 0 leaves the counter at 0, so it cannot go negative.
        click(R.id.img_sub)
        assertEquals("0", text(R.id.txtDmg))
        click(R.id.img_add)
        click(R.id.img_add)
        assertEquals("20", text(R.id.txtDmg))
    }

    @Test
    fun benchShowsFiveSlotsEachWithItsOwnCounter() {
        assertEquals((1..5).map { "Bench $it" }, (0 until bench.childCount).map { text(R.id.txtBench, bench.getChildAt(it)) })
        click(R.id.img_add, bench.getChildAt(2))
        // Only the row at index 2 changes, and the active counter stays at 0.
        assertEquals(listOf("0", "0", "10", "0", "0"), (0 until 5).map { text(R.id.txtDmg, bench.getChildAt(it)) })
        assertEquals("0", text(R.id.txtDmg))
    }

    @Test
    fun switchSwapsActiveWithChosenSlotAndClearsMarkers() {
        click(R.id.img_add)
        click(R.id.img_add)
        click(R.id.img_add, bench.getChildAt(3))
        click(R.id.btnPoison)
        click(R.id.switchBench)
        assertEquals("Switch with:", title())
        val list = dialog().listView
        assertEquals((1..5).map { "Bench $it" }, (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 3 is "Bench 4". The swap gives the active counter that row's 10, and row 3 gets
        // the former active 20. The poison marker set above must also be cleared.
        list.performItemClick(null, 3, 3)
        idle()
        assertEquals("10", text(R.id.txtDmg))
        assertEquals("20", text(R.id.txtDmg, bench.getChildAt(3)))
        assertEquals(emptyList<Int>(), shown())
    }

    /**
     * At 150dp wide, scrolling by one row width brings "Bench 2" into the first child. Slot 0 is
     * then off screen, so the switch has to find rows by adapter position rather than by child
     * index.
     */
    @Test
    @Config(qualifiers = "w150dp")
    fun switchFindsChosenSlotWhenBenchIsScrolledOrSlotIsOffScreen() {
        click(R.id.img_add, bench.getChildAt(0))
        click(R.id.img_add)
        click(R.id.img_add)
        bench.scrollBy(bench.getChildAt(0).width, 0)
        idle()
        assertEquals("Bench 2", text(R.id.txtBench, bench.getChildAt(0)))
        // Slot 0 (10) swaps with the active 20, making active 10 and Bench 1 20. Slot 4 (0) then
        // swaps with the active 10, making active 0.
        for ((slot, active) in listOf(0 to "10", 4 to "0")) {
            click(R.id.switchBench)
            dialog().listView.performItemClick(null, slot, slot.toLong())
            idle()
            assertEquals(active, text(R.id.txtDmg))
        }
        bench.scrollToPosition(0)
        idle()
        assertEquals(listOf("20", "0"), (0 until 2).map { text(R.id.txtDmg, bench.getChildAt(it)) })
    }

    @Test
    fun eachStatusButtonTogglesOnlyItsOwnMarker() {
        val buttons = listOf(R.id.btnBurned, R.id.btnConfuse, R.id.btnParalysis, R.id.btnPoison, R.id.btnSleep)
        // zip pairs the buttons and markers by index, so the two lists must stay in the same
        // order.
        for ((button, marker) in buttons.zip(markers)) {
            click(button)
            assertEquals(listOf(marker), shown())
            click(button)
            assertEquals(emptyList<Int>(), shown())
        }
    }

    @Test
    fun coinFlipPlaysSoundAndShowsResult() {
        // ShadowMediaPlayer needs media info for each data source, and this provider returns
        // default info for all of them.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        click(R.id.coinFlip)
        val player = activity.mp
        assertTrue(player.isPlaying)
        assertTrue(title() in listOf("Heads!", "Tails!"))
        // After all queued tasks run, the player is expected to be in END, the state that follows
        // release().
        idle()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
