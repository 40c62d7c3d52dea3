/*
 * Lazily builds one shared Retrofit with a Gson converter whose callbacks are handed to the main
 * looper.
 */
package com.jalnevio.dearnmoney;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's one Retrofit instance for the rewards server.
 */
public class RewardsApiClient {
    private static Retrofit retrofit;

    /**
     * Synchronized so that two first callers cannot each build an instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://rewards.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks arrive on the main thread, as they do on Android.
                    .callbackExecutor(new MainThreadExecutor())
                    .build();
        }
        return retrofit;
    }

    static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, whatever thread creates it.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post queues the callback behind work already waiting on the main thread, so it never
            // runs inline.
            handler.post(command);
        }
    }
}
