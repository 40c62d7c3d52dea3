package com.jalnevio.dearnmoney;

import android.graphics.Bitmap;

import unnamed.Cd;

/**
 * Keeps bitmaps in memory keyed by URL for the shared image loader.
 */
class BitmapCache implements com.android.volley.toolbox.n.b {

    private final Cd<String, Bitmap> cache;
    final VolleySingleton volley;

    BitmapCache(VolleySingleton _v) {
        volley = _v;
        cache = new Cd<>(20);
    }

    @Override
    public Bitmap a(String url) {
        return cache.b(url);
    }

    @Override
    public void a(String url, Bitmap bitmap) {
        cache.a(url, bitmap);
    }
}
