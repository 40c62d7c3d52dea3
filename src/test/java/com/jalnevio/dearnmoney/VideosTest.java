/*
 * Robolectric tests of the video lists, the list adapter and the player. open() calls
 * Screens.server(), grants storage and sets up the tab activity, then builds the watch-video
 * screen. rows() polls through Screens.until until a child fragment of the given type shows a list
 * with exactly two laid-out rows. The tests cover the server lists shown on each bottom tab, and
 * the adapter's empty slot at every fourth position. They also check the player's one-time points,
 * download, WhatsApp share, and that loading dialogs and the network receiver do not outlive a
 * destroyed screen.
 */
package com.jalnevio.dearnmoney;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The h1000dp qualifier gives a tall screen, so every row of a short list is laid out as a child,
 * which rows() and titles() count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VideosTest {
    private SpinEarn_WatchVideoActivity open() throws Exception {
        Screens.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildActivity(SpinEarn_TabActivity.class).setup();
        return Robolectric.buildActivity(SpinEarn_WatchVideoActivity.class).setup().get();
    }

    /** The page's list once it shows its two rows. */
    private RecyclerView rows(SpinEarn_WatchVideoActivity a, Class<?> page) throws Exception {
        // A one-element array, because a lambda can only capture effectively final locals.
        final RecyclerView[] rv = new RecyclerView[1];
        Screens.until(() -> {
            // The lists sit in child fragments of the activity's fragments, so two levels are
            // searched.
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (page.isInstance(c) && c.getView() != null) rv[0] = c.getView().findViewById(R.id.rcVideoList);
            // The server lists hold two videos, so two children means the list is loaded and laid
            // out; an empty list keeps the wait going.
            return rv[0] != null && rv[0].getChildCount() == 2;
        });
        return rv[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            t.add(text(rv.getChildAt(i), R.id.tvVideoListItem));
            // The favourite count shown on each row must be a three-digit number from 100 to 499.
            assertTrue(text(rv.getChildAt(i), R.id.tv_random_number2).matches("[1-4]\\d\\d"));
        }
        return t;
    }

    @Test
    public void latestCategoryAndPopularShowTheirServerLists() throws Exception {
        SpinEarn_WatchVideoActivity a = open();
        assertEquals(Arrays.asList("trending1.mp4", "trending2.mp4"), titles(rows(a, TrendingVideoFragment2.class)));
        assertEquals(Arrays.asList("popular1.mp4", "popular2.mp4"), titles(rows(a, CategoryVideoFragment.class)));
        SpinEarn_BNVn bar = a.findViewById(R.id.navigationnavigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(Arrays.asList("latest1.mp4", "latest2.mp4"), titles(rows(a, TrendingVideoFragment.class)));
    }

    @Test
    public void everyFourthPositionIsAnEmptySlotAndTheOthersMapToTheData() {
        Context a = RuntimeEnvironment.getApplication();
        ArrayList<CategoryItem> entries = new ArrayList<>();
        ArrayList<VideoItem> images = new ArrayList<>();
        // The adapter is built on these same lists, so adding to them afterwards changes
        // getItemCount() with no notify call.
        VideoListAdapter adapter = new VideoListAdapter(entries, images, a);
        assertEquals(0, adapter.getItemCount());
        for (int i = 0; i < 11; i++) {
            entries.add(new CategoryItem("u" + i, "v" + i));
            images.add(new VideoItem("u" + i + ".png", "v" + i + ".png"));
            // After 4 entries the count is 4: no slot yet, because a slot only comes before a
            // further entry.
            if (i == 3) assertEquals(4, adapter.getItemCount());
            // 5 entries give 6 positions: the slot at position 4, then v4 at position 5.
            if (i == 4) assertEquals(6, adapter.getItemCount());
            // 8 entries give 10 positions, with slots at 4 and 8.
            if (i == 7) assertEquals(10, adapter.getItemCount());
        }
        // 11 entries and 3 slots (positions 4, 8 and 12) give 14 positions.
        assertEquals(14, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(a);
        String[] shown = new String[14];
        for (int p = 0; p < 14; p++) {
            // Each position is built with its own view type, so slot rows also get a
            // tvVideoListItem, which shows "".
            RecyclerView.ViewHolder h = adapter.createViewHolder(parent, adapter.getItemViewType(p));
            adapter.bindViewHolder(h, p);
            shown[p] = text(h.itemView, R.id.tvVideoListItem);
        }
        assertEquals(Arrays.asList("v0", "v1", "v2", "v3", "", "v4", "v5", "v6", "", "v7", "v8", "v9", "", "v10"), Arrays.asList(shown));
        assertEquals(1, adapter.getItemViewType(4));
        assertEquals(0, adapter.getItemViewType(0));
        // Matches p - p/4 for non-slot positions: 5 - 1 = 4 and 9 - 2 = 7.
        assertEquals(4, adapter.dataIndex(5));
        assertEquals(7, adapter.dataIndex(9));
        entries.clear(); // a fetch that failed: no rows, as nothing can fill them
        // The images list still holds 11 items, yet the count is 0, so the count follows the
        // entries list only.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void firstRowPlaysThatVideoDownloadsItAndSharesToWhatsApp() throws Exception {
        SpinEarn_WatchVideoActivity a = open();
        View first = rows(a, TrendingVideoFragment2.class).getChildAt(0);
        first.findViewById(R.id.llVideoListItemContainer).performClick();
        // Peeking leaves the intent queued, so Screens.next can still take it to build the player.
        Intent played = shadowOf(a).peekNextStartedActivity();
        assertEquals("http://frames.example/frame/images/trending1.mp4", played.getStringExtra("video_path"));
        assertEquals("trending1.mp4", played.getStringExtra("video_name"));
        // The favourite count shown on the row is passed on unchanged.
        assertEquals(text(first, R.id.tv_random_number2), played.getStringExtra("favorite"));
        SpinEarn_PlayVideoActivity player = Screens.next(a, SpinEarn_PlayVideoActivity.class);
        VideoView video = player.findViewById(R.id.vvPlayVideo);
        assertEquals(played.getStringExtra("video_path"), shadowOf(video).getVideoURIString());
        // Each test starts with empty prefs, so "10" is the player's whole award.
        assertEquals("10", player.getSharedPreferences("88", 0).getString("point", null));

        player.findViewById(R.id.ivWhatsApp).performClick();
        // Sharing is refused until the video file exists.
        assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.tvDownload).performClick();
        // The download runs in the background, so the test waits for its toast.
        Screens.until(() -> ("Video Saved to " + ApiUrls.appFolder).equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(ApiUrls.appFolder, "trending1.mp4");
        // The saved size must equal stubs/data/trending/trending1.mp4, read relative to the test's
        // working directory.
        assertEquals(new File("stubs/data/trending/trending1.mp4").length(), saved.length());
        player.findViewById(R.id.tvDownload).performClick();
        // A second tap sees the existing file and does not download again.
        assertEquals("File Already downloaded...", ShadowToast.getTextOfLatestToast());

        player.findViewById(R.id.ivWhatsApp).performClick();
        // With no com.whatsapp package installed, the share is refused.
        assertEquals("Install WhatsApp first", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing the package in the shadow package manager makes the next share go through.
        shadowOf(player.getPackageManager()).installPackage(whatsApp);
        player.findViewById(R.id.ivWhatsApp).performClick();
        Intent shared = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
        // EXTRA_STREAM must carry the saved file for WhatsApp to receive.
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void leavingWhileTheListsLoadClosesTheirDialogs() throws Exception {
        Screens.server();
        Robolectric.buildActivity(SpinEarn_TabActivity.class).setup();
        ActivityController<SpinEarn_WatchVideoActivity> watch = Robolectric.buildActivity(SpinEarn_WatchVideoActivity.class).setup();
        // Lets both visible lists start their loads, each showing a ProgressDialog.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> loading = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) loading.add(d);
        // One loading dialog each for the trending and category lists shown together.
        assertEquals(2, loading.size());
        // Destroyed while the loads are still pending; their dialogs must be dismissed.
        watch.pause().stop().destroy();
        for (Dialog d : loading) assertFalse(d.isShowing());
        // Runs the late callbacks after destroy; the test fails if any of them throws against the
        // dead screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void thePlayerGivesItsPointsOnceAFailedDownloadLeavesNoFileAndNothingOutlivesTheScreen() throws Exception {
        Screens.server();
        Robolectric.buildActivity(SpinEarn_TabActivity.class).setup();
        // The server has no gone.mp4, so its download fails.
        Intent intent = new Intent().putExtra("video_path", "http://frames.example/frame/images/gone.mp4").putExtra("video_name", "gone.mp4");
        ActivityController<SpinEarn_PlayVideoActivity> controller = Robolectric.buildActivity(SpinEarn_PlayVideoActivity.class, intent).setup();
        // Runs the lifecycle a second time; the balance staying at "10" below shows the points are
        // given only once.
        controller.recreate();
        SpinEarn_PlayVideoActivity player = controller.get();
        assertEquals("10", player.getSharedPreferences("88", 0).getString("point", null));
        player.findViewById(R.id.tvDownload).performClick();
        Screens.until(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must not leave a partial file behind.
        assertFalse(new File(ApiUrls.appFolder, "gone.mp4").exists());
        player.findViewById(R.id.ivWhatsApp).performClick();
        assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.tvDownload).performClick(); // still running when the screen goes
        controller.pause().stop().destroy();
        // The download's progress dialog must be closed by destroy.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // The player's NetworkChangeReceiver must be unregistered by the time the screen is
            // destroyed.
            assertFalse(w.broadcastReceiver instanceof SpinEarn_PlayVideoActivity.NetworkChangeReceiver);
        }
    }

    @Test
    public void tappingARowWithoutANetworkOnlyShowsAToast() throws Exception {
        SpinEarn_WatchVideoActivity a = open();
        RecyclerView rv = rows(a, TrendingVideoFragment2.class);
        // Going offline only after the list has loaded, so the tap itself meets the network check.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rv.getChildAt(1).findViewById(R.id.llVideoListItemContainer).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Please Enable Network Connection and Try Again...", ShadowToast.getTextOfLatestToast());
    }
}
