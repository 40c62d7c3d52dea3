/*
 * Dismisses the dialog it was built with on click. WalletAdapter sets it on the install button of
 * its dialog.
 */
package com.jalnevio.dearnmoney;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final WalletAdapter adapter;
    final Dialog dialog;

    DialogCloseListener(WalletAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
