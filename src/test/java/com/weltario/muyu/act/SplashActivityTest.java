/*
 * Robolectric test of the launch flow. Launching the splash closes it and starts the main screen
 * with the splash ad opened over it. The main screen's two tabs then show the index fragment
 * first, and a tap switches to the counting fragment.
 */
package com.weltario.muyu.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.weltario.muyu.R;
import com.weltario.muyu.TestSupport;
import com.weltario.muyu.frag.IndexFragment;
import com.weltario.muyu.frag.JiShuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensMainWithBothTabsAndTheSplashAdOverIt() {
        // Starts the stub server and sets the base URL before any activity makes a request.
        TestSupport.server();
        // setup() runs the activity through resume, and by then the splash has already finished
        // and queued both starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        ShadowActivity shadow = shadowOf(splash);
        // The most recently started comes first: the splash ad is opened over the main screen.
        assertEquals(SplashRepeatActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Robolectric does not launch started intents, so the main screen is built directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragments come back in the order they were added: index at 0, counting at 1.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof IndexFragment);
        assertTrue(fragments.get(1) instanceof JiShuFragment);
        assertTrue(fragments.get(0).isVisible());
        assertFalse(fragments.get(1).isVisible());

        // Tapping the counting tab must swap which fragment is visible and mark the tab as
        // selected.
        main.findViewById(R.id.act_main_tab_jishu).performClick();
        assertFalse(fragments.get(0).isVisible());
        assertTrue(fragments.get(1).isVisible());
        assertTrue(main.findViewById(R.id.act_main_tab_jishu).isSelected());
    }
}
