/*
 * Wraps the "muyu_sp" private SharedPreferences file behind one shared instance created from
 * MApp.getInstance(). Each get overload returns the stored value of its type, or the given default
 * when the key is absent. Each put writes one key with apply, so the disk write is queued while
 * reads in the same process see the value at once.
 */
package com.weltario.muyu.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltario.muyu.MApp;

/** The app's SharedPreferences: typed get with a default, and put. */
public class SpManager {
    private static SpManager instance;
    private final Context context;
    private final SharedPreferences sp;

    private SpManager(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("muyu_sp", Context.MODE_PRIVATE);
    }

    /** Bound to the running application; a new application instance gets its own. */
    public static synchronized SpManager getInstance() {
        // A new instance is made on first use or whenever the application object differs from the
        // held context.
        if (instance == null || instance.context != MApp.getInstance()) {
            instance = new SpManager(MApp.getInstance());
        }
        return instance;
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException from
     * SharedPreferences, so each key must keep a single type.
     */
    public int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public float get(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public void put(String key, String value) {
        // Each put opens its own editor, so writing several keys issues several separate apply
        // calls.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }
}
