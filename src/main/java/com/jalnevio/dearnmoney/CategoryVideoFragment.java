/*
 * Shows a one-column grid of items loaded from two server endpoints. onCreateView starts a
 * LoadCategoryTask, which fetches both JSON lists off the main thread and fills categoryList and
 * videos. Three seconds after loading ends, a DelayedCategoryAdapterSetter hands both lists to a
 * VideoListAdapter and closes the progress dialog. The adapter is created only in that posted
 * runnable, so it never reads the lists while the background work is still adding to them.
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
public class CategoryVideoFragment extends android.support.v4.app.Fragment {
    private JSONArray categoryArray;
    private JSONArray videoArray;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private ArrayList<CategoryItem> categoryList;
    private ArrayList<VideoItem> videos;
    private LoadCategoryTask loadTask;
    Handler handler;

    public CategoryVideoFragment() {
        this.handler = new Handler();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spin_activity_mearn_categoryideolist, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rcVideoList);
        // A GridLayoutManager with span count 1 lays the rows out as a single vertical column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));
        this.categoryList = new ArrayList();
        this.categoryList.clear();
        this.videos = new ArrayList();
        this.videos.clear();
        // execute runs onPreExecute on this thread before it returns, so loadTask.progressDialog
        // is already set when onDestroyView reads it.
        loadTask = new LoadCategoryTask(this);
        loadTask.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.endLoad(loadTask, handler, loadTask.progressDialog);
    }

    class LoadCategoryTask extends AsyncTask {
        final CategoryVideoFragment owner;
        private ProgressDialog progressDialog;


        class DelayedCategoryAdapterSetter implements Runnable {

            final LoadCategoryTask task;

            DelayedCategoryAdapterSetter(LoadCategoryTask parent) {
                task = parent;
            }

            public void run() {
                adapter = new VideoListAdapter(task.owner.categoryList, task.owner.videos, task.owner.getActivity());
                recyclerView.setAdapter(adapter);
                // Closes the dialog opened in onPreExecute; progressDialog here is the enclosing
                // task's field.
                progressDialog.dismiss();
            }
        }

        /**
         * The data array of each fetch result is read as strings. A string s becomes an item with
         * path imagesBaseUrl + s and name s, so "a.mp4" gives imagesBaseUrl + "a.mp4". A null
         * result leaves that list empty. A JSONException part way through keeps the items already
         * added.
         */
        protected Object doInBackground(Object[] aobj) {
            JSONObject obj = new JsonFetcher().fetchJson(ApiUrls.popularVideoStatusUrl);
            int j;
            if (obj != null) {
                try {
                    String s = ApiUrls.imagesBaseUrl;
                    categoryArray = obj.getJSONArray("data");
                    for (j = 0; j < categoryArray.length(); j++)
                        categoryList.add(new CategoryItem(s + categoryArray.getString(j), categoryArray.getString(j)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The second fetch runs even when the first one failed, so one list can be filled
            // while the other stays empty.
            JSONObject obj2 = new JsonFetcher().fetchJson(ApiUrls.popularVideoImagesUrl);
            if (obj2 != null) {
                try {
                    String s2 = ApiUrls.imagesBaseUrl;
                    videoArray = obj2.getJSONArray("data");
                    for (j = 0; j < videoArray.length(); j++)
                        videos.add(new VideoItem(s2 + videoArray.getString(j), videoArray.getString(j)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;

        }


        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The handler was created in the fragment's constructor, so the setter runs on that
            // thread's looper 3000 ms after loading ends rather than at once.
            handler.postDelayed(new DelayedCategoryAdapterSetter(this), 3000L);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(owner.getActivity());
            // The dialog cannot be cancelled and is closed by the delayed setter or onDestroyView.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Video List");
            progressDialog.setTitle("Please Wait");
            progressDialog.show();
        }

        private LoadCategoryTask(CategoryVideoFragment fragment) {
            owner = fragment;
        }

    }
}
