// Stand-in for the StartApp ad SDK, which no registry serves: one native ad's content.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public class NativeAdDetails {
    private final Bitmap imageBitmap;
    private final String title;
    private final String description;
    private final float rating;
    private final String imageUrl;
    private final String secondaryImageUrl;
    /** The view that clicks on this ad come from, once registered. */
    public View registeredView;

    public NativeAdDetails(Bitmap imageBitmap, String title, String description, float rating,
                           String imageUrl, String secondaryImageUrl) {
        this.imageBitmap = imageBitmap;
        this.title = title;
        this.description = description;
        this.rating = rating;
        this.imageUrl = imageUrl;
        this.secondaryImageUrl = secondaryImageUrl;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public float getRating() {
        return rating;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSecondaryImageUrl() {
        return secondaryImageUrl;
    }

    /**
     * In this stub, registering only stores the view in registeredView for tests to read, whereas
     * the StartApp SDK also tracks the ad's impressions and clicks.
     */
    public void registerViewForInteraction(View view) {
        registeredView = view;
    }
}
