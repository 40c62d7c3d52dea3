/*
 * Click handler for the spin tile on the home screen. It starts the SpinEarn_Wheel activity and
 * then immediately shows a StartApp ad over the fragment's activity.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppAd;

class WheelClick implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    WheelClick(HomeFragment homefragment) {
        homeFragment = homefragment;
    }

    @Override
    public void onClick(View view) {
        homeFragment.startActivity(new Intent(homeFragment.getActivity(), SpinEarn_Wheel.class));
        StartAppAd.showAd(homeFragment.getActivity());
    }
}
