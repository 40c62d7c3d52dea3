/*
 * Opens this app's store page. It first tries a market: link for the package name; if no activity
 * handles that, it opens the web page for the same package.
 */
package com.jalnevio.dearnmoney;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketOpenListener implements View.OnClickListener {
    final SpinEarn_Activity_Loader activity;

    MarketOpenListener(SpinEarn_Activity_Loader activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        // Opens the store in a new document task each time and keeps it out of the history stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            this.activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries no flags and has no catch of its own.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
    }
}
