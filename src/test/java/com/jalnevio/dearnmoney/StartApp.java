/*
 * Runs the app's launch path in one test: the launcher activity named by the package manager, then
 * whatever each screen starts. It prints each screen's class and the five settings the splash
 * saved, and finally draws the tab screen to a PNG.
 */
package com.jalnevio.dearnmoney;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn test -Dtest=StartApp): the app from its launcher activity, with the
 * stand-in server. Prints each screen reached and saves the last one to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Screens.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is loaded by name, so any launcher activity works.
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        // Waits until the splash finishes before reading what it saved.
        Screens.until(splash::isFinishing);
        for (String key : new String[]{"StartAppId", "Ad_Img", "Ad_Link", "Ad_Status", "PrivacyPolicy"}) {
            System.out.println("  saved " + key + " = " + PreferenceHelper.getPref(splash, key, null));
        }
        Activity loader = Screens.next(splash, Activity.class);
        System.out.println("Screen: " + loader.getClass().getSimpleName());
        // Start on the loader opens the next screen.
        loader.findViewById(R.id.startbtn).performClick();
        Activity tabs = Screens.next(loader, Activity.class);
        System.out.println("Screen: " + tabs.getClass().getSimpleName());
        View root = tabs.getWindow().getDecorView();
        // NATIVE graphics mode gives real pixels, and the bitmap takes the decor view's laid-out
        // size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
