/*
 * Drives each job a user can start through Robolectric: launching ferrari and pressing its
 * buttons, the ads on opening, on the list and on exit, the countdown before an ad, the list
 * screen with its links and share, and the error toasts. Each test writes the "thavachelvan"
 * settings and, through rules or secondLaunch, the "welding" JSON before it builds the screen it
 * checks. Ads are checked by log lines under each network's tag and by AdHelper's per-day
 * counters. The "mouth" setting holds the marker the home screen leaves with, and the inherited
 * reset clears the static state first.
 */
package com.belnevio.wallpaper.anime.cute.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** One test a job of the app, each started where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppHarness {
    @Test
    public void launcherStartsFerrariWithShippedTexts() {
        // getLaunchIntentForPackage resolves the launcher activity, so this fails if ferrari is
        // not declared as the launcher.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ferrari.class.getName(), launch.getComponent().getClassName());

        ferrari activity = Robolectric.buildActivity(ferrari.class, launch).setup().get();
        assertEquals("Cute Anime Wallpapers", text(activity, R.id.plotting));
        assertEquals("Pick a wallpaper you like", text(activity, R.id.rhetoric));
        assertEquals("Start", text(activity, R.id.montana));
        assertEquals("Exit", text(activity, R.id.bookmark));
    }

    @Test
    public void closeEndsFerrari() {
        ferrari activity = start();
        // archan is the close control; one click must finish the screen, with no ad in between.
        click(activity, R.id.archan);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstButtonRatesOnceThroughTheStorePage() {
        // Nothing is stored, so "alto" is 0 and the first button counts as the rating step.
        ferrari activity = start();
        click(activity, R.id.montana);
        // No handler for a market link is registered here, so the expected intent is the web store
        // page; storeAppOpensTheRatingWhenItResolves covers the case where one is.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(STORE + activity.getPackageName()), rate.getData());
        // The rating is recorded by setting "alto" to 1, which the next two tests preset to skip
        // it.
        assertEquals(1, prefs().getLong("alto", 0));
    }

    @Test
    public void firstButtonOpensTheConfiguredLink() {
        prefs().edit().putLong("alto", 1).commit();
        // complexes "Link" chooses the link branch of the first button instead of the list.
        rules("Link", "", "", "");
        ferrari activity = start();
        click(activity, R.id.montana);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://www.example.com/wallpapers"), link.getData());
        // The test expects FLAG_ACTIVITY_NEW_TASK, so the link opens as its own task.
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // "away" is the marker that, in returnGuardKeepsFerrariOnlyForAcceptedMarkers, makes
        // ferrari finish when the user comes back.
        assertEquals("away", prefs().getString("mouth", ""));
    }

    @Test
    public void firstButtonOpensTheListOnceRated() {
        // With "alto" set and no welding stored, the first button falls through to the meters
        // list.
        prefs().edit().putLong("alto", 1).commit();
        ferrari activity = start();
        click(activity, R.id.montana);
        assertEquals(meters.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingLayoutAndTheWeldingRule() {
        ferrari activity = start();
        // The first start shows the rating text and keeps both the anguilla block and the exit
        // button.
        assertEquals("Enjoying the app? Rate it on the store", text(activity, R.id.dishes));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.anguilla).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookmark).getVisibility());

        // A later first launch of the day, with a counted click or leave.
        prefs().edit().putLong("foul", 1).putLong("lampopen", 0).commit();
        // The second start reads foul 1 and lampopen 0 and is expected to hide the exit button.
        activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.bookmark).getVisibility());
        // getRules returns one entry per RelativeLayout verb: 0 means the rule is unset and
        // RelativeLayout.TRUE means it is set, so the button must move from the right edge to the
        // centre.
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.montana).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // The test expects this start to raise "wishes" from 0 to 1.
        assertEquals(1, prefs().getLong("wishes", 0));
    }

    @Test
    public void adOnOpenAdmobLoadsThenShowsAndCounts() {
        // AdRule reads this as rushed limit 10, time interval 0, wide limit 10, display frequency
        // 1, interval 1 and daily limit 10 on admob with unit "open-unit"; secondLaunch has
        // already put one call on the open counter.
        secondLaunch("10,0,10,1,1,10,admob,open-unit");
        ferrari activity = start();
        // With a time interval of 0 no countdown is expected, so the ad must already be logged
        // once start returns.
        assertTrue(logged("AdMob", "shown: open-unit"));
        assertEquals(1, AdHelper.rushedCount(activity, "open"));
        // The shown ad is counted both under its own name and under "all".
        assertEquals(1, AdHelper.rushedCount(activity, "all"));
        assertEquals("advert", prefs().getString("mouth", ""));
    }

    @Test
    public void adOnOpenAudienceShowsOnLoad() {
        // "Audience" is lower-cased by AdRule to "audience", so mixed case in the stored rule
        // still selects that network.
        secondLaunch("10,0,10,1,1,10,Audience,open-placement");
        start();
        assertTrue(logged("AudienceNetwork", "shown: open-placement"));
    }

    @Test
    public void adOnOpenUnityShowsWhenReadyAndCountsTheFinish() {
        // A unity unit id holds two parts joined by '#', and only the part after it, "open-video",
        // is expected in the log.
        secondLaunch("10,0,10,1,1,10,unity,game#open-video");
        ferrari activity = start();
        assertTrue(logged("UnityAds", "shown: open-video"));
        // A finished unity ad is checked on the wide counter, not on the rushed counter the admob
        // tests use.
        assertEquals(1, AdHelper.wideCount(activity, "open"));
        assertEquals(1, AdHelper.wideCount(activity, "all"));
    }

    @Test
    public void adOnOpeningTheList() {
        // "lamplist" is the call counter for the list ad, so presetting it to 1 lets this first
        // list open count as the second call.
        prefs().edit().putLong("lamplist", 1).commit();
        start();
        // The rules are written after ferrari has started but before meters is built, so the list
        // screen sees the list rule at fossils41.
        rules("List", "", "", "10,0,10,1,1,10,admob,list-unit");
        meters list = Robolectric.buildActivity(meters.class).setup().get();
        assertTrue(logged("AdMob", "shown: list-unit"));
        assertEquals(1, AdHelper.rushedCount(list, "list"));
    }

    @Test
    public void exitButtonShowsThePreloadedAd() {
        // No rules are stored here, yet the exit button is expected to show the ad logged as
        // "exit-interstitial".
        ferrari activity = start();
        click(activity, R.id.bookmark);
        assertTrue(logged("AdMob", "shown: exit-interstitial"));
        assertEquals(1, AdHelper.rushedCount(activity, "exit"));
        assertEquals("advert", prefs().getString("mouth", ""));
        // While an exit ad is shown the screen must stay open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitButtonClosesWhenNothingIsLoaded() {
        // Display frequency 0 and a unit of one space, which AdRule strips to "", leave nothing
        // loaded, so the exit button closes the screen.
        rules("List", "", "10,0,10,0,1,10,admob, ", "");
        ferrari activity = start();
        click(activity, R.id.bookmark);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterResumeReleasesAndPreloadsAgain() {
        ActivityController<ferrari> controller = Robolectric.buildActivity(ferrari.class).setup();
        // Keep the instance loaded during setup to compare it with the one after resume.
        com.google.android.gms.ads.InterstitialAd preloaded = AdHelper.admobAdPreloaded;
        assertTrue(preloaded.isLoaded());
        // A different preloaded name makes the next resume treat the preload as stale.
        AdHelper.preloadedAdName = "other";
        controller.pause().resume();
        assertNotNull(AdHelper.admobAdPreloaded);
        // Identity, not equality, is compared: resume must have released the old ad and preloaded
        // a new object under the name "exit".
        assertTrue(preloaded != AdHelper.admobAdPreloaded);
        assertEquals("exit", AdHelper.preloadedAdName);
    }

    @Test
    public void returnGuardKeepsFerrariOnlyForAcceptedMarkers() {
        // marker, name of the last ad shown, whether ferrari finishes
        String[][] cases = {{"home", null, "keep"}, {"countdown", null, "keep"}, {"away", null, "finish"},
                {"advert", "open", "keep"}, {"advert", "exit", "finish"}};
        // A fresh controller per case keeps one case's finished screen out of the next.
        for (String[] c : cases) {
            ActivityController<ferrari> controller = Robolectric.buildActivity(ferrari.class).setup();
            controller.pause();
            // The marker is written between pause and resume, so only the resume reads it,
            // together with the last shown ad name.
            prefs().edit().putString("mouth", c[0]).commit();
            AdHelper.shownAdName = c[1];
            controller.resume();
            // So "advert" keeps ferrari after the open ad but finishes it after the exit ad, and
            // "away" always finishes it.
            assertEquals(c[0] + " after " + c[1], c[2].equals("finish"), controller.get().isFinishing());
            // Every resume puts the marker back to "home", whatever it read.
            assertEquals("home", prefs().getString("mouth", ""));
        }
    }

    @Test
    public void countdownThenTheAdShows() {
        // Same as the plain open rule but with a time interval of 3, which the test expects to
        // become a 3 second countdown.
        secondLaunch("10,3,10,1,1,10,admob,open-unit");
        ferrari home = start();
        assertEquals("countdown", prefs().getString("mouth", ""));
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(tagged.class.getName(), started.intent.getComponent().getClassName());
        // 1001 is the request code that AdHelper.onCountdownResult accepts, as RulesTest's
        // onlyTheCountdownsOwnResultShowsTheAd checks.
        assertEquals(1001, started.requestCode);

        tagged countdown = Robolectric.buildActivity(tagged.class, started.intent).setup().get();
        assertEquals("Ad in", text(countdown, R.id.ishrat));
        assertEquals("3", text(countdown, R.id.champ));
        // Each idled second runs one tick of tagged: 3 becomes 2, then 1, and the third tick
        // reaches 0 and answers RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", text(countdown, R.id.champ));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", text(countdown, R.id.champ));
        // The ad must wait for the countdown; nothing is shown before the last tick.
        assertFalse(logged("AdMob", "shown: open-unit"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());

        // receiveResult hands the countdown's code back to ferrari, which must then show the ad
        // and set "advert".
        shadowOf(home).receiveResult(started.intent, shadowOf(countdown).getResultCode(), null);
        assertTrue(logged("AdMob", "shown: open-unit"));
        assertEquals("advert", prefs().getString("mouth", ""));
    }

    @Test
    public void leavingTheCountdownEarlyShowsNoAd() {
        secondLaunch("10,3,10,1,1,10,admob,open-unit");
        ferrari home = start();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<tagged> controller = Robolectric.buildActivity(tagged.class, intent).setup();
        tagged countdown = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back on a screen above another finishes it.
        countdown.finish();
        // Destroy removes the pending tick, so idling five more seconds must not reach zero and
        // set RESULT_OK.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(countdown).getResultCode());

        shadowOf(home).receiveResult(intent, shadowOf(countdown).getResultCode(), null);
        assertFalse(logged("AdMob", "shown: open-unit"));
        // The marker stays "countdown" because no ad replaced it.
        assertEquals("countdown", prefs().getString("mouth", ""));
    }

    @Test
    public void listShowsItsItemsAndOpensTheirLinks() {
        // "attainment" holds the marker that opening the list is expected to write into "mouth".
        prefs().edit().putLong("alto", 1).putString("attainment", "list-open").commit();
        ferrari home = start();
        click(home, R.id.montana);
        // The list is built from the intent ferrari started, as when the user taps the first
        // button.
        meters list = Robolectric.buildActivity(meters.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("list-open", prefs().getString("mouth", ""));
        assertEquals("Wallpapers", text(list, R.id.colours));
        assertEquals("More wallpaper apps", text(list, R.id.received));
        assertEquals("Night Sky", text(list, R.id.sauce));
        assertEquals("Free", text(list, R.id.inspiron));

        // vaughn and beads open the store pages of the first and last listed apps.
        click(list, R.id.vaughn);
        assertEquals(Uri.parse(STORE + "org.example.wallpapers.one"), shadowOf(list).getNextStartedActivity().getData());
        click(list, R.id.beads);
        assertEquals(Uri.parse(STORE + "org.example.wallpapers.eight"), shadowOf(list).getNextStartedActivity().getData());

        // hardy is the list's close control.
        click(list, R.id.hardy);
        assertTrue(list.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        start();
        meters list = Robolectric.buildActivity(meters.class).setup().get();
        // The share entry is looked up in the menu Robolectric captured when the list was built.
        assertEquals("Share", shadowOf(list).getOptionsMenu().findItem(R.id.action_share).getTitle().toString());
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE + list.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void errorsAreToastsOnlyWithGreens() {
        // "greens" turns error toasts on; the admob unit " " strips to "", which the test expects
        // to fail loading and report.
        prefs().edit().putBoolean("greens", true).commit();
        secondLaunch("10,0,10,1,1,10,admob, ");
        start();
        assertEquals("1 ad error", ShadowToast.getTextOfLatestToast());

        prefs().edit().putBoolean("greens", false).commit();
        // Comparing toast counts proves no toast was added once "greens" is false, which the
        // latest toast text alone could not.
        int shown = ShadowToast.shownToastCount();
        start();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void unknownNetworkAndRefusedShowAreToasts() {
        prefs().edit().putBoolean("greens", true).commit();
        // "other" is no known network, so the exit preload on start reports it already.
        rules("List", "", "10,0,10,0,1,10,other,exit-unit", "");
        ferrari activity = start();
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check prove the click raised its own toast.
        ShadowToast.reset();
        click(activity, R.id.bookmark);
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        // An unknown network leaves nothing to show, so the exit button closes the screen.
        assertTrue(activity.isFinishing());

        rules("List", "", "10,0,10,0,1,10,admob,exit-unit", "");
        start();
        meters list = Robolectric.buildActivity(meters.class).setup().get();
        // The exit ad was preloaded by ferrari, so asking for it from meters must be refused with
        // a toast and not shown.
        AdHelper.showPreloaded(list, 0, "exit");
        assertEquals("Ad not shown on this screen", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("AdMob", "shown: exit-unit"));
    }

    @Test
    public void storeAppOpensTheRatingWhenItResolves() {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StorePage";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering a resolver for the market link makes the store app appear installed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())), store);

        ferrari activity = start();
        click(activity, R.id.montana);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // The rating intent is expected to be aimed at the store app's package with the market
        // URI.
        assertEquals("com.android.vending", rate.getComponent().getPackageName());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), rate.getData());
        // Only one activity may start: the web page must not also open as a fallback.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
