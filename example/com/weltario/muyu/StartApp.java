/*
 * Drives the app through a scripted session under Robolectric, and it can be run on its own from
 * main. start launches the first screen onto the screens stack, then applies each tap through find
 * and calls settle after each one. settle runs the main looper and keeps the stack in step with
 * the app: it builds each activity the app starts and pops each one that finishes. The top of
 * screens is always the screen in front. showingDialog decides whether a dialog belongs to that
 * screen, and print, find (through window) and save all rely on that answer. lastToast is the only
 * other state carried between calls.
 */
package com.weltario.muyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltario.muyu.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import server.StubServer;

/**
 * Starts the app as a person would: the stub server, then SplashActivity under Robolectric. Taps
 * the views named in -Dtaps in turn (view ids, comma-separated; "id#n" is the id's n-th child,
 * "id=text" types the text, "id=?" asks for it on the console), prints each screen's visible
 * texts and saves the last screen as a PNG at -Dscreenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Stack of activity controllers; peek is the screen in front. start pushes the first entry and
     * settle pops only while more than one remains, so the stack is never empty while the taps
     * run.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * One reader serves every ask call, so lines it has already buffered from standard input stay
     * available to the next prompt.
     */
    private final BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
    /**
     * Text of the last toast printed. A new toast with the same text as the previous one is
     * therefore not printed again.
     */
    private String lastToast;

    /**
     * Runs the test through JUnitCore without an IDE runner, prints the trace of each failure, and
     * exits with 1 if anything failed, else 0.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Robolectric decodes no sound: each plays as a minute of silence.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        StubServer server = StubServer.start(0);
        // Set before the first screen is built, so anything that reads this property during
        // startup already sees the stub's port.
        System.setProperty("muyu.baseUrl", "http://127.0.0.1:" + server.getPort() + "/");
        // setup takes the splash screen through create, start and resume. The screens it starts
        // are only picked up by the settle call that follows.
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
        settle();
        // An unset property gives one empty entry, and "a,,b" gives a blank middle entry; both are
        // skipped by the isBlank check.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isBlank()) {
                continue;
            }
            // The limit of 2 keeps any later "=" in the typed text, so "name=a=b" types "a=b". A
            // tap like "list#2" has no "=" and stays a single element.
            String[] idAndText = tap.trim().split("=", 2);
            View view = find(idAndText[0]);
            // For "id=text" the view must be a TextView or a subclass, or the cast throws. Typing
            // sets the text directly and never clicks.
            if (idAndText.length == 2) {
                ((TextView) view).setText("?".equals(idAndText[1]) ? ask(idAndText[0]) : idAndText[1]);
                System.out.println("> typed into " + idAndText[0]);
            } else {
                System.out.println("> tap " + idAndText[0]);
                view.performClick();
            }
            // Settling after every tap means the next find searches the screen, or the dialog,
            // that this tap produced.
            settle();
        }
        save(System.getProperty("screenshot", "screen.png"));
        server.stop();
    }

    /** Lets answers arrive, opens started screens, closes finished ones, then prints the screen. */
    private void settle() throws InterruptedException {
        // Always runs all 40 rounds. A round either opens started screens, pops one finishing
        // screen, or sleeps 50 ms, so a quiet screen waits about 2 s in total. Answers from
        // background threads land during the sleeps and are run by the next idle.
        for (int round = 0; round < 40; round++) {
            // Runs every task queued on the main looper, including callbacks that background work
            // posted since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            Deque<Intent> started = new ArrayDeque<>();
            // All intents started since the last round are drained first and opened afterwards.
            // Pushing onto started reverses them, so they open in the reverse of the order
            // getNextStartedActivity returns them.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            for (Intent next : started) {
                // An intent with no component, such as one that opens a URL, has no activity class
                // to build, so only its data is printed.
                if (next.getComponent() == null) {
                    System.out.println("> opens " + next.getData());
                    continue;
                }
                // The current top is paused and stopped before the new screen is set up on top, as
                // happens when a real screen is covered.
                screens.peek().pause().stop();
                screens.push(Robolectric.buildActivity(activityClass(next), next).setup());
            }
            // A round that opened screens skips the finishing check, so the new screens' own
            // startup work runs on the next idle first.
            if (!started.isEmpty()) {
                continue;
            }
            // The bottom screen is never popped. A finishing screen above it is destroyed, and the
            // screen beneath it is brought back with restart then resume. At most one screen is
            // popped per round.
            if (screens.size() > 1 && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
            } else {
                Thread.sleep(50);
            }
        }
        System.out.println("== " + screens.peek().get().getClass().getSimpleName());
        print(screens.peek().get().getWindow().getDecorView());
        Dialog dialog = showingDialog();
        if (dialog != null) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
        // Returns the text of the most recent toast shown, or null when none has been shown.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("-- toast: " + toast);
            lastToast = toast;
        }
    }

    /**
     * Loads the activity class named by the intent's component. A name that cannot be loaded fails
     * the whole run with IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first walk. isShown is false when the view or any ancestor is not visible, so a hidden
     * subtree is skipped whole. Empty texts are skipped.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The latest dialog, while it shows over the top screen. */
    private Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // Dialogs are often created with a wrapped context, so wrappers are peeled off until an
        // Activity or a plain Context remains. Only a dialog whose activity is the top screen
        // counts; one left over from a covered screen is ignored.
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == screens.peek().get() ? dialog : null;
    }

    /** The showing dialog's window, else the top screen's. */
    private View window() {
        Dialog dialog = showingDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : screens.peek().get().getWindow().getDecorView();
    }

    /** "id#n" is the n-th child (from 0) of the view with that id, for views that have no id. */
    private View find(String idName) {
        // Only one level is supported: the part after the first "#" must be a plain number, and
        // the view with the id must be a ViewGroup. An index past the last child gives null.
        if (idName.contains("#")) {
            String[] idAndChild = idName.split("#", 2);
            return ((ViewGroup) find(idAndChild[0])).getChildAt(Integer.parseInt(idAndChild[1]));
        }
        Activity activity = screens.peek().get();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // The dialog is searched first when one shows, so its views can be tapped. If the id is
        // not found there, the lookup falls back to the activity's own views.
        View view = window().findViewById(id);
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private String ask(String idName) throws Exception {
        System.out.print("Enter " + idName + ": ");
        System.out.flush();
        // readLine returns null at the end of input, which types an empty string instead of
        // failing.
        String line = console.readLine();
        return line == null ? "" : line.trim();
    }

    /** The top screen, with a showing dialog dimmed over it where its window sits. */
    private void save(String path) throws Exception {
        // The bitmap takes the decor view's laid-out size. A size of zero would make createBitmap
        // throw.
        View screen = screens.peek().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            View view = dialog.getWindow().getDecorView();
            // With the w360dp xhdpi qualifiers the screen is 720x1280 px. A 720x400 bottom dialog
            // is drawn at (0, 880); a centred one is drawn at (0, 440).
            boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
            // Black at alpha 0x99, about 60% opacity, drawn over the whole screen before the
            // dialog.
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - view.getWidth()) / 2f,
                    bottom ? screen.getHeight() - view.getHeight() : (screen.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
