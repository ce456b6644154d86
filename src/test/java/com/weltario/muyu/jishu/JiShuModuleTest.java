/*
 * Tests the counter tab, found as the second fragment of MainActivity, and the screens it opens:
 * adding and renaming types, day records, counting with the wooden fish, and the expansion
 * screen's payment flow. Each test logs in a fresh phone number and seeds types and records either
 * through the client wrapper or by editing the server's stored objects reflectively. Every
 * activity is built through open(), which records its controller so tearDown destroys them in
 * reverse order. Screens the tab starts are followed with startNext, which reads intents only from
 * the latest MainActivity.
 */
package com.weltario.muyu.jishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.weltario.muyu.TestSupport.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltario.muyu.MApp;
import com.weltario.muyu.R;
import com.weltario.muyu.TestSupport;
import com.weltario.muyu.act.MainActivity;
import com.weltario.muyu.act.gongde.MuYuActivity;
import com.weltario.muyu.act.jishu.JiShuTypeDayRecordActivity;
import com.weltario.muyu.act.jishu.KuoRongActivity;
import com.weltario.muyu.act.jishu.NewUpdateJiShuTypeActivity;
import com.weltario.muyu.bean.jishu.JiShuType;
import com.weltario.muyu.bean.reward.Rewardinfo;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.MYRetrofitUtil;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRecordRequest;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRequest;
import com.weltario.muyu.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;


