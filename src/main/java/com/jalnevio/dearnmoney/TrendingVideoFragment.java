/*
 * Shows the trending video list. On view creation an AsyncTask fetches two JSON arrays in the
 * background and fills the fragment's two item lists. After a 3-second delay on the fragment's
 * handler, a runnable builds the list adapter and dismisses the progress dialog. The task and the
 * runnable are inner classes that write straight into the fragment's fields. onDestroyView passes
 * the task, handler and dialog to AppUtils.endLoad.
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

@SuppressLint("ValidFragment")
public class TrendingVideoFragment extends android.support.v4.app.Fragment {

    private RecyclerView recyclerView;
    private VideoListAdapter listAdapter;
    private JSONArray videoData;
    private JSONArray titleData;
    private ArrayList<CategoryItem> videoEntries;
    private ArrayList<VideoItem> videoTitles;
    private LoadVideosTask loadTask;
    /**
     * The handler is bound to the looper of the thread that creates the fragment. onPostExecute
     * posts the delayed list update to it, and endLoad receives it on teardown.
     */
    Handler handler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rcVideoList);
        // A grid with a span count of 1, so the rows form a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spin_fragment_treding, container, false);
        initRecyclerView(view);
        // New lists are made on each view creation, so a recreated view does not reuse items from
        // an earlier load.
        videoEntries = new ArrayList<CategoryItem>();
        videoEntries.clear();
        videoTitles = new ArrayList<VideoItem>();
        videoTitles.clear();
        loadTask = new LoadVideosTask(this);
        // The task must start after both lists exist, because doInBackground adds to them
        // directly.
        loadTask.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadTask is set in onCreateView, so this relies on the view having been created first.
        AppUtils.endLoad(loadTask, handler, loadTask.progressDialog);
    }

     /**
      * A non-static inner class, so it writes the fragment's fields directly. The fragment
      * reference is used for getContext() when the dialog is built.
      */
     class LoadVideosTask extends AsyncTask {
        private ProgressDialog progressDialog;
         final TrendingVideoFragment fragment;

        @Override
        protected Object doInBackground(Object[] params) {
            // A null response skips that array. A JSONException stops filling the current list
            // part way, but the second fetch still runs.
            JSONObject videoObject = new JsonFetcher().fetchJson(ApiUrls.latestVideoStatusUrl);
            if (videoObject != null) {
                try {
                    videoData = videoObject.getJSONArray("data");
                    for (int i = 0; i < videoData.length(); i++) {
                        // Each entry is a string. The item gets imagesBaseUrl prefixed to it plus
                        // the raw string; for example, with base "B/" and entry "x.jpg" the item
                        // holds "B/x.jpg" and "x.jpg".
                        videoEntries.add(new CategoryItem(ApiUrls.imagesBaseUrl +
                                videoData.getString(i).toString(), videoData.getString(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A second request of the same shape, filling videoTitles with VideoItem objects.
            JSONObject titleObject = new JsonFetcher().fetchJson(ApiUrls.latestVideoImagesUrl);
            if (titleObject != null) {
                try {
                    titleData = titleObject.getJSONArray("data");
                    for (int i = 0; i < titleData.length(); i++) {
                        videoTitles.add(new VideoItem(ApiUrls.imagesBaseUrl +
                                titleData.getString(i).toString(), titleData.getString(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The adapter is attached only 3000 ms after loading ends, on the handler's thread,
            // and the progress dialog stays up through that wait.
            handler.postDelayed(new UpdateListRunnable(this), 3000);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays until the runnable or onDestroyView dismisses it.
            progressDialog = new ProgressDialog(fragment.getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Video List");
            progressDialog.setTitle("Please Wait");
            progressDialog.show();
        }

        private LoadVideosTask(TrendingVideoFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * It is nested in the task so that run() can reach the fragment's lists, recyclerView and
         * listAdapter as well as the task's dialog.
         */
        class UpdateListRunnable implements Runnable {

            final LoadVideosTask task;

            UpdateListRunnable(LoadVideosTask artask) {
                task = artask;
            }
            @Override
            public void run() {
                // The fragment must still be attached for getContext(). The adapter receives the
                // same list objects the task filled.
                listAdapter = new VideoListAdapter(videoEntries, videoTitles, fragment.getContext());
                recyclerView.setAdapter(listAdapter);
                task.progressDialog.dismiss();
            }
        }
    }
}
