/*
 * Shows two switches whose on/off state is kept as the boolean flags isF and isV in the private
 * shared-preference files spF and spV, and loads one native ad into nativeAdLayout. onCreate first
 * starts the ad request, which finishes asynchronously through nativeAdListener, then restores
 * both switches from storage and only then attaches their change listeners. The listener reads the
 * loaded ads back from the startAppNativeAd field, so that field must be set before loadAd is
 * called.
 */
package com.ra.topnew.ringtones.phone.ringtones.saberlight

import android.graphics.Color
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.startapp.android.publish.ads.nativead.NativeAdDetails
import com.startapp.android.publish.ads.nativead.NativeAdPreferences
import com.startapp.android.publish.ads.nativead.StartAppNativeAd
import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener

class SettingsActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate creates it; the listener reads the loaded ads from this same
     * instance.
     */
    var startAppNativeAd: StartAppNativeAd? = null

    /**
     * The ad SDK calls this back after loadAd, and it builds the image and text views at runtime
     * inside nativeAdLayout.
     */
    private val nativeAdListener = object : AdEventListener {
        override fun onReceiveAd(ad: Ad) {
            val nativeAds = startAppNativeAd!!.nativeAds
            var nativeAdDetails: NativeAdDetails? = null
            // Only the first ad is used, since one ad is requested; an empty list leaves the
            // layout as it was.
            if (nativeAds.size > 0) {
                nativeAdDetails = nativeAds.get(0)
            }
            if (nativeAdDetails == null) return

            val nativeAdLayout = findViewById<LinearLayout>(R.id.nativeAdLayout)
            val nativeImage = ImageView(this@SettingsActivity)
            // The bitmap is ready here because the request turns on automatic bitmap download.
            nativeImage.setImageBitmap(nativeAdDetails.getImageBitmap())
            nativeAdLayout.addView(nativeImage)

            val nativeText = TextView(this@SettingsActivity)
            nativeText.setText(
                ("Title: " + nativeAdDetails.getTitle() + "\n\n"
                        + "Description: " + nativeAdDetails.getDescription() + "\n\n"
                        + "Rating: " + nativeAdDetails.getRating() + "\n\n"
                        + "ImageUrl: " + nativeAdDetails.getImageUrl() + "\n\n"
                        + "SecondaryImageUrl: " + nativeAdDetails.getSecondaryImageUrl())
            )
            nativeText.setTextColor(Color.WHITE)
            nativeAdLayout.addView(nativeText)


            // Registering the whole layout makes a tap on either the image or the text count as
            // interaction with this ad.
            nativeAdDetails.registerViewForInteraction(nativeAdLayout)
        }

        override fun onFailedToReceiveAd(ad: Ad) {
            val nativeAdLayout = findViewById<LinearLayout>(R.id.nativeAdLayout)
            val nativeText = TextView(this@SettingsActivity)
            nativeAdLayout.addView(nativeText)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val sF = findViewById<Switch>(R.id.sF)
        val sV = findViewById<Switch>(R.id.sV)

        // This must be assigned before loadAd, because onReceiveAd dereferences this field with
        // !!.
        startAppNativeAd = StartAppNativeAd(this)

        startAppNativeAd!!.loadAd(
            NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), nativeAdListener)

        val settingsFlash = getSharedPreferences("spF", MODE_PRIVATE)
        val editF = settingsFlash.edit()

        val settingsVibro = getSharedPreferences("spV", MODE_PRIVATE)
        val editV = settingsVibro.edit()

        // Each flag is false when nothing has been saved yet, so on first launch both switches
        // start off.
        val iF = settingsFlash.getBoolean("isF", false)
        val iV = settingsVibro.getBoolean("isV", false)

        // The switches are restored before their listeners are attached, so restoring saved state
        // writes nothing back to storage.
        if (iF){
            sF.isChecked = true
        }

        if (iV){
            sV.isChecked = true
        }


        // Each toggle stores the new checked state through the editor made once in onCreate, and
        // apply() saves it asynchronously.
        sF.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
                if (checked){
                    editF.putBoolean("isF", true)
                    editF.apply()
                } else {
                    editF.putBoolean("isF", false)
                    editF.apply()
                }
            }
        })

        sV.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
                if (checked){
                    editV.putBoolean("isV", true)
                    editV.apply()
                } else {
                    editV.putBoolean("isV", false)
                    editV.apply()
                }
            }
        })

    }
}
