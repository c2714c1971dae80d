/*
 * Serves as the launch screen. It asks for the camera permission, starts the StartApp ad SDK,
 * wires a toolbar-driven navigation drawer, and opens SaberLightActivity from the start button.
 * Each drawer item closes the drawer and then fires either a plain-text share intent or an
 * ACTION_VIEW intent for a web page. Back first closes an open drawer; otherwise it opens
 * ExitActivity.
 */
package com.ra.topnew.ringtones.phone.ringtones.saberlight

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    var toggle : ActionBarDrawerToggle? = null
    /**
     * Ties the request made in requestPermissions to the result checked in
     * onRequestPermissionsResult.
     */
    private val CAMERA_REQUEST_CODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Runs on every creation, but it only prompts while the camera permission is not yet
        // granted.
        requestPermissions()

        StartAppSDK.init(
            this,
            "YOUR_STARTAPP_APP_ID",
            true
        )
        // Records consent as given, with the current time as its timestamp.
        StartAppSDK.setUserConsent(
            this, "pas", System.currentTimeMillis(), true)
        StartAppAd.disableSplash()

        val layout = findViewById<DrawerLayout>(R.id.drawer)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val navigationView = findViewById<NavigationView>(R.id.navigationView)

        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toggle links the drawer to the toolbar's home button, which
        // setDisplayHomeAsUpEnabled has just enabled.
        toggle = ActionBarDrawerToggle(
            this, layout, toolbar, R.string.drawerOpen,
            R.string.drawerClose
        )
        layout.addDrawerListener(toggle!!)
        // Must run after the listener is added, so the toolbar icon matches the drawer's current
        // open or closed state.
        toggle!!.syncState()
        navigationView.setNavigationItemSelectedListener(this)

        val ivStart = findViewById<ImageView>(R.id.ivStart)

        ivStart.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The ad call and the navigation fire from the same tap, with the ad first and
                // then SaberLightActivity.
                StartAppAd.showAd(this@MainActivity)
                startActivity(Intent(this@MainActivity,SaberLightActivity::class.java))
            }

        })

    }

    private fun requestPermissions() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!=
            PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.size != 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
            ) {

            }
        }
    }



    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val layout = findViewById<DrawerLayout>(R.id.drawer)
        // Every branch closes the drawer before launching an outside activity, so the drawer is
        // shut when the user returns. Ids that match no branch do nothing.
        when (menuItem.itemId) {
            R.id.s -> {
                layout.closeDrawer(GravityCompat.START)
                val sendIntent = Intent()
                // ACTION_SEND with type text/plain offers the recommendation text to any app that
                // accepts plain text.
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey i will recommend this app : https://play.google.com/store/apps/details?id=com.ai.light.saber.simulator"
                )
                sendIntent.type = "text/plain"
                startActivity(sendIntent)
            }
            R.id.sa -> {
                layout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")
                    )
                )
            }
            R.id.ru -> {
                layout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.ai.light.saber.simulator")
                    )
                )
            }
            R.id.pp -> {
                layout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://privacy-policy.example/p/privacy-policy.html")
                    )
                )
            }
        }
        // Returning false keeps the tapped item from being shown as selected in the drawer.
        return false

    }

    override fun onBackPressed() {

        val layout = findViewById<DrawerLayout>(R.id.drawer)

        // super.onBackPressed is never called. An open drawer is closed, and a closed drawer leads
        // to ExitActivity, so this handler never finishes MainActivity itself.
        if (layout.isDrawerOpen(GravityCompat.START)) {
            layout.closeDrawer(GravityCompat.START)
        } else {
            startActivity(Intent(this@MainActivity,ExitActivity::class.java))

        }

    }

}
