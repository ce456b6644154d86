/*
 * Robolectric tests of phone login against the stub server. openAndSendCode reaches the login
 * screen through CommonBizUtils.isLogin, types the phone and waits for the code dialog. enterCode
 * fills in that dialog and submits it. The first test logs in with the code the server prints and
 * checks the stored session and the index screen's merit. The second test checks that an empty
 * phone and a wrong code are both refused.
 */
package com.weltario.muyu.act.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.weltario.muyu.R;
import com.weltario.muyu.TestSupport;
import com.weltario.muyu.act.MainActivity;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.req.UpdateUserGongDeRequest;
import com.weltario.muyu.utils.CommonBizUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Opens the login screen the way a login link does, asks for a code and returns the code dialog. */
    private LoginActivity openAndSendCode(String phone) throws ReflectiveOperationException {
        TestSupport.server();
        // Clicks are enabled again because an earlier test may have left the debounce flag off.
        TestSupport.enableClicks();
        // isLogin with nobody logged in starts LoginActivity from this activity, and that intent
        // is reused so the login screen opens as it would from a real link.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(CommonBizUtils.isLogin(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.act_login_etPhone)).setText(phone);
        login.findViewById(R.id.act_login_tvSendCode).performClick();
        // The code dialog shows only after the server has answered the send-code request.
        TestSupport.idleUntil(() -> codeDialog() != null);
        return login;
    }

    private static Dialog codeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing and has the commit button counts, so older or unrelated
        // dialogs are ignored.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.layout_code_dialog_commit) != null ? dialog : null;
    }

    private static void enterCode(String code) {
        Dialog dialog = codeDialog();
        ((EditText) dialog.findViewById(R.id.layout_tip_dialog_et_content)).setText(code);
        dialog.findViewById(R.id.layout_code_dialog_commit).performClick();
    }

    @Test
    public void theCodePrintedByTheServerLogsInAndTheIndexShowsTheServersMerit() throws Exception {
        // Logs in once to store merit of 21 today and 321 in total on the server for this phone,
        // then logs out locally so the login screen starts from a logged-out cache.
        TestSupport.login("13800001111");
        UpdateUserGongDeRequest merit = new UpdateUserGongDeRequest();
        merit.todayGongde = 21;
        merit.totalGongde = 321;
        TestSupport.answer(MYEnpcryptionRetrofitWrapper.getInstance().updateUserGongDeInfo(merit));
        UserDataCacheManager.getInstance().logoutAndClearUserInfo();

        // System.out is captured only while the code is sent, because the stub server prints the
        // code there; finally restores the console even if sending fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        LoginActivity login;
        try {
            login = openAndSendCode("13800001111");
        } finally {
            System.setOut(console);
        }
        // Reads the six-digit code out of the captured output, as a user would read it from the
        // message.
        Matcher sms = Pattern.compile("SMS code for 13800001111: (\\d{6})").matcher(printed.toString());
        assertTrue(sms.find());

        enterCode(sms.group(1));
        // A successful login closes the login screen.
        TestSupport.idleUntil(login::isFinishing);
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        assertTrue(cache.isLogin());
        assertFalse(cache.getToken().isEmpty());
        // The expected nickname uses the phone's last four digits: 13800001111 gives 用户1111.
        assertEquals("用户1111", cache.getUserInfo().nickname);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView gongde = main.findViewById(R.id.frag_index_tvGongde);
        // Merit loads from the server after the screen opens, so the looper runs until the label
        // shows the total stored earlier.
        TestSupport.idleUntil(() -> "累计功德：321".equals(gongde.getText().toString()));
        assertEquals("用户1111", ((TextView) main.findViewById(R.id.frag_index_tvName)).getText().toString());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        TestSupport.server();
        // Built without an intent; the empty-phone check fires on the click before any request is
        // made.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.act_login_tvSendCode).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        login = openAndSendCode("13800002222");
        String code = TestSupport.server().lastCode("13800002222");
        // Picks a code that is certain to differ from the real one.
        enterCode(code.equals("000000") ? "111111" : "000000");
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the login screen open and leaves the cache logged out.
        assertFalse(login.isFinishing());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        // The server still holds a code for the phone after the wrong attempt.
        assertNotNull(TestSupport.server().lastCode("13800002222"));
    }
}
