/*
 * Checks the launch path. The launcher intent must target Splash, and the splash must show
 * "Version 1.3". StickerPacksList must not have started after 2.4 s of main-looper time but must
 * start by 2.5 s, and the splash must be finishing by then.
 */
package com.cyvaria.signalstickers;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cyvaria.signalstickers.ui.activities.Splash;
import com.cyvaria.signalstickers.ui.activities.StickerPacksList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashShowsVersionThenOpensPackListAfterTwoAndAHalfSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertEquals("Version 1.3", splash.versionText.getText().toString());

        // This stops just short of the delay, so nothing has started and the splash is still open.
        ShadowLooper.idleMainLooper(2400, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The remaining 100 ms brings the total to 2500 ms, the splash's delay.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StickerPacksList.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so pressing back from the list does not return to it.
        assertTrue(splash.isFinishing());
    }
}
