/*
 * Provides one shared Volley request queue and an ImageLoader backed by an in-memory BitmapCache,
 * both created on the first getInstance call.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;

import com.android.volley.RequestQueue;

public class VolleySingleton {

    private static VolleySingleton instance;

    /**
     * This field is static, and the constructor sets it before getRequestQueue reads it to find
     * the cache directory.
     */
    private static Context context;

    private RequestQueue requestQueue;
    private com.android.volley.toolbox.ImageLoader imageLoader;

    private VolleySingleton(Context context) {
        VolleySingleton.context = context;
        this.requestQueue = getRequestQueue();
        this.imageLoader = new com.android.volley.toolbox.ImageLoader(this.requestQueue, new BitmapCache(this));
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context passed on
     * any later call is ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public com.android.volley.toolbox.ImageLoader getImageLoader() {
        return this.imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            // 10 MB disk cache
            com.android.volley.toolbox.DiskBasedCache cache = new com.android.volley.toolbox.DiskBasedCache(context.getCacheDir(), 10485760);
            com.android.volley.toolbox.BasicNetwork network = new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack());
            this.requestQueue = new RequestQueue(cache, network);
            // start launches the queue's cache and network dispatcher threads; the queue is built
            // once and then reused.
            this.requestQueue.start();
        }
        return this.requestQueue;
    }
}
