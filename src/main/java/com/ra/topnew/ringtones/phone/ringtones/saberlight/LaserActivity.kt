package com.ra.topnew.ringtones.phone.ringtones.saberlight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

/**
 * Lets the user step through the seven blade drawables and saves the shown one as the laser index
 * read by SaberLightActivity.
 */
class LaserActivity : AppCompatActivity() {
    /**
     * Index into laserArray of the blade now shown; this, not i, is what gets saved. Stays 0 until
     * a button is pressed.
     */
    var s = 0
    val laserArray = intArrayOf(
        R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4,
        R.drawable.l5, R.drawable.l6, R.drawable.l7
    )
    /**
     * Position counter kept one ahead of s when moving forward: after Next shows index k, i
     * becomes k+1, wrapping 6 to 0.
     */
    var i = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_laser)

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        val ivNext = findViewById<ImageView>(R.id.ivNext)
        val ivLaser = findViewById<ImageView>(R.id.ivLaser)
        val ivSave = findViewById<ImageView>(R.id.ivSave)

        ivNext.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Forward step shows laserArray[i] and wraps after index 6, so seven taps from the
                // start return to blade 0.
                if(i == 0){
                    ivLaser.setBackgroundResource(laserArray[0])
                    i = 1
                    s = 0
                }else if(i == 1){
                    ivLaser.setBackgroundResource(laserArray[1])
                    i = 2
                    s = 1
                }else if(i == 2){
                    ivLaser.setBackgroundResource(laserArray[2])
                    i = 3
                    s = 2
                }else if(i == 3){
                    ivLaser.setBackgroundResource(laserArray[3])
                    i = 4
                    s = 3
                }else if(i == 4){
                    ivLaser.setBackgroundResource(laserArray[4])
                    i = 5
                    s = 4
                }else if(i == 5){
                    ivLaser.setBackgroundResource(laserArray[5])
                    i = 6
                    s = 5
                }else if(i == 6){
                    ivLaser.setBackgroundResource(laserArray[6])
                    i = 0
                    s = 6
                }

            }

        })
        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Back shows the blade before the one now shown (index s-1, wrapping 0 to 6)
                // and keeps i one ahead of it, as Next does.
                if(i == 1){
                    ivLaser.setBackgroundResource(laserArray[6])
                    i = 0
                    s = 6
                }else if(i == 0){
                    ivLaser.setBackgroundResource(laserArray[5])
                    i = 6
                    s = 5
                }else if(i == 6){
                    ivLaser.setBackgroundResource(laserArray[4])
                    i = 5
                    s = 4
                }else if(i == 5){
                    ivLaser.setBackgroundResource(laserArray[3])
                    i = 4
                    s = 3
                }else if(i == 4){
                    ivLaser.setBackgroundResource(laserArray[2])
                    i = 3
                    s = 2
                }else if(i == 3){
                    ivLaser.setBackgroundResource(laserArray[1])
                    i = 2
                    s = 1
                }else if(i == 2){
                    ivLaser.setBackgroundResource(laserArray[0])
                    i = 1
                    s = 0
                }
            }

        })

        ivSave.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Store the chosen laser index for SaberLightActivity
                var sharedPreferences = getSharedPreferences("spL", Context.MODE_PRIVATE)
                var editor = sharedPreferences.edit()
                // s is always 0 to 6 here, which keeps laserArray[savedLaser] in
                // SaberLightActivity in range.
                editor.putInt("idL", s)
                editor.apply()

                startActivity(Intent(this@LaserActivity,DoneActivity::class.java))
                // Finishing removes this screen so Back from DoneActivity does not return to the
                // picker.
                finish()
            }

        })

    }
}
