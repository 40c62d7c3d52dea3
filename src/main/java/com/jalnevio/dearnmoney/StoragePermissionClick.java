/*
 * Handles the watch-video tile. It requests the external storage read and write permissions
 * through the permissions library, passing a HomePermissionCallback, and then shows a StartApp ad.
 */
package com.jalnevio.dearnmoney;

import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppAd;

class StoragePermissionClick implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    StoragePermissionClick(HomeFragment homefragment) {
        homeFragment = homefragment;
    }

    @Override
    public void onClick(View view) {
        android.support.v4.app.FragmentActivity fragmentactivity = homeFragment.getActivity();
        String perms[] = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The options are set with b("Warning!") and a("Info") before being passed to the request
        // along with the rationale text. showAd runs right after the request call returns, not
        // from the callback.
        com.nabinbhandari.android.permissions.b.a options = new com.nabinbhandari.android.permissions.b.a();
        options.b("Warning!");
        options.a("Info");
        com.nabinbhandari.android.permissions.b.a(fragmentactivity, perms, "storage permissions are required because...", options, homeFragment.new HomePermissionCallback());
        StartAppAd.showAd(homeFragment.getActivity());
    }

}
