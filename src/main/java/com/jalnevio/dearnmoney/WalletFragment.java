/*
 * Shows the wallet screen, with the stored point balance at the top and twelve fixed redeem tiers
 * in a two-column grid. onCreateView reads the preferences file named "88" and builds each tier
 * through VideoModel.VideoModelBuilder with its points and rupees. It then refills walletItems
 * with those tiers and hands the list and the preferences to a new WalletAdapter.
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class WalletFragment extends android.support.v4.app.Fragment {
    private LinearLayout networkLayout;
    private RecyclerView recyclerView;
    private WalletAdapter adapter;
    private SharedPreferences preferences;
    private AdRegistry adConfig;
    GridLayoutManager layoutManager;


    public ArrayList<VideoModel> walletItems;
    FrameLayout adPlaceholder;


    /**
     * The list starts empty, and each onCreateView fills it anew with the fixed tiers.
     */
    public WalletFragment() {
        this.walletItems = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spin_frag_mywallet, container, false);
        // The balance shown is the raw "point" string, "0" when unset. This is the same key the
        // tier click listeners read through WalletAdapter.preferences.
        this.preferences = getActivity().getSharedPreferences("88", Context.MODE_PRIVATE);
        ((TextView) view.findViewById(R.id.tvRupess)).setText(preferences.getString("point", "0")+"");
        this.networkLayout = (LinearLayout) view.findViewById(R.id.llInternetNetwork);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        adPlaceholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        // Tiers are built in rising point order and the grid keeps that order, two per row.
        // Example: 5000 points pair with 150 rupees, up to 50000 with 6000.
        ArrayList addvideodreammodels = new ArrayList();
        VideoModel.VideoModelBuilder builder1 = new VideoModel.VideoModelBuilder();
        builder1.setPoint("5000");
        builder1.setRupees("150");
        builder1.setThumbImage("");
        addvideodreammodels.add(builder1.build());
        VideoModel.VideoModelBuilder builder5 = new VideoModel.VideoModelBuilder();
        builder5.setPoint("7000");
        builder5.setRupees("300");
        builder5.setThumbImage("");
        addvideodreammodels.add(builder5.build());

        VideoModel.VideoModelBuilder builder9 = new VideoModel.VideoModelBuilder();
        builder9.setPoint("10000");
        builder9.setRupees("600");
        builder9.setThumbImage("");
        addvideodreammodels.add(builder9.build());


        VideoModel.VideoModelBuilder builder13 = new VideoModel.VideoModelBuilder();
        builder13.setPoint("12000");
        builder13.setRupees("900");
        builder13.setThumbImage("");
        addvideodreammodels.add(builder13.build());

        VideoModel.VideoModelBuilder builder17 = new VideoModel.VideoModelBuilder();
        builder17.setPoint("15000");
        builder17.setRupees("1200");
        builder17.setThumbImage("");
        addvideodreammodels.add(builder17.build());

        VideoModel.VideoModelBuilder builder21 = new VideoModel.VideoModelBuilder();
        builder21.setPoint("18000");
        builder21.setRupees("1400");
        builder21.setThumbImage("");
        addvideodreammodels.add(builder21.build());

        VideoModel.VideoModelBuilder builder25 = new VideoModel.VideoModelBuilder();
        builder25.setPoint("20000");
        builder25.setRupees("2500");
        builder25.setThumbImage("");
        addvideodreammodels.add(builder25.build());

        VideoModel.VideoModelBuilder builder29 = new VideoModel.VideoModelBuilder();
        builder29.setPoint("23000");
        builder29.setRupees("3000");
        builder29.setThumbImage("");
        addvideodreammodels.add(builder29.build());

        VideoModel.VideoModelBuilder builder33 = new VideoModel.VideoModelBuilder();
        builder33.setPoint("25000");
        builder33.setRupees("3500");
        builder33.setThumbImage("");
        addvideodreammodels.add(builder33.build());


        VideoModel.VideoModelBuilder builder37 = new VideoModel.VideoModelBuilder();
        builder37.setPoint("30000");
        builder37.setRupees("4000");
        builder37.setThumbImage("");
        addvideodreammodels.add(builder37.build());


        VideoModel.VideoModelBuilder builder41 = new VideoModel.VideoModelBuilder();
        builder41.setPoint("40000");
        builder41.setRupees("5000");
        builder41.setThumbImage("");
        addvideodreammodels.add(builder41.build());


        VideoModel.VideoModelBuilder builder45 = new VideoModel.VideoModelBuilder();
        builder45.setPoint("50000");
        builder45.setRupees("6000");
        builder45.setThumbImage("");
        addvideodreammodels.add(builder45.build());



        // Clearing and refilling the same list object means a repeated onCreateView does not
        // double the tiers.
        this.walletItems.clear();
        this.walletItems.addAll(addvideodreammodels);
        // Building the adapter also sets the static WalletAdapter.preferences to this fragment's
        // file.
        this.adapter = new WalletAdapter(getActivity(), this.walletItems, this.adConfig, this.preferences);
        // Two spans, matching the half-screen card width WalletAdapter sets on each bind.
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
