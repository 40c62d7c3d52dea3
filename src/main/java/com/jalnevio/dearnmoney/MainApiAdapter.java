/*
 * Supplies an AdapterView with one tile per entry in imageUrls, each showing a logo loaded over
 * the network, a blinking tag image and the title at the same position. getView reuses rows by
 * keeping a ViewHolder in each row view's tag, and loads the logo through the image loader from
 * VolleySingleton. The context must be an Activity, because both the screen size and the layout
 * inflater come from it through a cast.
 */
package com.jalnevio.dearnmoney;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class MainApiAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imageUrls,titles;
    private ImageLoader imageLoader;

    /**
     * imageUrls and Logo_Titles are parallel lists. The row count comes from imageUrls, so titles
     * needs at least as many entries, or getView throws for the later positions.
     */
    public MainApiAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> Logo_Titles) {
        this.context=context;
        this.imageUrls=imageUrls;
        this.titles=Logo_Titles;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        DisplayMetrics displayMetrics=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

       int inScreendHeight=displayMetrics.heightPixels;
       int inScreendWidth=displayMetrics.widthPixels;

        if (convertView==null) {
            LayoutInflater inflater= ((Activity)context).getLayoutInflater();
            convertView=inflater.inflate(R.layout.spin_item_mainapi,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.contentLayout=convertView.findViewById(R.id.ll_bg);
            viewHolder.cardView=convertView.findViewById(R.id.card_view1);
            // The card is a third of the screen width, for example 360 px on a screen 1080 px
            // wide. The width is set only when a new row is inflated, so a recycled row keeps the
            // width from its first inflation.
            viewHolder.cardView.setLayoutParams(new LinearLayout.LayoutParams(inScreendWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder.logoImage = convertView.findViewById(R.id.imglogo);
            viewHolder.tagImage = convertView.findViewById(R.id.tag1);
            viewHolder.nameText = convertView.findViewById(R.id.txtname);
            convertView.setTag(viewHolder);
        } else {
          viewHolder= (ViewHolder) convertView.getTag();
        }

        // The loader is fetched again on each call and kept in the field. The listener shows the
        // launcher icon while the image loads and the platform alert icon if the load fails.
        imageLoader = VolleySingleton.getInstance(context).getImageLoader();
        imageLoader.get(imageUrls.get(position),
                ImageLoader.getImageListener(viewHolder.logoImage,
                        R.drawable.spin_ic_launcher,
                        android.R.drawable.ic_dialog_alert));

        viewHolder.logoImage.setImageUrl(imageUrls.get(position), imageLoader);

        // A new blink animation is loaded for each bound row and attached to that row's tag image.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink);
        viewHolder.tagImage.setAnimation(animation);


        viewHolder.nameText.setText(titles.get(position));
        // Selecting the text is what lets a TextView that uses marquee ellipsizing scroll a long
        // title.
        viewHolder.nameText.setSelected(true);
        return convertView;
    }

    /**
     * Holds the row's child views so a recycled row can skip its findViewById lookups.
     */
    class ViewHolder {

        LinearLayout contentLayout;
        CardView cardView;
        NetworkImageView logoImage;
        ImageView tagImage;
        TextView nameText;

    }
}
