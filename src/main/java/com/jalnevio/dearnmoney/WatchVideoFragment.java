/*
 * Hosts a four-page ViewPager of video lists kept in step with a SpinEarn_BNVn bottom navigation
 * bar. Selecting a navigation item moves the pager, and a page change selects the matching
 * navigation item, so either control drives the other. Pages are created on demand by a
 * FragmentPagerAdapter on the child fragment manager, in the order latest, category, popular,
 * downloaded.
 */
package com.jalnevio.dearnmoney;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class WatchVideoFragment extends android.support.v4.app.Fragment {

    SpinEarn_BNVn bottomNav;
    /**
     * Holds the selected page index plus one, from 1 to 4, after each page change. It stays 0
     * until the first change.
     */
    int selectedTab;
    private ViewPager viewPager;

    public WatchVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spin_frag_watchvideo, container, false);
        // Turns on options-menu callbacks for this fragment.
        setHasOptionsMenu(true);
        viewPager = (ViewPager) view.findViewById(R.id.pagerHome);
        // The child fragment manager is used so that the pages live inside this fragment and are
        // managed along with it.
        viewPager.setAdapter(new WatchVideoPagerAdapter(this, getChildFragmentManager()));
        bottomNav = (SpinEarn_BNVn) view.findViewById(R.id.navigationnavigation);
        bottomNav.setOnNavigationItemSelectedListener(new WatchVideoNavListener(this));
        // Works together with the navigation listener: page swipes update the bar, and bar taps
        // update the page.
        viewPager.addOnPageChangeListener(new WatchVideoPageListener(this));
        return view;
    }

    class WatchVideoNavListener implements SpinEarn_BNVn.OnNavigationItemSelectedListener {
        final WatchVideoFragment fragment;
        WatchVideoNavListener(WatchVideoFragment fragment) {
            this.fragment = fragment;
        }
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // These indices must match the page order in getItem(): 0 trending2, 1 category, 2
                // trending, 3 downloaded.
                switch (menuItem.getItemId()) {
                    case R.id.navigation_latest:
                        viewPager.setCurrentItem(0);
                        return true;
                    case R.id.navigation_catgory:
                        viewPager.setCurrentItem(1);
                        return true;
                    case R.id.navigation_popular:
                        viewPager.setCurrentItem(2);
                        return true;
                    case R.id.navigation_download:
                        viewPager.setCurrentItem(3);
                        return true;
                }
                // An unknown item id returns false and leaves the pager unchanged.
                return false;
            }
        }

    class WatchVideoPageListener implements ViewPager.OnPageChangeListener {
        final WatchVideoFragment fragment;
        WatchVideoPageListener(WatchVideoFragment fragment) {
            this.fragment = fragment;
        }

        public void onPageScrolled(int i, float f, int j) {
        }

        public void onPageScrollStateChanged(int i) {
        }

        /**
         * Maps the page index to its navigation item; for example, swiping to page 2 sets
         * selectedTab to 3 and selects navigation_popular. An index outside 0 to 3 changes
         * nothing.
         */
        public void onPageSelected(int i) {
            if (i == 0) {
                selectedTab = 1;
                bottomNav.setSelectedItemId(R.id.navigation_latest);
            }
            if (i == 1) {
                selectedTab = 2;
                bottomNav.setSelectedItemId(R.id.navigation_catgory);
            }
            if (i == 2) {
                selectedTab = 3;
                bottomNav.setSelectedItemId(R.id.navigation_popular);
            }
            if (i == 3) {
                selectedTab = 4;
                bottomNav.setSelectedItemId(R.id.navigation_download);
            }
        }
    }

    class WatchVideoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        final WatchVideoFragment fragment;

        public WatchVideoPagerAdapter(WatchVideoFragment fragment, android.support.v4.app.FragmentManager r) {
            super(r);
            this.fragment = fragment;
        }

        /**
         * Must stay 4 to match the cases in getItem() and the four navigation items.
         */
        public int getCount() {
            return 4;
        }

        public android.support.v4.app.Fragment getItem(int i) {

            // Indices 0 to 3 match getCount() and the navigation mapping, and any other index
            // returns null.
            switch (i) {
                default:
                    return null;
                case 0:
                    return new TrendingVideoFragment2();
                case 1:
                    return new CategoryVideoFragment();
                case 2:
                    return new TrendingVideoFragment();
                case 3:
                    return new DownloadedVideosFragment();
            }
        }
    }
}
