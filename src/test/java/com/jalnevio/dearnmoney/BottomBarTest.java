/*
 * Robolectric tests of the watch-video screen's bottom bar. They tap item views in its inner row,
 * then check the bar's selected id, its colours from the layout, and the ViewPager it drives in
 * both directions.
 */
package com.jalnevio.dearnmoney;

import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    private SpinEarn_BNVn bar;
    private ViewPager pager;

    @Before
    public void openWatchVideo() throws Exception {
        Screens.server();
        Robolectric.buildActivity(SpinEarn_TabActivity.class).setup();
        SpinEarn_WatchVideoActivity activity = Robolectric.buildActivity(SpinEarn_WatchVideoActivity.class).setup().get();
        // Runs the main-thread work posted during setup before the views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        bar = activity.findViewById(R.id.navigationnavigation);
        pager = activity.findViewById(R.id.pagerHome);
    }

    /**
     * Child 0 of the bar is its item row, and index picks an item; the idle then runs what the
     * click posted.
     */
    private void tap(int index) {
        ((ViewGroup) bar.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void barReadsItsMenuAndColoursFromTheLayout() {
        assertEquals(4, bar.getMenu().size());
        assertEquals("Downloaded", bar.getMenu().getItem(3).getTitle());
        // With nothing else checked, the first item is selected.
        assertEquals(R.id.navigation_latest, bar.getSelectedItemId());
        int[] checked = {android.R.attr.state_checked};
        assertEquals(ContextCompat.getColor(bar.getContext(), R.color.colorAccent), bar.getItemIconTintList().getColorForState(checked, 0));
        assertEquals(ContextCompat.getColor(bar.getContext(), R.color.colorPrimary), bar.getItemTextColor().getColorForState(checked, 0));
    }

    @Test
    public void tappingAnItemShowsItsPageAndSwipingSelectsItsItem() {
        // Item 2 shows page 2. Setting the pager to 1 then selects the second item, so the link
        // works both ways.
        tap(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.navigation_popular, bar.getSelectedItemId());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_catgory, bar.getSelectedItemId());
    }

    @Test
    public void reselectingGoesToItsListenerOnly() {
        final List<MenuItem> reselected = new ArrayList<>();
        bar.setOnNavigationItemReselectedListener(reselected::add);
        // Item 0 is already selected, so the tap reaches only the reselect listener and leaves the
        // page and the selection unchanged.
        tap(0);
        assertEquals(1, reselected.size());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.navigation_latest, bar.getSelectedItemId());
    }

    @Test
    public void selectionSurvivesSavingAndRestoringTheViewState() {
        // Select item 3, save, move to item 1, then restore: the saved selection wins.
        tap(3);
        SparseArray<Parcelable> state = new SparseArray<>();
        bar.saveHierarchyState(state);
        tap(1);
        bar.restoreHierarchyState(state);
        assertEquals(R.id.navigation_download, bar.getSelectedItemId());
    }
}
