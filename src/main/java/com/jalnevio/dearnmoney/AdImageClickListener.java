/*
 * Starts an ACTION_VIEW intent for the loader activity's adLink field, read at tap time, so
 * whatever value the activity holds when tapped is the one opened.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the saved Ad_Link URL in a browser when the server ad's image is tapped.
 */
class AdImageClickListener implements View.OnClickListener {
    final SpinEarn_Activity_Loader activity;

    AdImageClickListener(SpinEarn_Activity_Loader activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.adLink)));
    }
}
