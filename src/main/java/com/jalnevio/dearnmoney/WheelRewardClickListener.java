/*
 * Adds the wheel's earnedPoints to the stored "point" balance and writes it back with commit. It
 * then opens SpinEarn_TabActivity and shows a StartApp ad. Example: a stored 1200 plus 50 earned
 * stores 1250.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppAd;

class WheelRewardClickListener implements View.OnClickListener {
    final SpinEarn_Wheel wheel;

    WheelRewardClickListener(SpinEarn_Wheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        // A missing key counts as 0; a non-numeric value makes parseInt throw before anything is
        // written.
        int point = Integer.parseInt(this.wheel.preferences.getString("point", "0"));
        point += this.wheel.earnedPoints;
        SharedPreferences.Editor editor = this.wheel.preferences.edit();
        editor.putString("point", "" + point);
        editor.commit();
        this.wheel.startActivity(new Intent(this.wheel.getApplicationContext(), SpinEarn_TabActivity.class));

        StartAppAd.showAd(this.wheel);
    }
}
