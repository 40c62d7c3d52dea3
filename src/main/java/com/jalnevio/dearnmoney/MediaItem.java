/*
 * Wraps one media file path shown in the video list.
 */
package com.jalnevio.dearnmoney;

public class MediaItem {
    public String path;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
