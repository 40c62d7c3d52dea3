// Stand-in for the StartApp ads SDK: no registry here serves it. Only the members the app calls;
// there is no ad network here, so no ad is ever received.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    float getRating();

    String getImageUrl();

    String getSecondaryImageUrl();

    void registerViewForInteraction(View view);
}
