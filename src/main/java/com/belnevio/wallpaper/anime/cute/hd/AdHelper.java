package com.belnevio.wallpaper.anime.cute.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state here is static, so each load or show call overwrites the activity, names and flags an
 * earlier call set. initialize must run once, and setNetwork must set the network, before any load,
 * show or readiness check.
 */
public class AdHelper {

    private static int requestCode;
    private static int loadCount;
    private static String errorTag;

    private static com.google.android.gms.ads.InterstitialAd admobAd;
    private static InterstitialAd facebookAd;

    /**
     * Preloaded by preload and shown by showAd when directShow is false.
     */
    public static com.google.android.gms.ads.InterstitialAd admobAdPreloaded;
    private static InterstitialAd facebookAdPreloaded;
    private static String adType;
    private static SharedPreferences prefs;
    private static Activity adActivity;
    private static String admobType;
    private static String facebookType;
    private static String unityType;
    private static AdRequest adRequest;

    /**
     * Game id and placement parsed from the Unity id given to loadAndShow. showAd shows
     * unityPlacement when directShow is true.
     */
    public static String unityPlacement="";
    public static String unityGameId="";
    /**
     * Game id and placement parsed from the Unity id given to preload. isPreloadedReady and showAd
     * use unityPlacementPreloaded when directShow is false.
     */
    public static String unityPlacementPreloaded="";
    public static String unityGameIdPreloaded="";

    private static String empty;
    private static String fallbackValue;
    private static Activity callerActivity;
    private static String dash;
    /**
     * Chooses which ad showAd shows: true after showLoaded (the loaded ad), false after
     * showPreloaded (the preloaded ad). One flag serves both, so whichever of those ran last
     * decides.
     */
    private static boolean directShow;
    private static Context toastContext;
    private static Context appContext;

    public static String shownAdName;
    public static String preloadedAdName;
    public static String lastAdName;
    public static String loadedAdName;


    //region Initialize
    // Sets the active ad network (compared against the stored network keys)
    public static void setNetwork(String type)
    {
        // Lower-cased, so the network keys read in initialize only match when they are stored in
        // lower case. A null type throws NullPointerException.
        adType=type.toLowerCase();
    }

    // Reads the ad network keys and settings from preferences once
    public static void initialize(Activity context)
    {
        // facebookType is null only before the first run, so later calls keep the cached values
        // even if the preferences change.
        if(facebookType==null)
        {
            prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
            loadCount=0;
            empty="";
            errorTag=prefs.getString("acura",empty);
            fallbackValue=prefs.getString("samba",empty);
            facebookType=prefs.getString("lies",empty);
            admobType=prefs.getString("alaska",empty);
            unityType=prefs.getString("jasmine",empty);

            // Throws NumberFormatException, which is not caught here, when neither "infant" nor
            // the "samba" fallback holds an integer.
            requestCode=Integer.parseInt(prefs.getString("infant",fallbackValue));

            // Used with empty to strip dashes from the date in the day keys. Until this runs both
            // are null, and building those keys throws NullPointerException.
            dash="-";
            // Backs the toasts of isPreloadedReady and showAd until showPreloaded sets it.
            appContext=context.getApplicationContext();
        }
    }
    //endregion


    //region Rushed and wide counts
    // Today's "rushed" count for the given ad name
    public static long rushedCount(Activity context,String adName)
    {
        // The key is prefix, day and name. java.sql.Date prints yyyy-mm-dd, which becomes
        // yyyymmdd, so each local day starts again from 0 and keys from older days stay stored.
        String key="rushed"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+adName;
        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        return prefs.getLong(key,0);
    }

    // Today's "wide" count for the given ad name
    public static long wideCount(Activity context,String adName)
    {
        // Same day-key scheme as rushedCount, but with the "wide" prefix that the click and leave
        // callbacks write.
        String key="wide"+new Date(System.currentTimeMillis()).toString().replace(dash,empty)+adName;
        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        return prefs.getLong(key,0);
    }
    //endregion


