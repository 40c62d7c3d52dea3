/*
 * Robolectric tests of the loader screen. The loader helper saves the four settings, then opens
 * the screen, and drain waits for queued install posts. The tests check one install post per
 * install, the start, rate and privacy buttons, and what back does for each Ad_Status and without
 * a network.
 */
package com.jalnevio.dearnmoney;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves the settings as the splash does, then opens the loader. */
    private SpinEarn_Activity_Loader loader(String adStatus) {
        PreferenceHelper.putPref(app, "Ad_Img", "http://frames.example/frame/images/ad.jpg");
        PreferenceHelper.putPref(app, "Ad_Link", "http://rewards.example/ad");
        PreferenceHelper.putPref(app, "Ad_Status", adStatus);
        PreferenceHelper.putPref(app, "PrivacyPolicy", "http://rewards.example/privacy");
        return Robolectric.buildActivity(SpinEarn_Activity_Loader.class).setup().get();
    }

    /** Waits until every install post queued so far is done (AsyncTask.execute runs them in turn). */
    private static void drain() throws InterruptedException {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after
        // every earlier post ends, waiting 20 s at most.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    private Intent next(SpinEarn_Activity_Loader loader) {
        return shadowOf(loader).getNextStartedActivity();
    }

    @Test
    public void firstLaunchPostsThePackageNameOnce() throws Exception {
        StubServer server = Screens.server();
        // Drained first, so posts left from earlier work are already counted in before.
        drain();
        int before = server.installCount(app.getPackageName());
        loader("1");
        drain();
        // Two opens of the loader add exactly one post for the package name.
        assertEquals(before + 1, server.installCount(app.getPackageName()));
        loader("1");
        drain();
        assertEquals(before + 1, server.installCount(app.getPackageName()));
    }

    @Test
    public void startShowsTheAdAndOpensTheMainTabsWhenItIsHidden() throws Exception {
        SpinEarn_Activity_Loader loader = loader("1");
        // With Ad_Status 1, the start button leads to the tab screen with its tabs shown.
        loader.findViewById(R.id.startbtn).performClick();
        assertTrue(Screens.next(loader, SpinEarn_TabActivity.class).findViewById(R.id.tabs).isShown());
    }

    @Test
    public void rateOpensTheStoreElseItsWebPageAndPrivacyOpensTheSavedPolicy() {
        SpinEarn_Activity_Loader loader = loader("1");
        loader.findViewById(R.id.ratebtn).performClick();
        // By default any intent is accepted, so the store link is the one started.
        assertEquals("market://details?id=com.jalnevio.dearnmoney", next(loader).getDataString());
        loader.findViewById(R.id.privacybtn).performClick();
        Intent privacy = next(loader);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://rewards.example/privacy", privacy.getDataString());

        // No store app: only a browser handles the link.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, web);
        // With activity checks on, an intent that no registered activity resolves fails, and only
        // the browser handles http, so the rate button falls back to the web link.
        shadowOf(app).checkActivities(true);
        loader.findViewById(R.id.ratebtn).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.jalnevio.dearnmoney", next(loader).getDataString());
    }

    @Test
    public void backWithStatus1ShowsTheServerAdWhoseImageAndDownloadOpenTheAdLink() throws Exception {
        Screens.server();
        SpinEarn_Activity_Loader loader = loader("1");
        loader.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(loader.isFinishing());
        final ImageView image = dialog.findViewById(R.id.servimg);
        // The test waits until the ad image's drawable is set before tapping.
        Screens.until(() -> image.getDrawable() != null);
        dialog.findViewById(R.id.btn_download).performClick();
        // Download and the image both start the saved Ad_Link.
        assertEquals("http://rewards.example/ad", next(loader).getDataString());
        image.performClick();
        Intent open = next(loader);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://rewards.example/ad", open.getDataString());
    }

    @Test
    public void backLeavesForAnotherStatusOrWithoutANetwork() {
        // With status 0 or no saved status, back finishes the screen at once.
        for (String status : new String[]{"0", null}) {
            SpinEarn_Activity_Loader other = loader(status);
            other.onBackPressed();
            assertTrue(other.isFinishing());
        }

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Mobile and Wi-Fi are both marked as disconnected.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        SpinEarn_Activity_Loader offline = loader("1");
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        // Offline, status 1 gives no dialog, and back just finishes the screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
