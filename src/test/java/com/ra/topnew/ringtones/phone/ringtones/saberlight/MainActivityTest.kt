/*
 * Drives the main screen through Robolectric: the launcher start, the camera permission request,
 * the drawer's links and the back and start buttons. The start test also renders the screen to a
 * PNG file. The other tests use main(), which grants the camera permission before building
 * MainActivity so that no request is pending. Drawer tests open the drawer without animation and
 * call settle so the drawer's slide runs to the end before state is checked.
 */
package com.ra.topnew.ringtones.phone.ringtones.saberlight

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Draws a second of frames, as a phone does, so that the drawer finishes sliding. */
    private fun settle(activity: Activity) = repeat(10) {
        // Ten passes of 100 ms each advance the main looper's clock by one second in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)))
    }

    /** The launcher's start: also the README's start command, which writes the screen to a PNG. */
    @Test
    fun start() {
        // The launcher intent comes from the manifest, and !! fails the test if no activity is
        // marked as the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // Runs work posted to the main looper during setup, such as the permission request.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.app_name), activity.findViewById<Toolbar>(R.id.toolbar).title)
        // single() also fails if anything besides the camera was requested, since the permission
        // was not granted here.
        assertEquals(Manifest.permission.CAMERA,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        val screen = activity.window.decorView
        // The bitmap matches the laid-out decor view, and createBitmap throws if either size is
        // zero.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory the tests run in.
        val png = File("target/main-screen.png").absoluteFile
        // PNG is lossless, so the quality value of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen written to $png")
    }

    /** The main screen once the camera permission is granted, so that nothing is asked. */
    private fun main(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun cameraPermissionIsNotAskedWhenGranted() {
        assertNull(shadowOf(main()).lastRequestedPermission)
    }

    @Test
    fun drawerItemsCloseTheDrawerAndOpenTheirPages() {
        val activity = main()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        // Share and rate both point at the same store page, but share sends it as text while the
        // others open it.
        val expected = mapOf(
            R.id.s to "https://play.google.com/store/apps/details?id=com.ai.light.saber.simulator",
            R.id.sa to "https://play.google.com/store/apps/developer?id=ExampleStudio",
            R.id.ru to "https://play.google.com/store/apps/details?id=com.ai.light.saber.simulator",
            R.id.pp to "https://privacy-policy.example/p/privacy-policy.html")
        for ((item, url) in expected) {
            // The drawer is reopened each pass because every item is expected to close it.
            drawer.openDrawer(GravityCompat.START, false)
            settle(activity)
            menu.performIdentifierAction(item, 0)
            settle(activity)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            // nextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own item.
            val started = shadowOf(activity).nextStartedActivity
            if (item == R.id.s) {
                assertEquals(Intent.ACTION_SEND, started.action)
                assertEquals("text/plain", started.type)
                assertEquals("Hey i will recommend this app : $url", started.getStringExtra(Intent.EXTRA_TEXT))
            } else {
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertEquals(url, started.dataString)
            }
        }
    }

    @Test
    fun backClosesTheDrawerElseOpensTheExitScreen() {
        val activity = main()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        drawer.openDrawer(GravityCompat.START, false)
        settle(activity)
        // The first back only closes the open drawer, so no activity is started.
        activity.onBackPressed()
        settle(activity)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(shadowOf(activity).nextStartedActivity)

        // With the drawer closed, back starts the exit screen instead.
        activity.onBackPressed()
        assertEquals(ExitActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun startButtonOpensTheSaberScreen() {
        val activity = main()
        activity.findViewById<ImageView>(R.id.ivStart).performClick()
        assertEquals(SaberLightActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
