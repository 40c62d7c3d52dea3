/*
 * Same as the play button handler but attached to the play icon: it opens
 * SpinEarn_CreationPlayActivity with this row's path in the "video_path" extra.
 */
package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;

class PlayIconListener implements View.OnClickListener {
    final VideoDownloadAdapter video;
    final MediaItem item;

    PlayIconListener(VideoDownloadAdapter video) {
        this.video = video;
        // The row being bound when this listener is made.
        this.item = video.currentItem;
    }

    @Override
    public void onClick(View v) {
        // Started from the adapter's context; if that is not an Activity, Android needs a new-task
        // flag, which is not set here.
        Intent intent = new Intent(video.context, SpinEarn_CreationPlayActivity.class).putExtra("video_path", item.getPath());
        video.context.startActivity(intent);
    }
}
