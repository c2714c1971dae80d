/*
 * Shows the saber screen: a hilt image from laserArray, and a blade image from lightArray that the
 * user switches on and off by tapping the hilt. Choices live in SharedPreferences. The hilt index
 * is under "spL"/"idL" and is written by LaserActivity. The light index is under "spLi"/"idLi" and
 * is written by the colour dialog here. The torch and vibration flags are under "spF" and "spV".
 * onCreate and onResume reload the hilt and the flags, while the light index is read at each tap.
 * bladeState and flashLightStatus carry on/off state between taps, and onPause turns a lit torch
 * off.
 */
package com.ra.topnew.ringtones.phone.ringtones.saberlight

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.startapp.android.publish.adsCommon.StartAppAd

class SaberLightActivity : AppCompatActivity() {
    /**
     * Torch option, read from "spF"/"isF"; vibrationEnabled is the vibration option from
     * "spV"/"isV".
     */
    var flashEnabled = false
    /**
     * bAnimation plays when the blade opens and tAnimation when it closes; both are loaded once in
     * onCreate and reused on every tap.
     */
    var bAnimation: Animation? = null
    /**
     * True only while openFlashLight or onPause has last set the torch on; openFlashLight flips it
     * and onPause clears it.
     */
    var flashLightStatus = false
    /**
     * 0 means the next hilt tap opens the blade; 1 means it closes it.
     */
    var bladeState = 0
    var lightIndex = 0
    var tAnimation: Animation? = null
    var vibrationEnabled = false

    /**
     * Holds the same seven drawables in the same order as LaserActivity's array, so the index
     * saved there picks the same hilt here.
     */
    val laserArray = intArrayOf(
        R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4,
        R.drawable.l5, R.drawable.l6, R.drawable.l7
    )
    /**
     * The order matches the dialog's item names, because the tapped position is stored as the
     * index. For example, "Cyan" is item 3 and lightArray[3] is cyan.
     */
    val lightArray = intArrayOf(
        R.drawable.blue, R.drawable.white, R.drawable.yellow,
        R.drawable.cyan, R.drawable.green, R.drawable.pink, R.drawable.red
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saber_light)

        val llSettings = findViewById<LinearLayout>(R.id.llSettings)
        val ivColor = findViewById<ImageView>(R.id.ivColor)
        val ivSaber = findViewById<ImageView>(R.id.ivSaber)
        val ivSetting = findViewById<ImageView>(R.id.ivSetting)
        val ivLaser = findViewById<ImageView>(R.id.ivLaser)
        val ivLight = findViewById<ImageView>(R.id.ivLight)

        val laserPreferences = getSharedPreferences("spL", Context.MODE_PRIVATE)
        // Defaults to 0 before LaserActivity has saved anything, which shows the first hilt.
        val savedLaser = laserPreferences.getInt("idL", 0)

        val flashPreferences = getSharedPreferences("spF", Context.MODE_PRIVATE)
        flashEnabled = flashPreferences.getBoolean("isF", false)

        val vibrationPreferences = getSharedPreferences("spV", Context.MODE_PRIVATE)
        vibrationEnabled = vibrationPreferences.getBoolean("isV", false)

        ivLaser.setBackgroundResource(laserArray[savedLaser])

        bAnimation = AnimationUtils.loadAnimation(this, R.anim.btt_animation)
        tAnimation = AnimationUtils.loadAnimation(this, R.anim.ttb_animation)

