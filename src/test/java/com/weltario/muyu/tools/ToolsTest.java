/*
 * Robolectric tests that open the merit tools from a bare host activity or from each other and
 * drive them by clicks, switches and text boxes, then check labels, dialogs and the counters kept
 * in UserDataCacheManager. Rx computation timers run on a TestScheduler and io work runs inline,
 * so tick moves time for Rx and the main looper together and every timed effect fires at a known
 * moment. launched turns the latest started intent into a real activity and records its controller
 * so tearDown can destroy it. The cache singleton is shared by the test and every screen, so
 * counts carry from one tool to the next within a test.
 */
package com.weltario.muyu.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weltario.muyu.R;
import com.weltario.muyu.TestSupport;
import com.weltario.muyu.act.gongde.BgMusicListActivity;
import com.weltario.muyu.act.gongde.BowlActivity;
import com.weltario.muyu.act.gongde.MuYuActivity;
import com.weltario.muyu.act.gongde.NianZhuActivity;
import com.weltario.muyu.act.gongde.XiangActivity;
import com.weltario.muyu.act.user.CustomerTanMuActivity;
import com.weltario.muyu.act.user.CustomerTanZiActivity;
import com.weltario.muyu.act.user.LoginActivity;
import com.weltario.muyu.act.user.MemberActivity;
import com.weltario.muyu.bean.jishu.JiShuType;
import com.weltario.muyu.bean.jishu.JiShuTypeDayRecord;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRequest;
import com.weltario.muyu.http.resp.LoginResp;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The merit tools as the index tiles and the counter list open them. Rx timers run on a test clock. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Installed as the computation scheduler in setUp, so intervals and timers in the screens only
     * fire when tick advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Singleton shared with every screen; tests seed it before launching and read results from it
     * instead of the views.
     */
    private final UserDataCacheManager cache = UserDataCacheManager.getInstance();
    /**
     * Plain activity whose only job is to start tools; launched reads the intents it sends.
     */
    private Activity host;
    /**
     * Every controller built by launched, kept so tearDown can take each one through its end of
     * life.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.enableClicks();
        // The handler ignores the default scheduler and hands back the test clock; it must be set
        // before any activity subscribes, or those timers would run on real threads.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Io work runs at once on the calling thread; the server test sets this back to null to
        // get the default io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Destroying unregisters the tools from the app-wide RxBus.
        for (ActivityController<?> controller : opened) {
            // Pause, stop, destroy runs the lifecycle in its normal order, so each screen's
            // teardown code runs.
            controller.pause().stop().destroy();
        }
        // Drops both scheduler handlers so the test clock does not reach other test classes.
        RxJavaPlugins.reset();
    }

    /** Advances the Rx clock and the main looper together. */
    private void tick(long ms) {
        // Rx moves first, so work it posts to the main thread is then run by the looper idle; for
        // example tick(1000) fires one per-second interval and any main-thread message due within
        // that second.
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(View v) {
        // Idles first so pending layout and posted work finish before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick is true only when a click listener ran, so a dead button fails here rather
        // than later.
        assertTrue(v.performClick());
        // Lets everything the click posted run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity the host (or a screen) just started, from the intent it sent. */
    private <T extends Activity> T launched(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the oldest intent not yet read, so each launched call
        // consumes one start; a start from another screen must be read with that screen as from.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built from the sent intent so its extras, such as the counter type, reach the new
        // screen.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        // tick(0) runs Rx work due now and idles the looper, so first emissions land before the
        // test reads any view.
        tick(0);
        return controller.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // Whichever dialog was shown last; after a confirm dialog opens this returns it, not the
        // settings dialog under it, so tests keep settings dialogs in a variable.
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void tapsAddMeritPlayAndShowTheSavedText() {
        // The saved text is what the tools show on each tap.
        cache.setTanZi("南无阿弥陀佛");
        MuYuActivity.startActivity(host);
        MuYuActivity muYu = launched(host, MuYuActivity.class);
        // The tip shows until the first tap.
        assertEquals(View.VISIBLE, muYu.findViewById(R.id.act_muyu_ivTip).getVisibility());
        click(muYu.findViewById(R.id.act_muyu_llClick));
        assertEquals(View.GONE, muYu.findViewById(R.id.act_muyu_ivTip).getVisibility());
        assertEquals("南无阿弥陀佛", text(muYu, R.id.act_muyu_tvGongDe));
        // Today's count goes 1, 2, 3 across the three tools, because all of them add to the same
        // cached counter.
        assertEquals("1", text(muYu, R.id.act_muyu_tvTodayGongDe));

        BowlActivity.startActivity(host);
        BowlActivity bowl = launched(host, BowlActivity.class);
        click(bowl.findViewById(R.id.act_bowl_llClick));
        assertEquals("2", text(bowl, R.id.act_bowl_tvTodayGongDe));
        assertEquals("南无阿弥陀佛", text(bowl, R.id.act_bowl_tvGongDe));

        NianZhuActivity.startActivity(host);
        NianZhuActivity nianZhu = launched(host, NianZhuActivity.class);
        LottieAnimationView beads = nianZhu.findViewById(R.id.act_nianzhu_ivClick);
        // The tap waits until the Lottie composition is set on the beads view.
        TestSupport.idleUntil(() -> beads.getComposition() != null);
        click(nianZhu.findViewById(R.id.act_nianzhu_llClick));
        assertEquals("3", text(nianZhu, R.id.act_nianzhu_tvTodayGongDe));
        assertEquals("3", text(nianZhu, R.id.act_nianzhu_tvTotalGongDe));
        assertEquals(3, cache.getTodayGongDe());
        assertEquals(3, cache.getTotalGongDe());
    }

    @Test
    public void incenseBurnsTheChosenTimeThenAutoIncenseRelights() {
        XiangActivity.startActivity(host);
        XiangActivity xiang = launched(host, XiangActivity.class);
        click(xiang.findViewById(R.id.act_xiang_iv_setting));
        // The first time option stores 1 in the cache.
        click(dialog().findViewById(R.id.dialog_xiang_setting_time1));
        assertEquals(1, cache.getXiangTime());
        click(dialog().findViewById(R.id.dialog_xiang_setting_finish));

        // One tap lights the incense; the asserts expect 61 after 60 seconds with it still
        // burning, 62 one second later with the tap area back, and the total label updated after 5
        // more seconds.
        click(xiang.findViewById(R.id.act_xiang_llClick));
        assertEquals(View.VISIBLE, xiang.findViewById(R.id.act_xiang_shao).getVisibility());
        // One tick per second so each per-second emission is followed by an idle looper.
        for (int s = 0; s < 60; s++) {
            tick(1000);
        }
        assertEquals(61, cache.getTodayGongDe());
        assertEquals(View.VISIBLE, xiang.findViewById(R.id.act_xiang_shao).getVisibility());
        tick(1000);
        assertEquals(62, cache.getTodayGongDe());
        assertEquals(View.VISIBLE, xiang.findViewById(R.id.act_xiang_llClick).getVisibility());
        tick(5000);
        assertEquals("62", text(xiang, R.id.act_xiang_tvTotalGongDe));

        click(xiang.findViewById(R.id.act_xiang_iv_setting));
        ((CompoundButton) dialog().findViewById(R.id.dialog_xiang_setting_auto)).setChecked(true);
        click(dialog().findViewById(R.id.dialog_xiang_setting_finish));
        tick(3000);
        // With auto incense on, three seconds add three merits (62 to 65) and the tap area stays
        // hidden, so the incense relit without a tap.
        assertEquals(65, cache.getTodayGongDe());
        assertEquals(View.GONE, xiang.findViewById(R.id.act_xiang_llClick).getVisibility());
    }

    @Test
    public void autoTapByCountByTimeAndUnlimited() {
        MuYuActivity.startActivity(host);
        MuYuActivity muYu = launched(host, MuYuActivity.class);
        click(muYu.findViewById(R.id.act_muyu_iv_setting));
        ((CompoundButton) dialog().findViewById(R.id.dialog_muyu_setting_auto)).setChecked(true);
        // Picks the by-count mode before the count is typed.
        click(dialog().findViewById(R.id.dialog_muyu_setting_llAutoClik_tvNumber));
        ((EditText) dialog().findViewById(R.id.dialog_muyu_setting_llAutoClik_etNumber)).setText("3");
        click(dialog().findViewById(R.id.dialog_muyu_setting_finish));
        tick(0);
        tick(5000);
        // After 5 seconds exactly 3 taps were made and the switch turned itself off, so by-count
        // mode stops at its number; the manual tap then makes 4.
        assertEquals(3, cache.getTodayGongDe());
        assertFalse(cache.getMuYuAutoSwitch());
        click(muYu.findViewById(R.id.act_muyu_llClick));
        assertEquals("4", text(muYu, R.id.act_muyu_tvTodayGongDe));

        BowlActivity.startActivity(host);
        BowlActivity bowl = launched(host, BowlActivity.class);
        click(bowl.findViewById(R.id.act_bowl_iv_setting));
        ((CompoundButton) dialog().findViewById(R.id.dialog_bowl_setting_auto)).setChecked(true);
        ((SeekBar) dialog().findViewById(R.id.dialog_bowl_setting_llAutoClik_sbClickTime)).setProgress(5);
        assertEquals("0.5秒", dialogText(R.id.dialog_bowl_setting_llAutoClik_tvClickTime));
        // Picks the by-time mode before the time box is filled.
        click(dialog().findViewById(R.id.dialog_bowl_setting_llAutoClik_tvTime));
        // Eleven digits are more than an int holds: the boxes keep nine.
        ((EditText) dialog().findViewById(R.id.dialog_bowl_setting_llAutoClik_etNumber)).setText("12345678901");
        ((EditText) dialog().findViewById(R.id.dialog_bowl_setting_llAutoClik_etTime)).setText("12345678901");
        assertEquals(123456789, cache.getBowlAutoClickNumber());
        assertEquals(123456789, cache.getBowlAutoClickTime());
        ((EditText) dialog().findViewById(R.id.dialog_bowl_setting_llAutoClik_etTime)).setText("1");
        click(dialog().findViewById(R.id.dialog_bowl_setting_finish));
        tick(0);
        for (int s = 0; s < 70; s++) {
            tick(1000);
        }
        assertEquals(4 + 120, cache.getTodayGongDe());
        assertFalse(cache.getBowlAutoSwitch());

        // Set before launch so the beads start tapping on their own when opened.
        cache.setNianZhuAutoSwitch(true);
        NianZhuActivity.startActivity(host);
        NianZhuActivity nianZhu = launched(host, NianZhuActivity.class);
        tick(10_000);
        // 10 seconds give 11 taps, and with no count or time limit the switch stays on.
        assertEquals(124 + 11, cache.getTodayGongDe());
        assertTrue(cache.getNianZhuAutoSwitch());
        click(nianZhu.findViewById(R.id.act_nianzhu_llClick));
        // A manual tap while auto runs leaves the count at 135.
        assertEquals(135, cache.getTodayGongDe());
    }

    @Test
    public void settingsPickSkinsSoundsMalletAndTexts() {
        MuYuActivity.startActivity(host);
        MuYuActivity muYu = launched(host, MuYuActivity.class);
        assertEquals(View.VISIBLE, muYu.findViewById(R.id.act_muyu_ivBang).getVisibility());
        click(muYu.findViewById(R.id.act_muyu_iv_setting));
        Dialog settings = dialog();
        RecyclerView skins = settings.findViewById(R.id.dialog_muyu_setting_rvPifu);
        // Row 4 while the user has no reward opens LoginActivity instead of selecting; after
        // setReward(true) the same row selects and the cache stores skin 5.
        click(row(skins, 4));
        assertEquals(LoginActivity.class.getName(), shadowOf(muYu).getNextStartedActivity().getComponent().getClassName());
        cache.setReward(true);
        click(row(skins, 4));
        click(row(settings.findViewById(R.id.dialog_muyu_setting_rvYinSe), 3));
        assertEquals(5, cache.getMuYuPiFu());
        assertEquals(3, cache.getMuYuYinSe());
        ((CompoundButton) settings.findViewById(R.id.dialog_muyu_setting_muyuBangFangxiang)).setChecked(true);
        ((CompoundButton) settings.findViewById(R.id.dialog_muyu_setting_tipsAudio)).setChecked(false);
        assertFalse(cache.getMuYuAudioSwitch());
        // The mallet views change a moment after the switch, so a second passes before checking
        // which side is visible.
        tick(1000);
        assertEquals(View.GONE, muYu.findViewById(R.id.act_muyu_ivBang).getVisibility());
        assertEquals(View.VISIBLE, muYu.findViewById(R.id.act_muyu_ivBangRight).getVisibility());
        ((CompoundButton) settings.findViewById(R.id.dialog_muyu_setting_muyuBangSatus)).setChecked(false);
        // With the mallet switched off neither mallet view shows.
        tick(1000);
        assertEquals(View.GONE, muYu.findViewById(R.id.act_muyu_ivBangRight).getVisibility());

        click(settings.findViewById(R.id.dialog_muyu_setting_llCustomerTanZi));
        CustomerTanZiActivity tanZi = launched(muYu, CustomerTanZiActivity.class);
        ((EditText) tanZi.findViewById(R.id.act_customer_tanzi_etContent)).setText("");
        // An empty text is not saved and the screen stays open.
        click(tanZi.findViewById(R.id.act_customer_tanzi_tvSave));
        assertFalse(tanZi.isFinishing());
        ((EditText) tanZi.findViewById(R.id.act_customer_tanzi_etContent)).setText("功德无量");
        click(tanZi.findViewById(R.id.act_customer_tanzi_tvSave));
        assertTrue(tanZi.isFinishing());
        assertEquals("功德无量", cache.getTanZi());

        click(settings.findViewById(R.id.dialog_muyu_setting_llCustomerTanMu));
        CustomerTanMuActivity tanMu = launched(muYu, CustomerTanMuActivity.class);
        ((EditText) tanMu.findViewById(R.id.act_customer_tanmu_etContent)).setText("阿弥陀佛");
        click(tanMu.findViewById(R.id.act_customer_tanmu_tvAdd));
        // Removes the first row after the new entry was added; the new entry sits last in the
        // saved list and the adapter shows the same three.
        click(row(tanMu.findViewById(R.id.act_customer_tanmu_rvList), 0).findViewById(R.id.item_tanmu_list_iv_clear));
        assertEquals(List.of("身体健康", "万事如意", "阿弥陀佛"), titles());
        assertEquals(3, ((RecyclerView) tanMu.findViewById(R.id.act_customer_tanmu_rvList)).getAdapter().getItemCount());
    }

    @Test
    public void membersOnlyItemsOfferTheMemberPage() {
        // A saved token marks the user logged in, so member-only items offer the member page
        // rather than login.
        LoginResp user = new LoginResp();
        user.token = "t";
        cache.saveLoginInfo(user);
        BowlActivity.startActivity(host);
        BowlActivity bowl = launched(host, BowlActivity.class);
        click(bowl.findViewById(R.id.act_bowl_iv_setting));
        click(row(dialog().findViewById(R.id.dialog_bowl_setting_rvYinSe), 2));
        assertEquals("该音色会员方可体验", dialogText(R.id.layout_double_tip_dialog_content));
        click(dialog().findViewById(R.id.layout_double_tip_dialog_commit));
        assertEquals(MemberActivity.class.getName(), shadowOf(bowl).getNextStartedActivity().getComponent().getClassName());
        // Sound row 2 is member-only, so the stored sound stays 1.
        assertEquals(1, cache.getBowlYinSe());

        click(bowl.findViewById(R.id.act_bowl_iv_music));
        BgMusicListActivity music = launched(bowl, BgMusicListActivity.class);
        click(row(music.findViewById(R.id.act_gongde_music_list_rvList), 3));
        assertEquals("该禅音会员方可体验", dialogText(R.id.layout_double_tip_dialog_content));
        click(dialog().findViewById(R.id.layout_double_tip_dialog_commit));
        assertEquals(MemberActivity.class.getName(), shadowOf(music).getNextStartedActivity().getComponent().getClassName());
        // Offering the member page leaves the music list open, unlike a permitted pick, which
        // finishes it.
        assertFalse(music.isFinishing());
    }

    @Test
    public void pickedBackgroundMusicPlaysInTheTool() {
        String url = "http://files.example/bg_image/muyu/audio/古琴佛曲.m4a";
        // Media info for the url lets ShadowMediaPlayer prepare that source with a 60 second
        // length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created is recorded; the last one is taken as the one the bowl uses.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        BowlActivity.startActivity(host);
        BowlActivity bowl = launched(host, BowlActivity.class);
        click(bowl.findViewById(R.id.act_bowl_iv_music));
        BgMusicListActivity music = launched(bowl, BgMusicListActivity.class);
        click(row(music.findViewById(R.id.act_gongde_music_list_rvList), 1));
        assertTrue(music.isFinishing());
        // Playback is checked a second after the pick, once the list has finished and the bowl has
        // run its posted work.
        tick(1000);
        ShadowMediaPlayer playing = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(url), playing.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
    }

    @Test
    public void clearTodayByNumberAllAndAutoClearAndClearTotal() {
        // The entry of 123456789 (the nine-digit cap) from 123456799 leaves 10.
        cache.setTodayGongde(123_456_799);
        cache.setTotalGongde(50);
        MuYuActivity.startActivity(host);
        MuYuActivity muYu = launched(host, MuYuActivity.class);
        click(muYu.findViewById(R.id.act_muyu_tvTodayClear));
        Dialog clear = dialog();
        // Eleven digits are more than an int holds: the box keeps nine.
        ((EditText) clear.findViewById(R.id.layout_clear_gongde_et_content)).setText("12345678901");
        click(clear.findViewById(R.id.layout_clear_gongde_commit));
        // The confirm dialog is now the latest; the clear dialog stays open under it and is reused
        // through clear.
        click(dialog().findViewById(R.id.layout_double_tip_dialog_commit));
        assertEquals(10, cache.getTodayGongDe());
        ((EditText) clear.findViewById(R.id.layout_clear_gongde_et_content)).setText("3");
        click(clear.findViewById(R.id.layout_clear_gongde_commit));
        // The message shows the current 10 and the 3 to take away, leaving 7, which the clear
        // dialog also shows.
        assertEquals("当前功德：10，您确定减去3功德？", dialogText(R.id.layout_double_tip_dialog_content));
        click(dialog().findViewById(R.id.layout_double_tip_dialog_commit));
        assertEquals(7, cache.getTodayGongDe());
        assertEquals("7", ((TextView) clear.findViewById(R.id.layout_clear_gongde_tvTodayGongDe)).getText().toString());
        ((CompoundButton) clear.findViewById(R.id.layout_clear_gongde_todayAutoClear)).setChecked(false);
        assertFalse(cache.getTodayGongDeAutoClear());
        // Clearing all of today's merit needs its own confirm; cancel then closes the clear dialog
        // and the screen shows 0.
        click(clear.findViewById(R.id.layout_clear_gongde_tvTodayClear));
        click(dialog().findViewById(R.id.layout_double_tip_dialog_commit));
        click(clear.findViewById(R.id.layout_clear_gongde_cancel));
        assertEquals("0", text(muYu, R.id.act_muyu_tvTodayGongDe));

        // Clearing the total asks once and sets both the cache and the label to 0.
        click(muYu.findViewById(R.id.act_muyu_tvTotalClear));
        assertEquals("您确定清零累计功德？", dialogText(R.id.layout_double_tip_dialog_content));
        click(dialog().findViewById(R.id.layout_double_tip_dialog_commit));
        assertEquals(0, cache.getTotalGongDe());
        assertEquals("0", text(muYu, R.id.act_muyu_tvTotalGongDe));
    }

    @Test
    public void bulletCommentsFloatAcrossWhileSwitchedOn() {
        NianZhuActivity.startActivity(host);
        NianZhuActivity nianZhu = launched(host, NianZhuActivity.class);
        ViewGroup dm = nianZhu.findViewById(R.id.act_nianzhu_dmView);
        List<String> added = new ArrayList<>();
        List<Float> leftAt = new ArrayList<>();
        // Records the text of each bullet added, and the right edge (translationX plus width) of
        // each bullet removed, to tell where it was when it left.
        dm.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                leftAt.add(child.getTranslationX() + child.getWidth());
            }
        });
        tick(2000);
        // The first three bullets appear in list order within two seconds.
        assertEquals(List.of("恭喜发财", "身体健康", "万事如意"), added.subList(0, 3));
        tick(8000);
        assertFalse(leftAt.isEmpty());
        // The first bullet removed had its right edge at or left of 0, so it crossed the whole
        // screen first.
        assertTrue(leftAt.get(0) <= 0);

        // With the switch off no bullet is added over 10 seconds and the container is empty.
        cache.setTanMuSwitch(false);
        int shown = added.size();
        tick(10_000);
        assertEquals(shown, added.size());
        assertEquals(0, dm.getChildCount());
    }

    @Test
    public void aCounterTypeCountsAndSavesItsDayThroughTheServer() {
        // Restores the default io scheduler so network calls leave the main thread while idleUntil
        // runs the looper.
        RxJavaPlugins.setIoSchedulerHandler(null);
        TestSupport.server();
        TestSupport.login("13900004404");
        InsertUpdateJiShuTypeRequest request = new InsertUpdateJiShuTypeRequest();
        request.id = 0L;
        request.name = "心经";
        request.des = "";
        // One-element array so the subscribe lambda can hand back the created type.
        JiShuType[] type = new JiShuType[1];
        MYEnpcryptionRetrofitWrapper.getInstance().insertOrUpdateUserJishuType(request).subscribe(t -> type[0] = t);
        TestSupport.idleUntil(() -> type[0] != null);

        for (int visit = 1; visit <= 2; visit++) {
            MuYuActivity.startActivity(host, type[0]);
            MuYuActivity muYu = launched(host, MuYuActivity.class);
            assertEquals("心经", text(muYu, R.id.act_muyu_tvTitle));
            click(muYu.findViewById(R.id.act_muyu_llClick));
            click(muYu.findViewById(R.id.act_muyu_llClick));
            // The title counts what this type has had so far, two taps per visit, so visit 2 shows
            // "日 4    总 4".
            assertEquals("日 " + (2 * visit) + "    总 " + (2 * visit), text(muYu, R.id.act_muyu_tvTitleNumber));
            // Backing out is what sends the count to the server; the list is then fetched again to
            // read it.
            muYu.onBackPressed();
            TestSupport.idleUntil(muYu::isFinishing);
            List<JiShuType> types = new ArrayList<>();
            MYEnpcryptionRetrofitWrapper.getInstance().getUserJishuTypeList("1", "20").subscribe(types::addAll);
            TestSupport.idleUntil(() -> !types.isEmpty());
            // Swaps in the fresh copy so the next visit starts from the server's counts.
            type[0] = types.stream().filter(t -> t.id.equals(type[0].id)).findFirst().get();
            assertEquals(2L * visit, (long) type[0].todayNumber);
        }
        List<JiShuTypeDayRecord> records = new ArrayList<>();
        MYEnpcryptionRetrofitWrapper.getInstance().getUserJishuTypeDayRecordList(String.valueOf(type[0].id), "1", "10")
                .subscribe(records::addAll);
        TestSupport.idleUntil(() -> !records.isEmpty());
        // Both visits fall on one day, so they add into a single record of 4.
        assertEquals(1, records.size());
        assertEquals(4L, (long) records.get(0).number);
    }

    private static View row(RecyclerView rv, int n) {
        // Measuring at 1080 by 4000 and laying out creates view holders for the rows that fit; a
        // row outside that height has no holder and the lookup gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Titles of the cached bullet texts in their saved order.
     */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        cache.getTanMus().forEach(t -> out.add(t.title));
        return out;
    }
}
