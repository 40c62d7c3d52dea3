/*
 * Reads and writes string values in the private preferences file PREF_PROFILE, looking the file up
 * again from the given context on every call.
 */
package com.jalnevio.dearnmoney;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static String getPref(Context ctx, String pref, String def) {
        SharedPreferences prefs = getPrefs(ctx);
        return prefs.getString(pref, def);
    }

    public static void putPref(Context ctx, String pref, String val) {
        // commit writes synchronously, and its boolean result is dropped.
        getEditor(ctx).putString(pref, val).commit();
    }

    public static SharedPreferences.Editor getEditor(Context ctx) {
        return getPrefs(ctx).edit();
    }

    public static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE);
    }
}
