/*
 * Shows paired CategoryItem and VideoItem entries, with every fourth position after the first left
 * as a slot of view type 1. getItemCount sizes the list from the shorter data list plus the slots.
 * getItemViewType marks the slots, and dataIndex maps every other position back to a list index.
 * Binding a type 0 row sets the category name as title, loads .jpg paths with Glide, shows a
 * random number and sets a VideoClickListener.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private ArrayList<CategoryItem> entries;
    private ArrayList<VideoItem> mediaItems;

    // Every fourth position after the first uses view type 1
    @Override
    public int getItemViewType(int position)
    {
        // 0 % 4 is also 0, which the position > 0 test excludes; 4, 8 and 12 give 1.
        if (position > 0 && position % 4 == 0)
            return 1;
        else
            return 0;
    }

    // Maps an adapter position to an index in the data lists
    public int dataIndex(int position)
    {
        // Subtracts the slots before the position and is meant for type 0 positions only. 5 gives
        // 4, 7 gives 6 and 9 gives 7, while slot 8 would give 6, the same as 7.
        return position - position / 4;
    }


    StringBuilder randomNumberBuilder;
    Context context;
    /**
     * Overwritten on each type 0 bind, so it holds the row bound last.
     */
    CategoryItem currentItem;



    public VideoListAdapter(ArrayList<CategoryItem> entries,ArrayList<VideoItem> mediaItems,Context context) {
        this.entries = entries;
        this.mediaItems = mediaItems;
        this.context = context;
    }

    public boolean isNetworkConnected()
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // False when there is no active network at all.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public int getItemCount() {
        // Counts the items that both lists hold, and adds one slot before every three items after
        // the first four, none after the last, e.g. 4 items give 4 positions, 5 give 6, 8 give 10
        // and 11 give 14.
        int size = Math.min(entries.size(), mediaItems.size());
        return size + (size > 4 ? (size - 2) / 3 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Both view types inflate the same layout; a slot row is simply never filled by
        // onBindViewHolder.
        if (viewType == 1)
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spin__video_list_item, parent, false);
        }
        else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spin__video_list_item, parent, false);
        }

        return new VideoViewHolder(this, v, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder mHolder = (VideoViewHolder) holder;
        // Only shows a toast; the method carries on.
        if (entries == null)
        {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
        }


        if (getItemViewType(position)==0)
        {
            // entries is indexed the same way as mediaItems; getItemCount keeps within both.
            currentItem = entries.get(dataIndex(position));
            VideoItem ji = mediaItems.get(dataIndex(position));
            mHolder.title.setText(currentItem.getName()+"");
            // Paths not ending in .jpg load nothing, so a recycled view keeps its previous image.
            // R.drawable.thumb shows while a load is pending.
            if (mediaItems.get(dataIndex(position)).getPath().endsWith(".jpg"))
            {
                Glide.with(context).load(ji.getPath()).apply(RequestOptions.placeholderOf(R.drawable.thumb)).into(mHolder.thumbnail);
            }

            Random r = new Random();
            // nextInt(400) + 100 gives 100 to 499. A new number is drawn on each bind, so a row
            // can change when scrolled back into view.
            int anInt = r.nextInt(500 - 100) + 100;
            randomNumberBuilder = new StringBuilder();
            randomNumberBuilder.append(anInt);
            randomNumberBuilder.append("");
            mHolder.randomNumberText.setText(randomNumberBuilder.toString());
            // A new listener on each bind; it receives the adapter but not the position.
            mHolder.container.setOnClickListener(new VideoClickListener(this));
        }
    }


    /**
     * The type argument is not stored; both types look up the same four views.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView thumbnail;
        private TextView title;
        private TextView randomNumberText;
        final VideoListAdapter adapter;

        public VideoViewHolder(VideoListAdapter adapter,View itemView,int type) {
            super(itemView);
            this.adapter = adapter;
            title = (TextView) itemView.findViewById(R.id.tvVideoListItem);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivVideoListItem);
            container = (LinearLayout) itemView.findViewById(R.id.llVideoListItemContainer);
            randomNumberText = (TextView) itemView.findViewById(R.id.tv_random_number2);
        }
    }


}