    //region Show decision
    // Increments the call counter and tells whether an ad should be shown on this call
    public static Boolean shouldShow(Activity context,String adName,Long displayFrequency,Long interval,Long dailyLimit)
    {
        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = prefs.edit();

        String key;
        Long calls, dailyCount;

        // The per-name call counter is raised and saved before the decision, so every call counts,
        // shown or not. It never resets by day.
        key="lamp"+adName;
        calls= prefs.getLong(key,0)+1;
        editor.putLong(key,calls);
        editor.apply();

        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        // Compared against dailyLimit, and 0 when the key is missing.
        dailyCount = prefs.getLong("cyprus"+adName,0);

        // Example: with displayFrequency 2 and interval 3, calls 3, 6 and 9 show (offset is 0, 3
        // and 6). Calls 1 and 2 never show.
        Long offset = calls - displayFrequency -1;
        // The first test short-circuits, so interval is only used once calls passes
        // displayFrequency. A zero interval then throws ArithmeticException, and null arguments
        // throw on unboxing.
        if(calls > displayFrequency && offset%interval==0 && dailyCount<dailyLimit)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    //endregion


    //region Load ad
    // Loads an interstitial and shows it as soon as it is loaded
    public static void loadAndShow(String adUnitID, final Activity context, final Long timeInterval, final String adName)
    {
        // prefs is refreshed before the try so the catch block can read "greens".
        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        try
        {
            // Listeners read these statics when they fire, not when they are registered, so a
            // later loadAndShow or preload call changes the activity and name they use.
            adActivity=context;
            toastContext=context;
            loadedAdName=adName;
            lastAdName=adName;

            // isPreloadedReady needs a nonzero loadCount before it checks readiness.
            loadCount=loadCount+1;

            // The branch order gives admobType priority when two stored keys are equal. An unset
            // adType throws NullPointerException, which the catch below handles.
            if(adType.equals(admobType))
            {
                // Each call creates a new interstitial that replaces admobAd, so showAd only ever
                // reaches the latest one.
                admobAd = new com.google.android.gms.ads.InterstitialAd(context);
                admobAd.setAdUnitId(adUnitID);

                adRequest = new AdRequest.Builder().build();

                admobAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        if(admobAd!=null)
                        {
                            // A successful load goes straight to showLoaded, so this ad shows as
                            // soon as it loads, with the rushed count and the optional countdown.
                            showLoaded(adActivity,timeInterval,adName);
                        }
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode+errorTag);

                        if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,errorCode+errorTag, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // For calculating Wide Count
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String key;
                        Long count;

                        String today= new Date(System.currentTimeMillis()).toString();
                        // For the ad name
                        key = "wide"+today.replace(dash,empty) + loadedAdName;
                        count = prefs.getLong(key, 0);
                        count += 1;
                        editor.putLong(key, count);


                        // For the name stored under "stating"
                        key = "wide"+today.replace(dash,empty) + prefs.getString("stating", empty);
                        count = prefs.getLong(key, 0);
                        count += 1;
                        editor.putLong(key, count);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                });

                admobAd.loadAd(adRequest);
            }
            else if(adType.equals(facebookType))
            {
                facebookAd = new InterstitialAd(context, adUnitID);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if(facebookAd!=null)
                        {
                            // This path shows on load without going through showLoaded, so it adds
                            // no rushed count, runs no countdown and does not write "mouth".
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        // For calculating Wide Count
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String key;
                        Long count;

                        String today= new Date(System.currentTimeMillis()).toString();
                        // For the ad name
                        key = "wide"+today.replace(dash,empty) + loadedAdName;
                        count = prefs.getLong(key, 0);
                        count += 1;
                        editor.putLong(key, count);


                        // For the name stored under "stating"
                        key = "wide"+today.replace(dash,empty) + prefs.getString("stating", empty);
                        count = prefs.getLong(key, 0);
                        count += 1;
                        editor.putLong(key, count);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });

