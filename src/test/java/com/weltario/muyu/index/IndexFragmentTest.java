/*
 * Drives MainActivity under Robolectric and checks its first tab: the labels it fills from the
 * local cache or the server, where each tap leads, and the dialogs and toasts it shows. Every test
 * calls open() before tap, text or next, since all three read the activity that open() stores. The
 * login, merit values and server replies come through TestSupport. The static sendMerit and await
 * helpers are reused by IndexScreensTest to seed the server's merit for the logged-in user.
 */
package com.weltario.muyu.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weltario.muyu.MApp;
import com.weltario.muyu.R;
import com.weltario.muyu.TestSupport;
import com.weltario.muyu.act.MainActivity;
import com.weltario.muyu.act.gongde.MuYuActivity;
import com.weltario.muyu.act.user.LoginActivity;
import com.weltario.muyu.act.user.MemberActivity;
import com.weltario.muyu.act.user.UserSetActivity;
import com.weltario.muyu.bean.gongde.UserGongDeInfo;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.req.UpdateUserGongDeRequest;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The first tab as the app opens it, in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * Kept so a test can pause and resume the same activity to rerun the tab's resume path.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Runs before each test, ahead of any activity being built.
     */
    @Before
    public void startServer() throws Exception {
        TestSupport.server();
        TestSupport.enableClicks();
    }

    /**
     * setup() takes the activity through create, start and resume, so the tab's views exist when
     * this returns.
     */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * The looper is idled before the click so posted setup work has run, and again after it so
     * started activities, dialogs and toasts can be read.
     */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call yields the
     * following start, or null when none is left.
     */
    private String next() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The unchecked cast means a result of the wrong type fails only where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    static <T> T await(Observable<T> observable) {
        return (T) TestSupport.answer(observable);
    }

    /**
     * Sends today's and the total merit for whoever is logged in and returns the server's answer.
     */
    static UserGongDeInfo sendMerit(long today, long total) {
        UpdateUserGongDeRequest request = new UpdateUserGongDeRequest();
        request.todayGongde = today;
        request.totalGongde = total;
        return await(MYEnpcryptionRetrofitWrapper.getInstance().updateUserGongDeInfo(request));
    }

    @Test
    public void loggedOutShowsLocalTotalAndAsksToLogIn() {
        // Set before open() so the tab reads 123 when it is first created.
        UserDataCacheManager.getInstance().setTotalGongde(123);
        open();
        assertEquals("累计功德：123", text(R.id.frag_index_tvGongde));
        for (int id : new int[]{R.id.frag_index_iv_headImg, R.id.frag_index_tvName, R.id.frag_index_tvGongde,
                R.id.frag_index_rl_reward, R.id.frag_index_iv_feedback}) {
            // Each pass consumes its own started intent, so all five views are checked separately.
            tap(id);
            assertEquals(LoginActivity.class.getName(), next());
        }
    }

    @Test
    public void loggedInShowsServerMeritAndSendsChangesOf30OrMore() {
        // The name shown later is 用户 plus the phone's last four digits: 13900000601 gives 用户0601.
        TestSupport.login("13900000601");
        sendMerit(40, 500);
        open();
        // The server reply arrives asynchronously, so the test idles until the label changes.
        TestSupport.idleUntil(() -> text(R.id.frag_index_tvGongde).equals("累计功德：500"));
        assertEquals("用户0601", text(R.id.frag_index_tvName));
        assertEquals(View.GONE, main.findViewById(R.id.frag_index_iv_huangGuan).getVisibility());
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        // The tab copies the server's today value, 40, into the local cache.
        assertEquals(40, cache.getTodayGongDe());

        cache.setTodayGongde(69);
        cache.setTotalGongde(529);
        // Pausing and resuming reruns the tab's resume path, which re-reads the cache.
        controller.pause().resume();
        assertEquals("累计功德：529", text(R.id.frag_index_tvGongde));
        // Today went from 40 to 69, a rise of 29, so nothing is sent and the server still holds
        // 500 while the label shows 529.
        assertEquals(Long.valueOf(500), await(MYEnpcryptionRetrofitWrapper.getInstance().getUserGongDeInfo()).totalGongde);

        cache.setTodayGongde(70);
        cache.setTotalGongde(530);
        controller.pause().resume();
        // From 40 to 70 is a rise of 30, which is sent; the test waits for the app's copy to
        // change.
        TestSupport.idleUntil(() -> MApp.getInstance().getUserGongDeInfo().totalGongde == 530);
        assertEquals("累计功德：530", text(R.id.frag_index_tvGongde));
        assertEquals(Long.valueOf(530), await(MYEnpcryptionRetrofitWrapper.getInstance().getUserGongDeInfo()).totalGongde);
    }

    @Test
    public void avatarOpensUserSetWhenLoggedIn() {
        TestSupport.login("13900000602");
        open();
        tap(R.id.frag_index_iv_headImg);
        assertEquals(UserSetActivity.class.getName(), next());
        tap(R.id.frag_index_rl_reward);
        assertEquals(MemberActivity.class.getName(), next());
    }

    @Test
    public void toolTileShowsMemberTipOnceADayThenOpensTheTool() {
        open();
        tap(R.id.frag_index_rl_muyu);
        // The first tap shows a dialog and starts no activity; only the second tap, after
        // dismissal, opens MuYuActivity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next());
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.frag_index_rl_muyu);
        assertEquals(MuYuActivity.class.getName(), next());
    }

    @Test
    public void miniProgramTilesAskForWeChatAndTheRowHides() {
        open();
        assertEquals(View.GONE, main.findViewById(R.id.frag_index_minapp).getVisibility());
        for (int id : new int[]{R.id.frag_index_jizhang, R.id.frag_index_yundong, R.id.frag_index_songzhufu,
                R.id.frag_index_shixiang, R.id.frag_index_toupiao, R.id.frag_index_music}) {
            // Cleared each pass so the check sees only the toast from this tile.
            ShadowToast.reset();
            tap(id);
            assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void rateOpensTheMarket() {
        open();
        tap(R.id.frag_index_iv_haoping);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market URI carries the app's own package name.
        assertEquals("market://details?id=com.weltario.muyu", intent.getDataString());
    }

    @Test
    public void redPacketDialogShowsAndCloses() {
        open();
        tap(R.id.frag_index_iv_zfbred);
        // The interstitial of the app's own ads may show too: take the dialog holding the red packet.
        android.app.Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.findViewById(R.id.layout_zfb_red_dialog_close) != null).findFirst().get();
        assertTrue(dialog.isShowing());
        // The close view is found inside the dialog itself, not in the activity.
        dialog.findViewById(R.id.layout_zfb_red_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
