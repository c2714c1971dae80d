/*
 * Wraps one MediaPlayer made from a sound resource id, which plays the sound once and then frees
 * the player.
 */
package com.ra.topnew.ringtones.phone.ringtones.saberlight

import android.content.Context
import android.media.MediaPlayer

class SoundBox (context: Context, soundId: Int) {
    var mediaPlayer: MediaPlayer?

    init {
        mediaPlayer = MediaPlayer.create(context, soundId)
    }

    fun startSound(){
        mediaPlayer!!.start()
        mediaPlayer!!.setLooping(false)
    }

    fun stopSound(){
        if (mediaPlayer != null){
            if (mediaPlayer!!.isPlaying){
                mediaPlayer!!.stop()
                mediaPlayer!!.setLooping(false)
            }
            // The player is freed even if it was not playing, and setting it to null makes a later
            // stopSound do nothing.
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }
}
