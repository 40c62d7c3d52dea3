/*
 * Shows the invite-and-earn screen with the current point balance and a share tile. Tapping the
 * tile sends a plain-text recommendation with the app's store link through the system chooser. The
 * fragment is its own click listener, and the toolbar home item goes back through the activity.
 */
package com.jalnevio.dearnmoney;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("ValidFragment")
public class InviteEarnFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    FrameLayout adPlaceholder;
    private SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spin_activity_mearn_inviteearn, container, false);
        // The balance comes from the "point" string in the private preferences file "88" and
        // defaults to "0". It is read only when the view is created.
        prefs = getActivity().getSharedPreferences("88", Context.MODE_PRIVATE);
        adPlaceholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        ((TextView) view.findViewById(R.id.btnPoint)).setText("" + prefs.getString("point", "0"));
        prefs = getActivity().getSharedPreferences("88", Context.MODE_PRIVATE);
        ((LinearLayout) view.findViewById(R.id.llMore)).setOnClickListener(this);
        return view;
    }

    /**
     * The action bar home item calls the activity's onBackPressed() and reports the event as
     * handled. Other items fall through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only the llMore tile is registered with this listener, and any other view id is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.llMore)
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                // The message is a short recommendation followed by the Play Store details URL
                // built from the package name com.jalnevio.dearnmoney, with blank lines around it.
                String s1 = (new StringBuilder()).append("\nLet me recommend you this application,This Is Awesome Appication\n\n").append("https://play.google.com/store/apps/details?id=").append("com.jalnevio.dearnmoney").append("\n\n").toString();
                intent.putExtra("android.intent.extra.TEXT", s1);
                startActivity(Intent.createChooser(intent, "choose one"));
                return;
            } catch (Exception exception) {
                return;
            }
    }


}
