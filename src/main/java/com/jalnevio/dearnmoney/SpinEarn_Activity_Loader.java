/*
 * Start screen that reads ad and policy settings from PreferenceHelper, starts the StartApp SDK
 * with the stored app id, requests one native ad and wires its three buttons to listener classes.
 * On the first run it posts the package name to a remote install counter, using a background task.
 * A back press while a network connection exists and Ad_Status is "1" opens a dialog that cannot
 * be cancelled, showing the ad image with download and exit buttons; any other back press closes
 * the activity as usual.
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.client.methods.HttpPost;
import com.bumptech.glide.Glide;
import org.apache.http.client.HttpClient;

public class SpinEarn_Activity_Loader extends AppCompatActivity {

    /**
     * All three are filled in onCreate with null defaults; onBackPressed reads adStatus and
     * adImageUrl.
     */
    String adImageUrl,adStatus,adLink;

    ImageView startButton,rateButton,privacyButton;

    ImageView serverAdImage;
    String startAppId;
    StartAppAd startAppAd=new StartAppAd(this);

    StartAppNativeAd nativeAd=new StartAppNativeAd(this);


    /**
     * Receives the result of the nativeAd.loadAd call made in onCreate.
     */
    private AdEventListener adListener=new NativeAdListener2(this);

    String privacyPolicyUrl;


    /**
     * Returns the flag as it was before this call. A fresh install reads false and then stores
     * true, so every later call returns true.
     */
    private boolean isFirstLaunch() {
        SharedPreferences pref;
        pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        boolean first_app_call = pref.getBoolean("install_pref_infius", false);
        if (!first_app_call) {

            SharedPreferences.Editor editor2 = pref.edit();
            editor2.putBoolean("install_pref_infius", true).apply();
        }
        return first_app_call;
    }


    /**
     * Makes a blocking HTTP call, so it is only called from InstallCountTask's background thread.
     */
    private void sendInstallCount() {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://rewards.example/reward_data/appinstall_count1.php");

        try {

            List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
            // The request body is a single form field holding this app's package name.
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // execute blocks until the response arrives; the body is read as a string only to log
            // it.
            String stringResponse = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
            Log.i("Response : ",""+stringResponse);

        } catch (IOException e) {


        }
    }

    /**
     * Runs sendInstallCount off the main thread, where Android does not allow network calls.
     */
    @SuppressLint("StaticFieldLeak")
    private class InstallCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... Void) {
            sendInstallCount();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onBackPressed() {
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {

            // Only "1" shows the dialog; any other value, or none stored, exits normally.
            if ("1".equals(adStatus)) {

                View dialogView = getLayoutInflater().inflate(R.layout.serveralert_dailog, null);
                serverAdImage = dialogView.findViewById(R.id.servimg);
                Button btnDownload = dialogView.findViewById(R.id.btn_download);
                Button btnExit = dialogView.findViewById(R.id.btn_cancel);
                // Glide loads the image asynchronously into the dialog's image view, so the dialog
                // can appear before the picture does.
                Glide.with(getApplicationContext()).load(adImageUrl).into(serverAdImage);

                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                // With cancelable set to false, neither the back key nor a tap outside closes the
                // dialog. ExitClickListener is the only listener here that is given the dialog.
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();

                serverAdImage.setOnClickListener(new AdImageClickListener(this));

                btnDownload.setOnClickListener(new DownloadClickListener(this));

                btnExit.setOnClickListener(new ExitClickListener(this,alertDialog));

                alertDialog.show();
            } else {

                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_loader_activity);
        startButton=findViewById(R.id.startbtn);
        rateButton=findViewById(R.id.ratebtn);
        privacyButton=findViewById(R.id.privacybtn);

        // isFirstLaunch returns false only on the first run, so the install count is sent on that
        // run and never again.
        if (!isFirstLaunch()) {
          new InstallCountTask().execute();
        }

        // The app id is read before StartAppSDK.init needs it. Any key that is not stored comes
        // back as null.
        startAppId = PreferenceHelper.getPref(this, "StartAppId", null);

        adImageUrl=PreferenceHelper.getPref(this,"Ad_Img",null);

        adLink=PreferenceHelper.getPref(this,"Ad_Link",null);

        adStatus=PreferenceHelper.getPref(this,"Ad_Status",null);

        privacyPolicyUrl=PreferenceHelper.getPref(this,"PrivacyPolicy",null);
        StartAppSDK.init(this, startAppId, false);

        // Asks for one native ad, with its bitmap downloaded automatically, and reports the result
        // to adListener.
        nativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), adListener);

        startButton.setOnClickListener(new AdShowClickListener(this));

        rateButton.setOnClickListener(new MarketOpenListener(this));

        privacyButton.setOnClickListener(new PrivacyClickListener(this));
    }

}
