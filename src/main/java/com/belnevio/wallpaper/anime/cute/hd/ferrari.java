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
    long exists;
    int cellar;
    AppConfig config;
    String embryonic;
    String undercover;
    String enron;
    String advent;
    String projector;
    String bermuda;
    String nigeria;
    String bats;
    String factor;
    String contrast;
    String vicious;
    String vaults;
    String buff;
    String merged;
    SharedPreferences noted;
    long further;
    long frankie;
    long birbal;
    long srivas;
    private InterstitialAd producers;
    long amber;
    String mainframe;
    String softball;
    String frost;
    long gender;
    long settle;
    String urbana;
    String unmaivilambi;
    String summarizes;
    SharedPreferences.Editor admission;
    String lawson;
    String infinite;
    String georges;
    Button lakes;
    String networked;
    Button cymru;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loads the shipped settings into "thavachelvan" once; keys already there are kept.
        PreferenceManager.setDefaultValues(this, "thavachelvan", MODE_PRIVATE, R.xml.thavachelvan, false);



        exists = 0;

        config = new AppConfig();




        noted = getSharedPreferences("thavachelvan", 0);

        vicious = noted.getString("circuit", "");

        embryonic = noted.getString("nagarjun", "");
        advent = noted.getString("oder", "");
        bermuda = noted.getString("hospital", "");
        projector = noted.getString("demand", "");
        nigeria = noted.getString("seperate", "");
        georges = noted.getString("stating", "");
        factor = noted.getString("wider", "");
        contrast = noted.getString("talk", "");
        infinite = noted.getString("plone", "");

        enron = "";
        vaults = noted.getString("acura", "");
        merged = noted.getString("iraiyavan", "");
        lawson = noted.getString("ripencc", "");
        undercover = noted.getString("blondes", "");
        frost = noted.getString("leakage", "");
        softball = noted.getString("superb", "");
        urbana = noted.getString("rounded", "");
        mainframe = noted.getString("concurrent", "");
        buff = noted.getString("hebrew", "");
        networked = noted.getString("locals", "");
        unmaivilambi = noted.getString("insanity", "");
        summarizes = noted.getString("metadata", "");
        bats = noted.getString("chew", "");
        // Throws NumberFormatException unless "flags", or "metadata" when "flags" is absent, holds
        // an integer. The result is later added to an Intent as flags.
        cellar = Integer.parseInt(noted.getString("flags", summarizes));

        // Resets the marker to vicious before any click can change it, so onResume starts from a
        // known value.
        ferrari.this.getSharedPreferences("thavachelvan", 0).edit().putString("mouth", vicious).apply();
        Gson gson = new Gson();
        String json = noted.getString("welding", "");

        // This local shadows the field config, which stays an empty AppConfig. This assumes
        // "welding" holds a JSON object, because Gson returns null for an empty string.
        AppConfig config = gson.fromJson(json, AppConfig.class);
        further = noted.getLong("foul", 0);
        frankie = noted.getLong("extend", 0);
        birbal = noted.getLong("drawn", 0);
        srivas = noted.getLong("wifi", 0);
        gender = noted.getLong("stefan", 0);
        settle = noted.getLong("alto", 0);
        amber = noted.getLong("wishes", 0);

        setContentView(R.layout.exposed);


        lakes = (Button) findViewById(R.id.montana);
        lakes.setText(noted.getString("slashdot", ""));
        cymru = (Button) findViewById(R.id.bookmark);
        cymru.setText(noted.getString("demands", ""));
        lakes.setOnClickListener(new ButtonListener(ferrari.this));
        cymru.setOnClickListener(new StartListener(ferrari.this));
        Button button_item = (Button) findViewById(R.id.archan);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.anguilla);
        ratingBar.setVisibility(View.GONE);
        button_item.setOnClickListener(new CloseListener(ferrari.this));
        String networks = "";

        // The string is passed to the AdRule constructor, so null is replaced first.
        if (config.fossils31 == null) config.fossils31 = "";
        AdHelper.initialize(ferrari.this);


        AdRule adBean = new AdRule(config.fossils31);

        // Prompts only while both AdHelper counts for embryonic are below the bean's limits, "alto"
        // is still 0 and "peace" is set. The ternary skips shouldShow otherwise.
        boolean showRate = AdHelper.rushedCount(ferrari.this, embryonic) < adBean.rushedLimit && AdHelper.wideCount(ferrari.this, embryonic) < adBean.wideLimit && noted.getLong("alto", 0) < 1 && noted.getBoolean("peace", false) ?
                AdHelper.shouldShow(ferrari.this, embryonic, adBean.displayFrequency, adBean.interval, adBean.dailyLimit) : false;
        // The rating bar and the "rijul" text appear only when no prompt was shown above, settle
        // ("alto") is 0 and fewer than 5 displays are counted in amber ("wishes").
        if (AdHelper.rushedCount(ferrari.this, georges) == 0 && !showRate && settle < 1 && amber < 5) {
            TextView textView = (TextView) findViewById(R.id.dishes);
            networks = noted.getString("rijul", "");
            textView.setText(networks);
            ratingBar.setVisibility(View.VISIBLE);
            gson = new Gson();
            json = noted.getString("welding", "");

            // Reparses the same JSON into config. fossils32 is defaulted before it is used.
            config = gson.fromJson(json, AppConfig.class);
            if (config.fossils32 == null) config.fossils32 = "";
            new AdRule(config.fossils32);

            // && binds tighter than ||, so the last clause alone is enough. Example: birbal 10 and
            // srivas 6 give 16 > 15, and further 1 plus frankie 1 gives 2 > 1.
            if ((!noted.getBoolean("peace", false) || AdHelper.rushedCount(ferrari.this, georges) == 0) && further + frankie > config.latafat && config.homeland.equals(bats) || birbal + srivas > 15 && further + frankie > 1) {
                Button blur = (Button) (findViewById(R.id.bookmark));
                blur.setVisibility(View.GONE);
                Button blur1 = (Button) (findViewById(R.id.montana));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blur1.getLayoutParams();
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, and -1 (RelativeLayout.TRUE)
                // centres the remaining button where the hidden one was.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                blur1.setLayoutParams(params);
                admission = noted.edit();
                // Counts this layout in "wishes". amber mirrors the count so later checks in this
                // instance see it without rereading.
                admission.putLong("wishes", noted.getLong("wishes", 0) + 1);
                admission.apply();
                // getSharedPreferences returns the same instance for a given name, so this sees
                // the value just applied.
                noted = getSharedPreferences("thavachelvan", 0);
                amber += 1;
            }

        } else {
            TextView textView = (TextView) findViewById(R.id.dishes);
            networks = noted.getString("videsh", "");
            textView.setText(networks);
        }
        String lawson = "";
        TextView textView = (TextView) findViewById(R.id.plotting);
        lawson = noted.getString("result", "");
        textView.setText(lawson);
        textView = (TextView) findViewById(R.id.rhetoric);
        lawson = noted.getString("vital", "");
        textView.setText(lawson);


        // showRate was computed before the branch above and is not recomputed after "wishes"
        // changes.
        if (showRate) {

            AdHelper.setNetwork(adBean.network);

            AdHelper.loadAndShow(adBean.unitId, ferrari.this, adBean.timeInterval, embryonic);
        }

        if (config.fossils32 == null) config.fossils32 = "";
        // A second check against fossils32, keyed by advent instead of embryonic. It can fire in
        // the same onCreate as the prompt above.
        adBean = new AdRule(config.fossils32);
        if (AdHelper.rushedCount(ferrari.this, advent) < adBean.rushedLimit && AdHelper.wideCount(ferrari.this, advent) < adBean.wideLimit && noted.getLong("alto", 0) < 1 && noted.getBoolean("peace", false)) {

            AdHelper.setNetwork(adBean.network);

            AdHelper.preload(adBean.unitId, ferrari.this, advent);
        }


    }

    @Override
    protected void onDestroy() {
        // Writes the same marker as onCreate. apply() is asynchronous, so the write may finish
        // after the activity is gone.
        ferrari.this.getSharedPreferences("thavachelvan", 0).edit().putString("mouth", vicious).apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts resumes. The first, right after onCreate, is skipped by the check below.
        exists += 1;
        // On a later resume, stay only if the stored "mouth" marker matches an expected value
        if (exists > 1) {
            int valid = 0;
            if (exists > 1) {
                // Accepts bermuda, then projector only when AdHelper.shownAdName equals embryonic,
                // then vicious. Any other marker sets valid to 0.
                if (!getSharedPreferences("thavachelvan", 0).getString("mouth", "").equals(bermuda)) {
                    if (!getSharedPreferences("thavachelvan", 0).getString("mouth", "").equals(projector)) {
                        if (!getSharedPreferences("thavachelvan", 0).getString("mouth", "").equals(vicious)) {
                            valid = 0;
                        } else {
                            valid = 1;
                        }
                    } else {
                        if (!AdHelper.shownAdName.equals(embryonic)) {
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
                String advJson = noted.getString("welding", "");
                Gson gson = new Gson();

                AppConfig config = gson.fromJson(advJson, AppConfig.class);
                if (config.fossils32 == null) config.fossils32 = "";
                AdRule adBean = new AdRule(config.fossils32);
                // Same limits as at the end of onCreate. When isPreloadedReady is true, the ad path
                // also requires preloadedAdName to differ from advent.
                if (AdHelper.rushedCount(ferrari.this, advent) < adBean.rushedLimit && AdHelper.wideCount(ferrari.this, advent) < adBean.wideLimit && noted.getLong("alto", 0) < 1 && noted.getBoolean("peace", false)) {
                    if (AdHelper.isPreloadedReady(ferrari.this)) {
                        if (!AdHelper.preloadedAdName.equals(advent)) {
                            AdHelper.release(ferrari.this);

                            AdHelper.setNetwork(adBean.network);
                            AdHelper.preload(adBean.unitId, ferrari.this, advent);
                        }
                    } else {
                        AdHelper.setNetwork(adBean.network);
                        AdHelper.preload(adBean.unitId, ferrari.this, advent);

                    }


                }
            }
            // Either way the marker goes back to vicious, so each later resume is judged on what
            // was written after this one.
            if (valid == 0) {
                getSharedPreferences("thavachelvan", 0).edit().putString("mouth", vicious).apply();
                finish();
            } else
                getSharedPreferences("thavachelvan", 0).edit().putString("mouth", vicious).apply();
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
     * Second button. It continues to showPreloaded only when the advent limits pass and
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
            String advJson = noted.getString("welding", "");
            Gson gson = new Gson();

            AppConfig config = gson.fromJson(advJson, AppConfig.class);
            if (config.fossils32 == null) config.fossils32 = "";
            AdRule adBean = new AdRule(config.fossils32);
            if (AdHelper.rushedCount(activity, advent) < adBean.rushedLimit && AdHelper.wideCount(activity, advent) < adBean.wideLimit && noted.getLong("alto", 0) < 1 && noted.getBoolean("peace", false) ?
                    AdHelper.shouldShow(activity, advent, adBean.displayFrequency, adBean.interval, adBean.dailyLimit) : false) {
                if (AdHelper.isPreloadedReady(activity)) {
                    AdHelper.showPreloaded(activity, adBean.timeInterval, ferrari.this.advent);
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
        AppConfig info = new Gson().fromJson(noted.getString("welding", ""), AppConfig.class);

        ButtonListener(ferrari activity) {
            this.activity = activity;

        }


        @Override
        public void onClick(View arg0) {

            // Same gate as the rating bar in onCreate, using the live settle and amber fields.
            if (AdHelper.rushedCount(activity, georges) == 0 && activity.settle < 1 && amber < 5) {
                try {
                    // If harm throws ActivityNotFoundException, "alto" and settle stay unchanged.
                    harm(activity, activity.getPackageName());

                    activity.admission = activity.noted.edit();
                    // Once "alto" reaches 1, every gate that requires it below 1 stays shut.
                    activity.admission.putLong("alto", activity.noted.getLong("alto", 0) + 1);
                    activity.admission.apply();
                    activity.noted = ferrari.this.getSharedPreferences("thavachelvan", 0);
                    {
                        activity.settle = activity.settle + 1;

                    }


                } catch (ActivityNotFoundException anfe2) {
                    activity.finish();
                }
            } else if (((activity.further + activity.frankie) % 2 == 0 && info.complexes.toLowerCase().equals(factor)) || info.complexes.toLowerCase().equals(contrast)) {

                // Parity test above: further 2 and frankie 1 sum to 3, which is odd, so only a
                // match with contrast reaches here. The URL is networked followed by "ansi", with
                // flags from cellar.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(networked).append(activity.noted.getString("ansi", "")).toString()));
                myIntent.addFlags(cellar);
                try {
                    // Sets the marker to nigeria before leaving. onResume keeps this screen only
                    // if nigeria equals one of the values it accepts.
                    ferrari.this.getSharedPreferences("thavachelvan", 0).edit().putString("mouth", nigeria).apply();
                    activity.startActivity(myIntent);


                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else {
                // Fallback for every other case.
                Intent bpl = new Intent(activity, meters.class);
                activity.startActivity(bpl);
            }
        }


    }

    /**
     * Opens mainframe plus urlString in the first resolving activity whose package equals
     * infinite. Otherwise it opens buff plus urlString with any handler. Either start can throw
     * ActivityNotFoundException.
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
                // Only the first matching candidate is launched, and the loop stops there.
                context.startActivity(intent);
                chrome_installed = true;
                break;
            }
        }
        if (!chrome_installed) {
            // Also reached when the query returns an empty list.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(buff).append(urlString).toString())));
        }


    }
}
