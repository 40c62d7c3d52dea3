/*
 * Fetches the splash config when NetworkUtil reports a connection, and otherwise opens the loader
 * activity directly.
 */
package com.jalnevio.dearnmoney;

class SplashRunnable implements Runnable {

    final SpinEarn_Splash_Screen screen;

    SplashRunnable(SpinEarn_Splash_Screen splashScreen) {
        screen = splashScreen;
    }

    @Override
    public void run() {
        if (NetworkUtil.isNetworkConnected(screen)) {
            screen.fetchConfig();
        } else {
            screen.openLoaderActivity();
        }
    }
}
