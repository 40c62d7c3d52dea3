/*
 * Collects a payout number after a redemption. The intent brings the current balance and the cost
 * of the chosen tier, the typed number is checked, and on confirmation the reduced balance is
 * stored. A native ad is requested when the screen is created, and the country spinner shows a
 * fixed list. Submission runs through SubmitClickListener and then the OK button of its
 * confirmation dialog, in that order.
 */
package com.jalnevio.dearnmoney;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class SpinEarn_EnterNumberActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
     String rupee;
     int myPoint, strPoint;
    String[] countries = new String[]{"India", "USA", "Canada", "UK", "Australia", "Ireland", "Belgium", "Chaina", "London", "Paris", "Netherlands", "France", "Sweden", "Japan", "Germany", "Switzerland", "Portugal", "South Korea", "Ireland", "Spain", "Singapore"};
    EditText numberInput;
    StartAppNativeAd nativeAd=new StartAppNativeAd(this);

    private AdEventListener adListener=new NativeAdListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity_mearn_enternumber);

        nativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), adListener);

        // The balance and the tier cost arrive as int extras, and a missing extra reads as 0.
        rupee = getIntent().getStringExtra("rupee");
        myPoint = getIntent().getIntExtra("myPoint", 0);
        strPoint = getIntent().getIntExtra("strPoint", 0);

        Spinner spin = (Spinner) findViewById(R.id.spinner);
        spin.setOnItemSelectedListener(this);

        // The closed spinner uses the app's own item layout, while the dropdown uses the platform
        // layout.
        ArrayAdapter aa = new ArrayAdapter(this, R.layout.spin_simple_spinner_item, this.countries);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(aa);

        this.numberInput = (EditText) findViewById(R.id.editNumber);
        findViewById(R.id.ivGo).setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Checks the number before any points change; only the dialog's OK button deducts them.
     */
    class SubmitClickListener implements View.OnClickListener {

        final SpinEarn_EnterNumberActivity outer;


        SubmitClickListener(SpinEarn_EnterNumberActivity SpinEarn_EnterNumberActivity) {
            outer = SpinEarn_EnterNumberActivity;
        }

        @Override
        public void onClick(View view) {
            // The text goes into the static ApiUrls.enteredNumber, so it stays there after this screen
            // closes.
            ApiUrls.enteredNumber = outer.numberInput.getText().toString();
            // Only length is checked: 9 characters are rejected and 10 or more are accepted.
            if (ApiUrls.enteredNumber.equals("")) {
                Toast.makeText(outer, "Please Enter Number", Toast.LENGTH_SHORT).show();
            } else if (ApiUrls.enteredNumber.length() < 10) {
                Toast.makeText(outer, "Enter Valid NUMBER", Toast.LENGTH_SHORT).show();
            } else new AlertDialog.Builder(outer).setMessage("Paymant Added Succesfully").setIcon(R.drawable.spin_icon_play).setPositiveButton("ok", new DialogOkListener(this)).setNegativeButton("Cancel", null).show();
        }
        /**
         * Runs only when OK is pressed; Cancel has no listener and simply closes the dialog.
         */
        class DialogOkListener implements DialogInterface.OnClickListener {

            final SpinEarn_EnterNumberActivity.SubmitClickListener submitListener;

            DialogOkListener(SpinEarn_EnterNumberActivity.SubmitClickListener submitClickListener) {
                submitListener = submitClickListener;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The redeemed tier's points leave the balance.
                SpinEarn_EnterNumberActivity activity = submitListener.outer;
                // Stores the balance as a string in the preference file "88" under the key
                // "point". For example, myPoint 5000 and strPoint 3000 store "2000", and with both
                // extras missing it stores "0". commit writes synchronously, so the value is saved
                // before finish closes the screen.
                activity.getSharedPreferences("88", Context.MODE_PRIVATE).edit().putString("point", "" + (activity.myPoint - activity.strPoint)).commit();
                activity.finish();
            }
        }
    }
}
