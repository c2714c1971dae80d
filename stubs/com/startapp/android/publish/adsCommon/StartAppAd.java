// Stand-in for the StartApp ad SDK, which no registry serves: there is no ad server, so no ad shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
