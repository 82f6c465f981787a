/*
 * Runnable that opens the pack list from the splash screen and then triggers the splash's
 * back-press handling.
 */
package app.splash;

import android.content.Intent;

import com.cyvaria.signalstickers.ui.activities.Splash;
import com.cyvaria.signalstickers.ui.activities.StickerPacksList;

public class SplashNavigator implements Runnable {
    public final Splash splash;

    public SplashNavigator(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, StickerPacksList.class));
        splash.onBackPressed();
    }
}
