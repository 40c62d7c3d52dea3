/*
 * Robolectric tests of the Wallet tab's redeem tiers and of the number-entry screen. tapTier()
 * stores a balance under "point" in the prefs file "88" and builds the tab activity. It then moves
 * the pager to page 3 and back to page 1, so the Wallet page remakes its view, and taps a view in
 * one tier's row. The tests expect a balance at or above the tier to open
 * SpinEarn_EnterNumberActivity with that tier's values, and a lower balance to show a closable
 * dialog. They also check that confirming takes the tier's points off, and that empty or 9-digit
 * numbers are rejected.
 */
package com.jalnevio.dearnmoney;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private SpinEarn_TabActivity tabs;

    /** Opens the Wallet tab with the given balance and taps a tier's row or its Redeem button. */
    private void tapTier(String balance, int row, int view) {
        RuntimeEnvironment.getApplication().getSharedPreferences("88", Context.MODE_PRIVATE).edit().putString("point", balance).commit();
        tabs = Robolectric.buildActivity(SpinEarn_TabActivity.class).setup().get();
        // Rate and back: the Wallet page's view is made again.
        ViewPager pages = tabs.findViewById(R.id.viewpager);
        pages.setCurrentItem(3, false);
        // Each page change is idled so the fragment transactions run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiers = tabs.findViewById(R.id.mRecyclerView);
        // Twelve tiers; row 0 is the one the tests use.
        assertEquals(12, tiers.getAdapter().getItemCount());
        // Drops starts made during setup, so the next intent comes from the tap alone.
        shadowOf(tabs).clearNextStartedActivities();
        // findViewHolderForAdapterPosition only finds rows that are laid out; row 0 always is.
        tiers.findViewHolderForAdapterPosition(row).itemView.findViewById(view).performClick();
    }

    private String balance() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("88", Context.MODE_PRIVATE).getString("point", null);
    }

    @Test
    public void tierBelowTheBalanceOpensTheEnterNumberScreenWithThatTier() {
        tapTier("8000", 0, R.id.llClick);
        Intent redeem = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SpinEarn_EnterNumberActivity.class.getName(), redeem.getComponent().getClassName());
        // Tier 0 is worth "150" rupees for 5000 points, and the current balance is passed along
        // with it.
        assertEquals("150", redeem.getStringExtra("rupee"));
        assertEquals(8000, redeem.getIntExtra("myPoint", 0));
        assertEquals(5000, redeem.getIntExtra("strPoint", 0));
    }

    @Test
    public void aBalanceEqualToTheTierRedeemsItAndALowerOneShowsTheCloseDialog() {
        // The boundary case: a balance equal to the tier still redeems, here through the row's
        // llClick.
        tapTier("5000", 0, R.id.llClick);
        assertEquals(5000, shadowOf(tabs).getNextStartedActivity().getIntExtra("myPoint", 0));
        // One point short: the Redeem button starts nothing and shows a dialog instead.
        tapTier("4999", 0, R.id.btnInstall);
        assertNull(shadowOf(tabs).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's own btnInstall closes it.
        dialog.findViewById(R.id.btnInstall).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void redeemingTakesTheTiersPointsOffTheBalance() throws Exception {
        tapTier("8000", 0, R.id.btnInstall);
        SpinEarn_EnterNumberActivity enter = Screens.next(tabs, SpinEarn_EnterNumberActivity.class);
        ((EditText) enter.findViewById(R.id.editNumber)).setText("9876543210");
        enter.findViewById(R.id.ivGo).performClick();
        // The positive button of the confirmation dialog commits the redeem.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 8000 - 5000 = 3000, stored back as a string.
        assertEquals("3000", balance());
        assertTrue(enter.isFinishing());
    }

    @Test
    public void enterNumberRejectsEmptyAndShortNumbers() {
        SpinEarn_EnterNumberActivity enter = Robolectric.buildActivity(SpinEarn_EnterNumberActivity.class).setup().get();
        enter.findViewById(R.id.ivGo).performClick();
        assertEquals("Please Enter Number", ShadowToast.getTextOfLatestToast());
        ((EditText) enter.findViewById(R.id.editNumber)).setText("987654321");
        enter.findViewById(R.id.ivGo).performClick();
        assertEquals("Enter Valid NUMBER", ShadowToast.getTextOfLatestToast());
        // Neither rejected input reaches the confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
