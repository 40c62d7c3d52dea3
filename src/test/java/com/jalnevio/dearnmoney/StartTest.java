package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashSavesTheServerConfigAndOpensTheLoader() throws Exception {
        Screens.server();
        final SpinEarn_Splash_Screen splash = Robolectric.buildActivity(SpinEarn_Splash_Screen.class).setup().get();
        Screens.until(() -> splash.isFinishing());
        assertEquals("1", PreferenceHelper.getPref(splash, "Ad_Status", null));
        assertEquals("http://frames.example/frame/images/ad.jpg", PreferenceHelper.getPref(splash, "Ad_Img", null));
        SpinEarn_Activity_Loader loader = Screens.next(splash, SpinEarn_Activity_Loader.class);
        assertNotNull(loader.findViewById(R.id.startbtn));
    }
}
