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
     * Index into laserArray of the blade now shown; this, not nextIndex, is what gets saved. Stays 0
     * until a button is pressed.
     */
    var shownIndex = 0
    val laserArray = intArrayOf(
        R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4,
        R.drawable.l5, R.drawable.l6, R.drawable.l7
    )
    /**
     * Position counter kept one ahead of shownIndex: after Next or Back shows index k, nextIndex
     * becomes k+1, wrapping 6 to 0.
     */
    var nextIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_laser)

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        val ivNext = findViewById<ImageView>(R.id.ivNext)
        val ivLaser = findViewById<ImageView>(R.id.ivLaser)
        val ivSave = findViewById<ImageView>(R.id.ivSave)

        ivNext.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Forward step shows laserArray[nextIndex] and wraps after index 6, so seven taps
                // from the start return to blade 0.
                if(nextIndex == 0){
                    ivLaser.setBackgroundResource(laserArray[0])
                    nextIndex = 1
                    shownIndex = 0
                }else if(nextIndex == 1){
                    ivLaser.setBackgroundResource(laserArray[1])
                    nextIndex = 2
                    shownIndex = 1
                }else if(nextIndex == 2){
                    ivLaser.setBackgroundResource(laserArray[2])
                    nextIndex = 3
                    shownIndex = 2
                }else if(nextIndex == 3){
                    ivLaser.setBackgroundResource(laserArray[3])
                    nextIndex = 4
                    shownIndex = 3
                }else if(nextIndex == 4){
                    ivLaser.setBackgroundResource(laserArray[4])
                    nextIndex = 5
                    shownIndex = 4
                }else if(nextIndex == 5){
                    ivLaser.setBackgroundResource(laserArray[5])
                    nextIndex = 6
                    shownIndex = 5
                }else if(nextIndex == 6){
                    ivLaser.setBackgroundResource(laserArray[6])
                    nextIndex = 0
                    shownIndex = 6
                }

            }

        })
        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Back shows the blade before the one now shown (index shownIndex-1, wrapping 0
                // to 6) and keeps nextIndex one ahead of it, as Next does.
                if(nextIndex == 1){
                    ivLaser.setBackgroundResource(laserArray[6])
                    nextIndex = 0
                    shownIndex = 6
                }else if(nextIndex == 0){
                    ivLaser.setBackgroundResource(laserArray[5])
                    nextIndex = 6
                    shownIndex = 5
                }else if(nextIndex == 6){
                    ivLaser.setBackgroundResource(laserArray[4])
                    nextIndex = 5
                    shownIndex = 4
                }else if(nextIndex == 5){
                    ivLaser.setBackgroundResource(laserArray[3])
                    nextIndex = 4
                    shownIndex = 3
                }else if(nextIndex == 4){
                    ivLaser.setBackgroundResource(laserArray[2])
                    nextIndex = 3
                    shownIndex = 2
                }else if(nextIndex == 3){
                    ivLaser.setBackgroundResource(laserArray[1])
                    nextIndex = 2
                    shownIndex = 1
                }else if(nextIndex == 2){
                    ivLaser.setBackgroundResource(laserArray[0])
                    nextIndex = 1
                    shownIndex = 0
                }
            }

        })

        ivSave.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Store the chosen laser index for SaberLightActivity
                var sharedPreferences = getSharedPreferences("spL", Context.MODE_PRIVATE)
                var editor = sharedPreferences.edit()
                // shownIndex is always 0 to 6 here, which keeps laserArray[savedLaser] in
                // SaberLightActivity in range.
                editor.putInt("idL", shownIndex)
                editor.apply()

                startActivity(Intent(this@LaserActivity,DoneActivity::class.java))
                // Finishing removes this screen so Back from DoneActivity does not return to the
                // picker.
                finish()
            }

        })

    }
}
