/*
 * Checks the rules the jobs rest on: how AdRule parses a stored line and falls back, how
 * AdHelper.shouldShow decides from its call counter and a stop key, how daily counters are keyed
 * by date, how the daily limit blocks the open ad, and how preloading, readiness, countdown
 * results and release depend on the screen and the network. Counters live in the "thavachelvan"
 * settings under keys joined from a prefix, the day as year, month and day digits, and the ad
 * name.
 */
package com.belnevio.wallpaper.anime.cute.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppHarness {

    @Test
    public void ruleParsing() {
        // Traced: " 1 2" loses its spaces and becomes 12, interval 0 is raised to 1, " UniTy "
        // becomes "unity", and the ninth field is ignored.
        AdRule rule = new AdRule(" 1 2,3,4,5,0,6, UniTy ,game#place,extra");
        assertEquals(12, rule.rushedLimit);
        assertEquals(3, rule.timeInterval);
        assertEquals(4, rule.wideLimit);
        assertEquals(5, rule.displayFrequency);
        assertEquals(1, rule.interval);
        assertEquals(6, rule.dailyLimit);
        assertEquals("unity", rule.network);
        assertEquals("game#place", rule.unitId);

        // Each case fails the parse: seven fields, a letter in a numeric field, a field of one
        // space that strips to "", an empty field, and "" which splits into one field.
        for (String broken : new String[] {"1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,unit", "1,2,3, ,5,6,admob,unit", "1,2,3,x,5,6,admob,unit", "1,2,3,4,5,,admob,unit", ""}) {
            rule = new AdRule(broken);
            // The sum is 0 only when every number took the fallback, including interval, which the
            // fallback leaves at 0.
            assertEquals(broken, 0, rule.rushedLimit + rule.timeInterval + rule.wideLimit + rule.displayFrequency + rule.interval + rule.dailyLimit);
            assertEquals("", rule.network + rule.unitId);
        }
    }

    @Test
    public void showDecisionFollowsFrequencyIntervalAndDailyLimit() {
        Activity activity = start();
        StringBuilder shown = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            // Nine calls with the same arguments are expected to show on calls 3, 6 and 9 only.
            if (AdHelper.shouldShow(activity, "rule", 2L, 3L, 1L)) shown.append(call).append(' ');
        }
        assertEquals("3 6 9 ", shown.toString());
        // The call counter under "lamp" plus the name counts every call, shown or not.
        assertEquals(9, prefs().getLong("lamprule", 0));

        // A value under "cyprus" plus the name makes every call refuse, whatever the counter.
        prefs().edit().putLong("cypruslimited", 1).commit();
        for (int call = 1; call <= 3; call++) {
            assertFalse(AdHelper.shouldShow(activity, "limited", 2L, 3L, 1L));
        }
    }

    @Test
    public void countsAreKeptPerDay() {
        Activity activity = start();
        // java.sql.Date prints the day as yyyy-mm-dd, and removing the dashes gives the day part
        // of the counter keys.
        String today = new Date(System.currentTimeMillis()).toString().replace("-", "");
        String yesterday = new Date(System.currentTimeMillis() - 86400000L).toString().replace("-", "");
        prefs().edit().putLong("rushed" + today + "open", 4).putLong("wide" + today + "open", 2)
                .putLong("rushed" + yesterday + "exit", 7).commit();
        assertEquals(4, AdHelper.rushedCount(activity, "open"));
        assertEquals(2, AdHelper.wideCount(activity, "open"));
        // Yesterday's 7 is under another key, so today's exit count reads 0.
        assertEquals(0, AdHelper.rushedCount(activity, "exit"));
    }

    @Test
    public void dailyAdLimitKeepsTheAdOnOpenAway() {
        String today = new Date(System.currentTimeMillis()).toString().replace("-", "");
        // Today's rushed count of 2 already equals the rule's rushed limit of 2, so the open ad
        // must stay away though the call counter allows it.
        prefs().edit().putLong("lampopen", 1).putLong("rushed" + today + "open", 2).commit();
        rules("List", "2,0,10,1,1,10,admob,open-unit", "", "");
        start();
        assertFalse(logged("AdMob", "shown: open-unit"));
    }

    @Test
    public void readinessIsForTheScreenThatPreloaded() {
        Activity home = start();
        meters list = Robolectric.buildActivity(meters.class).setup().get();
        // Readiness belongs to the screen that preloaded: ferrari is ready, meters is not.
        assertTrue(AdHelper.isPreloadedReady(home));
        assertFalse(AdHelper.isPreloadedReady(list));
    }

    @Test
    public void onlyTheCountdownsOwnResultShowsTheAd() {
        // A time interval of 3 makes the exit button start a countdown instead of showing the ad.
        rules("List", "", "10,3,10,0,1,10,admob,exit-unit", "");
        ferrari home = start();
        click(home, R.id.bookmark);
        // A result under another request code is ignored, even with RESULT_OK.
        AdHelper.onCountdownResult(1002, Activity.RESULT_OK, null);
        assertFalse(logged("AdMob", "shown: exit-unit"));
        AdHelper.onCountdownResult(1001, Activity.RESULT_OK, null);
        assertTrue(logged("AdMob", "shown: exit-unit"));
    }

    @Test
    public void preloadedAudienceAdShowsFromTheExitButton() {
        rules("List", "", "10,0,10,0,1,10,audience,exit-placement", "");
        ferrari home = start();
        click(home, R.id.bookmark);
        assertTrue(logged("AudienceNetwork", "shown: exit-placement"));
        // After an audience ad is shown the screen stays open, as with admob.
        assertFalse(home.isFinishing());
    }

    @Test
    public void preloadedUnityAdShowsAndCountsUnderItsOwnName() {
        rules("List", "", "10,0,10,0,1,10,unity,game#exit-video", "");
        ferrari home = start();
        click(home, R.id.bookmark);
        assertTrue(logged("UnityAds", "shown: exit-video"));
        // A unity exit ad counts on both the rushed and the wide counter under "exit".
        assertEquals(1, AdHelper.rushedCount(home, "exit"));
        assertEquals(1, AdHelper.wideCount(home, "exit"));
    }

    @Test
    public void malformedUnityIdIsReportedWithGreens() {
        prefs().edit().putBoolean("greens", true).putLong("lampopen", 1).commit();
        // The unity id has no '#', so it is reported as an unknown network and nothing is shown.
        rules("List", "10,0,10,1,1,10,unity,no-placement", "", "");
        start();
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("UnityAds", "shown: no-placement"));
    }

    @Test
    public void releaseFollowsTheNetwork() throws Exception {
        Activity home = start();
        // Releasing an admob preload drops the static ad.
        AdHelper.release(home);
        assertNull(AdHelper.admobAdPreloaded);

        // reset runs by itself only before each test, so it is called here to clear the statics
        // between networks.
        reset();
        rules("List", "", "10,0,10,0,1,10,audience,exit-placement", "");
        home = start();
        assertTrue(AdHelper.isPreloadedReady(home));
        AdHelper.release(home);
        assertFalse(AdHelper.isPreloadedReady(home));

        reset();
        rules("List", "", "10,0,10,0,1,10,unity,game#exit-video", "");
        home = start();
        AdHelper.release(home);
        // Release leaves a unity preload ready.
        assertTrue(AdHelper.isPreloadedReady(home));

        prefs().edit().putBoolean("greens", true).commit();
        AdHelper.setNetwork("other");
        // With the network set to an unknown name, release only reports it.
        AdHelper.release(home);
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }
}
