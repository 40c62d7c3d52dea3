// Stand-in for the StartApp ads SDK: no registry here serves it. Only the members the app calls;
// there is no ad network here, so no ad is ever received.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
