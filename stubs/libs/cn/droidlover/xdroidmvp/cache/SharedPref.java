// Stand-in for XDroidMvp (com.github.limedroid:XDroidMvp, not served on Maven Central): only the members this app
// calls, written from its call sites.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's key-value store, one SharedPreferences file; lists are kept as JSON arrays.
 */
public class SharedPref {
    private static final String NAME = "app_pref";
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SharedPref(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The platform caches the preferences file, so a fresh wrapper per call is cheap.
     */
    public static SharedPref getInstance(Context context) {
        // XDroidMvp instead keeps one shared instance and hands back that same object on every
        // call.
        return new SharedPref(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key gives a new empty list.
     */
    public <T> List<T> getList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = prefs.getString(key, null);
        if (json != null) {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                list.add(gson.fromJson(array.get(i), cls));
            }
        }
        return list;
    }

    public <T> void putList(String key, List<T> list) {
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
