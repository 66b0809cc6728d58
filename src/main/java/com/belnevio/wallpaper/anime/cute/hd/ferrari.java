package com.belnevio.wallpaper.anime.cute.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Screen whose texts, links and flow all come from the "thavachelvan" preferences. Each visit
 * rewrites the "mouth" marker, which onResume checks.
 */
public class ferrari extends Activity {
    long resumeCount;
    int linkFlags;
    AppConfig config;
    String openAdName;
    String undercover;
    String empty;
    String exitAdName;
    String adMarker;
    String countdownMarker;
    String linkMarker;
    String bats;
    String evenLinkMode;
    String linkMode;
    String homeMarker;
    String errorTag;
    String webPrefix;
    String merged;
    SharedPreferences prefs;
    long further;
    long frankie;
    long birbal;
    long srivas;
    private InterstitialAd producers;
    long centredCount;
    String storePrefix;
    String softball;
    String frost;
    long gender;
    long rateCount;
    String urbana;
    String unmaivilambi;
    String flagsFallback;
    SharedPreferences.Editor editor;
    String lawson;
    String storePackage;
    String allAdsName;
    Button firstButton;
    String linkPrefix;
    Button secondButton;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loads the shipped settings into "thavachelvan" once; keys already there are kept.
        PreferenceManager.setDefaultValues(this, "thavachelvan", MODE_PRIVATE, R.xml.thavachelvan, false);



        resumeCount = 0;

        config = new AppConfig();




        prefs = getSharedPreferences("thavachelvan", MODE_PRIVATE);

        homeMarker = prefs.getString("circuit", "");

        openAdName = prefs.getString("nagarjun", "");
        exitAdName = prefs.getString("oder", "");
        countdownMarker = prefs.getString("hospital", "");
        adMarker = prefs.getString("demand", "");
        linkMarker = prefs.getString("seperate", "");
        allAdsName = prefs.getString("stating", "");
        evenLinkMode = prefs.getString("wider", "");
        linkMode = prefs.getString("talk", "");
        storePackage = prefs.getString("plone", "");

        empty = "";
        errorTag = prefs.getString("acura", "");
        merged = prefs.getString("iraiyavan", "");
        lawson = prefs.getString("ripencc", "");
        undercover = prefs.getString("blondes", "");
        frost = prefs.getString("leakage", "");
        softball = prefs.getString("superb", "");
        urbana = prefs.getString("rounded", "");
        storePrefix = prefs.getString("concurrent", "");
        webPrefix = prefs.getString("hebrew", "");
        linkPrefix = prefs.getString("locals", "");
        unmaivilambi = prefs.getString("insanity", "");
        flagsFallback = prefs.getString("metadata", "");
        bats = prefs.getString("chew", "");
        // Throws NumberFormatException unless "flags", or "metadata" when "flags" is absent, holds
        // an integer. The result is later added to an Intent as flags.
        linkFlags = Integer.parseInt(prefs.getString("flags", flagsFallback));

        // Resets the marker to homeMarker before any click can change it, so onResume starts from a
        // known value.
        ferrari.this.getSharedPreferences("thavachelvan", MODE_PRIVATE).edit().putString("mouth", homeMarker).apply();
        Gson gson = new Gson();
        String json = prefs.getString("welding", "");

        // This local shadows the field config, which stays an empty AppConfig. This assumes
        // "welding" holds a JSON object, because Gson returns null for an empty string.
        AppConfig config = gson.fromJson(json, AppConfig.class);
        further = prefs.getLong("foul", 0);
        frankie = prefs.getLong("extend", 0);
        birbal = prefs.getLong("drawn", 0);
        srivas = prefs.getLong("wifi", 0);
        gender = prefs.getLong("stefan", 0);
        rateCount = prefs.getLong("alto", 0);
        centredCount = prefs.getLong("wishes", 0);

        setContentView(R.layout.exposed);


