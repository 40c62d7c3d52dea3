package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class InternetCheckClick implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    InternetCheckClick(HomeFragment homefragment) {
        homeFragment = homefragment;
    }

    /**
     * Both network checks must pass for the install screen to open. A failing check shows a toast
     * or the no-internet dialog.
     */
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(homeFragment.d())) {
            if (homeFragment.isNetworkAvailable()) {
                homeFragment.a(new Intent(homeFragment.d(), SpinEarn_InstallActivity.class));
                return;
            }
            Toast toast = Toast.makeText(homeFragment.d(), "Please, Check your connection", 0);
            toast.show();
        }
        AppUtils.showDialog(homeFragment.d(), homeFragment.a(R.string.no_internet), homeFragment.a(R.string.app_name));
    }
}
