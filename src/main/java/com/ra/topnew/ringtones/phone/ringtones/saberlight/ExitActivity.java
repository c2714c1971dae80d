/*
 * Shows an exit prompt that loads one native ad and, on success, appends the ad's image and a text
 * summary of its details to nativeAdLayout. The load starts in onCreate and is handled by the
 * listener field. That listener reads the startAppNativeAd object assigned just before loadAd. Two
 * image views decide the outcome: ivE ends this activity and the ones below it in the task that
 * share its affinity, while ivN only dismisses this screen.
 */
package com.ra.topnew.ringtones.phone.ringtones.saberlight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class ExitActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before loadAd; the listener's onReceiveAd reads the loaded ads from it.
     */
    StartAppNativeAd startAppNativeAd;
    /**
     * Handles the load result. Both callbacks find the container by id, which only works after
     * setContentView has run in onCreate.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();    // Get all the ad details in an ArrayList
            NativeAdDetails nativeAd;
            if (nativeAds.size() > 0) {
                // Get one ad from the list and use it
                nativeAd = nativeAds.get(0);
            } else {
                // Ad array is empty
                nativeAd = null;
            }
            // nativeAd is null here only when the returned list was empty; returning leaves the
            // layout unchanged.
            if (nativeAd == null) {
                return; // Check if ad exists before proceeding
            }
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            ImageView nativeImage = new ImageView(ExitActivity.this);

            nativeImage.setImageBitmap(nativeAd.getImageBitmap());
            // addView appends, so repeated successful callbacks stack additional image and text
            // views in the container.
            nativeAdLayout.addView(nativeImage);

            TextView nativeDetails = new TextView(ExitActivity.this);
            // Builds one string with each detail on a labelled line, separated by blank lines,
            // ending with the secondary image URL without a trailing break.
            String txt = "Title: " + nativeAd.getTitle() + "\n\n" +
                    "Description: " + nativeAd.getDescription() + "\n\n" +
                    "Rating: " + nativeAd.getRating() + "\n\n" +
                    "ImageUrl: " + nativeAd.getImageUrl() + "\n\n" +
                    "SecondaryImageUrl: " + nativeAd.getSecondaryImageUrl();
            nativeDetails.setText(txt);
            nativeDetails.setTextColor(Color.WHITE);
            nativeAdLayout.addView(nativeDetails);

            // Register the ad layout for interaction with the ad
            nativeAd.registerViewForInteraction(nativeAdLayout);

        }
        @Override
        public void onFailedToReceiveAd(Ad ad) {
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            TextView error = new TextView(ExitActivity.this);
            nativeAdLayout.addView(error);

            // ad failed to load
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        startAppNativeAd = new StartAppNativeAd(this);

        // The request sets only the ad count, automatic bitmap download and primary image size,
        // and the result goes to nativeAdListener.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)                // Load 1 Native Ad.
                .setAutoBitmapDownload(true)    // Retrieve Bitmaps automatically; otherwise, use the image url.
                .setPrimaryImageSize(2), nativeAdListener);


        findViewById(R.id.ivE).setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and the activities beneath it in the task
                // that share its affinity. With the finish call, this closes those screens instead
                // of just returning one step back.
                finishAffinity();
               finish();
            }
        });
        findViewById(R.id.ivN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes, so the user returns to the activity that opened it.
                finish();
            }
        });
    }
}
