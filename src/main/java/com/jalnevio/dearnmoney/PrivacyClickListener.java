/*
 * Starts an ACTION_VIEW intent on the loader activity's privacyPolicyUrl, read at tap time, so the
 * value the activity holds when tapped is the one used.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the saved PrivacyPolicy URL in a browser when the privacy button is tapped.
 */
class PrivacyClickListener implements View.OnClickListener {
    final SpinEarn_Activity_Loader activity;

    PrivacyClickListener(SpinEarn_Activity_Loader activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.privacyPolicyUrl)));
    }
}
