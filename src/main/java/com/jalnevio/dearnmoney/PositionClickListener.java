/*
 * Click handler that asks the adapter to confirm deleting one row's file, passing the file path
 * and the row position.
 */
package com.jalnevio.dearnmoney;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final VideoDownloadAdapter holder;
    final int position;
    final MediaItem item;

    PositionClickListener(VideoDownloadAdapter holder, int i) {
        this.holder = holder;
        this.position = i;
        // Captured at construction, like the position, so a later bind of another row does not
        // change which file is deleted.
        this.item = holder.currentItem;
    }

    @Override
    public void onClick(View view) {
        VideoDownloadAdapter.confirmDelete(holder, item.getPath(), position);
    }
}
