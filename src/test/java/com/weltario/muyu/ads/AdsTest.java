/*
 * Robolectric tests of the ads against the stub server. The splash tests check that the splash
 * closes when no network supplies an ad, and also when the cached reward flag is set. The
 * interstitial tests open the main screen and wait for its ad dialog through adBanner. They move
 * through the banner and tap it, then read the server's per-ad look and click counters through
 * count. setUp starts the server and re-enables clicks before each test.
 */
package com.weltario.muyu.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.weltario.muyu.R;
import com.weltario.muyu.TestSupport;
import com.weltario.muyu.act.MainActivity;
import com.weltario.muyu.act.SplashRepeatActivity;
import com.weltario.muyu.common.UserDataCacheManager;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.server();
        TestSupport.enableClicks();
    }

    @Test
    public void splashWalksTheThreeNetworksAndClosesWhenGdtHasNoAd() {
        SplashRepeatActivity splash = Robolectric.buildActivity(SplashRepeatActivity.class).setup().get();
        // Runs the looper until the splash gives up on every network.
        TestSupport.idleUntil(splash::isFinishing);
        // The last tier (GDT) logs its "no ad" before closing: CSJ and Kuaishou were passed on.
        assertTrue(ShadowLog.getLogsForTag("SplashTwoActivity").stream()
                .anyMatch(log -> log.type == Log.DEBUG && log.msg.contains("5004")));
    }

    @Test
    public void splashClosesAtOnceWhenAdsAreNotAllowed() {
        // With the reward flag set on the cache, create() alone is enough: the splash finishes in
        // onCreate and logs nothing under its tag.
        UserDataCacheManager.getInstance().setReward(true);
        SplashRepeatActivity splash = Robolectric.buildActivity(SplashRepeatActivity.class).create().get();
        assertTrue(splash.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("SplashTwoActivity").isEmpty());
    }

    @Test
    public void interstitialReportsEachLookOnceAndAClickOnTap() throws Exception {
        // Counters are read before the main screen opens, because the server's counts build up
        // across tests that share the server.
        long look1 = count(1, "looknumber"), look2 = count(2, "looknumber"), click2 = count(2, "clicknumber");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = adBanner();
        // Showing the interstitial counts one look for the first ad.
        TestSupport.idleUntil(() -> count(1, "looknumber") == look1 + 1);

        banner.setCurrentItem(2);   // the second ad (the banner loops, so item 1 is the first ad)
        // Going back to the first ad and then to the second again checks that revisits are not
        // reported a second time.
        banner.setCurrentItem(1);
        banner.setCurrentItem(2);
        TestSupport.idleUntil(() -> count(2, "looknumber") == look2 + 1);
        // Waits so that any late duplicate report would reach the server before the counts are
        // checked.
        Thread.sleep(300);
        assertEquals(look1 + 1, count(1, "looknumber"));
        assertEquals(look2 + 1, count(2, "looknumber"));

        // ViewPager2's first child is its RecyclerView; because the banner loops, adapter position
        // 2 holds the second ad's page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        ((BannerImageHolder) pages.findViewHolderForAdapterPosition(2)).imageView.performClick();
        // A tap must report one click, open the ad's link as a VIEW intent and close the dialog.
        TestSupport.idleUntil(() -> count(2, "clicknumber") == click2 + 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/reading", opened.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialCloseDismissesIt() {
        Robolectric.buildActivity(MainActivity.class).setup();
        adBanner();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button alone must dismiss the dialog.
        dialog.findViewById(R.id.layout_chaping_ad_dialog_iv_close).performClick();
        TestSupport.idleUntil(() -> !dialog.isShowing());
    }

    /** Waits for the interstitial and returns its banner. */
    private static Banner adBanner() {
        // A one-element array lets the lambda pass out the banner it finds.
        Banner[] banner = new Banner[1];
        TestSupport.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Every shown dialog is checked, and only a showing one with the banner id
                // matches, because earlier dialogs may still be in the list.
                banner[0] = d.isShowing() ? d.findViewById(R.id.layout_chaping_ad_dialog_ad_banner) : null;
                if (banner[0] != null) {
                    return true;
                }
            }
            return false;
        });
        assertNotNull(banner[0]);
        return banner[0];
    }

    /** One of the stub server's counters of the ad with this id. */
    private static long count(long id, String counter) {
        // The counters come from a plain HTTP GET of the server's ad list, outside the app's own
        // client.
        String url = System.getProperty("muyu.baseUrl") + "ad/list";
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement ad : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                if (ad.getAsJsonObject().get("id").getAsLong() == id) {
                    return ad.getAsJsonObject().get(counter).getAsLong();
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // An id missing from the list fails the test.
        throw new AssertionError("no ad " + id);
    }
}
