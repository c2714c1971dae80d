/*
 * Drives the saber screen, the hilt chooser and the settings screen through Robolectric, with a
 * fake camera, vibrator and media player standing in for the device. saber() writes the flash and
 * vibration settings to shared preferences before building the activity, and pause-then-resume
 * makes the screen read them again. Each sound the app plays is recorded in played, so a test
 * checks the latest sound with played.last(). Colour, hilt and switch choices are checked both in
 * preferences and in what the saber screen shows next.
 */
package com.ra.topnew.ringtones.phone.ringtones.saberlight

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SaberLightActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the camera manager, which records the torch state per camera id.
     */
    private val torch by lazy { shadowOf(app.getSystemService(CameraManager::class.java)) }
    private val vibrator by lazy { shadowOf(app.getSystemService(Vibrator::class.java)) }
    /**
     * Every media source the app plays, oldest first.
     */
    private val played = mutableListOf<DataSource>()

    /** The phone's camera, and media info for each sound that the app plays, which is noted. */
    @Before
    fun device() {
        // Camera "0" must exist before the app turns the torch on or off.
        torch.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // The provider records each source and returns default media info, so playback can go
        // ahead.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo() }
    }

    /**
     * Built the same way as the raw-resource URI the app plays, so it compares equal with the
     * recorded source.
     */
    private fun sound(id: Int) = DataSource.toDataSource("android.resource://${app.packageName}/$id")

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun saber(flash: Boolean, vibration: Boolean): ActivityController<SaberLightActivity> {
        // commit() writes synchronously, so the values are in place before the activity reads
        // them.
        prefs("spF").edit().putBoolean("isF", flash).commit()
        prefs("spV").edit().putBoolean("isV", vibration).commit()
        return Robolectric.buildActivity(SaberLightActivity::class.java).setup()
    }

    /**
     * Gives the drawable resource id that the view's background was loaded from.
     */
    private fun drawn(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun hiltTapsToggleTheBladeWithSoundTorchAndVibration() {
        val controller = saber(flash = false, vibration = false)
        val activity = controller.get()
        val llSettings = activity.findViewById<LinearLayout>(R.id.llSettings)
        val ivLight = activity.findViewById<ImageView>(R.id.ivLight)
        val ivLaser = activity.findViewById<ImageView>(R.id.ivLaser)

        // The first tap opens the blade: settings are hidden, the light shows, and with no saved
        // colour it is blue.
        ivLaser.performClick()
        assertEquals(View.GONE, llSettings.visibility)
        assertEquals(View.VISIBLE, ivLight.visibility)
        assertEquals(R.drawable.blue, drawn(ivLight))
        assertEquals(sound(R.raw.open), played.last())
        // With flash off the torch is never set, so looking up its state for camera "0" throws.
        assertThrows(NullPointerException::class.java) { torch.getTorchMode("0") } // never set
        assertFalse(vibrator.isVibrating)
        ivLaser.performClick()
        assertEquals(View.VISIBLE, llSettings.visibility)
        assertEquals(sound(R.raw.close), played.last())

        // Both settings on, read again when the screen resumes.
        prefs("spF").edit().putBoolean("isF", true).commit()
        prefs("spV").edit().putBoolean("isV", true).commit()
        // Pausing and then resuming makes the screen read the new settings, so the next tap uses
        // the torch and vibration.
        controller.pause().resume()
        ivLaser.performClick()
        assertTrue(torch.getTorchMode("0"))
        assertTrue(vibrator.isVibrating)
        // Each tap vibrates for 400 ms.
        assertEquals(400, vibrator.milliseconds)
        // Advancing one second, past the 400 ms, lets the vibration end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(vibrator.isVibrating)
        ivLaser.performClick()
        assertFalse(torch.getTorchMode("0"))
        assertTrue(vibrator.isVibrating)

        // Opens the blade with the torch on, so the pause has something to turn off.
        ivLaser.performClick()
        controller.pause()
        assertFalse(torch.getTorchMode("0"))
        // Closing the blade after the pause put the torch out leaves it out.
        controller.resume()
        ivLaser.performClick()
        assertFalse(torch.getTorchMode("0"))
    }

    @Test
    fun colourDialogSavesTheChoiceForTheNextOpening() {
        val activity = saber(flash = false, vibration = false).get()
        activity.findViewById<ImageView>(R.id.ivColor).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Collects the dialog's list entries in order; the index saved later is a position in this
        // list.
        val names = dialog.listView.adapter.run { (0 until count).map { getItem(it) } }
        assertEquals(listOf("Blue", "White", "Yellow", "Cyan", "Green", "Pink", "Red"), names)

        // Position 3 is Cyan, so 3 is saved as idLi and the blade then uses the cyan drawable.
        dialog.listView.performItemClick(null, 3, 3)
        assertEquals(3, prefs("spLi").getInt("idLi", -1))
        assertFalse(dialog.isShowing)
        activity.findViewById<ImageView>(R.id.ivLaser).performClick()
        assertEquals(R.drawable.cyan, drawn(activity.findViewById(R.id.ivLight)))
    }

    @Test
    fun hiltChooserSavesTheShownHiltForTheSaberScreen() {
        val controller = saber(flash = false, vibration = false)
        val activity = controller.get()
        activity.findViewById<ImageView>(R.id.ivSaber).performClick()
        assertEquals(LaserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The chooser is built separately because Robolectric only records the started intent and
        // does not launch the activity.
        val chooser = Robolectric.buildActivity(LaserActivity::class.java).setup().get()
        val hilt = chooser.findViewById<ImageView>(R.id.ivLaser)
        assertEquals(R.drawable.l1, drawn(hilt))
        chooser.findViewById<ImageView>(R.id.ivNext).performClick()
        assertEquals(R.drawable.l2, drawn(hilt))
        chooser.findViewById<ImageView>(R.id.ivBack).performClick()
        assertEquals(R.drawable.l1, drawn(hilt))
        // Going back from the first hilt, l1, wraps round to the last one, l7.
        chooser.findViewById<ImageView>(R.id.ivBack).performClick()
        assertEquals(R.drawable.l7, drawn(hilt))
        chooser.findViewById<ImageView>(R.id.ivSave).performClick()
        // The saved index is zero-based, so l7 is stored as 6.
        assertEquals(6, prefs("spL").getInt("idL", -1))
        assertEquals(DoneActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component!!.className)
        assertTrue(chooser.isFinishing)

        // After resuming, the saber screen shows the hilt saved by the chooser.
        controller.pause().resume()
        assertEquals(R.drawable.l7, drawn(activity.findViewById(R.id.ivLaser)))
    }

    @Test
    fun settingsShowAndSaveTheSwitches() {
        val activity = saber(flash = true, vibration = false).get()
        activity.findViewById<ImageView>(R.id.ivSetting).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val sF = settings.findViewById<Switch>(R.id.sF)
        val sV = settings.findViewById<Switch>(R.id.sV)
        // The switches start from the settings saber() wrote: flash on, vibration off.
        assertTrue(sF.isChecked)
        assertFalse(sV.isChecked)
        sF.performClick()
        sV.performClick()
        // A click on each switch flips it and saves the new value to its preference straight away.
        assertFalse(prefs("spF").getBoolean("isF", true))
        assertTrue(prefs("spV").getBoolean("isV", false))
    }
}