        ivColor.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The dialog only stores the choice. The blade image changes at the next hilt tap,
                // when the index is reread.
                val builder = AlertDialog.Builder(this@SaberLightActivity)
                builder.setTitle("Choose an Light")
                    .setItems(arrayOf("Blue", "White", "Yellow", "Cyan", "Green", "Pink", "Red"),
                        DialogInterface.OnClickListener { dialogInterface, which ->

                            val lightPreferences = getSharedPreferences("spLi", Context.MODE_PRIVATE)
                            var editor = lightPreferences.edit()

                            // Each branch stores which itself, so picking "Green" stores 4. apply
                            // updates the in-memory preferences at once, so the next hilt tap sees
                            // the new value even before the disk write ends.
                            when (which) {
                                0 ->{
                                    editor.putInt("idLi", 0)
                                    editor.apply()
                                    dialogInterface.cancel()
                                }
                                1 ->{
                                    editor.putInt("idLi", 1)
                                    editor.apply()
                                    dialogInterface.cancel()

                                }
                                2 ->{
                                    editor.putInt("idLi", 2)
                                    editor.apply()
                                    dialogInterface.cancel()

                                }
                                3 ->{
                                    editor.putInt("idLi", 3)
                                    editor.apply()
                                    dialogInterface.cancel()

                                }
                                4 ->{
                                    editor.putInt("idLi", 4)
                                    editor.apply()
                                    dialogInterface.cancel()

                                }
                                5 ->{
                                    editor.putInt("idLi", 5)
                                    editor.apply()
                                    dialogInterface.cancel()

                                }
                                6 ->{
                                    editor.putInt("idLi", 6)
                                    editor.apply()
                                    dialogInterface.cancel()

                                }
                            }
                        })
                val dialog = builder.create()
                dialog.show()

            }

        })
        ivSaber.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Returning from LaserActivity triggers onResume, which reloads the saved hilt.
                StartAppAd.showAd(this@SaberLightActivity)
                startActivity(Intent(this@SaberLightActivity,LaserActivity::class.java))

            }

        })

        ivSetting.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Whatever is stored under "spF" and "spV" on return is picked up by onResume.
                StartAppAd.showAd(this@SaberLightActivity)
                startActivity(Intent(this@SaberLightActivity,SettingsActivity::class.java))

            }

        })

        // Fetched once here and captured by the hilt listener below.
        var vibratorService = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Tapping the hilt switches the blade on (bladeState == 0) or off
        ivLaser.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

                val lightPreferences = getSharedPreferences("spLi", Context.MODE_PRIVATE)
                // Read on every tap, not cached, so a colour chosen in the dialog applies without
                // leaving the screen.
                lightIndex = lightPreferences.getInt("idLi", 0)

                // Set before the branch, so the closing animation also uses the current colour.
                ivLight.setBackgroundResource(lightArray[lightIndex])

                if (bladeState == 0){
                    // Opening hides the settings row and makes the blade visible before animating
                    // it in.
                    llSettings.visibility = View.GONE
                    ivLight.visibility = View.VISIBLE
                    ivLight.startAnimation(bAnimation)

                    val soundBox = SoundBox(this@SaberLightActivity, R.raw.open)
                    soundBox.startSound()

                    // The torch call toggles rather than sets, so on close it is called only while
                    // the torch is lit: onPause may already have turned it off.
                    if (flashEnabled){
                        openFlashLight()
                    }

                    if(vibrationEnabled){
                        // Gives a 400 ms buzz on both opening and closing, and only when the
                        // vibration flag is set.
                        vibratorService.vibrate(400)
                    }

                    bladeState = 1
                }else{

                    // Closing brings the settings row back and plays tAnimation, but does not
                    // change ivLight's visibility here.
                    llSettings.visibility = View.VISIBLE
                    ivLight.startAnimation(tAnimation)

                    val soundBox = SoundBox(this@SaberLightActivity, R.raw.close)
                    soundBox.startSound()

                    if (flashEnabled && flashLightStatus){
                        openFlashLight()
                    }

                    if(vibrationEnabled){
                        vibratorService.vibrate(400)
                    }

                    bladeState = 0
                }

            }

        })

    }

    override fun onResume() {
        super.onResume()

        // onResume also runs right after onCreate, so at launch the hilt and flags are loaded
        // twice. Rereading them here is what picks up changes made in LaserActivity or under
        // "spF"/"spV".
        val laserPreferences = getSharedPreferences("spL", Context.MODE_PRIVATE)
        val savedLaser = laserPreferences.getInt("idL", 0)

        val flashPreferences = getSharedPreferences("spF", Context.MODE_PRIVATE)
        flashEnabled = flashPreferences.getBoolean("isF", false)

        val vibrationPreferences = getSharedPreferences("spV", Context.MODE_PRIVATE)
        vibrationEnabled = vibrationPreferences.getBoolean("isV", false)

        val ivLaser = findViewById<ImageView>(R.id.ivLaser)
        ivLaser.setBackgroundResource(laserArray[savedLaser])

    }

    // Toggles the torch of the first camera
    private fun openFlashLight() {
        // The camera service is fetched on each call, rather than kept as a field.
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        // The torch of the first listed camera is used; a device with no camera has no torch.
        val cameraId = cameraManager.cameraIdList.firstOrNull() ?: return

        // The branch is chosen by flashLightStatus, and the flag flips only when setTorchMode
        // returns normally. A CameraAccessException leaves the flag and the torch as they were.
        if (!flashLightStatus) {
            try {
                cameraManager.setTorchMode(cameraId, true)
                flashLightStatus = true
            } catch (e: CameraAccessException) {
            }
        } else {
            try {
                cameraManager.setTorchMode(cameraId, false)
                flashLightStatus = false
            } catch (e: CameraAccessException) {
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Turns off a lit torch when the screen leaves the foreground. bladeState is left as it
        // was, so after returning the blade can still be open with the torch off.
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager

        if (flashLightStatus) {
            // Indexing [0] is reached only while flashLightStatus is true, which openFlashLight
            // sets only after finding a camera id, so the list is not empty here.
            val cameraId = cameraManager.cameraIdList[0]
            try {
                cameraManager.setTorchMode(cameraId, false)
                flashLightStatus = false
            } catch (e: CameraAccessException) {
            }
        }

    }

}
