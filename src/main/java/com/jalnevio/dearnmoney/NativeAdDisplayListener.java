/*
 * Shows the result of the activity's native ad request inside its nativeAdLayout container. If the
 * request fails, an error text is appended. If it succeeds, only the first ad returned is shown,
 * as its image followed by a text block of its fields, and the whole container is registered for
 * ad interaction.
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

class NativeAdDisplayListener implements AdEventListener {

    final SpinEarn_PlayVideoActivity activity;

    NativeAdDisplayListener(SpinEarn_PlayVideoActivity spinEarn_playVideoActivity) {
        activity = spinEarn_playVideoActivity;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // Each failure appends another text view, and anything already in the container stays.
        LinearLayout linearLayout = activity.findViewById(R.id.nativeAdLayout);

        TextView errorText = new TextView(activity);
        errorText.setText("Error while loading Native Ad");
        linearLayout.addView(errorText);
    }

    @Override
    public void onReceiveAd(Ad ad) {

        // The ads are read from activity.nativeAd, so this listener only matches the ad object
        // owned by that activity.
        ArrayList<NativeAdDetails> adDetailsList = activity.nativeAd.getNativeAds();

        NativeAdDetails adDetails = null;
        // An empty list leaves adDetails null, so the method returns without adding anything.
        if (adDetailsList.size() > 0) {
            adDetails = adDetailsList.get(0);
        }

        if (adDetails == null) {
            return;
        }

        LinearLayout linearLayout = activity.findViewById(R.id.nativeAdLayout);

        ImageView primaryImageView = new ImageView(activity);
        primaryImageView.setImageBitmap(adDetails.getImageBitmap());
        linearLayout.addView(primaryImageView);

        TextView textView = new TextView(activity);
        textView.setText("Title: " + adDetails.getTitle() + "\n\n"
                        + "Description: " + adDetails.getDescription() + "\n\n" + "Rating: " + adDetails.getRating()
                        + "\n\n" + "ImageUrl: " + adDetails.getImageUrl() + "\n\n" + "SecondaryImageUrl: " + adDetails.getSecondaryImageUrl()
        );
        textView.setTextColor(Color.BLACK);

        linearLayout.addView(textView);
        // Registering the container rather than one child makes the image and the text together
        // the ad's interactive area.
        adDetails.registerViewForInteraction(linearLayout);
    }
}
