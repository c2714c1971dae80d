// Stand-in for the StartApp ad SDK, which no registry serves. There is no ad server: a load fails
// unless a test has handed over ads with offer(), which the next load then delivers.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private static final ArrayList<NativeAdDetails> offered = new ArrayList<>();
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public static void offer(NativeAdDetails ad) {
        offered.add(ad);
    }

    /**
     * Answers before returning, unlike the real SDK's later network callback.
     */
    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        while (!offered.isEmpty() && nativeAds.size() < preferences.adsNumber) {
            nativeAds.add(offered.remove(0));
        }
        if (nativeAds.isEmpty()) {
            listener.onFailedToReceiveAd(this);
        } else {
            listener.onReceiveAd(this);
        }
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
