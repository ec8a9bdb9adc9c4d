/*
 * Stores strings in the private app_prefs file, which is fetched from the context on every call.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    // A missing key reads as "0", the value that stands for none.
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        // apply saves in the background, yet a following getString already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }
}
