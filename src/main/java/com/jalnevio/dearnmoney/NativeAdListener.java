/*
 * Fills the nativeAdLayout of the enter-number screen when a StartApp native ad request finishes.
 * On success it adds the first ad's image and a text dump of its fields; on failure it adds an
 * error text. The activity owns the nativeAd object, and this listener only reads getNativeAds()
 * from it.
 */
package com.jalnevio.dearnmoney;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

class NativeAdListener implements AdEventListener {
    final SpinEarn_EnterNumberActivity activity;

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        LinearLayout linearlayout;
        TextView textview;
        linearlayout = (LinearLayout) activity.findViewById(R.id.nativeAdLayout);
        textview = new TextView(activity);
        textview.setText("Error while loading Native Ad");
        linearlayout.addView(textview);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        ArrayList<NativeAdDetails> list;
        NativeAdDetails nativeaddetails = null  ;
        // Only the first ad in the returned list is shown. An empty list leaves the layout
        // untouched.
        if ( ( list = activity.nativeAd.getNativeAds() ).size() > 0 )
        {
            NativeAdDetails nativeaddetails1 = (NativeAdDetails) list.get(0);
            nativeaddetails = nativeaddetails1;
        }
        if ( nativeaddetails == null )
            return;
        LinearLayout linearlayout = (LinearLayout) activity.findViewById(R.id.nativeAdLayout);
        ImageView imageview;
        TextView textview;
        (imageview = new ImageView(activity)).setImageBitmap(nativeaddetails.getImageBitmap());
        linearlayout.addView(imageview);
        (textview = new TextView(activity)).setText("Title: " + nativeaddetails.getTitle() + "\n\n" + "Description: " + nativeaddetails.getDescription() + "\n\n" + "Rating: " + nativeaddetails.getRating() + "\n\n" + "ImageUrl: " + nativeaddetails.getImageUrl() + "\n\n" + "SecondaryImageUrl: " + nativeaddetails.getSecondaryImageUrl());
        textview.setTextColor(0xff000000);
        linearlayout.addView(textview);
        // Registers the whole layout, with both added views, as the ad's view for interaction.
        nativeaddetails.registerViewForInteraction(linearlayout);
    }

    NativeAdListener(SpinEarn_EnterNumberActivity spinearn_enternumberactivity) {

        super();
        activity = spinearn_enternumberactivity;
    }
}
