/*
 * Tests Util's SharedPreferences helpers: saved values and their defaults, the rate-dialog
 * schedule, the ad-visibility rules, and font loading. Robolectric gives each test a fresh
 * application, so every test starts with empty preferences.
 */
package com.telvomex.assamesevideo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvomex.assamesevideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A direct handle on the same preferences file lets tests write the share counts and ad flag
     * without Util's setters.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE);

    @Test
    public void savedValuesReadBackWithDefaults() {
        // An unsaved user id reads as an empty string, and an unsaved API key reads as the devname
        // string resource.
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, "u7");
        assertEquals("u7", Util.getUserId(context));

        assertEquals(context.getString(R.string.devname), Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "key");
        assertEquals("key", Util.getYoutubeApiKey(context));
    }

    @Test
    public void rateDialogEveryThirdOpenUntilRated() {
        // The first two opens leave the dialog hidden and the third shows it. Marking the app as
        // rated then hides it for good.
        Util.updateAppOpenCount(context);
        assertFalse(Util.shouldShowRateDialog(context));
        Util.updateAppOpenCount(context);
        assertFalse(Util.shouldShowRateDialog(context));
        Util.updateAppOpenCount(context);
        assertTrue(Util.shouldShowRateDialog(context));
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void adsShownUntilHiddenOrBothSharesUsed() {
        // With nothing stored, ads show.
        assertTrue(Util.shouldShowAds(context));

        prefs.edit().putInt(Util.VIDEO_SHARE_COUNT, 0).apply();
        assertTrue(Util.shouldShowAds(context));
        prefs.edit().putInt(Util.VIDEO_SHARE_COUNT, 5).putInt(Util.VIDEO_FB_SHARE_COUNT, 0).apply();
        assertTrue(Util.shouldShowAds(context));
        // Ads stop only once both share counts are stored as 0. One count at 0 while the other is
        // missing or 5 still shows them.
        prefs.edit().putInt(Util.VIDEO_SHARE_COUNT, 0).apply();
        assertFalse(Util.shouldShowAds(context));

        // Clearing removes both counts, so this false comes from ADS_VISIBILITY alone.
        prefs.edit().clear().putBoolean(Util.ADS_VISIBILITY, false).apply();
        assertFalse(Util.shouldShowAds(context));
    }

    @Test
    public void typefacesLoadFromAssets() {
        // A non-null result means each font constant names a typeface Util can load.
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_SEMIBOLD));
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_MEDIUM));
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_BOLD));
    }
}