/** The counter tab and its screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class JiShuModuleTest {
    /**
     * Static, so numbering carries across tests in one run: the first phone is 13700000001. Past
     * 9999, %04d gives five digits and a twelve-digit number.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    /**
     * Controllers in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String phone;
    /**
     * Replaced by every openTab call; startNext and waitForCommon read this activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        phone = "1370000" + String.format("%04d", PHONES.incrementAndGet());
        // Sounds are placeholders that the shadow player cannot read on its own.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        TestSupport.enableClicks();
    }

    /** Destroys what a test opened, so its screens leave the RxBus. */
    @After
    public void tearDown() {
        // Reverse order destroys screens before the ones that started them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /**
     * A null intent is passed for MainActivity. Every screen is recorded before it is returned, so
     * tearDown reaches it even if the test fails later.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // idleUntil is called here with a condition that already holds; this file uses that form
        // after each step that posts work.
        TestSupport.idleUntil(() -> true);
        return controller.get();
    }

    @Test
    public void emptyViewWhenLoggedOutOrWithoutTypesAndPullRefreshShowsNewOnes() throws Exception {
        View loggedOut = openTab();
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.frag_jishu_rlNo).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.frag_jishu_rv).getVisibility());

        TestSupport.login(phone);
        View tab = openTab();
        // A second MainActivity is built after login; the tab stays empty until a type exists.
        TestSupport.idleUntil(() -> tab.findViewById(R.id.frag_jishu_rlNo).getVisibility() == View.VISIBLE);
        addTypes(1);
        // Lays out the window first, so the refresh layout has a size to take the drag.
        layout();
        pullDown(tab.findViewById(R.id.frag_jishu_list_srl));
        RecyclerView rv = tab.findViewById(R.id.frag_jishu_rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, tab.findViewById(R.id.frag_jishu_rlNo).getVisibility());
    }

    /**
     * Eleven types with ten to a page: the first load shows 10, scrolling to the end loads the
     * eleventh, and a second scroll adds nothing.
     */
    @Test
    public void fullPageOfTenLoadsTheNextPageAtTheEnd() throws Exception {
        TestSupport.login(phone);
        // The quota is raised before the eleven inserts, so they stay within the user's maximum.
        setQuota(11);
        addTypes(11);
        View tab = openTab();
        RecyclerView rv = tab.findViewById(R.id.frag_jishu_rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        layout();
        // A scroll far past the end, so the list reaches its last row.
        rv.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 11);
        layout();
        rv.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> true);
        assertEquals(11, rv.getAdapter().getItemCount());
        // The row at position 10 is named from addTypes' loop index, 计数10.
        assertEquals("计数10", rowText(rv, 10, R.id.layout_jishu_type_tvName));
    }

    @Test
    public void addTypeWithinQuotaShowsItInTheList() throws Exception {
        TestSupport.login(phone);
        View tab = openTab();
        // Add is tapped only after the fragment's jiShuCommon field is set.
        waitForCommon();
        tab.findViewById(R.id.frag_jishu_add).performClick();
        NewUpdateJiShuTypeActivity add = startNext(NewUpdateJiShuTypeActivity.class);
        ((EditText) add.findViewById(R.id.act_new_update_jishu_type_et_content)).setText("早课");
        // The clear icon shows once the field holds text.
        assertEquals(View.VISIBLE, add.findViewById(R.id.act_new_update_jishu_type_iv_clear).getVisibility());
        add.findViewById(R.id.act_new_update_jishu_type_tvSave).performClick();
        TestSupport.idleUntil(add::isFinishing);
        RecyclerView rv = tab.findViewById(R.id.frag_jishu_rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("早课", rowText(rv, 0, R.id.layout_jishu_type_tvName));
    }

    @Test
    public void atTheQuotaTheTipOffersExpansion() throws Exception {
        TestSupport.login(phone);
        // Five types fill the default quota of 5.
        addTypes(5);
        View tab = openTab();
        waitForCommon();
        tab.findViewById(R.id.frag_jishu_add).performClick();
        TestSupport.idleUntil(() -> true);
        // peek leaves the queue as it is; at the quota, add starts no screen and shows a tip
        // dialog instead.
        assertNull(shadowOf(main).peekNextStartedActivity());
        dialogView(R.id.layout_double_tip_dialog_commit).performClick();
        assertNotNull(startNext(KuoRongActivity.class));
    }

    @Test
    public void swipeMenuEditsTheNameAndShowsDayRecords() throws Exception {
        TestSupport.login(phone);
        addTypeCountedSeven();
        UserDataCacheManager.getInstance().setPushDate();
        View tab = openTab();
        RecyclerView rv = tab.findViewById(R.id.frag_jishu_rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 1);

        // The first child of row 0's swipe menu opens the edit screen, filled with the current
        // name.
        menuItem(rv, 0).performClick();
        NewUpdateJiShuTypeActivity edit = startNext(NewUpdateJiShuTypeActivity.class);
        assertEquals("修改计数", ((TextView) edit.findViewById(R.id.act_new_update_jishu_type_tvTitle)).getText().toString());
        EditText et = edit.findViewById(R.id.act_new_update_jishu_type_et_content);
        assertEquals("计数0", et.getText().toString());
        et.setText("晚课");
        edit.findViewById(R.id.act_new_update_jishu_type_tvSave).performClick();
        TestSupport.idleUntil(() -> "晚课".equals(rowText(rv, 0, R.id.layout_jishu_type_tvName)));

        // The second child opens the day records for the renamed type.
        menuItem(rv, 1).performClick();
        JiShuTypeDayRecordActivity records = startNext(JiShuTypeDayRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.act_jishu_type_day_record_rv);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("晚课", ((TextView) records.findViewById(R.id.act_jishu_type_day_record_tvTitle)).getText().toString());
        // Today's date in the default time zone, formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), rowText(list, 0, R.id.layout_jishu_day_record_tvDate));
        assertEquals("7", rowText(list, 0, R.id.layout_jishu_day_record_tvNumber));
    }

    @Test
    public void aTypeLastCountedOnAnEarlierDayShowsNoneToday() throws Exception {
        TestSupport.login(phone);
        JiShuType type = addTypeCountedSeven();
        for (Object stored : (List<?>) field(TestSupport.server(), "counterTypes")) {
            // Matches by Object.equals, so the stored id must have the same boxed type as
            // JiShuType.id.
            if (type.id.equals(field(stored, "id"))) {
                // Moves the stored type's last count date to an earlier day, so the row shows 0
                // for today while the total stays 7.
                TestSupport.setField(stored, "lastGongdeDatetag", "2000-01-01");
            }
        }
        View tab = openTab();
        RecyclerView rv = tab.findViewById(R.id.frag_jishu_rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("今日：0", rowText(rv, 0, R.id.layout_jishu_type_tvToday));
        assertEquals("总计：7", rowText(rv, 0, R.id.layout_jishu_type_tvTotal));
    }

    @Test
    public void countingWithTheWoodenFishUpdatesTheRow() throws Exception {
        TestSupport.login(phone);
        addTypes(1);
        View tab = openTab();
        RecyclerView rv = tab.findViewById(R.id.frag_jishu_rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        layout();
        // The row's wooden fish view opens MuYuActivity for that type.
        row(rv, 0).findViewById(R.id.layout_jishu_type_tvMuYu).performClick();
        MuYuActivity muYu = startNext(MuYuActivity.class);
        for (int i = 0; i < 3; i++) {
            muYu.findViewById(R.id.act_muyu_llClick).performClick();
            TestSupport.idleUntil(() -> true);
        }
        muYu.findViewById(R.id.act_muyu_iv_back).performClick();
        // Three taps, then back: the row shows 3 for today and 3 in total.
        TestSupport.idleUntil(() -> "今日：3".equals(rowText(rv, 0, R.id.layout_jishu_type_tvToday)));
        assertEquals("总计：3", rowText(rv, 0, R.id.layout_jishu_type_tvTotal));
    }

    @Test
    public void expandAsksForTheAgreementThenAlipayAnswersUnpaid() throws Exception {
        TestSupport.login(phone);
        addTypes(2);
        KuoRongActivity kuoRong = openKuoRong();
        // The account id line must be the label followed by digits only.
        assertTrue(((TextView) kuoRong.findViewById(R.id.act_kuo_rong_tvId)).getText().toString().matches("账户id：\\d+"));
        assertEquals("计数可用总量：5", ((TextView) kuoRong.findViewById(R.id.act_kuo_rong_tvTotalNumber)).getText().toString());
        assertEquals("计数已使用量：2", ((TextView) kuoRong.findViewById(R.id.act_kuo_rong_tvUseNumber)).getText().toString());
        // The llBao payment option is selected when the screen opens.
        assertTrue(kuoRong.findViewById(R.id.act_kuo_rong_action_llBao).isSelected());

        tier(kuoRong, 0).performClick();
        // Without the agreement ticked, tapping a tier makes no order and shows a tip dialog.
        assertNull(field(kuoRong, "rewardinfo"));
        // Confirming the tip ticks the agreement and goes on to create the order.
        dialogView(R.id.layout_double_tip_dialog_commit).performClick();
        assertTrue(((CheckBox) kuoRong.findViewById(R.id.act_kuo_rong_cb_agree)).isChecked());
        TestSupport.idleUntil(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server still reports the order as unpaid.
        assertUnpaid((Rewardinfo) field(kuoRong, "rewardinfo"));
    }

    @Test
    public void weChatNotInstalledTakesNoPayment() throws Exception {
        TestSupport.login(phone);
        KuoRongActivity kuoRong = openKuoRong();
        kuoRong.findViewById(R.id.act_kuo_rong_action_wx).performClick();
        assertTrue(kuoRong.findViewById(R.id.act_kuo_rong_action_wx).isSelected());
        ((CheckBox) kuoRong.findViewById(R.id.act_kuo_rong_cb_agree)).setChecked(true);
        // With WeChat selected and the agreement ticked, the third tier creates an order at once.
        tier(kuoRong, 2).performClick();
        TestSupport.idleUntil(() -> field(kuoRong, "rewardinfo") != null);
        Rewardinfo order = (Rewardinfo) field(kuoRong, "rewardinfo");
        // WeChat orders carry payType 2.
        assertEquals(2, order.payType.intValue());
        assertFalse(MApp.getInstance().getWxapi().isWXAppInstalled());
        assertUnpaid(order);
        // No toast: with WeChat absent, the order is created but no payment starts.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatCancelComesBackThroughThePayEntry() {
        TestSupport.login(phone);
        openKuoRong();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        // PayResp.toBundle writes the response into the extras that launch the pay entry.
        resp.toBundle(extras);
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent().putExtras(extras));
        // The SDK takes intents only from an installed WeChat, so the answer is handed on here.
        entry.onResp(resp);
        TestSupport.idleUntil(() -> true);
        assertEquals("支付被取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    // ---- helpers ----

    private View openTab() {
        main = open(MainActivity.class, null);
        // The tab click adds the counter fragment; index 1 relies on it being the second fragment
        // added.
        main.findViewById(R.id.act_main_tab_jishu).performClick();
        TestSupport.idleUntil(() -> true);
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private void waitForCommon() {
        // jiShuCommon is set once the fragment's shared data has loaded.
        Object fragment = main.getSupportFragmentManager().getFragments().get(1);
        TestSupport.idleUntil(() -> field(fragment, "jiShuCommon") != null);
    }

    private KuoRongActivity openKuoRong() {
        // Opens a new MainActivity each time, then follows the expansion link from its tab.
        openTab().findViewById(R.id.frag_jishu_tvKuoRong).performClick();
        KuoRongActivity kuoRong = startNext(KuoRongActivity.class);
        TestSupport.idleUntil(() -> field(kuoRong, "jiShuCommon") != null);
        return kuoRong;
    }

    private View tier(KuoRongActivity kuoRong, int position) {
        RecyclerView config = kuoRong.findViewById(R.id.act_kuo_rong_config);
        // The expansion screen's own window is laid out, not the main one.
        layout(kuoRong);
        return row(config, position);
    }

    private <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails unless MainActivity's next started intent targets the expected class; the same
        // intent, extras included, is used to build the screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private void layout() {
        layout(main);
    }

    /** A small screen, so that ten rows overflow the list. */
    private static void layout(Activity activity) {
        // The whole decor view is measured and laid out, so every RecyclerView in the window binds
        // its visible rows.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 480);
    }

    private View row(RecyclerView rv, int position) {
        layout((Activity) rv.getContext());
        // findViewHolderForAdapterPosition gives null for a row outside the 480-pixel window,
        // which throws here; rowText scrolls first for that reason.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(RecyclerView rv, int position, int id) {
        // Scrolling first lets far rows, such as position 10 in the paging test, get a view holder
        // at the next layout.
        rv.scrollToPosition(position);
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    private View menuItem(RecyclerView rv, int index) {
        // Always row 0's swipe menu; the index picks the child, 0 for edit and 1 for day records
        // in these tests.
        ViewGroup menu = row(rv, 0).findViewById(R.id.swipe_right);
        return menu.getChildAt(index);
    }

    private static View dialogView(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that are no longer showing are skipped, so an earlier dismissed dialog with
            // the same view is never returned.
            View view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no dialog showing that view");
    }

    /**
     * Drags the list down as a finger would; the spinner's settle animation, which then tells the
     * listener, is not drawn under Robolectric, so the listener is told here.
     */
    private static void pullDown(SwipeRefreshLayout srl) throws Exception {
        // All events share one timestamp. The finger goes down at y 10, moves in steps of 10 from
        // 20 to 470, and lifts at 470, a 460-pixel drag.
        long t = SystemClock.uptimeMillis();
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int y = 20; y <= 470; y += 10) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 470, 0));
        // The drag must be long enough for the spinner to enter the refreshing state.
        assertTrue(srl.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) field(srl, SwipeRefreshLayout.class, "mListener")).onRefresh();
    }

    /** Saves count new types named 计数0, 计数1, ... through the client; returns the first. */
    private static JiShuType addTypes(int count) {
        JiShuType first = null;
        for (int i = 0; i < count; i++) {
            InsertUpdateJiShuTypeRequest request = new InsertUpdateJiShuTypeRequest();
            // Every request carries id 0 and an empty description; the name is 计数 plus the loop
            // index.
            request.id = 0L;
            request.name = "计数" + i;
            request.des = "";
            JiShuType type = (JiShuType) TestSupport.answer(MYEnpcryptionRetrofitWrapper.getInstance().insertOrUpdateUserJishuType(request));
            // A count of 0 returns null.
            first = first == null ? type : first;
        }
        return first;
    }

    /** One new type, with today's record of 7 saved through the client. */
    private static JiShuType addTypeCountedSeven() {
        JiShuType type = addTypes(1);
        InsertUpdateJiShuTypeRecordRequest record = new InsertUpdateJiShuTypeRecordRequest();
        record.typeid = type.id;
        record.number = 7;
        // Records 7 for the new type through the client.
        TestSupport.answer(MYEnpcryptionRetrofitWrapper.getInstance().insertOrUpdateUserJishuTypeRecord(record));
        return type;
    }

    private static void assertUnpaid(Rewardinfo order) {
        // The server's refusal comes back from TestSupport.answer as an APIException, not as a
        // throw; a paid order would return something else and fail the cast.
        Object answer = TestSupport.answer(MYEnpcryptionRetrofitWrapper.getInstance().getRewardRecordDetail(String.valueOf(order.id), order.payType));
        assertEquals("订单未支付", ((MYRetrofitUtil.APIException) answer).message);
    }

    /** Billing stays unpaid, so more counters than the default 5 come only from the server's store. */
    private void setQuota(long max) {
        // The user entry keyed by this phone exists only after login, so setQuota must follow
        // TestSupport.login.
        TestSupport.setField(((Map<?, ?>) field(TestSupport.server(), "usersByPhone")).get(phone), "nameMaxNumber", max);
    }
}