        firstButton = findViewById(R.id.montana);
        firstButton.setText(prefs.getString("slashdot", ""));
        secondButton = findViewById(R.id.bookmark);
        secondButton.setText(prefs.getString("demands", ""));
        firstButton.setOnClickListener(new ButtonListener(ferrari.this));
        secondButton.setOnClickListener(new StartListener(ferrari.this));
        Button button_item = findViewById(R.id.archan);
        RatingBar ratingBar = findViewById(R.id.anguilla);
        ratingBar.setVisibility(View.GONE);
        button_item.setOnClickListener(new CloseListener(ferrari.this));

        // The string is passed to the AdRule constructor, so null is replaced first.
        if (config.fossils31 == null) config.fossils31 = "";
        AdHelper.initialize(ferrari.this);


        AdRule adBean = new AdRule(config.fossils31);

        // Shows the open ad only while both AdHelper counts for openAdName are below the bean's
        // limits, "alto" is still 0 and "peace" is set. The ternary skips shouldShow otherwise.
        boolean shouldShowAd = AdHelper.rushedCount(ferrari.this, openAdName) < adBean.rushedLimit && AdHelper.wideCount(ferrari.this, openAdName) < adBean.wideLimit && prefs.getLong("alto", 0) < 1 && prefs.getBoolean("peace", false) ?
                AdHelper.shouldShow(ferrari.this, openAdName, adBean.displayFrequency, adBean.interval, adBean.dailyLimit) : false;
        // The rating bar and the "rijul" text appear only when no open ad is to show above,
        // rateCount ("alto") is 0 and fewer than 5 displays are counted in centredCount ("wishes").
        if (AdHelper.rushedCount(ferrari.this, allAdsName) == 0 && !shouldShowAd && rateCount < 1 && centredCount < 5) {
            TextView textView = findViewById(R.id.dishes);
            textView.setText(prefs.getString("rijul", ""));
            ratingBar.setVisibility(View.VISIBLE);
            gson = new Gson();
            json = prefs.getString("welding", "");

            // Reparses the same JSON into config. fossils32 is defaulted before it is used.
            config = gson.fromJson(json, AppConfig.class);
            if (config.fossils32 == null) config.fossils32 = "";
            new AdRule(config.fossils32);

            // && binds tighter than ||, so the last clause alone is enough. Example: birbal 10 and
            // srivas 6 give 16 > 15, and further 1 plus frankie 1 gives 2 > 1.
            if ((!prefs.getBoolean("peace", false) || AdHelper.rushedCount(ferrari.this, allAdsName) == 0) && further + frankie > config.latafat && config.homeland.equals(bats) || birbal + srivas > 15 && further + frankie > 1) {
                secondButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) firstButton.getLayoutParams();
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, and RelativeLayout.TRUE
                // centres the remaining button where the hidden one was.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                firstButton.setLayoutParams(params);
                editor = prefs.edit();
                // Counts this layout in "wishes". centredCount mirrors the count so later checks in
                // this instance see it without rereading.
                editor.putLong("wishes", prefs.getLong("wishes", 0) + 1);
                editor.apply();
                // getSharedPreferences returns the same instance for a given name, so this sees
                // the value just applied.
                prefs = getSharedPreferences("thavachelvan", MODE_PRIVATE);
                centredCount += 1;
            }

        } else {
            TextView textView = findViewById(R.id.dishes);
            textView.setText(prefs.getString("videsh", ""));
        }
        TextView textView = findViewById(R.id.plotting);
        textView.setText(prefs.getString("result", ""));
        textView = findViewById(R.id.rhetoric);
        textView.setText(prefs.getString("vital", ""));


        // shouldShowAd was computed before the branch above and is not recomputed after "wishes"
        // changes.
        if (shouldShowAd) {

            AdHelper.setNetwork(adBean.network);

            AdHelper.loadAndShow(adBean.unitId, ferrari.this, adBean.timeInterval, openAdName);
        }

        if (config.fossils32 == null) config.fossils32 = "";
        // A second check against fossils32, keyed by exitAdName instead of openAdName. It can fire
        // in the same onCreate as the open ad above.
        adBean = new AdRule(config.fossils32);
        if (AdHelper.rushedCount(ferrari.this, exitAdName) < adBean.rushedLimit && AdHelper.wideCount(ferrari.this, exitAdName) < adBean.wideLimit && prefs.getLong("alto", 0) < 1 && prefs.getBoolean("peace", false)) {

            AdHelper.setNetwork(adBean.network);

            AdHelper.preload(adBean.unitId, ferrari.this, exitAdName);
        }


    }

    @Override
    protected void onDestroy() {
        // Writes the same marker as onCreate. apply() is asynchronous, so the write may finish
        // after the activity is gone.
        ferrari.this.getSharedPreferences("thavachelvan", MODE_PRIVATE).edit().putString("mouth", homeMarker).apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts resumes. The first, right after onCreate, is skipped by the check below.
        resumeCount += 1;
        // On a later resume, stay only if the stored "mouth" marker matches an expected value
        if (resumeCount > 1) {
            int valid = 0;
            if (resumeCount > 1) {
                // Accepts countdownMarker, then adMarker only when AdHelper.shownAdName equals
                // openAdName, then homeMarker. Any other marker sets valid to 0.
                if (!getSharedPreferences("thavachelvan", MODE_PRIVATE).getString("mouth", "").equals(countdownMarker)) {
                    if (!getSharedPreferences("thavachelvan", MODE_PRIVATE).getString("mouth", "").equals(adMarker)) {
                        if (!getSharedPreferences("thavachelvan", MODE_PRIVATE).getString("mouth", "").equals(homeMarker)) {
                            valid = 0;
                        } else {
                            valid = 1;
                        }
                    } else {
                        if (!AdHelper.shownAdName.equals(openAdName)) {
                            valid = 0;
                        } else {
                            valid = 1;
                        }
                    }
                } else {
                    valid = 1;
                }
            }
            if (valid != 0) {
                String advJson = prefs.getString("welding", "");
                Gson gson = new Gson();

                AppConfig config = gson.fromJson(advJson, AppConfig.class);
                if (config.fossils32 == null) config.fossils32 = "";
                AdRule adBean = new AdRule(config.fossils32);
                // Same limits as at the end of onCreate. When isPreloadedReady is true, the ad path
                // also requires preloadedAdName to differ from exitAdName.
                if (AdHelper.rushedCount(ferrari.this, exitAdName) < adBean.rushedLimit && AdHelper.wideCount(ferrari.this, exitAdName) < adBean.wideLimit && prefs.getLong("alto", 0) < 1 && prefs.getBoolean("peace", false)) {
                    if (AdHelper.isPreloadedReady(ferrari.this)) {
                        if (!AdHelper.preloadedAdName.equals(exitAdName)) {
                            AdHelper.release(ferrari.this);

                            AdHelper.setNetwork(adBean.network);
                            AdHelper.preload(adBean.unitId, ferrari.this, exitAdName);
                        }
                    } else {
                        AdHelper.setNetwork(adBean.network);
                        AdHelper.preload(adBean.unitId, ferrari.this, exitAdName);

                    }


                }
            }
            // Either way the marker goes back to homeMarker, so each later resume is judged on what
            // was written after this one.
            if (valid == 0) {
                getSharedPreferences("thavachelvan", MODE_PRIVATE).edit().putString("mouth", homeMarker).apply();
                finish();
            } else
                getSharedPreferences("thavachelvan", MODE_PRIVATE).edit().putString("mouth", homeMarker).apply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does not call super. Results go only to AdHelper.onCountdownResult.
        AdHelper.onCountdownResult(requestCode, resultCode, data);
    }


    /**
     * Close button. It ends this screen without touching preferences.
     */
    class CloseListener implements View.OnClickListener {

        final ferrari activity;

        CloseListener(ferrari activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {

            activity.finish();
        }
    }

    /**
     * Second button. It continues to showPreloaded only when the exitAdName limits pass and
     * isPreloadedReady is true, and every other path closes the screen.
     */
    class StartListener implements View.OnClickListener {

        final ferrari activity;


        StartListener(ferrari activity) {
            this.activity = activity;


        }

        @Override

        public void onClick(View arg0) {
            // Reads "welding" at click time, so a value changed since onCreate is used.
            String advJson = prefs.getString("welding", "");
            Gson gson = new Gson();

            AppConfig config = gson.fromJson(advJson, AppConfig.class);
            if (config.fossils32 == null) config.fossils32 = "";
            AdRule adBean = new AdRule(config.fossils32);
            if (AdHelper.rushedCount(activity, exitAdName) < adBean.rushedLimit && AdHelper.wideCount(activity, exitAdName) < adBean.wideLimit && prefs.getLong("alto", 0) < 1 && prefs.getBoolean("peace", false) ?
                    AdHelper.shouldShow(activity, exitAdName, adBean.displayFrequency, adBean.interval, adBean.dailyLimit) : false) {
                if (AdHelper.isPreloadedReady(activity)) {
                    AdHelper.showPreloaded(activity, adBean.timeInterval, ferrari.this.exitAdName);
                } else {
                    activity.finish();

                }
            } else {
                activity.finish();
            }

        }
    }

    /**
     * First button. It tries rating first, then a configured link, then opens meters.
     */
    class ButtonListener implements View.OnClickListener {


        final ferrari activity;

        /**
         * Parsed once, when onCreate creates the listener. Later changes to "welding" are not seen
         * here.
         */
        AppConfig info = new Gson().fromJson(prefs.getString("welding", ""), AppConfig.class);

        ButtonListener(ferrari activity) {
            this.activity = activity;

        }


        @Override
        public void onClick(View arg0) {

            // Same gate as the rating bar in onCreate, using the live rateCount and centredCount
            // fields.
            if (AdHelper.rushedCount(activity, allAdsName) == 0 && activity.rateCount < 1 && centredCount < 5) {
                try {
                    // If openStorePage throws ActivityNotFoundException, "alto" and rateCount stay
                    // unchanged.
                    openStorePage(activity, activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    // Once "alto" reaches 1, every gate that requires it below 1 stays shut.
                    activity.editor.putLong("alto", activity.prefs.getLong("alto", 0) + 1);
                    activity.editor.apply();
                    activity.prefs = ferrari.this.getSharedPreferences("thavachelvan", MODE_PRIVATE);
                    {
                        activity.rateCount = activity.rateCount + 1;

                    }


                } catch (ActivityNotFoundException anfe2) {
                    activity.finish();
                }
            } else if (((activity.further + activity.frankie) % 2 == 0 && info.complexes.toLowerCase().equals(evenLinkMode)) || info.complexes.toLowerCase().equals(linkMode)) {

                // Parity test above: further 2 and frankie 1 sum to 3, which is odd, so only a
                // match with linkMode reaches here. The URL is linkPrefix followed by "ansi", with
                // flags from linkFlags.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(linkPrefix).append(activity.prefs.getString("ansi", "")).toString()));
                myIntent.addFlags(linkFlags);
                try {
                    // Sets the marker to linkMarker before leaving. onResume keeps this screen only
                    // if linkMarker equals one of the values it accepts.
                    ferrari.this.getSharedPreferences("thavachelvan", MODE_PRIVATE).edit().putString("mouth", linkMarker).apply();
                    activity.startActivity(myIntent);


                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else {
                // Fallback for every other case.
                Intent intent = new Intent(activity, meters.class);
                activity.startActivity(intent);
            }
        }


    }

    /**
     * Opens storePrefix plus urlString in the first resolving activity whose package equals
     * storePackage. Otherwise it opens webPrefix plus urlString with any handler. Either start can
     * throw ActivityNotFoundException.
     */
    public void openStorePage(Context context, String urlString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(storePrefix).append(urlString).toString()));
        PackageManager pacman = context.getPackageManager();
        boolean storeAppFound = false;

        ActivityInfo target;
        List<ResolveInfo> candidates = pacman.queryIntentActivities(intent, 0);
        for (ResolveInfo candidate : candidates) {
            target = candidate.activityInfo;
            String basePackageName = target.applicationInfo.packageName;
            if (basePackageName.equals(storePackage)) {
                ComponentName name = new ComponentName(target.applicationInfo.packageName, target.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                // Only the first matching candidate is launched, and the loop stops there.
                context.startActivity(intent);
                storeAppFound = true;
                break;
            }
        }
        if (!storeAppFound) {
            // Also reached when the query returns an empty list.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(webPrefix).append(urlString).toString())));
        }


    }
}
