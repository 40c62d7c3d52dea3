/*
 * Opens the install-offer screen from the home fragment when a network is available. Otherwise it
 * shows a toast or a no-internet dialog.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class InternetCheckClick implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    InternetCheckClick(HomeFragment homefragment) {
        homeFragment = homefragment;
    }

    public void onClick(View view) {
        // The two checks run in turn. If AppUtils reports no network, a dialog built from the
        // no_internet and app_name strings appears. If that check passes but the fragment's own
        // check fails, a short toast appears instead.
        if (AppUtils.isNetworkAvailable(homeFragment.getActivity())) {
            if (homeFragment.isNetworkAvailable()) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), SpinEarn_InstallActivity.class));
                return;
            }
            Toast toast = Toast.makeText(homeFragment.getActivity(), "Please, Check your connection", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        AppUtils.showDialog(homeFragment.getActivity(), homeFragment.getString(R.string.no_internet), homeFragment.getString(R.string.app_name));
    }
}
