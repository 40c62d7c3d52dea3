package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;

class PlayIconListener implements View.OnClickListener {
    final VideoDownloadAdapter video;

    PlayIconListener(VideoDownloadAdapter video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(video.context, SpinEarn_CreationPlayActivity.class).putExtra("video_path", video.currentItem.getPath());
        video.context.startActivity(intent);
    }
}
