/*
 * Each click calls SpinEarn_Wheel.spin with no check of its own.
 */
package com.jalnevio.dearnmoney;

import android.view.View;

class WheelSpinClickListener implements View.OnClickListener {
    final SpinEarn_Wheel wheel;

    WheelSpinClickListener(SpinEarn_Wheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onClick(View view) {
        this.wheel.spin();
    }
}
