/*
 * Shared test helpers: they start StubServer on the stubs/data folder, wait on a condition while
 * driving the main looper, and open the activity that another activity just started.
 */
package com.jalnevio.dearnmoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in server, the main looper run in step with real time, and screen hops. */
final class Screens {
    static StubServer server() throws IOException {
        return StubServer.start(new File("stubs/data"));
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 20 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each step, so one that is already true returns at once.
        // Each miss advances the looper clock 100 ms and sleeps 20 ms of real time so background
        // threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one opened last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The class comes from the intent's component, not from type. The cast is unchecked, so
        // type only fixes the return type.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
