/*
 * Plays one video full screen with standard media controls. The video comes from the "video_path"
 * intent extra, parsed as a URI, and playback starts as soon as the activity is created.
 */
package com.jalnevio.dearnmoney;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class SpinEarn_CreationPlayActivity extends AppCompatActivity {
    private String videoPath;
    private VideoView videoView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity_mearn_playvideo_frommycreation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The fullscreen flag is added to the window's existing flags rather than replacing them.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        videoPath = getIntent().getStringExtra("video_path");
        setupVideoPlayer();
    }

    private void setupVideoPlayer() {
        videoView = (VideoView) findViewById(R.id.vvMyCreationVideo);
        videoView.setVideoURI(Uri.parse(videoPath));
        MediaController mediaController = new MediaController(this);
        // The controller is anchored to the video view and controls it; start begins playback
        // without waiting for the user.
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
    }
}
