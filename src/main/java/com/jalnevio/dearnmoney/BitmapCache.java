/*
 * Keeps bitmaps in memory for Volley's ImageLoader, keyed by the string the loader passes in.
 */
package com.jalnevio.dearnmoney;

import android.graphics.Bitmap;

import android.support.v4.util.LruCache;

class BitmapCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache;
    final VolleySingleton volley;

    BitmapCache(VolleySingleton volley) {
        this.volley = volley;
        // The default sizeOf counts entries, so at most 20 bitmaps stay, and the least recently
        // used one is dropped first.
        cache = new LruCache<>(20);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
