/*
 * Shows the stored point total and a button that opens this app's store listing. The total is read
 * once in onCreateView from preferences file 88. The fragment itself is the button's click
 * listener.
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

@SuppressLint({"ValidFragment"})
public class RateUsFragment extends android.support.v4.app.Fragment implements View.OnClickListener {
    private SharedPreferences prefs;
    private Button playStoreButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spin_activity_mearn_rateus, container, false);
        // This is the same file and key that SpinEarn_WatchVideoActivity uses; a missing point
        // value shows as 0.
        prefs = getActivity().getSharedPreferences("88", Context.MODE_PRIVATE);
        TextView pointsText = (TextView) view.findViewById(R.id.btnPoint);
        pointsText.setText(prefs.getString("point", "0") + "");
        playStoreButton = (Button) view.findViewById(R.id.btnPlayStore);
        playStoreButton.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlayStore:
                // The market scheme targets a store app, and CLEAR_TOP is added to this intent
                // only.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalnevio.dearnmoney"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.jalnevio.dearnmoney")));
                    return;
                }
            // Clicks from any other view are ignored.
            default:
        }
    }
}
