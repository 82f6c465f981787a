/*
 * Checks AppAdsActivity under Robolectric. An app registered as installed is launched directly,
 * and an app with no launcher activity opens its store page in a new task. Every entry in the list
 * opens a different target, and the heading shows a tip while the back image finishes the screen.
 * JUnit makes a new test object for each test, so each test gets a fresh activity from the field
 * initializer.
 */
package com.cyvaria.signalstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import com.cyvaria.signalstickers.ui.activities.AppAdsActivity;
import com.cyvaria.snwstickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppAdsActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the buttons are
     * attached and clickable.
     */
    AppAdsActivity activity = Robolectric.buildActivity(AppAdsActivity.class).setup().get();

    @Test
    public void installedAppOpensItselfOtherAppsTheirStorePage() {
        // The package manager learns that this component handles MAIN with the LAUNCHER category,
        // which is what makes this app count as installed.
        ComponentName installed = new ComponentName("com.cyvaria.stickerapp", "com.cyvaria.stickerapp.Main");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(installed);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(installed, launcher);

        activity.stickerLoveButton.performClick();
        // The first intent started after the click must name the registered component itself.
        assertEquals(installed, shadowOf(activity).getNextStartedActivity().getComponent());

        // No launcher activity is registered for this entry, so it falls back to a market details
        // URI.
        activity.picStarsButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.my.collagemaker", store.getDataString());
        // The mask checks only the NEW_TASK bit, so other flags on the intent do not fail the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void eachOfTheFifteenEntriesOpensItsOwnPackage() {
        // The entries are all children of stickerLoveButton's parent, so any extra child in that
        // container is counted too.
        ViewGroup entries = (ViewGroup) activity.stickerLoveButton.getParent();
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).performClick();
            // Nothing is registered as installed in this test, so each click yields a store URI.
            // The set merges duplicates, and a size of 15 means 15 different targets.
            opened.add(shadowOf(activity).getNextStartedActivity().getDataString());
        }
        assertEquals(15, opened.size());
    }

    @Test
    public void headingShowsTipAndBackImageGoesBack() {
        activity.adsText.performClick();
        // Only the start of the toast text is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Tips: "));
        activity.findViewById(R.id.imBack).performClick();
        // isFinishing is true only if the back click called finish().
        assertTrue(activity.isFinishing());
    }
}
