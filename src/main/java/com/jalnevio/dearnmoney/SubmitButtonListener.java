/*
 * The click handler for the reward screen's submit button.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Claims the reward: adds 10 points to the balance in the "88" file and closes the screen.
 */
class SubmitButtonListener implements View.OnClickListener {
    final SpinEarn_Reward_act activity;

    SubmitButtonListener(SpinEarn_Reward_act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = activity.getSharedPreferences("88", Context.MODE_PRIVATE);
        // The balance is stored as a string: a missing value counts as "0", "40" becomes 50, and a
        // non-number throws NumberFormatException.
        int point = Integer.parseInt(prefs.getString("point", "0")) + 10;
        // commit writes synchronously, so the screen shown after finish reads the new balance.
        prefs.edit().putString("point", "" + point).commit();
        activity.finish();
    }
}
