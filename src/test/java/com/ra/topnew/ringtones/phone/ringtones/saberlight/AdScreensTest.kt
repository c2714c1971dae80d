/*
 * Checks the screens that show a native ad and the exit and done buttons, using Robolectric to
 * build each activity and click its views. Ads come from the StartApp stub: opening a screen with
 * nothing offered shows an empty placeholder, while a screen opened after StartAppNativeAd.offer
 * shows that ad's bitmap and text. The loop relies on the stub's static offer queue, so each offer
 * must come before the open that is meant to consume it.
 */
package com.ra.topnew.ringtones.phone.ringtones.saberlight

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.startapp.android.publish.ads.nativead.NativeAdDetails
import com.startapp.android.publish.ads.nativead.StartAppNativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    @Test
    fun exitScreenLeavesTheAppOrGoesBack() {
        // Both exit buttons are checked only for finishing the screen, not for what, if anything,
        // is started next.
        val leave = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        leave.findViewById<ImageView>(R.id.ivE).performClick()
        assertTrue(leave.isFinishing)

        val stay = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        stay.findViewById<ImageView>(R.id.ivN).performClick()
        assertTrue(stay.isFinishing)
    }

    @Test
    fun doneButtonClosesTheDoneScreen() {
        val done = Robolectric.buildActivity(DoneActivity::class.java).setup().get()
        assertFalse(done.isFinishing)
        done.findViewById<TextView>(R.id.btnDone).performClick()
        assertTrue(done.isFinishing)
    }

    @Test
    fun adScreensShowTheNativeAdOrAnEmptyView() {
        // Each pass offers exactly one ad and the second open consumes it, so the static queue is
        // empty again when the next screen's first open runs.
        for (screen in listOf(SettingsActivity::class.java, DoneActivity::class.java, ExitActivity::class.java)) {
            val empty = open(screen)
            // With no offered ad the stub's load fails, leaving one TextView whose text is empty.
            assertEquals(1, empty.childCount)
            assertEquals("", (empty.getChildAt(0) as TextView).text.toString())

            val image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            val ad = NativeAdDetails(image, "Saber", "Hilts", 4.5f, "http://ad/1.png", "http://ad/2.png")
            StartAppNativeAd.offer(ad)
            val shown = open(screen)
            // The same Bitmap instance must reach the ImageView, not a copy.
            assertSame(image, ((shown.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap)
            // Each field is labelled and separated by a blank line, and the rating 4.5f prints as
            // 4.5.
            assertEquals("Title: Saber\n\nDescription: Hilts\n\nRating: 4.5\n\n" +
                "ImageUrl: http://ad/1.png\n\nSecondaryImageUrl: http://ad/2.png",
                (shown.getChildAt(1) as TextView).text.toString())
            // The screen registers its whole ad layout with the ad for interaction.
            assertSame(shown, ad.registeredView)
        }
    }

    /**
     * setup() creates, starts and resumes the activity before its ad layout is looked up.
     */
    private fun open(screen: Class<out Activity>) =
        Robolectric.buildActivity(screen).setup().get().findViewById<LinearLayout>(R.id.nativeAdLayout)
}
