/*
 * Shows a completion screen that requests one native ad when created and, once the ad arrives,
 * fills the nativeAdLayout container with the ad's image and a text block of its details. onCreate
 * creates the ad object, then starts the load with the listener field. The listener reads that
 * same object back, so the object has to be assigned before loadAd runs. The done button only
 * closes the screen.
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

public class DoneActivity extends AppCompatActivity {
    /**
     * Created in onCreate and shared with the listener, which pulls the loaded ads from it in
     * onReceiveAd.
     */
    StartAppNativeAd startAppNativeAd;

    /**
     * Callback pair passed to loadAd. Both callbacks look up the container by id, so they rely on
     * setContentView having already run in onCreate.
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
            // An empty list leaves nativeAd null, so the method stops without touching the layout.
            if (nativeAd == null) {
                return; // Check if ad exists before proceeding
            }
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            ImageView nativeImage = new ImageView(DoneActivity.this);

            nativeImage.setImageBitmap(nativeAd.getImageBitmap());
            // addView appends rather than replacing earlier children, so each successful callback
            // adds another image and text pair.
            nativeAdLayout.addView(nativeImage);

            TextView nativeDetails = new TextView(DoneActivity.this);
            // Each detail sits on its own labelled line with a blank line between, in the order
            // Title, Description, Rating, then both image URLs, with no break after the last one.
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
            TextView error = new TextView(DoneActivity.this);
            nativeAdLayout.addView(error);

            // ad failed to load
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        startAppNativeAd = new StartAppNativeAd(this);

        // The outcome of this request is delivered to nativeAdListener rather than returned here.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)                // Load 1 Native Ad.
                .setAutoBitmapDownload(true)    // Retrieve Bitmaps automatically; otherwise, use the image url.
                .setPrimaryImageSize(2), nativeAdListener);


        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity, so the user goes back to the activity that started
                // it.
                finish();
            }
        });

    }
}
