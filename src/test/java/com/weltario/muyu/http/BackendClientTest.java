/*
 * Robolectric tests of how the app's client handles server refusals. A token the server doesn't
 * know makes a call fail with CODE_TOKEN_INVALID, clears the cached session and starts the login
 * screen. Going past the server's limit on counting types comes back as an APIException that
 * carries the server's message.
 */
package com.weltario.muyu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weltario.muyu.TestSupport;
import com.weltario.muyu.act.user.LoginActivity;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRequest;
import com.weltario.muyu.http.resp.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {

    @Test
    public void aBadTokenLogsOutAndOpensLogin() {
        TestSupport.server();
        // A token the server never issued, saved as if it came from a real login.
        LoginResp stale = new LoginResp();
        stale.token = "no-such-token";
        UserDataCacheManager.getInstance().saveLoginInfo(stale);

        Object error = TestSupport.answer(MYEnpcryptionRetrofitWrapper.getInstance().getUserGongDeInfo());
        // Runs whatever the error handling queued on the main looper, such as the logout and the
        // start of the login screen, before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MYRetrofitUtil.CODE_TOKEN_INVALID, ((MYRetrofitUtil.APIException) error).code);
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertEquals("", UserDataCacheManager.getInstance().getToken());
        // The login screen is started from the application, so its intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void insertingPastTheQuotaIsRefusedWithTheServersMessage() {
        TestSupport.login("13800003333");
        Object last = null;
        // Six inserts with id 0, each asking for a new type; the server allows five, so only the
        // sixth answer is the refusal.
        for (int i = 1; i <= 6; i++) {
            InsertUpdateJiShuTypeRequest request = new InsertUpdateJiShuTypeRequest();
            request.id = 0L;
            request.name = "计数" + i;
            last = TestSupport.answer(MYEnpcryptionRetrofitWrapper.getInstance().insertOrUpdateUserJishuType(request));
        }
        assertTrue(last instanceof MYRetrofitUtil.APIException);
        // The server's text reaches the caller unchanged in APIException.message.
        assertEquals("计数数量已达上限5个，请扩容", ((MYRetrofitUtil.APIException) last).message);
    }
}
