// Stand-in for the StartApp ad SDK, which no registry serves: the members this app calls, no ad server.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
