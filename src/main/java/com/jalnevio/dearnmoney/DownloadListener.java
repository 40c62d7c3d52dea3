/*
 * Click handler for a saved video row that passes the item's file name and full path to the
 * adapter's scanAndShare.
 */
package com.jalnevio.dearnmoney;

import android.view.View;

import java.io.File;

class DownloadListener implements View.OnClickListener {
    final VideoDownloadAdapter video;
    final MediaItem item;

    DownloadListener(VideoDownloadAdapter video) {
        this.video = video;
        // The row being bound when this listener is made.
        this.item = video.currentItem;
    }

    @Override
    public void onClick(View view) {
        video.scanAndShare(new File(item.getPath()).getName(), item.getPath());
    }
}
