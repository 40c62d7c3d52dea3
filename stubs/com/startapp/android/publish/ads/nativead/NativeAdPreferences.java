// Stand-in for the StartApp ads SDK: no registry here serves it. Only the members the app calls;
// there is no ad network here, so no ad is ever received.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
    /**
     * Stored only; nothing in this stub reads these settings.
     */
    private int adsNumber = 1;
    private boolean autoBitmapDownload;
    private int primaryImageSize;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        this.primaryImageSize = primaryImageSize;
        return this;
    }
}
