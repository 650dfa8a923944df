package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's SharedPreferences. The context caches them, so each getInstance() reads the current app's.
 */
public final class PreferencesHelper {
    /**
     * Utils must be initialised with the app first; the tests call Utils.init before each run.
     */
    public final SharedPreferences preferences =
            Utils.getApp().getSharedPreferences("h5gamespeed", Context.MODE_PRIVATE);

    /**
     * A new wrapper on every call, which stays cheap because the context caches the preferences.
     */
    public static PreferencesHelper getInstance() {
        return new PreferencesHelper();
    }
}
