package com.jalnevio.dearnmoney;

import android.view.View;

import java.io.File;

class DownloadListener implements View.OnClickListener {
    final VideoDownloadAdapter video;

    DownloadListener(VideoDownloadAdapter video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        video.scanAndShare(new File(video.currentItem.getPath()).getName(), video.currentItem.getPath());
    }
}
