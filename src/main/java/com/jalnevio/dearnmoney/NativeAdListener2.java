/*
 * Fills the activity's nativeAdLayout when a StartApp native ad request ends. On failure it adds
 * an error text. On success it takes the first ad from the activity's nativeAd and adds that ad's
 * bitmap, then a black text block listing its title, description, rating and both image URLs.
 * Finally it registers the whole layout with the ad for interaction.
 */
package com.jalnevio.dearnmoney;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

class NativeAdListener2 implements AdEventListener {
    final SpinEarn_Activity_Loader activity;

    NativeAdListener2(SpinEarn_Activity_Loader activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        LinearLayout layout = (LinearLayout) this.activity.findViewById(R.id.nativeAdLayout);
        TextView failed = new TextView(this.activity);
        failed.setText("Error while loading Native Ad");
        // Views are appended, so every callback adds to whatever the layout already holds.
        layout.addView(failed);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        ArrayList<NativeAdDetails> ads = this.activity.nativeAd.getNativeAds();
        // An empty list leaves the layout unchanged. When several ads arrive, only the first is
        // used.
        NativeAdDetails adToShow = ads.size() > 0 ? ads.get(0) : null;
        if (adToShow != null) {
            LinearLayout layout = (LinearLayout) this.activity.findViewById(R.id.nativeAdLayout);
            ImageView image = new ImageView(this.activity);
            image.setImageBitmap(adToShow.getImageBitmap());
            layout.addView(image);
            TextView txt = new TextView(this.activity);
            txt.setText(("Title: " + adToShow.getTitle() + "\n\n") + "Description: " + adToShow.getDescription() + "\n\nRating: " + adToShow.getRating() +
                    "\n\nImageUrl: " + adToShow.getImageUrl() + "\n\n" + "SecondaryImageUrl: " + adToShow.getSecondaryImageUrl());
            txt.setTextColor(Color.BLACK);
            layout.addView(txt);
            // The whole layout is registered, not just the image or the text.
            adToShow.registerViewForInteraction(layout);
        }
    }
}
