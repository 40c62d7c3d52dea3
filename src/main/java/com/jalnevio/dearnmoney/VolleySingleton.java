package com.jalnevio.dearnmoney;

import android.content.Context;

import unnamed.Ue;

public class VolleySingleton {

    private static VolleySingleton instance;

    /**
     * Set only by the first getInstance call; context arguments passed later are ignored.
     */
    private static Context context;

    private Ue requestQueue;
    private com.android.volley.toolbox.n imageLoader;

    private VolleySingleton(Context _c) {
        context = _c;
        // The queue must exist before the image loader, which takes it as a constructor argument.
        this.requestQueue = getRequestQueue();
        this.imageLoader = new com.android.volley.toolbox.n(this.requestQueue, new BitmapCache(this));
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public com.android.volley.toolbox.n getImageLoader() {
        return this.imageLoader;
    }

    public Ue getRequestQueue() {
        if (this.requestQueue == null) {
            // 10 MB disk cache
            com.android.volley.toolbox.e cache = new com.android.volley.toolbox.e(context.getCacheDir(), 10485760);
            com.android.volley.toolbox.a network = new com.android.volley.toolbox.a(new com.android.volley.toolbox.i());
            this.requestQueue = new Ue(cache, network);
            this.requestQueue.b();
        }
        return this.requestQueue;
    }
}
