/*
 * Counts down from a number of seconds typed by the user, showing each remaining second in an
 * animated TextSwitcher. Set checks that the input is not empty, cancels any countdown already
 * running, displays the entered value and enables Start. Start builds a CountDownTimer from the
 * input and disables itself until the next Set. When the countdown finishes, the display shows
 * "Done" and a sound plays. onDestroy cancels the countdown and releases the player.
 */
package com.dorroria.memo.timer;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorroria.memo.R;

public class TimerActivity extends AppCompatActivity {
    Button setButton;
    Button startButton;
    /**
     * Stays null until Start first runs, which is why Set and onDestroy guard their cancel calls.
     */
    CountDownTimer countDown;
    MediaPlayer successPlayer;
    EditText secondsInput;
    TextSwitcher txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_main);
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
        this.txt = (TextSwitcher) findViewById(R.id.Text);
        this.secondsInput = (EditText) findViewById(R.id.editText);
        // One player is created here and reused for every finish, then released in onDestroy.
        this.successPlayer = MediaPlayer.create(this, R.raw.success);
        this.setButton = (Button) findViewById(R.id.button2);
        this.setButton.setTag(1);
        // The factory builds the TextViews that the switcher alternates between, each starting at
        // "00".
        this.txt.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(TimerActivity.this);
                myText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                myText.setTextSize(40.0f);
                myText.setTextColor(Color.BLACK);
                myText.setText("00");
                return myText;
            }
        });
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        this.txt.setInAnimation(in);
        this.txt.setOutAnimation(out);
        this.startButton = (Button) findViewById(R.id.button);
        // Start stays disabled until Set accepts a non-empty input, so it cannot run on an empty
        // field.
        this.startButton.setEnabled(false);
    }

    public void Start(View view) {
        // The input is in seconds: 10 becomes 10000 ms, with a tick every 1000 ms.
        this.countDown = new CountDownTimer(Long.parseLong(this.secondsInput.getText().toString()) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 2500 ms left shows 2.
                TimerActivity.this.txt.setText("" + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The finish replaces the last digit shown with "Done" and plays the sound from
                // the start of the clip.
                TimerActivity.this.txt.setText("Done");
                TimerActivity.this.successPlayer.start();
            }
        };
        this.countDown.start();
        // Disabling Start after launch prevents a second countdown from running on top of the
        // first until Set cancels it.
        this.startButton.setEnabled(false);
    }

    public void Set(View view) {
        if (this.secondsInput.getText().toString().matches("")) {
            Toast.makeText(this, "Pleae Enter the Time in Seconds", Toast.LENGTH_LONG).show();
            return;
        }
        // countDown is still null before the first Start
        try {
            // Stopping a running countdown here keeps its ticks from overwriting the newly set
            // value.
            this.countDown.cancel();
        } catch (Exception e) {
        }
        // The entered seconds appear at once, before Start is pressed.
        this.txt.setText("" + Long.parseLong(this.secondsInput.getText().toString()));
        this.setButton.setTag(2);
        // After the first Set the button reads RESET; pressing it again cancels and re-arms with
        // the current input.
        this.setButton.setText("RESET");
        this.startButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity closed before Start ever ran.
        if (this.countDown != null) {
            this.countDown.cancel();
        }
        // The countdown is cancelled first so that onFinish cannot call start on a released
        // player.
        this.successPlayer.release();
    }
}
