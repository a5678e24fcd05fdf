package com.ralvavio.ambulancemanager.constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrapper over one private preferences file. Every accessor relies on getInstance having
 * run first.
 */
public class SharedPreferencesManager {
    public static final String PREFS_NAME = "amPref";
    private static Context mContext;
    public static final String TAG_NAME = "nameKey";
    /**
     * The stored key is "emailKey". Changing a key string makes data saved under the old key
     * unreachable.
     */
    public static final String TAG_AGE = "emailKey";
    public static final String orgId = "orgId";
    public static final String locationId = "locationId";
    public static final String locationAddress = "locationAddress";
    public static final String viewMode = "viewMode";
    public static final String promotionData = "PromotionData";

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor prefEditor;

    public static SharedPreferencesManager instance;

    public SharedPreferencesManager() {
    }

    /**
     * The instance is created once, but the static preferences and editor are replaced on every
     * call. Setters called before any getInstance throw on the null editor.
     */
    public static SharedPreferencesManager getInstance(Context context) {
        mContext= context;
        if (instance == null) {
            instance = new SharedPreferencesManager();
        }
        sharedPreferences= context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefEditor = sharedPreferences.edit();
        return instance;
    }

    //save string values in shared prefference based on key , value as parameters
    public void setStringTypeValue(String key, String value) {
        prefEditor.putString(key, value);
        // apply writes to disk asynchronously, so a crash right after may lose the value.
        prefEditor.apply();
    }

    public String getStringTypeValue(String key) {
        // A missing key returns "" (and 0 or false below), so "never set" cannot be told apart
        // from a stored default.
        return sharedPreferences.getString(key, "");
    }

    //save int values in shared prefference based on key , value as parameters
    public void setIntTypeValue(String key, int value) {
        prefEditor.putInt(key, value);
        prefEditor.apply();
    }

    public int getIntTypeValue(String key) {
        return sharedPreferences.getInt(key, 0);
    }


    //save long values in shared prefference based on key , value as parameters
    public void setLongTypeValue(String key, long value) {
        prefEditor.putLong(key, value);
        prefEditor.apply();
    }

    public long getLongTypeValue(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    //save boolean values in shared prefference based on key , value as parameters
    public void setBooleanTypeValue(String key, boolean value) {
        prefEditor.putBoolean(key, value);
        prefEditor.apply();
    }

    public boolean getBooleanTypeValue(String key) {
        return sharedPreferences.getBoolean(key, false);
    }



    // clear all shared prefference data
    public void clearAllData() {
        prefEditor.clear();
        prefEditor.apply();
    }

    // commit all shared prefference data
    public void clearDataEach() {
        // Writes only edits already queued on the shared editor; it removes nothing.
        prefEditor.apply();
    }
}
