/*
 * Robolectric tests of the ways points are earned. Each test starts StubServer and a balance of
 * "40" in the "point" key of the "88" preferences. It then checks the balance after installing an
 * offer, collecting spin points or submitting the reward.
 */
package com.jalnevio.dearnmoney;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarnTest {
    @Before
    public void startWith40Points() throws Exception {
        Screens.server();
        setBalance("40");
    }

    private static void setBalance(String points) {
        // commit, so the value is saved before the next line runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("88", Context.MODE_PRIVATE).edit().putString("point", points).commit();
    }

    private static String balance() {
        // Returns null when no balance was saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("88", Context.MODE_PRIVATE).getString("point", null);
    }

    @Test
    public void installingAnOfferAddsTenPointsAndOpensIt() throws Exception {
        ActivityController<SpinEarn_InstallActivity> controller = Robolectric.buildActivity(SpinEarn_InstallActivity.class).setup();
        SpinEarn_InstallActivity offers = controller.get();
        final GridView grid = offers.findViewById(R.id.gridView);
        Screens.until(() -> grid.getAdapter() != null);
        // The offers list has two entries, and item 1 opens a dialog titled with the second offer.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sample Offer B", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.btnInstall).performClick();
        // Install adds ten, so 40 + 10 = 50 is both saved and shown on btnPoint, and the offer's
        // link is opened.
        assertEquals("50", balance());
        assertEquals("50", ((TextView) offers.findViewById(R.id.btnPoint)).getText().toString());
        Intent open = shadowOf(offers).getNextStartedActivity();
        assertEquals("http://rewards.example/offers/b", open.getDataString());
        setBalance("70");
        // After the stored balance is changed to 70, pausing and resuming shows 70, so the screen
        // re-reads it on resume.
        controller.pause().resume();
        assertEquals("70", ((TextView) offers.findViewById(R.id.btnPoint)).getText().toString());
        offers.findViewById(R.id.ivBack).performClick();
        assertTrue(offers.isFinishing());
    }

    @Test
    public void offersThatFailToLoadShowAToast() throws Exception {
        String url = ApiUrls.galleryImagesUrl;
        // The static URL is pointed at a missing page and put back in finally, so later tests in
        // the same run see the real one.
        ApiUrls.galleryImagesUrl = "http://rewards.example/reward_data/missing.php";
        try {
            Robolectric.buildActivity(SpinEarn_InstallActivity.class).setup();
            // A failed load shows the Please Wait toast.
            Screens.until(() -> "Please Wait".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiUrls.galleryImagesUrl = url;
        }
    }

    @Test
    public void collectingTheWheelsPointsAddsThemToTheHomeBalance() throws Exception {
        SpinEarn_TabActivity tabs = Robolectric.buildActivity(SpinEarn_TabActivity.class).setup().get();
        tabs.findViewById(R.id.ll_spinner).performClick();
        SpinEarn_Wheel wheel = Screens.next(tabs, SpinEarn_Wheel.class);
        wheel.findViewById(R.id.btnSpin).performClick();
        // The won amount is read from tvWon, which the spin set.
        int won = Integer.parseInt(((TextView) wheel.findViewById(R.id.tvWon)).getText().toString());
        assertTrue(won > 0);
        wheel.findViewById(R.id.btnCollect).performClick();
        // Collect stores 40 + won and opens the tab screen, which shows the same total.
        assertEquals("" + (40 + won), balance());
        SpinEarn_TabActivity home = Screens.next(wheel, SpinEarn_TabActivity.class);
        assertEquals("" + (40 + won), ((TextView) home.findViewById(R.id.tvPoint)).getText().toString());
    }

    @Test
    public void submittingTheRewardAddsTenPoints() {
        SpinEarn_Reward_act reward = Robolectric.buildActivity(SpinEarn_Reward_act.class).setup().get();
        reward.findViewById(R.id.btnsub).performClick();
        // Submit adds ten to 40 and closes the reward screen.
        assertEquals("50", balance());
        assertTrue(reward.isFinishing());
    }
}
