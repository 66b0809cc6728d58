/*
 * Builds a list screen from strings in the "thavachelvan" preferences. It sets eight title and
 * caption pairs, and gives each image a click that opens a link read from its own key through
 * openStorePage. On creation it writes listMarker to the shared "mouth" key, which ferrari's
 * onResume compares when the user comes back. It then parses the "welding" JSON and may load and
 * show an ad through AdHelper. The ad runs only when the fossils41 rule allows it and the stored
 * "alto" and "peace" values permit. The options menu shares a link, and activity results are
 * handed to AdHelper.
 */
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
 * List screen built from preference strings. Each image opens, through openStorePage, the link
 * stored under its own key.
 */
public class meters extends Activity {
    /**
     * This is the same "thavachelvan" store that ferrari reads and writes. The click listeners
     * read it at click time, so they see values written after onCreate.
     */
    SharedPreferences prefs;


    SharedPreferences.Editor editor;
    /**
     * This is the default for every getString below, so a missing key gives this value rather than
     * null.
     */
    String empty;
    /**
     * Read from "attainment", this is the marker written to "mouth" while this screen is open.
     */
    String listMarker;
    /**
     * Read from "limb", this name keys the AdHelper counters and the loadAndShow call for this
     * screen's ad.
     */
    String listAdName;
    /**
     * storePrefix and webPrefix are joined with a link id in openStorePage. webPrefix also starts
     * the shared text.
     */
    String storePrefix;
    String webPrefix;
    String linkPrefix;
    String unmaivilambi;
    String storePackage;
    /**
     * This is the MIME type given to the share intent.
     */
    String shareType;
    String changer;


