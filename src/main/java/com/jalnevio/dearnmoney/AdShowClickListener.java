/*
 * On click, shows the activity's StartApp ad and passes an AdDismissListener, which opens the tab
 * screen when the ad is hidden.
 */
package com.jalnevio.dearnmoney;

import android.view.View;

class AdShowClickListener implements View.OnClickListener {
    final SpinEarn_Activity_Loader activity;

    AdShowClickListener(SpinEarn_Activity_Loader activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startAppAd.showAd(new AdDismissListener(this));
    }
}
