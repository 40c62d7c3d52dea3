/*
 * Binds redeem tiers into cards half the screen wide. Each bind writes the row's tier to selected
 * before building both click listeners, because their constructors copy it. Those listeners
 * compare the tier's points with the stored balance and either open SpinEarn_EnterNumberActivity
 * or call showInstallDialog. The constructor replaces the static preferences shared by every
 * instance.
 */
package com.jalnevio.dearnmoney;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the redeem tiers. Click listeners keep the tier of their row and read the balance from the
 * static preferences.
 */
public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletBaseViewHolder> {


    private final AdRegistry adConfig;
    private ArrayList<VideoModel> items;
    /**
     * Written by onBindViewHolder just before the listeners are made; between binds it holds the
     * row bound last.
     */
    VideoModel selected;
    /**
     * Static, so the most recently constructed adapter decides which preferences every listener
     * reads.
     */
    public static SharedPreferences preferences;

    Context context;

    public WalletAdapter(Context context, ArrayList<VideoModel> items, AdRegistry adConfig, SharedPreferences preferences) {
        this.context = context;
        this.adConfig = adConfig;
        this.items = items;
        WalletAdapter.preferences = preferences;
    }

    final void showInstallDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.spin_dialog_insu);
        // ColorDrawable(0) is fully transparent, so only the dialog layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((Button) dialog.findViewById(R.id.btnInstall)).setOnClickListener(new DialogCloseListener(this, dialog));
        // A new dialog on every call; its install button only dismisses it, through
        // DialogCloseListener.
        dialog.show();
    }

    @Override
    public void onBindViewHolder(WalletBaseViewHolder holder, int position) {
        // The cast requires the adapter's context to be an Activity. The screen width is read
        // again on every bind.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        // Example: a 1080-pixel-wide screen gives 540-pixel cards, two per row in WalletFragment's
        // grid.
        int itemWidth = deviceWidth/2;

        // Set on each bind; both click listeners made below keep this row's tier.
        selected = (VideoModel) items.get(position);
        WalletViewHolder mHolder = (WalletViewHolder) holder;
        mHolder.titleText.setText(selected.getPoint() + " - Point");
        mHolder.pointsText.setText(selected.getRupees() + "/- Rupee");
        String img = selected.getThumbImage();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        mHolder.mainLayout.setLayoutParams(lp);



        mHolder.clickArea.setOnClickListener(new WalletItemClickListener(this));
        mHolder.installButton.setOnClickListener(new WalletCardClickListener(this));
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-null tier gives 1. onCreateViewHolder ignores the type and inflates one layout
        // for all rows.
        if (items.get(position) != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public WalletBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WalletViewHolder(this, LayoutInflater.from(context).inflate(R.layout.spin_item_wallet, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WalletViewHolder extends WalletBaseViewHolder {
        public TextView pointsText;
        public TextView titleText;
        LinearLayout clickArea;
        Button installButton;
        LinearLayout mainLayout;
        final WalletAdapter adapter;

        public WalletViewHolder(WalletAdapter adapter, View view) {
            super(adapter, view);
            this.adapter = adapter;
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.pointsText = (TextView) view.findViewById(R.id.tvRupess);
            this.installButton = (Button) view.findViewById(R.id.btnInstall);
            this.clickArea = (LinearLayout) view.findViewById(R.id.llClick);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
            view.setTag(view);
        }
    }


    /**
     * Holds the adapter. onBindViewHolder casts every holder to WalletViewHolder, the only kind
     * onCreateViewHolder makes.
     */
    public class WalletBaseViewHolder extends RecyclerView.ViewHolder {

        final WalletAdapter adapter;
        public WalletBaseViewHolder(WalletAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }
    }

}
