/*
 * Wraps the app's SharedPreferences file, named after the package, in a lazily created singleton
 * and reads an x/y pair stored under a key prefix.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

public final class PreferenceStore {
    public static PreferenceStore instance;
    public SharedPreferences prefs;

    /**
     * The Context of the first call picks the file; later contexts are ignored once instance is
     * set.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            PreferenceStore store = new PreferenceStore();
            // Mode 0 is Context.MODE_PRIVATE.
            store.prefs = context.getSharedPreferences(context.getPackageName(), 0);
            instance = store;
        }
        return instance;
    }

    /**
     * Each axis falls back on its own; for key "menu" with only menu_SELECTOR_X=10 stored and
     * point (3,4), the result is (10,4), and the argument is left unchanged.
     */
    public Point loadSelectorPoint(String key, Point point) {
        int x = point.x;
        int y = point.y;
        String xKey = key + "_SELECTOR_X";
        SharedPreferences preferences = this.prefs;
        return new Point(
                preferences.getInt(xKey, x),
                preferences.getInt(key + "_SELECTOR_Y", y)
        );
    }
}
