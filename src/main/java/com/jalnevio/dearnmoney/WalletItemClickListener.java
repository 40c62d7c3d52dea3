package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppAd;

class WalletItemClickListener implements View.OnClickListener {
    final WalletAdapter adapter;
    final VideoModel selected;

    WalletItemClickListener(WalletAdapter adapter) {
        this.adapter = adapter;
        // The tier being bound when this listener is made.
        this.selected = adapter.selected;
    }

    @Override
    public void onClick(View v) {
        String rps = this.selected.getRupees();
        // The balance is stored as a string under "point", and a non-numeric value makes parseInt
        // throw.
        int point = Integer.parseInt(WalletAdapter.preferences.getString("point", "0"));
        int tierPoint = Integer.parseInt(this.selected.getPoint());
        // A balance of at least the tier's points opens the redeem screen; a lower one falls through
        // to the dialog and the ad.
        if (tierPoint <= point) {
            Intent i = new Intent(this.adapter.context, SpinEarn_EnterNumberActivity.class);
            i.putExtra("rupee", rps);
            i.putExtra("myPoint", point);
            i.putExtra("strPoint", tierPoint);
            this.adapter.context.startActivity(i);
            return;
        }
        this.adapter.showInstallDialog();
        StartAppAd.showAd(this.adapter.context);
    }
}
