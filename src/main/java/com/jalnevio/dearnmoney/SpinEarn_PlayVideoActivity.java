/*
 * Plays a video from a URI passed in the intent, credits the user ten points, and lets the user
 * save the video into the app folder and share the saved copy. onCreate reads the intent extras
 * and builds videoFile from ApiUrls.appFolder and the video name. It then registers a connectivity
 * receiver that pauses and resumes playback, and calls setupViews, which starts the player and
 * makes this activity the click handler for the share and download buttons. Every share button
 * needs videoFile to exist, so a DownloadTask has to complete first; whether that file exists is
 * the only download state that is kept. The receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.jalnevio.dearnmoney;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SpinEarn_PlayVideoActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    /**
     * videoPath is the URI that gets played. videoName serves as the on-screen title, the local
     * file name, and the last segment of the download URL.
     */
    private String videoPath, videoName;
    private VideoView videoView;
    private MediaController mediaController;
    private ImageView backButton;
    private ArrayList<VideoItem> mediaList;
    private ArrayList<CategoryItem> mediaItems;
    private boolean started = false;
    /**
     * This is the local copy of the video. The share buttons, the download button and the finish
     * toast all decide what to do by checking whether it exists.
     */
    private File videoFile;
    private IntentFilter networkFilter;
    private SharedPreferences prefs;
    TextView titleView, favoriteView;
    String favorite;
    private NetworkChangeReceiver networkReceiver;
    /**
     * This stays null until the first download starts; onDestroy checks for null before closing
     * its dialog.
     */
    private DownloadTask downloadTask;
    private LinearLayout whatsAppButton, facebookButton, hikeButton, downloadButton, moreButton, instaButton;
    Handler handler = new Handler();

    /**
     * The native ad object is built in a field initializer with this activity. The request itself
     * is made in onCreate, and its outcome goes to adListener.
     */
    StartAppNativeAd nativeAd=new StartAppNativeAd(this);
    private AdEventListener adListener = new NativeAdDisplayListener(this);
    FrameLayout adContainer;

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo returns null in
     * that case. A network that is still connecting counts as connected.
     */
    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    /**
     * videoPath must already be set, because playback starts here. onCreate therefore calls this
     * method only after reading the intent extras, and it attaches the prepared listener only
     * after this returns.
     */
    private void setupViews() {
        backButton = (ImageView) findViewById(R.id.ivBack);
        videoView = (VideoView) findViewById(R.id.vvPlayVideo);
        videoView.setVideoURI(Uri.parse(videoPath));
        mediaController = new MediaController(this);
        mediaController.setMinimumHeight(50);
        mediaController.setAnchorView(videoView);
        // The controller drives the VideoView and is anchored to it, so its play, pause and seek
        // bar act on this video.
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
        downloadButton = (LinearLayout) findViewById(R.id.tvDownload);
        downloadButton.setOnClickListener(this);
        whatsAppButton = (LinearLayout) findViewById(R.id.ivWhatsApp);
        whatsAppButton.setOnClickListener(this);
        facebookButton = (LinearLayout) findViewById(R.id.ivFacebook);
        facebookButton.setOnClickListener(this);
        hikeButton = (LinearLayout) findViewById(R.id.ivHike);
        hikeButton.setOnClickListener(this);
        moreButton = (LinearLayout) findViewById(R.id.ivMore);
        moreButton.setOnClickListener(this);
        instaButton = (LinearLayout) findViewById(R.id.ivInsta);
        instaButton.setOnClickListener(this);
        mediaItems = new ArrayList<>();
        mediaItems.clear();
        mediaList = new ArrayList<>();
        mediaList.clear();
        this.backButton.setOnClickListener(new BackButtonListener(this));
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One ACTION_SEND intent is created per tap and filled in by the matching case. Every branch
     * returns, and taps on unknown views are ignored.
     */
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        switch (view.getId()) {
            case R.id.ivFacebook:
                // The file check comes first, so a missing download is reported before a missing
                // target app.
                if (this.videoFile.exists()) {
                    // An intent pinned to a package that is not installed has no receiver, and
                    // startActivity would then throw ActivityNotFoundException; this check avoids
                    // that.
                    if (isPackageInstalled("com.facebook.katana")) {
                        intent.setPackage("com.facebook.katana");
                        intent.setType("video/*");
                        String str = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Created By :" + str);
                        // The video is shared as a content URI from the FileProvider with this
                        // authority. The authority has to match the provider the app declares, or
                        // getUriForFile throws.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.jalnevio.dearnmoney.provider", this.videoFile));
                        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
                        startActivity(intent);
                        return;
                    }
                    Toast.makeText(this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ivHike:
                if (this.videoFile.exists()) {
                    if (isPackageInstalled("com.bsb.hike")) {
                        intent.setPackage("com.bsb.hike");
                        intent.setType("video/*");
                        String str3 = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Created By :" + str3);
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.jalnevio.dearnmoney.provider", this.videoFile));
                        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
                        startActivity(intent);
                        return;
                    }
                    Toast.makeText(this, "Install Hike first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ivInsta:
                if (this.videoFile.exists()) {
                    if (isPackageInstalled("com.instagram.android")) {
                        intent.setPackage("com.instagram.android");
                        intent.setType("video/*");
                        String str5 = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Created By :" + str5);
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.jalnevio.dearnmoney.provider", this.videoFile));
                        startActivity(intent);
                        return;
                    }
                    Toast.makeText(this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ivMore:
                // No package is set here, so a chooser lists every app that accepts a video SEND
                // intent.
                if (this.videoFile.exists()) {
                    intent.setType("video/*");
                    String str7 = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : " + str7);
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.jalnevio.dearnmoney.provider", this.videoFile));
                    startActivity(Intent.createChooser(intent, "Share Video using"));
                    return;
                }
                Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ivWhatsApp:
                if (this.videoFile.exists()) {
                    if (isPackageInstalled("com.whatsapp")) {
                        intent.setPackage("com.whatsapp");
                        intent.setType("video/*");
                        String str9 = "https://play.google.com/store/apps/details?id=" + getPackageName();

                        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Created By :" + str9);

                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.jalnevio.dearnmoney.provider", this.videoFile));
                        startActivity(intent);
                        return;
                    }
                    Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.tvDownload:
                // An existing file blocks a new download, which is why downloadFile deletes a
                // partial file when it fails.
                if (this.videoFile.exists()) {
                    Toast.makeText(this, "File Already downloaded...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Playback is paused while the blocking progress dialog is on screen.
                videoView.pause();

                // A fresh task is created each time because an AsyncTask instance can be executed
                // only once.
                downloadTask = new DownloadTask(this);
                downloadTask.execute();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.spin_activity_mearn_playvideo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Asks for one native ad, with its images downloaded automatically.
        nativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2),adListener);

        prefs = getSharedPreferences("88", Context.MODE_PRIVATE);
        // The ten points come once per video, not again when the screen is recreated.
        if (bundle == null) {
            // The balance is stored as a string, so it is parsed, increased and written back. For
            // example, "40" becomes "50". commit writes synchronously, so the new value is on disk
            // before other screens read it.
            int is =Integer.parseInt( prefs.getString("point", "0"));
            is=is+10;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("point", "" + is);
            editor.commit();
        }

        adContainer=(FrameLayout) findViewById(R.id.fl_adplaceholder);

        this.videoPath = getIntent().getStringExtra("video_path");
        this.videoName = getIntent().getStringExtra("video_name");
        this.favorite = getIntent().getStringExtra("favorite");
        // For example, appFolder "/storage/emulated/0/App" and name "clip.mp4" give
        // "/storage/emulated/0/App/clip.mp4". A name containing ".." could point outside the
        // folder, which is what isInsideFolder checks before any download.
        this.videoFile = new File(ApiUrls.appFolder + "/" + this.videoName);
        this.networkFilter = new IntentFilter();
        this.networkFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        this.networkFilter.addAction("android.net.wifi.STATE_CHANGE");
        this.networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.networkReceiver = new NetworkChangeReceiver(this);
        // This registration is paired with unregisterReceiver in onDestroy. Without it, the
        // receiver would outlive the activity.
        registerReceiver(this.networkReceiver, this.networkFilter);
        this.titleView = (TextView) findViewById(R.id.tvTitle);
        this.favoriteView = (TextView) findViewById(R.id.tvFav);
        this.titleView.setText(this.videoName);
        this.favoriteView.setText(this.favorite);
        setupViews();
        this.videoView.setOnPreparedListener(new PreparedListener(this));
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        unregisterReceiver(this.networkReceiver);
        // A download still running goes on, but its dialog closes with the screen.
        if (downloadTask != null)
            downloadTask.mProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links, against the folder path
     * with a trailing separator. With folder "/a/App", the file "/a/App/../x.mp4" becomes
     * "/a/x.mp4" and is rejected. The trailing separator also stops "/a/AppOther/x.mp4" from
     * matching the prefix "/a/App".
     */
    private static boolean isInsideFolder(File file, String folder) throws IOException {
        String base = new File(folder + "/").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * becomes false.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        final SpinEarn_PlayVideoActivity activity;

        PreparedListener(SpinEarn_PlayVideoActivity av) {
            this.activity = av;
        }

        public void onPrepared(MediaPlayer mediaPlayer) {
            Log.e("onPrepared", "onPrepared");
        }
    }

    /**
     * onReceive works on the outer activity's videoView and isNetworkConnected directly.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        final SpinEarn_PlayVideoActivity activity;

        private NetworkChangeReceiver(SpinEarn_PlayVideoActivity activity) {
            this.activity = activity;
        }

        public void onReceive(Context context, Intent intent) {
            // When the network returns, playback resumes. When it is lost, the video is paused
            // only if it is playing at that moment.
            if (isNetworkConnected()) {
                videoView.resume();
                return;
            }if (videoView.isPlaying())
            videoView.pause();
        }
    }

    /**
     * The framework calls onPreExecute on the UI thread to show the dialog, then doInBackground on
     * a worker thread, which runs downloadFile, then onPostExecute back on the UI thread, which
     * runs onDownloadFinished.
     */
    class DownloadTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressDialog;
        /**
         * Holds the byte count of the last read; a value of -1 ends the copy loop.
         */
        int readCount;
        final SpinEarn_PlayVideoActivity activity;



        protected Void doInBackground(Void... voidArr) {
            return downloadFile(voidArr);
        }

        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            onDownloadFinished(voidR);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            this.mProgressDialog = new ProgressDialog(this.activity);
            this.mProgressDialog.setTitle("Downloading....");
            this.mProgressDialog.setMessage("Please Wait");
            this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be cancelled, so it stays until onDownloadFinished dismisses it or
            // onDestroy closes it.
            this.mProgressDialog.setCancelable(false);
            this.mProgressDialog.show();
        }

        private DownloadTask(SpinEarn_PlayVideoActivity activity) {
            this.activity = activity;
        }

        protected void onDownloadFinished(Void result) {
            super.onPostExecute(result);
            // A failed download leaves no file behind.
            Toast.makeText(this.activity, this.activity.videoFile.exists() ? "Video Saved to " + ApiUrls.appFolder : "Download failed", Toast.LENGTH_SHORT).show();
            this.mProgressDialog.dismiss();
        }

        /**
         * Checks that the target path is inside the app folder, sends a GET to imagesBaseUrl + "/"
         * + videoName, and streams the body into videoFile in 1024-byte chunks while updating the
         * percentage. Every failure, including the folder check and a non-200 status, is caught
         * below. The method always returns null, so its caller judges success only by whether the
         * file exists.
         */
        protected Void downloadFile(Void... params) {
            int fileLength;
            long _downloaded;
            String ex;
            FileOutputStream fos = null;
            try {
                // This check runs before any network or file work, so a rejected name leaves
                // nothing on disk.
                if (!isInsideFolder(activity.videoFile, ApiUrls.appFolder)) {
                    throw new IOException("Invalid video name: " + activity.videoName);
                }
                String apitVidetoLink = ApiUrls.imagesBaseUrl + "/" + activity.videoName;

                URL url = new URL(apitVidetoLink);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();

                c.setRequestMethod("GET");

                c.connect();
                fileLength = c.getContentLength();

                // A non-200 status aborts before the file is created or opened.
                if (c.getResponseCode() != 200) {
                    throw new IOException("Server returned HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
                }
                if (!activity.videoFile.exists())
                    activity.videoFile.createNewFile();
                fos = new FileOutputStream(activity.videoFile);
                InputStream is = c.getInputStream();
                byte[] buffer = new byte[1024];
                long total = 0;
                 // for publishing progress.
                while ((readCount = is.read(buffer)) != -1) {
                    total += readCount;
                    _downloaded = total;
                    // The percentage uses long arithmetic so the multiplication does not overflow.
                    // For example, 524288 bytes read of 2097152 gives 100 * 524288 / 2097152 = 25.
                    ex = "" + 100L * _downloaded / fileLength;
                    updateProgress(ex);
                    fos.write(buffer, 0, readCount);
                }

                // Flushing and closing the output stream puts all the bytes on disk before
                // onDownloadFinished checks the file.
                fos.flush();
                fos.close();
                is.close();
            }catch(Exception e){
                e.printStackTrace();
                // The partial file goes, so the video is not taken as downloaded and can be tried again.
                if (fos != null)
                    activity.videoFile.delete();
            }
            return null;
        }

        /**
         * strings[0] is the whole-number percent string built in downloadFile.
         */
        protected void updateProgress(String... strings) {
            this.mProgressDialog.setProgress(Integer.parseInt(strings[0]));
        }
    }


}
