/*
 * The spin-wheel screen: spin picks a random sector, animates the wheel image so that sector ends
 * at the top, and stores its points in earnedPoints for the collect listener. Both button
 * listeners call back into this activity.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

/**
 * The spin wheel: spin picks a sector and sets the points won, collect adds them to the balance.
 */
public class SpinEarn_Wheel extends AppCompatActivity {
    /**
     * Points of each sector, clockwise from the top.
     */
    private static final int[] sectorPoints = {10, 50, 20, 100, 5, 30, 15, 200};

    SharedPreferences preferences;
    int earnedPoints;
    private ImageView wheelImage;
    private TextView wonText;
    /**
     * The wheel's resting rotation in degrees, from 0 up to 360, where the next animation starts.
     */
    private float angle;
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity_wheel);
        preferences = getSharedPreferences("88", Context.MODE_PRIVATE);
        wheelImage = (ImageView) findViewById(R.id.wheel);
        wonText = (TextView) findViewById(R.id.tvWon);
        findViewById(R.id.btnSpin).setOnClickListener(new WheelSpinClickListener(this));
        findViewById(R.id.btnCollect).setOnClickListener(new WheelRewardClickListener(this));
    }

    void spin() {
        int sector = random.nextInt(sectorPoints.length);
        float sectorAngle = 360f / sectorPoints.length;
        // Three full turns, then the chosen sector comes to the top.
        float target = 3 * 360f + (360f - sector * sectorAngle);
        // With 8 sectors of 45 degrees, sector 2 gives 1080 + 270 = 1350. The target always
        // exceeds 360, so the wheel always turns forward from angle.
        RotateAnimation rotate = new RotateAnimation(angle, target, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setFillAfter(true);
        wheelImage.startAnimation(rotate);
        // 1350 % 360 = 270 is kept, so the next spin starts where this one stopped.
        angle = target % 360f;
        // Points are set at once, before the animation ends, so a collect right after a spin still
        // gets them.
        earnedPoints = sectorPoints[sector];
        wonText.setText("" + earnedPoints);
    }
}
