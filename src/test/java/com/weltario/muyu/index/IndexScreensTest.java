/*
 * Opens each screen reachable from the first tab directly with Robolectric.buildActivity, not
 * through MainActivity, and checks what it shows and what its buttons do. Each test that logs in
 * uses a phone number no other test here uses. Lists are read by laying a RecyclerView out on a
 * tall canvas and collecting its visible texts in view order. The donor ranking test edits the
 * server's order objects through TestSupport's reflective field helpers to mark orders paid.
 */
package com.weltario.muyu.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.muyu.R;
import com.weltario.muyu.TestSupport;
import com.weltario.muyu.act.SplashActivity;
import com.weltario.muyu.act.gongde.GongDeRankingActivity;
import com.weltario.muyu.act.user.AboutActivity;
import com.weltario.muyu.act.user.FeedbackActivity;
import com.weltario.muyu.act.user.MemberActivity;
import com.weltario.muyu.act.user.UserSetActivity;
import com.weltario.muyu.act.user.WebYXActivity;
import com.weltario.muyu.bean.reward.Rewardinfo;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens the first tab opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class IndexScreensTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.server();
        TestSupport.enableClicks();
    }

    /**
     * Idles the main looper before and after the click, so pending work has run and the click's
     * effects can be read.
     */
    private static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a laid-out list, in order. */
    private static List<String> texts(RecyclerView rv) {
        // The 20000-pixel height lets every row of these short lists be bound at once; rows that
        // are never laid out add no text.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(rv, out);
        return out;
    }

    /**
     * Walks depth first in child order. Visibility is tested only on the TextView itself, so a
     * visible TextView inside a GONE parent is still collected.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void userSetShowsTheUserAndLogsOut() {
        TestSupport.login("13900000611");
        UserSetActivity activity = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        assertEquals("用户0611", ((TextView) activity.findViewById(R.id.act_user_set_tvName)).getText().toString());
        tap(activity, R.id.act_user_set_tvLogout);
        // Logging out clears the cache's login flag, finishes the screen and starts
        // SplashActivity.
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rankingListsUsersByMeritFromTheServer() {
        TestSupport.login("13900000612");
        // Logs in two users in turn and sends each a total, so the ranking holds 8000 above 7000.
        IndexFragmentTest.sendMerit(1, 7000);
        TestSupport.login("13900000613");
        IndexFragmentTest.sendMerit(1, 8000);
        GongDeRankingActivity activity = Robolectric.buildActivity(GongDeRankingActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.act_gongde_ranking_rv);
        // At least two, since the list may also hold users that other tests sent to the server.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() >= 2);
        List<String> texts = texts(rv);
        int high = texts.indexOf("用户0613");
        // If 用户0612 were missing, indexOf gives -1 and high < -1 fails, so both names must be
        // present in this order.
        assertTrue(high >= 0 && high < texts.indexOf("用户0612"));
        // Relies on the merit label being the next visible text after the name in a row.
        assertEquals("功德：8000", texts.get(high + 1));
    }

    @Test
    public void rewardListsAmountsAndAlipayAnswersUnpaid() {
        TestSupport.login("13900000614");
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        RecyclerView config = activity.findViewById(R.id.act_member_rv_config);
        List<String> amounts = texts(config);
        assertEquals("5", amounts.get(0));
        // Twelve visible texts across all laid-out rows, not necessarily twelve rows.
        assertEquals(12, amounts.size());
        config.getChildAt(0).performClick();
        // The first amount, with the default payment option selected, ends in the failure toast.
        TestSupport.idleUntil(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat is not installed: the order is sent to no one and nothing is paid.
        tap(activity, R.id.act_member_action_wx);
        // Cleared so the null check below sees only toasts raised after this point.
        ShadowToast.reset();
        config.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog shows while the WeChat order is made and closes with no toast, and the
        // cache's reward flag stays false.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(UserDataCacheManager.getInstance().isReward());
    }

    @Test
    public void donorRankingListsPaidRewardsLargestFirstWithoutExpansions() {
        TestSupport.login("13900000616");
        List<Long> ids = new ArrayList<>();
        for (Observable<Rewardinfo> order : Arrays.asList(
                MYEnpcryptionRetrofitWrapper.getInstance().createRewardRecord(5.0, 1),
                MYEnpcryptionRetrofitWrapper.getInstance().createRewardRecord(50.0, 1),
                MYEnpcryptionRetrofitWrapper.getInstance().createRewardRecordMore(100.0, 1))) {
            // TestSupport.answer returns the reply as Object; each order's id is collected to find
            // it on the server.
            ids.add(((Rewardinfo) TestSupport.answer(order)).id);
        }
        // Billing never pays: the server's orders are marked paid here.
        for (Object order : (List<?>) TestSupport.field(TestSupport.server(), "orders")) {
            if (ids.contains(TestSupport.field(order, "id"))) {
                // Sets status to 1 on just the three orders created above.
                TestSupport.setField(order, "status", 1);
            }
        }
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.act_member_rv_ranking);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        List<String> texts = texts(rv);
        // indexOf matches whole strings, so 5元 and 50元 are found separately; the larger amount
        // must come first.
        assertTrue(texts.indexOf("50元") >= 0 && texts.indexOf("50元") < texts.indexOf("5元"));
        // The order made through createRewardRecordMore does not appear in this list.
        assertFalse(texts.contains("100元"));
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        TestSupport.login("13900000615");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty submit raises a toast and keeps the screen open.
        tap(activity, R.id.act_feedback_tvSubmit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.act_feedback_etContent)).setText("木鱼声音很好听");
        tap(activity, R.id.act_feedback_tvSubmit);
        // With text entered, the screen finishes once the server replies.
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensTheAgreement() {
        // Runs with no login.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.act_about_tvName)).getText().toString());
        assertEquals("版本：1.0.0", ((TextView) activity.findViewById(R.id.act_about_tvVersion)).getText().toString());
        tap(activity, R.id.act_about_tvAgreement);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebYXActivity.class.getName(), intent.getComponent().getClassName());
        // The agreement link starts WebYXActivity with the title passed as an extra.
        assertEquals("用户协议", intent.getStringExtra("title"));
    }
}