    /**
     * The public method takes a single View, the form a layout onClick attribute calls. It closes
     * the screen, as the back button does.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.stage);

        Button mBtnBack = findViewById(R.id.hardy);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        // The store is opened before any read, because every field below depends on it.
        prefs = getSharedPreferences("thavachelvan", MODE_PRIVATE);

        // This is assigned before the reads because it is their default value.
        empty = "";
        listMarker = prefs.getString("attainment", empty);
        listAdName = prefs.getString("limb", empty);

        storePrefix = prefs.getString("concurrent", empty);
        webPrefix = prefs.getString("hebrew", empty);
        linkPrefix = prefs.getString("locals", empty);
        unmaivilambi = prefs.getString("insanity", empty);
        storePackage = prefs.getString("plone", empty);
        shareType = prefs.getString("world", empty);
        changer = prefs.getString("dummies", empty);

        // Writes listMarker to the marker as soon as this screen opens. ferrari's onResume compares
        // the marker on return.
        meters.this.getSharedPreferences("thavachelvan", MODE_PRIVATE).edit().putString("mouth", listMarker).apply();

        // Each of the eight blocks that follow sets a title from its own key and a caption from
        // the shared "niket" key. It then makes its image open the link stored under a
        // block-specific key.
        TextView textView;
        textView = findViewById(R.id.colours);
        textView.setText(prefs.getString("generic", empty));
        textView = findViewById(R.id.received);
        textView.setText(prefs.getString("electric", empty));
        ImageView imageView = findViewById(R.id.vaughn);
        textView = findViewById(R.id.inspiron);
        textView.setText(prefs.getString("niket", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link key is read on each click, not at setup. A missing "aalap" makes
                // urlString empty, so the URI is storePrefix alone.
                openStorePage(meters.this, meters.this.prefs.getString("aalap", meters.this.empty));
            }
        });

        textView = findViewById(R.id.tribute);
        textView.setText(prefs.getString("tees", empty));
        imageView = findViewById(R.id.puffy);
        textView = findViewById(R.id.vyomdev);
        textView.setText(prefs.getString("niket", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(meters.this, meters.this.prefs.getString("eighteen", meters.this.empty));
            }
        });

        // This third block follows the same pattern, with its title from "beirut" and its link
        // from "soumyakanti".
        textView = findViewById(R.id.seaside);
        textView.setText(prefs.getString("beirut", empty));
        imageView = findViewById(R.id.version);
        textView = findViewById(R.id.dryers);
        textView.setText(prefs.getString("niket", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(meters.this, meters.this.prefs.getString("soumyakanti", meters.this.empty));
            }
        });

        textView = findViewById(R.id.guam);
        textView.setText(prefs.getString("altar", empty));
        imageView = findViewById(R.id.cousin);
        textView = findViewById(R.id.mysql);
        textView.setText(prefs.getString("niket", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(meters.this, meters.this.prefs.getString("steiner", meters.this.empty));
            }
        });

        textView = findViewById(R.id.rated);
        textView.setText(prefs.getString("railways", empty));
        imageView = findViewById(R.id.journals);
        textView = findViewById(R.id.certify);
        textView.setText(prefs.getString("niket", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(meters.this, meters.this.prefs.getString("hartley", meters.this.empty));
            }
        });

        textView = findViewById(R.id.explicit);
        textView.setText(prefs.getString("tracked", empty));
        imageView = findViewById(R.id.record);
        textView = findViewById(R.id.reflector);
        textView.setText(prefs.getString("niket", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(meters.this, meters.this.prefs.getString("prashanta", meters.this.empty));
            }
        });

        textView = findViewById(R.id.tossed);
        textView.setText(prefs.getString("string", empty));
        imageView = findViewById(R.id.westlife);
        textView = findViewById(R.id.envelopes);
        textView.setText(prefs.getString("niket", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(meters.this, meters.this.prefs.getString("dame", meters.this.empty));
            }
        });

        // In the last block the title comes from "pest" and the link from "garisht".
        textView = findViewById(R.id.sauce);
        textView.setText(prefs.getString("pest", empty));
        imageView = findViewById(R.id.beads);
        textView = findViewById(R.id.reggae);
        textView.setText(prefs.getString("niket", empty));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(meters.this, meters.this.prefs.getString("garisht", meters.this.empty));
            }
        });
        RelativeLayout mainLayout = findViewById(R.id.mainLL);
        // The background is set in code, so it overrides the colour the stage layout gives mainLL.
        mainLayout.setBackgroundColor(Color.BLACK);
        Gson gson = new Gson();
        String json = prefs.getString("welding", empty);

        // This assumes "welding" holds a JSON object. Gson returns null for an empty string, and
        // the next line reads a field of the result.
        AppConfig config = gson.fromJson(json, AppConfig.class);
        // fossils41 is this screen's entry, checked against listAdName, separate from ferrari's
        // fossils31 and fossils32.
        if (config.fossils41 == null) config.fossils41 = "";
        // AdHelper is initialised before its counters and shouldShow are used below.
        AdHelper.initialize(meters.this);
        // The AdRule fields read below (limits, frequency, network, unitId, timeInterval) all come
        // from the fossils41 string.
        AdRule adBean = new AdRule(config.fossils41);
        // Both counts for listAdName must be below the rule's limits, "alto" must be 0 and "peace"
        // must be true. Only then does the ternary call shouldShow, and otherwise the result is
        // false without calling it.
        boolean shouldShowAd = AdHelper.rushedCount(meters.this, listAdName) < adBean.rushedLimit && AdHelper.wideCount(meters.this, listAdName) < adBean.wideLimit && prefs.getLong("alto", 0) < 1 && prefs.getBoolean("peace", false) ?
                AdHelper.shouldShow(meters.this, listAdName, adBean.displayFrequency, adBean.interval, adBean.dailyLimit) : false;

        if (shouldShowAd) {

            // The network is set first so that the following loadAndShow uses this rule's network.
            AdHelper.setNetwork(adBean.network);

            AdHelper.loadAndShow(adBean.unitId, meters.this, adBean.timeInterval, listAdName);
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
            // Only the share item is handled here.
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Shares webPrefix followed by this package name. The MIME type is whatever "world"
                // holds.
                share.putExtra(Intent.EXTRA_TEXT, webPrefix + getPackageName());
                share.setType(shareType);
                startActivity(share);
                return true;
            default:
                // Any other item goes to the Activity default.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // This screen does no marker check on pause or resume. Only ferrari acts on "mouth".
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same steps as ferrari.openStorePage, using this screen's storePrefix, storePackage and
     * webPrefix.
     */
    public void openStorePage(Context context, String urlString) {
        // The store URI is storePrefix followed by the link id passed in.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(storePrefix).append(urlString).toString()));
        PackageManager pacman = context.getPackageManager();
        boolean storeAppFound = false;

        ActivityInfo target;
        // Flag 0 asks for all activities that can handle the store URI, which the loop then
        // filters by package.
        List<ResolveInfo> candidates = pacman.queryIntentActivities(intent, 0);
        for (ResolveInfo candidate : candidates) {
            target = candidate.activityInfo;
            String basePackageName = target.applicationInfo.packageName;
            if (basePackageName.equals(storePackage)) {
                ComponentName name = new ComponentName(target.applicationInfo.packageName, target.name);
                // These flags apply only when an activity from storePackage matched. The intent is
                // then pinned to that exact component.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                storeAppFound = true;
                // Only the first matching activity is started. The break keeps a second match from
                // starting another.
                break;
            }
        }
        // If no candidate belongs to storePackage, for example when the list is empty, webPrefix
        // plus the link id opens with whatever handler resolves it.
        if (!storeAppFound) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(webPrefix).append(urlString).toString())));
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does not call super. Results go only to AdHelper.onCountdownResult.
        AdHelper.onCountdownResult(requestCode, resultCode, data);
    }
}
