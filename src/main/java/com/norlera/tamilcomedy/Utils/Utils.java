/*
 * Static helpers that keep two strings in separate private SharedPreferences files and read the
 * installed package's version code. A token string is stored under key token_id in the file named
 * BME_FCM_ID, and a version-code string under key version_code in the file named
 * BME_APP_VERSION_CODE. Each getter returns null until its matching put has run.
 */
package com.norlera.tamilcomedy.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Utils {

    public static final String BME_FCM_ID = "BME_FCM_ID";
    public static final String TOKEN_ID = "token_id";

    public static final String BME_APP_VERSION_CODE = "BME_APP_VERSION_CODE";
    public static final String APP_VERSION_CODE = "version_code";

    public static void putSharedPreferences(Context context, String refreshId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(BME_FCM_ID, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN_ID, refreshId);
        // apply writes to disk in the background, but a get on the same file right after already
        // sees the new value in memory.
        editor.apply();
    }

    public static String getSharedPreferences(Context context) {
        SharedPreferences pre = context.getSharedPreferences(BME_FCM_ID, Context.MODE_PRIVATE);
        return pre.getString(TOKEN_ID, null);
    }

    public static String getAppVersion(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Adding an empty string turns the int into text, so a code of 9 becomes "9", the form
        // putSharedPreferencesVersionCode stores.
        return pInfo.versionCode + "";
    }

    public static void putSharedPreferencesVersionCode(Context context, String versionCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(BME_APP_VERSION_CODE, Context.MODE_PRIVATE).edit();
        editor.putString(APP_VERSION_CODE, versionCode);
        editor.apply();
    }

    public static String getSharedPreferencesVersionCode(Context context) {
        SharedPreferences pre = context.getSharedPreferences(BME_APP_VERSION_CODE, Context.MODE_PRIVATE);
        return pre.getString(APP_VERSION_CODE, null);
    }


}
