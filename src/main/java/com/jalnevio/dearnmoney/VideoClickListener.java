package com.jalnevio.dearnmoney;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class VideoClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;

    VideoClickListener(VideoListAdapter _a) {
        adapter = _a;
    }

    /**
     * With no connection, only a toast is shown. Otherwise the player opens with the current
     * item's path and name, and "favorite" carries the random number builder as a string.
     */
    public void onClick(View v) {
        if (adapter.isNetworkConnected()) {
            Intent intent = new Intent(adapter.context, SpinEarn_PlayVideoActivity.class);
            intent.putExtra("video_path", adapter.currentItem.getPath());
            intent.putExtra("video_name", adapter.currentItem.getName());
            intent.putExtra("favorite", adapter.randomNumberBuilder.toString());
            adapter.context.startActivity(intent);
            return;
        }
        // A duration of 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(adapter.context, "Please Enable Network Connection and Try Again...", 0).show();
    }
}
