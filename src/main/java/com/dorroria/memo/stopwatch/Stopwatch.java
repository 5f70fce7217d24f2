/*
 * Runs a stopwatch on a Chronometer with a start/pause toggle and a reset, and keeps up to five
 * captured times in result TextViews. The toggle's state lives in the start button's tag, which
 * onCreate sets to 1 (stopped). Pausing stores the negative offset between the chronometer base
 * and the current time in timeWhenStopped, and resuming rebuilds the base from it so counting
 * continues. save copies the displayed time into the first empty result slot, and reser empties
 * all five. The ad view is shown once it loads and hidden if loading fails.
 */
package com.dorroria.memo.stopwatch;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorroria.memo.R;

public class Stopwatch extends AppCompatActivity {
    Chronometer mChronometer;
    Button resetButton;
    Button startButton;
    TextView result1;
    TextView result2;
    TextView result3;
    TextView result4;
    TextView result5;
    long timeWhenStopped;
    // Tag 1 means the chronometer is stopped, 0 means it is running.
    View.OnClickListener mStartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((Integer) v.getTag() == 1) {
                Stopwatch.this.mChronometer.start();
                // timeWhenStopped is zero or negative. For example, pausing after 5 s stores
                // -5000, and resuming later sets the base 5000 ms in the past, so the display
                // picks up at 5 s.
                Stopwatch.this.mChronometer.setBase(SystemClock.elapsedRealtime() + Stopwatch.this.timeWhenStopped);
                Stopwatch.this.startButton.setText("Pause");
                v.setTag(0);
            } else {
                // The offset must be read before stop(); it equals minus the elapsed time, so it
                // is -5000 after 5 s.
                Stopwatch.this.timeWhenStopped = Stopwatch.this.mChronometer.getBase() - SystemClock.elapsedRealtime();
                Stopwatch.this.mChronometer.stop();
                Stopwatch.this.startButton.setText("Start");
                v.setTag(1);
            }
        }
    };
    View.OnClickListener mResetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the offset matters when paused, because the next resume then starts from
            // zero. A running chronometer keeps counting from the new base, and the tag is left
            // unchanged.
            Stopwatch.this.timeWhenStopped = 0;
            Stopwatch.this.mChronometer.setBase(SystemClock.elapsedRealtime());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopwatch);
        final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
        this.timeWhenStopped = 0;
        this.mChronometer = (Chronometer) findViewById(R.id.chronometer);
        this.result1 = (TextView) findViewById(R.id.textView7);
        this.result2 = (TextView) findViewById(R.id.textView5);
        this.result3 = (TextView) findViewById(R.id.textView9);
        this.result4 = (TextView) findViewById(R.id.textView11);
        this.result5 = (TextView) findViewById(R.id.textView13);
        this.startButton = (Button) findViewById(R.id.start);
        this.startButton.setOnClickListener(this.mStartListener);
        // The tag starts at 1 so the first click takes the start branch.
        this.startButton.setTag(1);
        this.resetButton = (Button) findViewById(R.id.reset);
        this.resetButton.setOnClickListener(this.mResetListener);
    }

    public void save(View view) {
        // This captures the text currently shown, such as "01:23", rather than a millisecond
        // count.
        String val = (String) this.mChronometer.getText();
        // Slots are checked in order, so after reser they fill from result1 to result5.
        if (this.result1.getText().equals("")) {
            this.result1.setText(val);
        } else if (this.result2.getText().equals("")) {
            this.result2.setText(val);
        } else if (this.result3.getText().equals("")) {
            this.result3.setText(val);
        } else if (this.result4.getText().equals("")) {
            this.result4.setText(val);
        } else if (this.result5.getText().equals("")) {
            this.result5.setText(val);
        } else {
            // Reached only when all five slots hold text; nothing is overwritten.
            Toast.makeText(this, "Sorry! Max Limit Reached", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the saved results are cleared; the chronometer and its offset are untouched.
     */
    public void reser(View view) {
        this.result1.setText("");
        this.result2.setText("");
        this.result3.setText("");
        this.result4.setText("");
        this.result5.setText("");
    }
}
