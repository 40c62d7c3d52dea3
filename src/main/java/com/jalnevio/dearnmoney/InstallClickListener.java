/*
 * Handles the install button in a reward dialog. It credits 10 points to the stored balance, opens
 * the reward URL for the chosen row, refreshes the balance shown on the activity and closes the
 * dialog.
 */
package com.jalnevio.dearnmoney;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class InstallClickListener implements android.view.View.OnClickListener {
    final SpinEarn_InstallActivity activity;
    final int position;
    final Dialog dialog;

    InstallClickListener(SpinEarn_InstallActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The balance is a decimal string, so for example "40" becomes 50 and is written back as
        // "50". A non-numeric stored value makes parseInt throw before anything is saved. commit()
        // writes synchronously, so the read below sees the new value.
        int i = Integer.parseInt(activity.prefs.getString("point", "0")) + 10;
        android.content.SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("point", (new StringBuilder()).append("").append(i).toString());
        editor.commit();
        Intent intent = new Intent("android.intent.action.VIEW");
        // position indexes the activity's rewardUrls list, and the URL opens in whatever app
        // handles a VIEW intent.
        intent.setData(Uri.parse((String) activity.rewardUrls.get(position)));
        activity.startActivity(intent);
        // Reopens the same "88" file before refreshing the shown balance.
        activity.prefs = activity.getSharedPreferences("88", Context.MODE_PRIVATE);
        TextView textview = activity.pointsView;
        StringBuilder stringbuilder = new StringBuilder();
        SpinEarn_InstallActivity spinearn_installactivity = activity;
        textview.setText(stringbuilder.append("").append(spinearn_installactivity.prefs.getString("point", "0")).toString());
        dialog.dismiss();
    }
}
