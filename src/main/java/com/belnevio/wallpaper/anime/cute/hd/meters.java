package com.belnevio.wallpaper.anime.cute.hd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * List screen built from preference strings. Each image opens, through harm, the link stored under
 * its own key.
 */
public class meters extends Activity {
    SharedPreferences noted;


    SharedPreferences.Editor admission;
    String enron;
    String occur;
    String cedar;
    String mainframe;
    String buff;
    String networked;
    String unmaivilambi;
    String infinite;
    String uruguay;
    String changer;


    /**
     * Its public (View) signature fits an android:onClick handler named in a layout.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.stage);

        Button mBtnBack = (Button) findViewById(R.id.hardy);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        noted = getSharedPreferences("thavachelvan", 0);

        // Every read below falls back to this string when its key is absent.
        enron = "";
        occur = noted.getString("attainment", enron);
        cedar = noted.getString("limb", enron);

        mainframe = noted.getString("concurrent", enron);
        buff = noted.getString("hebrew", enron);
        networked = noted.getString("locals", enron);
        unmaivilambi = noted.getString("insanity", enron);
        infinite = noted.getString("plone", enron);
        uruguay = noted.getString("world", enron);
        changer = noted.getString("dummies", enron);

        // Writes occur to the marker as soon as this screen opens. ferrari's onResume compares the
        // marker on return.
        meters.this.getSharedPreferences("thavachelvan", 0).edit().putString("mouth", occur).apply();

        // Each block below sets a title, repeats the shared "niket" label and binds one image to
        // its own link key.
        TextView textfree;
        String uruguayvar = "";
        textfree = (TextView) findViewById(R.id.colours);
        uruguayvar = noted.getString("generic", enron);
        textfree.setText(uruguayvar);
        textfree = (TextView) findViewById(R.id.received);
        uruguayvar = noted.getString("electric", enron);
        textfree.setText(uruguayvar);
        ImageView imagefree = (ImageView) (findViewById(R.id.vaughn));
        textfree = (TextView) findViewById(R.id.inspiron);
        uruguayvar = noted.getString("niket", enron);
        textfree.setText(uruguayvar);
        imagefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read at click time, so an updated link applies without recreating the
                // screen.
                harm(meters.this, meters.this.noted.getString("aalap", meters.this.enron));
            }
        });

        textfree = (TextView) findViewById(R.id.tribute);
        uruguayvar = noted.getString("tees", enron);
        textfree.setText(uruguayvar);
        imagefree = (ImageView) (findViewById(R.id.puffy));
        textfree = (TextView) findViewById(R.id.vyomdev);
        uruguayvar = noted.getString("niket", enron);
        textfree.setText(uruguayvar);
        imagefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                harm(meters.this, meters.this.noted.getString("eighteen", meters.this.enron));
            }
        });

        textfree = (TextView) findViewById(R.id.seaside);
        uruguayvar = noted.getString("beirut", enron);
        textfree.setText(uruguayvar);
        imagefree = (ImageView) (findViewById(R.id.version));
        textfree = (TextView) findViewById(R.id.dryers);
        uruguayvar = noted.getString("niket", enron);
        textfree.setText(uruguayvar);
        imagefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                harm(meters.this, meters.this.noted.getString("soumyakanti", meters.this.enron));
            }
        });

        textfree = (TextView) findViewById(R.id.guam);
        uruguayvar = noted.getString("altar", enron);
        textfree.setText(uruguayvar);
        imagefree = (ImageView) (findViewById(R.id.cousin));
        textfree = (TextView) findViewById(R.id.mysql);
        uruguayvar = noted.getString("niket", enron);
        textfree.setText(uruguayvar);
        imagefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                harm(meters.this, meters.this.noted.getString("steiner", meters.this.enron));
            }
        });

        textfree = (TextView) findViewById(R.id.rated);
        uruguayvar = noted.getString("railways", enron);
        textfree.setText(uruguayvar);
        imagefree = (ImageView) (findViewById(R.id.journals));
        textfree = (TextView) findViewById(R.id.certify);
        uruguayvar = noted.getString("niket", enron);
        textfree.setText(uruguayvar);
        imagefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                harm(meters.this, meters.this.noted.getString("hartley", meters.this.enron));
            }
        });

        textfree = (TextView) findViewById(R.id.explicit);
        uruguayvar = noted.getString("tracked", enron);
        textfree.setText(uruguayvar);
        imagefree = (ImageView) (findViewById(R.id.record));
        textfree = (TextView) findViewById(R.id.reflector);
        uruguayvar = noted.getString("niket", enron);
        textfree.setText(uruguayvar);
        imagefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                harm(meters.this, meters.this.noted.getString("prashanta", meters.this.enron));
            }
        });

        textfree = (TextView) findViewById(R.id.tossed);
        uruguayvar = noted.getString("string", enron);
        textfree.setText(uruguayvar);
        imagefree = (ImageView) (findViewById(R.id.westlife));
        textfree = (TextView) findViewById(R.id.envelopes);
        uruguayvar = noted.getString("niket", enron);
        textfree.setText(uruguayvar);
        imagefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                harm(meters.this, meters.this.noted.getString("dame", meters.this.enron));
            }
        });

        textfree = (TextView) findViewById(R.id.sauce);
        uruguayvar = noted.getString("pest", enron);
        textfree.setText(uruguayvar);
        imagefree = (ImageView) (findViewById(R.id.beads));
        textfree = (TextView) findViewById(R.id.reggae);
        uruguayvar = noted.getString("niket", enron);
        textfree.setText(uruguayvar);
        imagefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                harm(meters.this, meters.this.noted.getString("garisht", meters.this.enron));
            }
        });
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLL);
        mainLayout.setBackgroundColor(Color.rgb(0, 0, 0));
        Gson gson = new Gson();
        String json = noted.getString("welding", enron);

        // Assumes "welding" holds a JSON object, because Gson returns null for an empty string.
        AppConfig config = gson.fromJson(json, AppConfig.class);
        // fossils41 is this screen's entry, checked against cedar, separate from ferrari's
        // fossils31 and fossils32.
        if (config.fossils41 == null) config.fossils41 = "";
        AdHelper.initialize(meters.this);
        AdRule adBean = new AdRule(config.fossils41);
        // Same limits as in ferrari: both counts below the bean's values, "alto" still 0 and
        // "peace" set.
        boolean showRate = AdHelper.rushedCount(meters.this, cedar) < adBean.rushedLimit && AdHelper.wideCount(meters.this, cedar) < adBean.wideLimit && noted.getLong("alto", 0) < 1 && noted.getBoolean("peace", false) ?
                AdHelper.shouldShow(meters.this, cedar, adBean.displayFrequency, adBean.interval, adBean.dailyLimit) : false;

        if (showRate) {

            AdHelper.setNetwork(adBean.network);

            AdHelper.loadAndShow(adBean.unitId, meters.this, adBean.timeInterval, cedar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.murakami, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Shares buff followed by this package name. The MIME type is whatever "world"
                // holds.
                share.putExtra(Intent.EXTRA_TEXT, buff + getPackageName());
                share.setType(uruguay);
                startActivity(share);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same steps as ferrari.harm, using this screen's mainframe, infinite and buff.
     */
    public void harm(Context context, String urlString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(mainframe).append(urlString).toString()));
        PackageManager pacman = context.getPackageManager();
        boolean chrome_installed = false;

        ActivityInfo target;
        List<ResolveInfo> candidates = pacman.queryIntentActivities(intent, 0);
        for (ResolveInfo candidate : candidates) {
            target = candidate.activityInfo;
            String basePackageName = target.applicationInfo.packageName;
            if (basePackageName.equals(infinite)) {
                ComponentName name = new ComponentName(target.applicationInfo.packageName, target.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                chrome_installed = true;
                break;
            }
        }
        if (!chrome_installed) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(buff).append(urlString).toString())));
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does not call super. Results go only to AdHelper.onCountdownResult.
        AdHelper.onCountdownResult(requestCode, resultCode, data);
    }
}
