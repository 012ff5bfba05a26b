/*
 * Wraps a named SharedPreferences file, giving fixed defaults on read and one-call writes, and
 * caches one wrapper per file name. getDefault and getVideoPrefs open fixed names through the
 * application context. getInstance takes any name and uses the given context only the first time
 * that name is seen. Writes use apply(), which persists asynchronously, while remove uses commit()
 * and returns whether the write succeeded.
 */
package com.eldanex.finance.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldanex.finance.FinanceApp;

import java.util.WeakHashMap;

/**
 * SP设置
 */

public class PreferenceHelper {

    /**
     * A WeakHashMap holds its keys weakly, so an entry can disappear once no other strong
     * reference to the name string remains. The next lookup then builds a fresh wrapper over the
     * same file.
     */
    private static WeakHashMap<String, PreferenceHelper> instances = new WeakHashMap<>();
    /**
     * Replaced by a new Editor on every write, so each write applies only its own change.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public PreferenceHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getDefault(){
        String preferenceName = "guagua_finance";
        PreferenceHelper preferenceHelper = instances.get(preferenceName);
        if(preferenceHelper == null){
            preferenceHelper = new PreferenceHelper(FinanceApp.getContext(), preferenceName);
            instances.put(preferenceName, preferenceHelper);
        }
        return preferenceHelper;
    }

    public static PreferenceHelper getInstance(Context context, String name){
        PreferenceHelper preferenceHelper = instances.get(name);
        if(preferenceHelper == null){
            preferenceHelper = new PreferenceHelper(context, name);
            instances.put(name, preferenceHelper);
        }
        return preferenceHelper;
    }

    public static PreferenceHelper getVideoPrefs(){
        String preferenceName = "guagua_video";
        return getInstance(FinanceApp.getContext(), preferenceName);
    }

    public boolean contains(String key){
        return this.prefs.contains(key);
    }

    /**
     * Missing keys read as false, 0, 0L or "" in these getters.
     */
    public boolean getBoolean(String key){
        return this.prefs.getBoolean(key, false);
    }

    public int getInt(String key){
        return this.prefs.getInt(key, 0);
    }

    public long getLong(String key){
        return this.prefs.getLong(key, 0);
    }

    public SharedPreferences getPreferences(){
        return prefs;
    }

    public String getStringOrEmpty(String key){
        return this.prefs.getString(key, "");
    }

    public String getString(String key, String defVal){
        return this.prefs.getString(key, defVal);
    }

    public void putBoolean(String key, boolean value){
        this.editor = this.prefs.edit();
        this.editor.putBoolean(key, value);
        this.editor.apply();
    }

    public void putInt(String key, int value){
        this.editor = this.prefs.edit();
        this.editor.putInt(key, value);
        this.editor.apply();
    }

    public void putLong(String key, long value){
        this.editor = this.prefs.edit();
        this.editor.putLong(key, value);
        this.editor.apply();
    }

    public void putString(String key, String value){
        this.editor = this.prefs.edit();
        this.editor.putString(key, value);
        this.editor.apply();
    }

    public boolean remove(String key){
        this.editor = this.prefs.edit();
        this.editor.remove(key);
        return this.editor.commit();
    }
}
