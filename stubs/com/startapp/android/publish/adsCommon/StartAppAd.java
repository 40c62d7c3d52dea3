// Stand-in for the StartApp ads SDK: no registry here serves it. Only the members the app calls;
// there is no ad network here, so no ad is ever received.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Shows nothing; the SDK displays an ad here.
     */
    public static void showAd(Context context) {
    }

    // Acts as an ad shown and closed at once, so code waiting on adHidden moves on.
    public boolean showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }
}
