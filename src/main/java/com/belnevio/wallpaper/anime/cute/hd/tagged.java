package com.belnevio.wallpaper.anime.cute.hd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Countdown screen that AdHelper starts for a result before an ad. It shows the "ishrat" text and
 * counts the "champ" seconds down; only reaching zero answers RESULT_OK, so leaving early shows no
 * ad.
 */
public class tagged extends Activity {
    long secondsLeft;
    TextView seconds;
    final Handler handler = new Handler(Looper.getMainLooper());

    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft -= 1;
            if (secondsLeft > 0) {
                seconds.setText(String.valueOf(secondsLeft));
                handler.postDelayed(this, 1000);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.countdown);

        TextView textView = findViewById(R.id.ishrat);
        textView.setText(getIntent().getStringExtra("ishrat"));
        secondsLeft = getIntent().getLongExtra("champ", 0);
        seconds = findViewById(R.id.champ);
        seconds.setText(String.valueOf(secondsLeft));
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
