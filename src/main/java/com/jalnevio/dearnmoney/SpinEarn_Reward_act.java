/*
 * Shows the reward screen and sends taps on its submit button to SubmitButtonListener, which
 * receives this activity.
 */
package com.jalnevio.dearnmoney;

import android.os.Bundle;
import android.widget.Button;

public class SpinEarn_Reward_act extends android.support.v7.app.AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity_reward);
        ((Button) findViewById(R.id.btnsub)).setOnClickListener(new SubmitButtonListener(this));
    }


}