                // load the ad
                facebookAd.loadAd();
            }
            else if(adType.equals(unityType))
            {
                // A Unity id has the form "gameId#placementId". Any other number of '#' parts
                // skips loading and only shows the "remote" toast.
                String splitted[] = adUnitID.split("#");

                unityGameId = "";
                unityPlacement = "";
                if(splitted.length==2)
                {
                    unityGameId = splitted[0];
                    unityPlacement = splitted[1];

                    // When the placement is already ready, this call neither initializes nor shows
                    // anything.
                    if(!UnityAds.isReady(unityPlacement))
                    {
                        // The last argument, "greens", is passed as the test-mode flag. The same
                        // key also turns on the debug toasts.
                        UnityAds.initialize(adActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Only the placement from this call is shown, and other placements
                                // becoming ready are ignored.
                                if (placementId.equals(unityPlacement)) {
                                    UnityAds.show(adActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add to the wide counts, and SKIPPED
                                // adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    // For calculating Wide Count
                                    SharedPreferences.Editor editor;
                                    editor = prefs.edit();
                                    String key;
                                    Long count;

                                    String today = new Date(System.currentTimeMillis()).toString();
                                    // For the ad name
                                    key = "wide" + today.replace(dash, empty) + loadedAdName;
                                    count = prefs.getLong(key, 0);
                                    count += 1;
                                    editor.putLong(key, count);


                                    // For the name stored under "stating"
                                    key = "wide" + today.replace(dash, empty) + prefs.getString("stating", empty);
                                    count = prefs.getLong(key, 0);
                                    count += 1;
                                    editor.putLong(key, count);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("thavachelvan", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // Skipped videos are not counted.
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    // For calculating Wide Count
                                    SharedPreferences.Editor editor;
                                    editor = prefs.edit();
                                    String key;
                                    Long count;

                                    String today = new Date(System.currentTimeMillis()).toString();
                                    // For the ad name
                                    key = "wide" + today.replace(dash, empty) + loadedAdName;
                                    count = prefs.getLong(key, 0);
                                    count += 1;
                                    editor.putLong(key, count);


                                    // For the name stored under "stating"
                                    key = "wide" + today.replace(dash, empty) + prefs.getString("stating", empty);
                                    count = prefs.getLong(key, 0);
                                    count += 1;
                                    editor.putLong(key, count);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("thavachelvan", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("greens", false))
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("greens", false));
                    }

                }
                else
                {
                    if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,prefs.getString("remote",empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            // Every failure is only logged and, when "greens" is set, shown as a toast. Nothing is
            // thrown to the caller.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    // Preloads an interstitial that is shown later through showPreloaded
    public static void preload(String adID, final Activity context, final String adName)
    {


        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        try
        {
            adActivity=context;
            toastContext=context;
            // preloadedAdName keys the wide counts for clicks, app leaves and finished videos of
            // the preloaded ads.
            preloadedAdName=adName;
            lastAdName=adName;

            loadCount=loadCount+1;

            if(adType.equals(admobType))
            {
                // Replaces any earlier preloaded ad, and only this one is checked by
                // isPreloadedReady and shown by showPreloaded.
                admobAdPreloaded = new com.google.android.gms.ads.InterstitialAd(context);
                admobAdPreloaded.setAdUnitId(adID);

                adRequest = new AdRequest.Builder().build();

                admobAdPreloaded.setAdListener(new AdListener() {

                    // The load callback does nothing here, so the ad waits until showPreloaded
                    // shows it.
                    @Override
                    public void onAdLoaded() {

                    }

                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("ferry",errorCode+errorTag);
                        if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,errorCode+errorTag, Toast.LENGTH_LONG).show();
                    }

                    public void onAdLeftApplication() {
                        // For calculating Wide Count
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String key;
                        Long count;

                        String today= new Date(System.currentTimeMillis()).toString();
                        // For the ad name
                        key = "wide"+today.replace(dash,empty) + preloadedAdName;
                        count = prefs.getLong(key, 0);
                        count += 1;
                        editor.putLong(key, count);


                        // For the name stored under "stating"
                        key = "wide"+today.replace(dash,empty) + prefs.getString("stating", empty);
                        count = prefs.getLong(key, 0);
                        count += 1;
                        editor.putLong(key, count);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                });

                admobAdPreloaded.loadAd(adRequest);
            }
            else if(adType.equals(facebookType))
            {
                facebookAdPreloaded = new InterstitialAd(context, adID);
                facebookAdPreloaded.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("ferry",adError.getErrorMessage()+errorTag);
                        if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // For calculating Wide Count
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String key;
                        Long count;

                        String today= new Date(System.currentTimeMillis()).toString();
                        // For the ad name
                        key = "wide"+today.replace(dash,empty) + preloadedAdName;
                        count = prefs.getLong(key, 0);
                        count += 1;
                        editor.putLong(key, count);


                        // For the name stored under "stating"
                        key = "wide"+today.replace(dash,empty) + prefs.getString("stating", empty);
                        count = prefs.getLong(key, 0);
                        count += 1;
                        editor.putLong(key, count);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                // load the ad
                facebookAdPreloaded.loadAd();
            }
            else if(adType.equals(unityType))
            {
                // Uses the same gameId#placementId form as loadAndShow, but stores the parts in
                // unityGameIdPreloaded and unityPlacementPreloaded.
                String splitted[] = adID.split("#");

                unityGameIdPreloaded="";
                unityPlacementPreloaded="";
                if(splitted.length==2)
                {
                    unityGameIdPreloaded=splitted[0];
                    unityPlacementPreloaded=splitted[1];

                    if(!UnityAds.isReady(unityPlacementPreloaded))
                    {
                        // onUnityAdsReady is empty here, so the preloaded placement waits for
                        // showPreloaded.
                        UnityAds.initialize(adActivity, unityGameIdPreloaded, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    // For calculating Wide Count
                                    SharedPreferences.Editor editor;
                                    editor = prefs.edit();
                                    String key;
                                    Long count;

                                    String today = new Date(System.currentTimeMillis()).toString();
                                    // For the ad name
                                    key = "wide" + today.replace(dash, empty) + preloadedAdName;
                                    count = prefs.getLong(key, 0);
                                    count += 1;
                                    editor.putLong(key, count);


                                    // For the name stored under "stating"
                                    key = "wide" + today.replace(dash, empty) + prefs.getString("stating", empty);
                                    count = prefs.getLong(key, 0);
                                    count += 1;
                                    editor.putLong(key, count);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("thavachelvan", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // Skipped videos are not counted.
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    // For calculating Wide Count
                                    SharedPreferences.Editor editor;
                                    editor = prefs.edit();
                                    String key;
                                    Long count;

                                    String today = new Date(System.currentTimeMillis()).toString();
                                    // For the ad name
                                    key = "wide" + today.replace(dash, empty) + preloadedAdName;
                                    count = prefs.getLong(key, 0);
                                    count += 1;
                                    editor.putLong(key, count);


                                    // For the name stored under "stating"
                                    key = "wide" + today.replace(dash, empty) + prefs.getString("stating", empty);
                                    count = prefs.getLong(key, 0);
                                    count += 1;
                                    editor.putLong(key, count);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("thavachelvan", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);

                                if (prefs.getBoolean("greens", false))
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("greens", false));
                    }

                }
            }else
            {
                // Here the else belongs to the network chain, so an unknown network shows the
                // "remote" toast while a malformed Unity id does nothing.
                if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,toastContext.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE).getString("remote",empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            Log.e("ferry",e.getMessage()+errorTag);
            if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // Whether the preloaded ad is ready for the given activity
    public static boolean isPreloadedReady(Activity context)
    {
        // Readiness is tied to the activity of the last load call, compared by local class name,
        // so any other screen always gets false.
        if(adActivity==null) return false;
        if(context==null) return false;

        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        if(!adActivity.getLocalClassName().equals(context.getLocalClassName())) return false;

        try{
            // initialize sets loadCount to 0, and each loadAndShow or preload call raises it.
            if(loadCount==0)
            {
                return false;
            }

            if (adType.equals(admobType))
            {
                if (admobAdPreloaded == null)
                {
                    return false;
                }
                return admobAdPreloaded.isLoaded();
            }
            else if(adType.equals(facebookType))
            {
                if (facebookAdPreloaded == null)
                {
                    return false;
                }
                return facebookAdPreloaded.isAdLoaded();
            }
            else if(adType.equals(unityType))
            {
                // Readiness depends only on the preloaded placement unityPlacementPreloaded.
                return UnityAds.isReady(unityPlacementPreloaded);
            }
            else{
                if(prefs.getBoolean("greens",false)) Toast.makeText(appContext,prefs.getString("remote",empty), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        catch (Exception e)
        {
            Log.e("ferry",e.getMessage()+errorTag);
            if(prefs.getBoolean("greens",false)) Toast.makeText(appContext,e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    //region Show ad
    // Shows the preloaded ad, optionally after the countdown screen
    public static void showPreloaded(Activity context, long timeInterval, String adName)
    {
        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        // Set before the try so showAd shows the preloaded ad on both the direct and the countdown
        // path.
        directShow=false;
        try
        {
            callerActivity=context;
            // appContext backs the toasts in isPreloadedReady and showAd, so they use the
            // application of the last showPreloaded caller.
            appContext=callerActivity.getApplicationContext();

            // Showing is refused when the caller is a different activity class from the one that
            // preloaded. A null adActivity throws and is caught below.
            if(!adActivity.getLocalClassName().equals(callerActivity.getLocalClassName()))
            {
                if(prefs.getBoolean("greens",false)) Toast.makeText(appContext,prefs.getString("navalan",empty), Toast.LENGTH_LONG).show();
                return;
            }

            shownAdName=adName;

            // For calculating Rushed Count
            SharedPreferences.Editor editor;
            editor = prefs.edit();
            String key;
            Long count;

            String today= new Date(System.currentTimeMillis()).toString();
            // For the ad name
            key = "rushed"+today.replace(dash,empty) + adName;
            count = prefs.getLong(key, 0);
            count += 1;
            editor.putLong(key, count);


            // For the name stored under "stating"
            key = "rushed"+today.replace(dash,empty) + prefs.getString("stating", empty);
            count = prefs.getLong(key, 0);
            count += 1;
            editor.putLong(key, count);
            editor.apply();
            prefs = callerActivity.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);


            // A nonzero interval opens the countdown screen tagged first. showAd runs only when its
            // result reaches onCountdownResult with RESULT_OK.
            if(timeInterval !=0)
            {
                Intent i = new Intent(appContext, tagged.class);
                i.putExtra("champ",timeInterval);
                i.putExtra("ishrat",prefs.getString("ishrat",empty));
                // requestCode comes from initialize, and onCountdownResult ignores results that
                // carry any other code.
                callerActivity.startActivityForResult(i,requestCode);
            }
            else
            {
                showAd();
            }

        }
        catch (Exception e)
        {
            Log.e("ferry",e.getMessage()+errorTag);
            if(prefs.getBoolean("greens",false)) Toast.makeText(appContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    //endregion


    //region Show loaded ad
    // Shows the ad loaded by loadAndShow, optionally after the countdown screen
    public static void showLoaded(Activity context,long timeInterval,String adName)
    {
        prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);
        // Set before the try so showAd picks the ad loaded by loadAndShow.
        directShow=true;
        try
        {
            shownAdName=adName;

            // For calculating Rushed Count
            SharedPreferences.Editor editor;
            editor = prefs.edit();
            String key;
            Long count;

            String today= new Date(System.currentTimeMillis()).toString();
            // For the ad name
            key = "rushed"+today.replace(dash,empty) + adName;
            count = prefs.getLong(key, 0);
            count += 1;
            editor.putLong(key, count);


            // For the name stored under "stating"
            key = "rushed"+today.replace(dash,empty) + prefs.getString("stating", empty);
            count = prefs.getLong(key, 0);
            count += 1;
            editor.putLong(key, count);
            editor.apply();
            prefs = context.getSharedPreferences("thavachelvan",Context.MODE_PRIVATE);



            if(timeInterval !=0)
            {
                // "mouth" holds "hospital" while the countdown runs, and showAd overwrites it with
                // "demand" just before the ad shows.
                prefs.edit().putString("mouth",prefs.getString("hospital", empty)).apply();

                Intent i = new Intent(toastContext, tagged.class);
                i.putExtra("champ",timeInterval);
                i.putExtra("ishrat",prefs.getString("ishrat",empty));
                // Started from adActivity, the activity of the last load call, not from the
                // context passed in.
                adActivity.startActivityForResult(i,requestCode);
            }
            else
            {
                showAd();
            }

        }
        catch (Exception e)
        {
            if(prefs.getBoolean("greens",false)) Toast.makeText(toastContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    // Releases the loaded ads of the active network
    public static void release(Activity context)
    {
        try
        {
            // Nothing is released until setNetwork has set a network.
            if(adType!=null) {
                if (adType.equals(admobType)) {
                    // AdMob interstitials are dropped by clearing the references, so showAd and
                    // isPreloadedReady see null afterwards.
                    if (admobAdPreloaded != null) {
                        admobAdPreloaded = null;
                    }

                    if (admobAd != null) {
                        admobAd = null;
                    }
                } else if (adType.equals(facebookType))
                {
                    if (facebookAdPreloaded != null) {
                        // destroy leaves these references set, so the null checks in showAd and
                        // isPreloadedReady still pass for them.
                        facebookAdPreloaded.destroy();
                    }

                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                }else if (adType.equals(unityType))
                {
                    // Nothing to release for Unity
                }else
                {
                    if(prefs.getBoolean("greens",false)) Toast.makeText(context,prefs.getString("remote",empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            Log.e("ferry",e.getMessage());
            if(prefs.getBoolean("greens",false)) Toast.makeText(context,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // Shows the pending ad once the countdown screen returns RESULT_OK
    static void onCountdownResult(int requestCode,int resultCode,Intent data){
        // Only the code read by initialize is handled, and any result other than RESULT_OK leaves
        // the ad unshown.
        if(requestCode==AdHelper.requestCode){
            if(resultCode== Activity.RESULT_OK){
                showAd();
            }
        }
    }

    // Shows the ad that was loaded directly or preloaded, depending on the last show call
    static void showAd()
    {
        try
        {
            // Reads the prefs left by the last caller. "demand" is copied to "mouth" right before
            // each show.
            String value = prefs.getString("demand", empty);

            if (adType.equals(admobType)) {
                if (directShow) {
                    if (admobAd != null) {
                        prefs.edit().putString("mouth", value).apply();
                        admobAd.show();
                    }
                } else {
                    if (admobAdPreloaded != null) {
                        prefs.edit().putString("mouth", value).apply();
                        admobAdPreloaded.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (directShow) {
                    if (facebookAd != null) {
                        prefs.edit().putString("mouth", value).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookAdPreloaded != null) {
                        prefs.edit().putString("mouth", value).apply();
                        facebookAdPreloaded.show();
                    }
                }
            }else if(adType.equals(unityType))
            {
                if(directShow)
                {
                    // Unlike the other networks, "mouth" is written here even when the placement
                    // is not ready.
                    prefs.edit().putString("mouth",value).apply();
                    UnityAds.show(adActivity,unityPlacement);
                }
                else
                {
                    prefs.edit().putString("mouth",value).apply();
                    UnityAds.show(adActivity,unityPlacementPreloaded);
                }
            } else {
                if(prefs.getBoolean("greens",false)) Toast.makeText(appContext,prefs.getString("remote",empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Log.e("ferry",e.getMessage());
            if(prefs.getBoolean("greens",false)) Toast.makeText(appContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
