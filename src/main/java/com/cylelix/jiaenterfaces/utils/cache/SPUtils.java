package com.cylelix.jiaenterfaces.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylelix.jiaenterfaces.base.JiaApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings and login state in one SharedPreferences file. Strings default to "".
 */
public class SPUtils {

    public static final String FILE_NAME = "jia_sp";

    private static SPUtils instance;

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils share() {
        if (instance == null) {
            instance = new SPUtils(JiaApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Stores a String, Integer, Boolean, Long, Float or Set of Strings; null removes the key and
     * any other value is stored as its text.
     */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * A copy of the stored set (a HashSet), or null when there is none.
     */
    public Set<String> getStringSet(String key) {
        Set<String> set = sp.getStringSet(key, null);
        return set == null ? null : new HashSet<>(set);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
