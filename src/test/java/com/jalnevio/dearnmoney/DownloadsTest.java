/*
 * Robolectric tests of the Downloaded page. Each test fills the app folder, opens the watch screen
 * and taps the fourth bar item. It then checks the rows by tapping them and reading the video_path
 * that each tap starts an activity with.
 */
package com.jalnevio.dearnmoney;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for three rows
public class DownloadsTest {
    private SpinEarn_WatchVideoActivity watch;

    /** Opens the Downloaded page, with these files put in the app's folder first (none: no folder). */
    private RecyclerView open(String... names) throws Exception {
        Screens.server();
        // Both storage permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildActivity(SpinEarn_TabActivity.class).setup();
        File dir = new File(ApiUrls.appFolder);
        // delete succeeds only on an existing, empty folder, so the no-file case asserts that
        // state and then leaves no folder.
        if (names.length == 0) assertTrue(dir.delete());
        for (String n : names) {
            File f = new File(dir, n);
            // Makes parent folders for names such as sub/c.mp4.
            f.getParentFile().mkdirs();
            // Fails if the file already exists, so each name must be new.
            assertTrue(f.createNewFile());
        }
        watch = Robolectric.buildActivity(SpinEarn_WatchVideoActivity.class).setup().get();
        // The tap on the bar's item row, index 3, opens the Downloaded page.
        SpinEarn_BNVn bar = watch.findViewById(R.id.navigationnavigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(3).performClick();
        final RecyclerView rv = watch.findViewById(R.id.rvMyDownloads);
        // Waits for one laid-out row per file; the h1000dp height lets three rows be laid out.
        Screens.until(() -> rv.getAdapter() != null && rv.getChildCount() == names.length);
        return rv;
    }

    private String tap(RecyclerView rv, int row, int id) {
        rv.getChildAt(row).findViewById(id).performClick();
        // Consumes the started intent, so the next check sees only later ones.
        return shadowOf(watch).getNextStartedActivity().getStringExtra("video_path");
    }

    private Set<String> rowFiles(RecyclerView rv) {
        Set<String> paths = new HashSet<>();
        // The set ignores row order; only the files shown matter.
        for (int i = 0; i < rv.getChildCount(); i++) paths.add(tap(rv, i, R.id.llMyDownloadItemContainer));
        return paths;
    }

    private static Set<String> files(String... names) {
        Set<String> paths = new HashSet<>();
        for (String n : names) paths.add(new File(ApiUrls.appFolder, n).getAbsolutePath());
        return paths;
    }

    @Test
    public void listsEveryFileAndARowPlaysThatFile() throws Exception {
        // A file in a subfolder is listed too.
        RecyclerView rv = open("a.mp4", "b.mp4", "sub/c.mp4");
        assertEquals(files("a.mp4", "b.mp4", "sub/c.mp4"), rowFiles(rv));
        String second = tap(rv, 1, R.id.llMyDownloadItemContainer);
        rv.getChildAt(1).findViewById(R.id.ivPlay).performClick();
        // The intent from the row tap was already consumed, so this one is the one started by the
        // play icon.
        SpinEarn_CreationPlayActivity player = Screens.next(watch, SpinEarn_CreationPlayActivity.class);
        VideoView video = player.findViewById(R.id.vvMyCreationVideo);
        assertEquals(second, shadowOf(video).getVideoURIString());
    }

    @Test
    public void deleteAsksThenRemovesOnlyThatFileAndRow() throws Exception {
        final RecyclerView rv = open("a.mp4", "b.mp4", "c.mp4");
        String first = tap(rv, 0, R.id.llMyDownloadItemContainer);
        rv.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel leaves the file in place.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(first).exists());
        rv.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, the list shrinks to two rows, and the other two files stay on disk.
        Screens.until(() -> rv.getChildCount() == 2);
        assertFalse(ask.isShowing());
        assertFalse(new File(first).exists());
        Set<String> rest = files("a.mp4", "b.mp4", "c.mp4");
        rest.remove(first);
        assertEquals(rest, rowFiles(rv));
        for (String p : rest) assertTrue(new File(p).exists());
    }

    @Test
    public void noFolderOrOneThatCannotBeListedSaysFirstDownloadVideo() throws Exception {
        open();
        assertEquals("First Download Video", ShadowToast.getTextOfLatestToast());
        // Reset so that the wait below cannot be met by the toast from the first case.
        ShadowToast.reset();
        assertTrue(new File(ApiUrls.appFolder).createNewFile()); // it exists, but listFiles gives null
        // Taps the Downloaded item on the fresh screen.
        watch = Robolectric.buildActivity(SpinEarn_WatchVideoActivity.class).setup().get();
        ((ViewGroup) ((SpinEarn_BNVn) watch.findViewById(R.id.navigationnavigation)).getChildAt(0)).getChildAt(3).performClick();
        Screens.until(() -> "First Download Video".equals(ShadowToast.getTextOfLatestToast()));
    }
}
