package com.jalnevio.dearnmoney;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final VideoDownloadAdapter holder;
    final int position;

    PositionClickListener(VideoDownloadAdapter holder, int i) {
        this.holder = holder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        holder.showDeleteConfirmation(holder.currentItem.getPath(), position);
    }
}
