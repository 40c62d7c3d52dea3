/*
 * Hosts a tabbed pager with a single WatchVideoFragment page, plus a header that shows the stored
 * point total and a back icon. The total comes from preferences file 88 under key point. It is
 * read in onCreate and again in onStart, so it picks up changes made while another screen was in
 * front. The back icon, the home menu item and the system back key all go through onBackPressed.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpinEarn_WatchVideoActivity extends android.support.v7.app.AppCompatActivity implements ViewPager.OnPageChangeListener {
    private TextView pointsText;
    private SharedPreferences prefs;

    ImageView backButton;

    ViewPager viewPager;
    TabLayout tabLayout;
    ViewPagerAdapter pagerAdapter;

    /**
     * Sends clicks on the back icon to the activity's own onBackPressed, so they follow the same
     * pager rule as the back key.
     */
    class BackClickListener implements View.OnClickListener {
        final SpinEarn_WatchVideoActivity activity;

        BackClickListener(SpinEarn_WatchVideoActivity owner) {
            activity = owner;
        }

        public void onClick(View v) {
            activity.onBackPressed();
        }
    }

    /**
     * Keeps two parallel lists; addFragment appends to both, so a page and its tab title share the
     * same index.
     */
    class ViewPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private final List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        final SpinEarn_WatchVideoActivity activity;

        public ViewPagerAdapter(SpinEarn_WatchVideoActivity context, android.support.v4.app.FragmentManager fm) {
            super(fm);
            activity = context;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(android.support.v4.app.Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * The activity registers itself as the page listener but does nothing when a page is selected;
     * the other two callbacks are empty as well.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity_mearn_watchvideo);

        // String.valueOf(88) gives the file name "88", the same file RateUsFragment reads.
        prefs = getSharedPreferences(String.valueOf(88), Context.MODE_PRIVATE);
        pointsText = (TextView) findViewById(R.id.btnPoint);
        pointsText.setText(prefs.getString("point", "0") + "");
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new BackClickListener(this));
        setupViewPager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // This runs after onCreate on first launch too, so the first display is set twice. Any
            // exception is printed and the activity carries on.
            prefs = getSharedPreferences(String.valueOf(88), Context.MODE_PRIVATE);
            pointsText = (TextView) findViewById(R.id.btnPoint);
            pointsText.setText(prefs.getString("point", "0") + "");
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.addFragment(new WatchVideoFragment(), "Video Status");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per page, labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // With the single page added in setupViewPager the current item is 0, so the superclass
        // handles back; from any other page the else branch returns to the first page.
        if (viewPager.getCurrentItem() == 0)
            super.onBackPressed();
        else
            viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
