/*
 * Lists every file found under ApiUrls.appFolder in a one-column list. onCreateView starts
 * LoadVideosTask, which shows a progress dialog and then walks the folder on a worker thread.
 * VideoFileScanner fills the fragment's shared videos list during that walk. Once the walk ends, a
 * runnable posted to the fragment's handler builds a VideoDownloadAdapter over the list after 2000
 * ms and closes the dialog. onDestroyView hands the task, the handler and the dialog to
 * AppUtils.endLoad.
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
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class DownloadedVideosFragment extends android.support.v4.app.Fragment {
    private RecyclerView recyclerView;
    private VideoDownloadAdapter adapter;
    private ArrayList<MediaItem> videos;
    private ProgressDialog progressDialog;
    /**
     * Bound to the looper of the thread that constructs the fragment. The delayed adapter setup
     * and the scanner's toast both run through it.
     */
    private Handler handler = new Handler();
    private LoadVideosTask loadTask;
    /**
     * Returns nothing, so results reach the UI only through the videos list that the scan fills.
     */
    class LoadVideosTask extends AsyncTask {
        final DownloadedVideosFragment fragment;

        private LoadVideosTask(DownloadedVideosFragment downloadedVideosFragment) {
            this.fragment = downloadedVideosFragment;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            this.fragment.loadVideoFiles();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // onPostExecute runs on the main thread after the scan, but the list is still shown
            // only 2000 ms later.
            this.fragment.handler.postDelayed(new ShowVideosRunnable(this), 2000);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
            this.fragment.progressDialog.setTitle("Please Wait");
            this.fragment.progressDialog.setMessage("Fetching files");
            // It cannot be cancelled, so ShowVideosRunnable or onDestroyView closes it.
            this.fragment.progressDialog.setCancelable(false);
            this.fragment.progressDialog.show();
        }
         class ShowVideosRunnable implements Runnable {
            final LoadVideosTask task;

             ShowVideosRunnable(LoadVideosTask loadVideosTask) {
                this.task = loadVideosTask;
            }

            @Override
            public void run() {
                // Builds the adapter over the same list the scan filled, so each scanned file
                // becomes one row.
                this.task.fragment.adapter = new VideoDownloadAdapter(this.task.fragment.videos, this.task.fragment.getActivity());
                this.task.fragment.recyclerView.setAdapter(this.task.fragment.adapter);
                this.task.fragment.progressDialog.dismiss();
            }
        }
    }

    public DownloadedVideosFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spin_activity_mearn_album, container, false);
        // A new list for each view, so a recreated view starts from an empty list before its own
        // scan.
        this.videos = new ArrayList();
        this.videos.clear();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rvMyDownloads);
        // One span, so each file takes a full-width row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        loadTask = new LoadVideosTask(this);
        loadTask.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // progressDialog is set in onPreExecute, which runs during execute in onCreateView, so it
        // is already assigned here.
        AppUtils.endLoad(loadTask, handler, progressDialog);
    }

    private void loadVideoFiles() {
        // The scan starts at the path in ApiUrls.appFolder.
        new VideoFileScanner(this).scanFiles(new File(ApiUrls.appFolder));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Works depth-first and adds to the fragment's videos list, so it must finish before
     * ShowVideosRunnable reads that list.
     */
    public class VideoFileScanner {
        final DownloadedVideosFragment fragment;

        public VideoFileScanner(DownloadedVideosFragment downloadedVideosFragment) {
            this.fragment = downloadedVideosFragment;
        }

        // Collects every file below the directory, descending into subfolders
        public void scanFiles(File directory) {
            // listFiles is null for a folder that cannot be read. Example: a root holding a.mp4
            // and a folder sub with b.mp4 adds both absolute paths, in the order listFiles gives
            // them.
            if (directory.exists() && directory.listFiles() != null) {
                for (File file : directory.listFiles()) {
                    if (file.isDirectory()) {
                        scanFiles(file);
                    } else {
                        // Any file that is not a folder is added, whatever its extension. The add
                        // runs on the worker thread, and the list is read on the main thread only
                        // after the task ends.
                        this.fragment.videos.add(new MediaItem(file.getAbsolutePath()));
                    }
                }
                return;
            }
            // Reached when the root or a subfolder does not exist or cannot be listed, and nothing is
            // added for it. The scan runs on the task's worker thread, so the toast is shown from the
            // main thread.
            fragment.handler.post(() -> Toast.makeText(fragment.getActivity(), "First Download Video", Toast.LENGTH_SHORT).show());
        }
    }
}
