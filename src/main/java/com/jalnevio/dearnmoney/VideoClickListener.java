package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class VideoClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final CategoryItem item;
    final String favorite;

    VideoClickListener(VideoListAdapter adapter) {
        this.adapter = adapter;
        // The row being bound when this listener is made.
        item = adapter.currentItem;
        favorite = adapter.randomNumberBuilder.toString();
    }

    /**
     * With no connection, only a toast is shown. Otherwise the player opens with this row's path
     * and name, and "favorite" carries the row's random number as a string.
     */
    public void onClick(View v) {
        if (adapter.isNetworkConnected()) {
            Intent intent = new Intent(adapter.context, SpinEarn_PlayVideoActivity.class);
            intent.putExtra("video_path", item.getPath());
            intent.putExtra("video_name", item.getName());
            intent.putExtra("favorite", favorite);
            adapter.context.startActivity(intent);
            return;
        }
        Toast.makeText(adapter.context, "Please Enable Network Connection and Try Again...", Toast.LENGTH_SHORT).show();
    }
}
