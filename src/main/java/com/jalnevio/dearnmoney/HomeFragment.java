/*
 * Builds the home screen: it inflates the layout, spins the wheel image without end, shows the
 * stored point balance and wires four tiles to click listeners that open other screens. Each
 * listener holds this fragment and calls back into it. StoragePermissionClick does this through
 * HomePermissionCallback, and InternetCheckClick through isNetworkAvailable(). The balance comes
 * from the "point" string in the private preferences file "88".
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("ValidFragment")
public class HomeFragment extends android.support.v4.app.Fragment {
    LinearLayout watchVideoLayout;
    LinearLayout bestOfferLayout;
    LinearLayout spinLayout;
    ImageView spinImage;
    LinearLayout bestOffer1Layout;
    private SharedPreferences prefs;
    TextView pointsText;
    String bannerId;

    String interstitialId;
    FrameLayout adPlaceholder;
    View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.spin_frag_home, container, false);
        watchVideoLayout = (LinearLayout) rootView.findViewById(R.id.ll_watchvideo);
        bestOfferLayout = (LinearLayout) rootView.findViewById(R.id.ll_bestoffer);
        spinLayout = (LinearLayout) rootView.findViewById(R.id.ll_spinner);
        spinImage = (ImageView) rootView.findViewById(R.id.spinimg);
        bestOffer1Layout = (LinearLayout) rootView.findViewById(R.id.ll_bestoffer1);
        adPlaceholder = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        // Both ad IDs default to null when the preference has never been stored.
        bannerId = PreferenceHelper.getPref(getActivity(), "FB_Banner_id", null);
        interstitialId = PreferenceHelper.getPref(getActivity(), "FB_Inter_id", null);


        // The pivot is at 0.5 of the view's own width and height, so the image turns about its
        // centre. With a linear interpolator and INFINITE repeats it makes one full turn every
        // 3000 ms at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3000); //Use 3000 for 3 Second
        rotate.setRepeatCount(Animation.INFINITE);
        spinImage.startAnimation(rotate);

        // Each listener gets this fragment so it can call getActivity() and startActivity(). The
        // first two also use the network check and the permission callback defined here.
        watchVideoLayout.setOnClickListener(new StoragePermissionClick(this));
        bestOfferLayout.setOnClickListener(new InternetCheckClick(this));
        spinLayout.setOnClickListener(new WheelClick(this));
        bestOffer1Layout.setOnClickListener(new RewardClick(this));

        pointsText = (TextView) rootView.findViewById(R.id.tvPoint);
        // The balance is kept as a string under "point". "0" is shown when the key has never been
        // written.
        prefs = getActivity().getSharedPreferences("88", Context.MODE_PRIVATE);
        pointsText.setText("" + prefs.getString("point", "0"));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * It is an inner class so that a() can reach isNetworkAvailable() and the enclosing fragment's
     * activity. StoragePermissionClick creates it with homeFragment.new.
     */
    public class HomePermissionCallback extends com.nabinbhandari.android.permissions.a {
        public HomePermissionCallback() {
        }

        /**
         * Opens SpinEarn_WatchVideoActivity only when a network is connected or connecting.
         * Otherwise it shows a short toast and stays on this screen.
         */
        @Override
        public void a() {
            if (isNetworkAvailable()) {
                HomeFragment.this.startActivity(new Intent(HomeFragment.this.getActivity(), SpinEarn_WatchVideoActivity.class));
                return;
            }
            Toast toast = Toast.makeText(HomeFragment.this.getActivity(), "Please, Check your connection", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Returns true only when there is an active network that is connected or connecting. A null
     * active network gives false. The fragment must be attached, because getActivity() is
     * dereferenced.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo networkinfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean flag = false;
        if (networkinfo != null) {
            boolean flag1 = networkinfo.isConnectedOrConnecting();
            flag = false;
            if (flag1) {
                flag = true;
            }
        }
        return flag;
    }

}
