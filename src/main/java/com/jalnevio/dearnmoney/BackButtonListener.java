/*
 * Forwards a click on any view it is attached to into the video activity's back handling, so that
 * view acts like the system back key.
 */
package com.jalnevio.dearnmoney;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final SpinEarn_PlayVideoActivity activity;

    BackButtonListener(SpinEarn_PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }


}
