package com.belnevio.wallpaper.anime.cute.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/** What the tests share: the app's settings, its screens and a clean static state. */
public abstract class AppHarness {
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** AdHelper and the Unity stand-in keep static state that outlives one test in Robolectric. */
    @Before
    public void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {AdHelper.class, UnityAds.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                if (Modifier.isFinal(f.getModifiers())) ((Collection<?>) f.get(null)).clear();
                else if (!f.getType().isPrimitive()) f.set(null, null);
                else if (f.getType() == boolean.class) f.setBoolean(null, false);
                else f.setInt(null, 0);
            }
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("thavachelvan", Context.MODE_PRIVATE);
    }

    /** Stores a "welding" with the given rules for ferrari's open ad, its exit ad and the list ad. */
    static void rules(String complexes, String open, String exit, String list) {
        AppConfig welding = new AppConfig();
        welding.complexes = complexes;
        welding.homeland = "home";
        welding.fossils31 = open;
        welding.fossils32 = exit;
        welding.fossils41 = list;
        prefs().edit().putString("welding", new Gson().toJson(welding)).commit();
    }

    /** The second launch of the day: the open ad's call counter has one call already. */
    static void secondLaunch(String open) {
        prefs().edit().putLong("lampopen", 1).commit();
        rules("List", open, "", "");
    }

    static ferrari start() {
        return Robolectric.buildActivity(ferrari.class).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
