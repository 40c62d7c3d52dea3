/*
 * Loads two lists from the trending endpoints and shows them in a one-column RecyclerView.
 * LoadTrendingTask fills trendingList and videoList on a background thread. After a three-second
 * delay, DelayedTrendingAdapterSetter wraps both lists in a VideoListAdapter and dismisses the
 * progress dialog that onPreExecute showed. onDestroyView hands the task, handler and dialog to
 * AppUtils.endLoad, so it depends on onCreateView having created loadTask.
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"ValidFragment"})
public class TrendingVideoFragment2 extends android.support.v4.app.Fragment {
    private JSONArray trendingArray;
    private JSONArray categoryArray;

    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private ArrayList<CategoryItem> trendingList;
    private ArrayList<VideoItem> videoList;
    private LoadTrendingTask loadTask;
    Handler handler;

    public TrendingVideoFragment2() {
        this.handler = new Handler();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupRecyclerView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rcVideoList);
        // A span count of 1 makes the grid a single column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spin_fragment_treding, container, false);
        setupRecyclerView(view);
        this.trendingList = new ArrayList();
        this.trendingList.clear();
        this.videoList = new ArrayList();
        this.videoList.clear();
        // execute calls onPreExecute synchronously here, so the dialog exists before the view is
        // returned.
        loadTask = new LoadTrendingTask(this);
        loadTask.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.endLoad(loadTask, handler, loadTask.progressDialog);
    }

    class LoadTrendingTask extends AsyncTask {
        final TrendingVideoFragment2 owner;
        private ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(Object[] aobj) {
            JSONObject jobj = new JsonFetcher().fetchJson(ApiUrls.topTrendingVideosStatusUrl);
            int j;
            if (jobj != null) {
                try {
                    String s1 = ApiUrls.imagesBaseUrl;
                    trendingArray = jobj.getJSONArray("data");
                    for (j = 0; j < trendingArray.length(); j++)
                        trendingList.add(new CategoryItem(s1 + trendingArray.getString(j).toString(), trendingArray.getString(j).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The second request does not depend on the first, so it runs even if the first
            // returned null or failed to parse.
            JSONObject jobj1 = new JsonFetcher().fetchJson(ApiUrls.topTrendingVideoImagesUrl);
            if (jobj1 != null) {
                try {
                    String s2 = ApiUrls.imagesBaseUrl;
                    // This field holds the second endpoint's array, which becomes videoList.
                    categoryArray = jobj1.getJSONArray("data");
                    for (j = 0; j < categoryArray.length(); j++)
                        videoList.add(new VideoItem(s2 + categoryArray.getString(j).toString(), categoryArray.getString(j).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The adapter is set 3000 ms after loading ends, on the looper of the thread that
            // created the fragment's Handler.
            handler.postDelayed(new DelayedTrendingAdapterSetter(this), 3000L);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(owner.getContext());
            // The dialog cannot be cancelled; the delayed setter or onDestroyView dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Video List");
            progressDialog.setTitle("Please Wait");
            progressDialog.show();
        }

        private LoadTrendingTask(TrendingVideoFragment2 fragment) {
            this.owner = fragment;
        }

        /**
         * Runs on the handler's thread after the delay; it builds the adapter from the owner's
         * lists and uses the enclosing fragment's recyclerView.
         */
        class DelayedTrendingAdapterSetter implements Runnable {
            final LoadTrendingTask task;

            DelayedTrendingAdapterSetter(LoadTrendingTask parent) {
                task = parent;
            }

            @Override
            public void run() {
                adapter = new VideoListAdapter(task.owner.trendingList, task.owner.videoList, task.owner.getContext());
                recyclerView.setAdapter(adapter);
                // This is the dialog shown in onPreExecute, reached through the enclosing task.
                progressDialog.dismiss();
            }
        }

    }
}
