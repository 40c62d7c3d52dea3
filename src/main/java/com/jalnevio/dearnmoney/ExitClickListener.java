/*
 * Cancels the exit dialog, then ends the whole process with status 0. The catch runs only if
 * System.exit throws, and then it tries again with status 1.
 */
package com.jalnevio.dearnmoney;

import android.app.AlertDialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final SpinEarn_Activity_Loader activity;
    final AlertDialog alertDialog;

    ExitClickListener(SpinEarn_Activity_Loader activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.alertDialog.cancel();
        try {
            System.exit(0);
        } catch (Exception e) {
            System.exit(1);
        }
    }
}
