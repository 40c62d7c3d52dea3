/*
 * Shows a full-screen splash with a progress bar and posts SplashRunnable to run after
 * delayMillis. fetchConfig asks AppConfigService for the "whattoearn" config and hands the reply
 * to SplashResponseListener. openLoaderActivity starts the loader screen and finishes this one, so
 * pressing back does not return to the splash.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class SpinEarn_Splash_Screen extends android.support.v7.app.AppCompatActivity {

    private final int delayMillis;
    private StartAppAd startAppAd;


    public SpinEarn_Splash_Screen() {
        // This 3000 ms value is the delay passed to postDelayed in onCreate.
        this.delayMillis = 3000;
        this.startAppAd = new StartAppAd(this);
    }

    public void fetchConfig() {
        RewardsApiClient.getRetrofit().create(AppConfigService.class).getConfig("whattoearn").enqueue(new SplashResponseListener(this));
    }

    public void openLoaderActivity() {
        startActivity(new Intent(this, SpinEarn_Activity_Loader.class));
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.spin__activity_splash__screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        com.onesignal.da.f(this).a();
         ((ProgressBar) findViewById(R.id.simpleProgressBar)).setMax(100);
        // The Handler is created on the main thread, so SplashRunnable runs there once the 3000 ms
        // delay is over.
        new Handler().postDelayed(new SplashRunnable(this), (long) this.delayMillis);
    }
}
