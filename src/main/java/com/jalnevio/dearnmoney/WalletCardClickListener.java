/*
 * Handles a tier card's install button. With enough points it opens SpinEarn_EnterNumberActivity
 * with the tier's rupees, the balance and the tier's points; otherwise it shows the adapter's
 * install dialog.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;

class WalletCardClickListener implements View.OnClickListener {
    final WalletAdapter adapter;
    final VideoModel selected;

    WalletCardClickListener(WalletAdapter adapter) {
        this.adapter = adapter;
        // The tier being bound when this listener is made.
        this.selected = adapter.selected;
    }

    @Override
    public void onClick(View v) {
        String rps = this.selected.getRupees();
        // The balance is stored as a string, and a missing key counts as 0. parseInt throws on a
        // non-numeric value. Example: 6000 against a 5000 tier opens the redeem screen.
        int point = Integer.parseInt(WalletAdapter.preferences.getString("point", "0"));
        int tierPoint = Integer.parseInt(this.selected.getPoint());
        if (tierPoint <= point) {
            Intent i = new Intent(this.adapter.context, SpinEarn_EnterNumberActivity.class);
            i.putExtra("rupee", rps);
            i.putExtra("myPoint", point);
            i.putExtra("strPoint", tierPoint);
            this.adapter.context.startActivity(i);
            return;
        }
        this.adapter.showInstallDialog();
    }
}
