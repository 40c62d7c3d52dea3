/*
 * Robolectric tests of the splash screen's start-up path. The first test calls Screens.server()
 * and gives the device Wi-Fi only. It waits for the splash to finish, then checks that Ad_Status
 * and Ad_Img were stored and that the loader screen opens. The second test drives SplashRunnable
 * and SplashResponseListener by hand with no network, a reply missing fields, a non-200 success,
 * an HTTP 500 and a transport failure. It expects nothing saved and one loader start for each of
 * the five calls.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashSavesTheServerConfigAndOpensTheLoader() throws Exception {
        // Called before buildActivity because setup() already takes the splash through onCreate,
        // onStart and onResume.
        Screens.server();
        final SpinEarn_Splash_Screen splash = Robolectric.buildActivity(SpinEarn_Splash_Screen.class).setup().get();
        // A Wi-Fi-only device: no mobile network info at all, Wi-Fi connected.
        ConnectivityManager connectivity = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry makes any lookup of TYPE_MOBILE return null, so the splash must cope
        // with that and still go online over Wi-Fi.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The network is set after setup(), so the test waits until the splash calls finish(),
        // which it takes as the point where the reply has been handled.
        Screens.until(() -> splash.isFinishing());
        assertEquals("1", PreferenceHelper.getPref(splash, "Ad_Status", null));
        assertEquals("http://frames.example/frame/images/ad.jpg", PreferenceHelper.getPref(splash, "Ad_Img", null));
        SpinEarn_Activity_Loader loader = Screens.next(splash, SpinEarn_Activity_Loader.class);
        // The start button only exists once the loader's layout has been inflated.
        assertNotNull(loader.findViewById(R.id.startbtn));
    }

    @Test
    public void withoutANetworkOrAGoodReplyTheLoaderOpensAndNothingIsSaved() throws Exception {
        SpinEarn_Splash_Screen splash = Robolectric.buildActivity(SpinEarn_Splash_Screen.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI, so both report
        // DISCONNECTED.
        for (int type = 0; type <= 1; type++) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // With no network this must start the loader straight away: that is the first of the five
        // starts counted below.
        new SplashRunnable(splash).run();
        // Lacks Ad_Link, Ad_Status and PrivacyPolicy, so even its StartAppId must not be stored.
        JsonObject partial = new JsonParser().parse("{\"data\": {\"StartAppId\": \"7\", \"Ad_Img\": \"x\"}}").getAsJsonObject();
        JsonObject full = new JsonParser().parse("{\"data\": {\"StartAppId\": \"7\", \"Ad_Img\": \"x\", \"Ad_Link\": \"x\", \"Ad_Status\": \"1\", \"PrivacyPolicy\": \"x\"}}").getAsJsonObject();
        SplashResponseListener listener = new SplashResponseListener(splash);
        // The call is passed as null, so the listener must not touch it.
        listener.onResponse(null, Response.success(partial));
        // Retrofit treats 203 as isSuccessful(), yet the full body must still not be saved, so the
        // listener has to require code 200 itself.
        listener.onResponse(null, Response.success(203, full));
        listener.onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        listener.onFailure(null, new IOException("refused"));
        // Both bodies carry StartAppId, so this one key would show a save from either reply.
        assertNull(PreferenceHelper.getPref(splash, "StartAppId", null));
        // Five starts: one from run() and one from each of the four listener calls.
        for (int i = 0; i < 5; i++) {
            assertEquals(SpinEarn_Activity_Loader.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
