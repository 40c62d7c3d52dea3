/*
 * Loads a list of rewards from the server and shows them in a grid, along with the user's current
 * point balance. loadRewards posts a request through Volley, and ResponseListener passes the reply
 * to parseRewards. parseRewards fills three parallel lists and then attaches the grid adapter and
 * the click listener. A grid tap records the position and opens a dialog built from the same index
 * in those lists. The point balance is read from the shared "point" preference in onCreate and
 * again on every onResume, so points earned on other screens show up when the user returns.
 */
package com.jalnevio.dearnmoney;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.android.volley.Response;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.android.volley.VolleyError;

public class SpinEarn_InstallActivity extends android.support.v7.app.AppCompatActivity {

    GridView gridView;
    /**
     * Index of the last tapped grid cell, set before the dialog for that cell opens.
     */
    int selectedPosition ;
    TextView pointsView;
    /**
     * The image, name and URL lists are parallel: index i in each list belongs to the same reward,
     * because parseRewards appends all three in one loop step.
     */
    private ArrayList<String> rewardImages;
    private ArrayList<String> rewardNames;
    ArrayList<String> rewardUrls;
    SharedPreferences prefs;


    class GridItemClickListener implements AdapterView.OnItemClickListener {
        final SpinEarn_InstallActivity activity;

        GridItemClickListener(SpinEarn_InstallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            selectedPosition = i;
            showInstallDialog(i); // open dialog on grid item click
        }
    }

    /**
     * position must be a valid index into rewardImages and rewardNames, which holds because it
     * comes from a grid whose adapter was built from those lists. The position and the dialog
     * itself are both handed to InstallClickListener.
     */
    private void showInstallDialog(final int position) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.spin_dialog_appinstall);

        ((TextView) dialog.findViewById(R.id.title)).setText(rewardNames.get(position));
// Glide loads the image as a bitmap and shows the spinner placeholder until the download
// completes.
RequestBuilder req=Glide.with(this).asBitmap();
req.load(rewardImages.get(position));
        req.apply(RequestOptions.placeholderOf(R.drawable.spin_ic_loding)).into((ImageView) dialog.findViewById(R.id.thumbnail));
        ((Button) dialog.findViewById(R.id.btnInstall)).setOnClickListener(new InstallClickListener(this, position, dialog));
        dialog.show();
    }


    class ResponseListener implements Response.Listener<JSONObject> {
        final SpinEarn_InstallActivity activity;

        ResponseListener(SpinEarn_InstallActivity av) {
            this.activity = av;
        }

        @Override
        public void onResponse(JSONObject jSONObject) {
            Log.d("Responce11111 ", "> " + jSONObject);
            activity.parseRewards(jSONObject);
        }
    }

    /**
     * A new request queue is created on each call, and POST is sent with no body. Volley delivers
     * the response or the error on the main thread, so the callbacks can touch views directly.
     */
    private void loadRewards() {
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(
                new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.galleryImagesUrl, null,
                        new ResponseListener(this),
                        new ErrorListener(this)));
    }

    class ErrorListener implements Response.ErrorListener {
        final SpinEarn_InstallActivity activity;


        ErrorListener(SpinEarn_InstallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse( VolleyError error) {
            // A failed request only shows a toast: no retry is made and the grid stays without an
            // adapter.
            Toast.makeText(this.activity, "Please Wait", Toast.LENGTH_LONG).show();
        }
    }


    class BackClickListener implements View.OnClickListener {
        final SpinEarn_InstallActivity activity;

        BackClickListener(SpinEarn_InstallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onBackPressed();
        }
    }


    public void onBackPressed() {
        super.onBackPressed();
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity_mearn_appinstall);
        gridView = (GridView) findViewById(R.id.gridView);
        rewardImages = new ArrayList();
        rewardNames = new ArrayList();
        rewardUrls = new ArrayList();

        loadRewards();
        // The "point" value is kept as a string in this preferences file, and the video screen
        // adds to the same key. It is read here and again in onResume.
        prefs = getSharedPreferences("88", Context.MODE_PRIVATE);
        pointsView = (TextView) findViewById(R.id.btnPoint);
        pointsView.setText("" + prefs.getString("point", "0"));

        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));
    }


    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("88", Context.MODE_PRIVATE);
        pointsView.setText("" + prefs.getString("point", "0"));
    }

    /**
     * The lists are appended to and never cleared; they start empty because loadRewards runs once
     * per onCreate. For example, a "result" array of 3 objects gives 3 entries in each list and 3
     * grid cells.
     */
    private void parseRewards(JSONObject jSONObject) {
        try {
            JSONArray jSONArray = jSONObject.getJSONArray("result");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                this.rewardImages.add(jSONObject2.getString("reward_image"));
                this.rewardNames.add(jSONObject2.getString("reward_name"));
                this.rewardUrls.add(jSONObject2.getString("reward_url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is set even after a JSONException, so rewards parsed before the failing
        // entry still appear. A missing "result" array leaves the grid empty.
        this.gridView.setAdapter(new MainApiAdapter(this, this.rewardImages, this.rewardNames));
        this.gridView.setOnItemClickListener(new GridItemClickListener(this));
    }
}
