/*
 * Holds app-wide constants and static helpers around one private SharedPreferences file. Every
 * helper reopens that store by SHARED_PREFS and reads or writes a single key. Writes use apply(),
 * which updates the in-memory store at once and persists to disk in the background. The open
 * counter, rated flag, share counts and ads flag feed the decisions in shouldShowRateDialog and
 * shouldShowAds, while DB_NAME is compiled into every ApiService path.
 */
package com.telvomex.assamesevideo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.telvomex.assamesevideo.R;

public class Util {

    /**
     * Every helper opens this file name, so renaming it makes all earlier stored values read back
     * as defaults.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String USER_ID = "userid";
    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String YOUTUBE_API_KEY = "youtubeApi";
    public static final String EXIT_VIDEO_ID = "exitvideoid";
    public static final String IS_APP_RATED = "isAppRated";
    public static final String ADS_VISIBILITY = "adsVisibility";
    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
    public static final String BASE_URL_FOR_AD = "http://videoapi.example/adstack/";
    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";
    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
    /**
     * Referenced from ApiService annotations, so it must stay a compile-time constant.
     */
    public static final String DB_NAME = "spt_assamese_video";
    public static final String BASE_URL = "http://videoapi.example/appapi/";




    /**
     * Resolves fontUrl under the assets fonts folder, so MUKTAVANI_BOLD loads
     * fonts/MuktaVaani-Bold.ttf. createFromAsset throws if the file is absent.
     */
    public static Typeface getTypeface(Context context, String fontUrl) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontUrl);
    }



    public static void saveUserId(Context context, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.apply();

    }

    /**
     * Returns an empty string until saveUserId has stored a value.
     */
    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_ID, "");
    }

    /**
     * Defaults to 1 when no open has been recorded.
     */
    public static int getAppOpenCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(APP_OPEN_COUNT, 1);
    }

    /**
     * Reads, increments and writes back. An absent count reads as 0, so the first call stores 1,
     * and a stored 4 becomes 5.
     */
    public static void updateAppOpenCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt(APP_OPEN_COUNT, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(APP_OPEN_COUNT, ++count);
        editor.apply();
    }

    /**
     * Falls back to the devname string resource when no key has been saved.
     */
    public static String getYoutubeApiKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.devname));
    }

    public static void saveYoutubeApiKey(Context context, String apiKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(YOUTUBE_API_KEY, apiKey);
        editor.apply();

    }

    /**
     * Showing ads needs three things: the ADS_VISIBILITY preference (default true), a share count
     * that is not zero, and the ADS_VISIBILITY string resource equal to exactly YES.
     */
    public static boolean shouldShowAds(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        int videoShareCount = sharedPreferences.getInt(VIDEO_SHARE_COUNT, 10);
        int videoFbShareCount = sharedPreferences.getInt(VIDEO_FB_SHARE_COUNT, 1);
        boolean shareCountFlag = false;
        // Only both counts at 0 clear the flag. With nothing stored, the defaults 10 and 1 keep it
        // true, and so does 0 with 1.
        if (videoShareCount == 0 && videoFbShareCount == 0) {
            shareCountFlag = false;
        } else {
            shareCountFlag = true;
        }

        boolean isAdShown = sharedPreferences.getBoolean(ADS_VISIBILITY, true);

        return  isAdShown && shareCountFlag && context.getString(R.string.ADS_VISIBILITY).equals("YES");
    }

    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        boolean isAppRated = sharedPreferences.getBoolean(IS_APP_RATED, false);
        // A recorded rating short-circuits, so after saveAppRatedToTrue the dialog stays
        // suppressed while the flag is set.
        if (isAppRated == true) {
            return false;
        }


        // ask for a rating on every third app open
        int appOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT, 1);
        // A stored count of 3, 6 or 9 returns true. The default of 1 returns false, so no prompt
        // appears before the counter has been raised.
        if (appOpenCount%3 == 0)
            return true;

        return false;
    }

    public static void saveAppRatedToTrue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();

    }
}
