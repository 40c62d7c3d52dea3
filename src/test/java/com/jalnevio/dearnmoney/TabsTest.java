/*
 * Robolectric tests of the four-tab main screen. Before each test, a balance of "1234" goes under
 * "point" in the prefs file "88", the activity is built, and starts made during setup are cleared.
 * That way opened() only sees what a tap launches. page() selects a tab, idles the main looper and
 * returns the view of the first attached fragment of the wanted type. The tests cover tab titles,
 * the storage request and app folder at startup, the Home tiles with and without permission or
 * network, and the share and store intents of the Invite and Rate tabs.
 */
package com.jalnevio.dearnmoney;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * assertArrayEquals compares in order, so this must list the permissions in the same order the
     * activity requests them.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private SpinEarn_TabActivity tabs;

    @Before
    public void openTabs() {
        // commit() writes synchronously, so the balance is in place before the activity's onCreate
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("88", Context.MODE_PRIVATE).edit().putString("point", "1234").commit();
        tabs = Robolectric.buildActivity(SpinEarn_TabActivity.class).setup().get();
        shadowOf(tabs).clearNextStartedActivities();
    }

    /** Taps the tab and returns the view of the fragment of that type. */
    private View page(int index, Class<? extends Fragment> type) {
        TabLayout bar = tabs.findViewById(R.id.tabs);
        ((View) bar.getTabAt(index).getCustomView().getParent()).performClick();
        // Runs the posted page change and fragment transactions; without this the new fragment may
        // have no view yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps neighbouring pages attached, so the fragment is picked by type rather
        // than by position in the list.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String opened() {
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        // Null means the tap started nothing, which the tests use to show a refused action.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void offline() {
        // With no active network, the app's connectivity check sees the device as offline.
        shadowOf((ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void mainTabsHaveFourCustomTabsAskForStorageAndMakeTheAppFolder() {
        TabLayout bar = tabs.findViewById(R.id.tabs);
        String[] names = {"Home", "Wallet", "Invite", "Rate"};
        assertEquals(4, bar.getTabCount());
        for (int i = 0; i < 4; i++) assertEquals(names[i], ((TextView) bar.getTabAt(i).getCustomView()).getText().toString());
        // Startup asks for storage even though it has not been granted.
        assertArrayEquals(STORAGE, shadowOf(tabs).getLastRequestedPermission().requestedPermissions);
        // The folder is named by R.string.app_name under external storage and must already exist
        // after setup.
        assertTrue(new File(Environment.getExternalStorageDirectory(), tabs.getString(R.string.app_name)).isDirectory());
    }

    @Test
    public void homeShowsTheBalanceAndItsTilesOpenTheirScreens() {
        // Granted before the page is opened, so the tiles' permission check passes.
        shadowOf(tabs.getApplication()).grantPermissions(STORAGE);
        View home = page(0, HomeFragment.class);
        assertEquals("1234", text(home, R.id.tvPoint));
        home.findViewById(R.id.ll_watchvideo).performClick();
        // Each opened() call takes one intent off the queue, so each following check sees only the
        // next tile's start.
        assertEquals(SpinEarn_WatchVideoActivity.class.getName(), opened());
        home.findViewById(R.id.ll_bestoffer).performClick();
        assertEquals(SpinEarn_InstallActivity.class.getName(), opened());
        home.findViewById(R.id.ll_spinner).performClick();
        assertEquals(SpinEarn_Wheel.class.getName(), opened());
        home.findViewById(R.id.ll_bestoffer1).performClick();
        assertEquals(SpinEarn_Reward_act.class.getName(), opened());
    }

    @Test
    public void homeWatchVideoNeedsStorageAndANetworkAndBestOfferANetwork() {
        View home = page(0, HomeFragment.class);
        // The request made at startup, kept so that assertNotSame can prove the tap asked again.
        ShadowActivity.PermissionsRequest asked = shadowOf(tabs).getLastRequestedPermission();
        home.findViewById(R.id.ll_watchvideo).performClick();
        assertNull(opened());
        assertNotSame(asked, shadowOf(tabs).getLastRequestedPermission());
        assertArrayEquals(STORAGE, shadowOf(tabs).getLastRequestedPermission().requestedPermissions);

        shadowOf(tabs.getApplication()).grantPermissions(STORAGE);
        // Permission is now granted, so Watch Video fails on the network check instead and shows a
        // toast.
        offline();
        home.findViewById(R.id.ll_watchvideo).performClick();
        assertNull(opened());
        assertEquals("Please, Check your connection", ShadowToast.getTextOfLatestToast());
        // Best Offer needs only a network, and it reports being offline with a dialog rather than
        // a toast.
        home.findViewById(R.id.ll_bestoffer).performClick();
        assertNull(opened());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(tabs.getString(R.string.no_internet), ((TextView) dialog.findViewById(R.id.success_txt)).getText().toString());
    }

    @Test
    public void inviteShowsTheBalanceAndMoreSharesTheStoreLink() {
        View invite = page(2, InviteEarnFragment.class);
        assertEquals("1234", text(invite, R.id.btnPoint));
        invite.findViewById(R.id.llMore).performClick();
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, as Intent.createChooser does.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.jalnevio.dearnmoney"));
    }

    @Test
    public void rateShowsTheBalanceAndPlayStoreOpensTheStorePage() {
        View rate = page(3, RateUsFragment.class);
        assertEquals("1234", text(rate, R.id.btnPoint));
        rate.findViewById(R.id.btnPlayStore).performClick();
        Intent store = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market: scheme opens the store page of this package.
        assertEquals("market://details?id=com.jalnevio.dearnmoney", store.getDataString());
    }
}
