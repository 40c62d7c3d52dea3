/*
 * Shows downloaded media files as rows, each with a thumbnail, a row container, play and more
 * buttons, and a delete button. Each bind attaches fresh listeners. The delete button's listener
 * goes through confirmDelete to a Yes/No dialog, and its Yes handler, DeleteFileListener, removes
 * the file and the row from items. scanAndShare scans a path with MediaScannerConnection, and when
 * the scan completes ShareScanListener sends the result through a chooser.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class VideoDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set on every bind; the listeners made for a row keep that row's item.
     */
    MediaItem currentItem;
    Context context;
    /**
     * This backing list is also changed by DeleteFileListener, which calls notifyDataSetChanged
     * afterwards.
     */
    ArrayList<MediaItem> items;

    public VideoDownloadAdapter(ArrayList<MediaItem> arrayList, Context context) {
        items = arrayList;
        this.context = context;
    }

    // Lets the delete button listener open the confirmation dialog.
    static void confirmDelete(VideoDownloadAdapter adapter, String s, int i) {
        adapter.showDeleteConfirmation(s, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        // Inflates one spin_mydownload_list_item per holder; the view type argument is not used.
        return new VideoViewHolder(this, LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.spin_mydownload_list_item, viewgroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) xVar;
        currentItem = items.get(position);
        // The thumbnail is loaded from the local file at the item's path.
        Glide.with(context).load(new File(currentItem.getPath())).into(videoViewHolder.thumbnail);
        videoViewHolder.itemContainer.setOnClickListener(new PlayButtonListener(this));
        videoViewHolder.playButton.setOnClickListener(new PlayIconListener(this));
        videoViewHolder.moreButton.setOnClickListener(new DownloadListener(this));
        // Only the delete listener gets the row position, and it is fixed at bind time. After a
        // removal, notifyDataSetChanged in DeleteFileListener rebinds the rows so their positions
        // line up with items again.
        videoViewHolder.deleteButton.setOnClickListener(new PositionClickListener(this, position));
    }

    /**
     * Scanning the single path makes the media store index it and yields a content URI, which
     * ShareScanListener then shares.
     */
    public void scanAndShare(String videoName, String videoPath) {
        String[] scannerFiles = {
                videoPath
        };
        MediaScannerConnection.scanFile(context, scannerFiles, null, new ShareScanListener(this));
    }

    /**
     * The dialog cannot be cancelled, so the user must press Yes or No. Yes deletes through
     * DeleteFileListener with the same path and position.
     */
    private void showDeleteConfirmation(String str, int i) {
        android.support.v7.app.AlertDialog.Builder confirmation = new android.support.v7.app.AlertDialog.Builder(context);
        confirmation.setTitle("Confirmation !");
        confirmation.setMessage("Are you sure you want to delete this file ?");
        confirmation.setCancelable(false);
        confirmation.setPositiveButton("Yes", new DeleteFileListener(this, str, i));
        confirmation.setNegativeButton("No", new DismissListener(this));
        confirmation.create();
        confirmation.show();
    }

    /**
     * Looks up the row's views once, so that onBindViewHolder only sets data and listeners.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout deleteButton;
        private LinearLayout itemContainer;
        private LinearLayout moreButton;
        private LinearLayout playButton;
        private ImageView thumbnail;
        final VideoDownloadAdapter adapter;

        public VideoViewHolder(VideoDownloadAdapter videodownloadadapter, View view) {
            super(view);
            adapter = videodownloadadapter;
            itemContainer = (LinearLayout) view.findViewById(R.id.llMyDownloadItemContainer);
            thumbnail = (ImageView) view.findViewById(R.id.ivMyDownloadItem);
            playButton = (LinearLayout) view.findViewById(R.id.ivPlay);
            moreButton = (LinearLayout) view.findViewById(R.id.ivMore);
            deleteButton = (LinearLayout) view.findViewById(R.id.ivDelete);
        }
    }
    
    class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String s, Uri uri) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_TEXT, s);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.context.startActivity(Intent.createChooser(intent, "Share Video"));
        }

        final VideoDownloadAdapter adapter;
        
        ShareScanListener(VideoDownloadAdapter videodownloadadapter)
        {
           super();
           adapter = videodownloadadapter;
        }
}
    
        /**
         * Handles the No button: it closes the dialog and changes nothing.
         */
        class DismissListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialogInterface, int i)
        {
            dialogInterface.dismiss();
        }

        final VideoDownloadAdapter adapter;
        
        DismissListener(VideoDownloadAdapter videodownloadadapter)
        {
            super();
            adapter = videodownloadadapter;
        }
     }
}
