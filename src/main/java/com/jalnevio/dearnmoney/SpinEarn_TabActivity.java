/*
 * Builds the main tabbed screen: a ViewPager with four fragments, linked to a TabLayout that gets
 * custom icon tabs. onCreate asks for storage permissions and sets the shared ApiUrls.appFolder
 * path, which the video screen later uses to save and find downloads. The order in onCreate
 * matters: the adapter is filled first, setupWithViewPager then creates one tab per page, and only
 * after that can setupCustomTabs replace each tab's view.
 */
package com.jalnevio.dearnmoney;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpinEarn_TabActivity extends android.support.v7.app.AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private boolean delayScheduled=false;
    Handler handler=new Handler();
    Runnable delayedRunnable =new IdleRunnable(this);

     class IdleRunnable implements Runnable{
        final SpinEarn_TabActivity activity;
       IdleRunnable(SpinEarn_TabActivity activity){
           this.activity=activity;
       }
         @Override
         public void run() {

         }
     }
     boolean ready=false;

    /**
     * fragments and titles are parallel lists kept in step by addFragment, so getPageTitle(i)
     * labels the page that getItem(i) returns. getCount counts only the fragments.
     */
    class TabPagerAdapter extends FragmentPagerAdapter{
        private final List<Fragment> fragments=new ArrayList();
        private final List<String> titles=new ArrayList();

         final SpinEarn_TabActivity activity;
        public TabPagerAdapter(SpinEarn_TabActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        public void addFragment(Fragment fragment, String title){
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }
    }

    /**
     * The order in which fragments are added sets the tab index. setupCustomTabs assumes Home,
     * Wallet, Invite and Rate at indexes 0 to 3.
     */
    private void setupViewPager(ViewPager viewPager){
        TabPagerAdapter adaptor=new TabPagerAdapter(this,getSupportFragmentManager());
        adaptor.addFragment(new HomeFragment(),"Home");
        adaptor.addFragment(new WalletFragment(),"Wallet");
        adaptor.addFragment(new InviteEarnFragment(),"Invite");
        adaptor.addFragment(new RateUsFragment(),"Rate");
        viewPager.setAdapter(adaptor);
    }

    /**
     * getTabAt(0..3) returns tabs only after setupWithViewPager has created them from the four
     * pages; with fewer pages, getTabAt returns null for the missing ones.
     */
    private void setupCustomTabs() {


        TextView homeTab = (TextView) LayoutInflater.from(this).inflate(R.layout.spin_best_customtab, null);
        homeTab.setText("Home");
        homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_home, 0, 0);
        this.tabLayout.getTabAt(0).setCustomView(homeTab);

        TextView walletTab = (TextView) LayoutInflater.from(this).inflate(R.layout.spin_best_customtab, null);
        walletTab.setText("Wallet");
        walletTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_wallet, 0, 0);
        this.tabLayout.getTabAt(1).setCustomView(walletTab);

        TextView inviteTab = (TextView) LayoutInflater.from(this).inflate(R.layout.spin_best_customtab, null);
        inviteTab.setText("Invite");
        inviteTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_invite, 0, 0);
        this.tabLayout.getTabAt(2).setCustomView(inviteTab);

        TextView rateTab = (TextView) LayoutInflater.from(this).inflate(R.layout.spin_best_customtab, null);
        rateTab.setText("Rate");
        rateTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_review, 0, 0);
        this.tabLayout.getTabAt(3).setCustomView(rateTab);
    }

    /**
     * Runs only on API 23 and later, where these permissions are granted at runtime. Both are
     * requested together, with request code 10, if either one is missing.
     */
    public void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
            }
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity_mearn_maintab);
        requestStoragePermissions();
        // For example, an external storage root of "/storage/emulated/0" and an app name of "App"
        // give "/storage/emulated/0/App". mkdir creates only this last folder level.
        ApiUrls.appFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
        if (!new File(ApiUrls.appFolder).exists()) {
            new File(ApiUrls.appFolder).mkdir();
        }
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(this.viewPager);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom tab views
        // have to be set after this call.
        this.tabLayout.setupWithViewPager(this.viewPager);
        setupCustomTabs();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!this.delayScheduled)
            this.handler.postDelayed(delayedRunnable,5000);
    }
}
