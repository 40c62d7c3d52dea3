/*
 * Click handler for a home tile that opens the SpinEarn_Reward_act screen from the home fragment's
 * activity, with no network check or ad.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;

class RewardClick implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    RewardClick(HomeFragment homefragment) {
        homeFragment = homefragment;
    }

    public void onClick(View v)
    {
        homeFragment.startActivity(new Intent(homeFragment.getActivity(), SpinEarn_Reward_act.class));
    }
}
