package com.weltario.muyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.resp.LoginResp;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.Observable;

import server.StubServer;

/** The stub server shared by the tests, and waiting for answers that arrive on the main looper. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the stub server once, on a free port of 127.0.0.1, and points the app at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("muyu.baseUrl", "http://127.0.0.1:" + server.getPort() + "/");
        }
        return server;
    }

    /**
     * ButterKnife's click debounce is a static flag re-armed through the main looper, which
     * Robolectric clears between tests: each test starts with clicks enabled.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        declared(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
    }

    /** A private field's value, declared in the object's own class. */
    public static Object field(Object target, String name) {
        return field(target, target.getClass(), name);
    }

    /** A private field's value, declared in the given class. */
    public static Object field(Object target, Class<?> type, String name) {
        try {
            return declared(type, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a private field declared in the object's own class, such as the stub server's stored state. */
    public static void setField(Object target, String name, Object value) {
        try {
            declared(target.getClass(), name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Subscribes and runs the main looper until the call answers: its value, or its error. */
    public static Object answer(Observable<?> call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.subscribe(answer::set, answer::set);
        idleUntil(() -> answer.get() != null);
        return answer.get();
    }

    /** Logs in through the server's sign-in: asks for a code, reads it off the server, logs in, stores the answer. */
    public static void login(String phone) {
        StubServer stubServer = server();
        answer(MYEnpcryptionRetrofitWrapper.getInstance().sendLoginCode(phone));
        Object answer = answer(MYEnpcryptionRetrofitWrapper.getInstance().login(phone, stubServer.lastCode(phone)));
        if (!(answer instanceof LoginResp)) {
            fail("login failed: " + answer);
        }
        UserDataCacheManager.getInstance().saveLoginInfo((LoginResp) answer);
    }
}
