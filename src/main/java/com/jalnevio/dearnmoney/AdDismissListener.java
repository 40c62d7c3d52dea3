/*
 * Opens SpinEarn_TabActivity once the ad shown by AdShowClickListener is hidden. Clicks, failures
 * to display and successful displays are ignored.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class AdDismissListener implements AdDisplayListener {
    final AdShowClickListener owner;

    AdDismissListener(AdShowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void adHidden(Ad ad) {
        // The intent is built from the application context of the activity that showed the ad.
        this.owner.activity.startActivity(new Intent(this.owner.activity.getApplicationContext(), SpinEarn_TabActivity.class));
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {

    }
}
