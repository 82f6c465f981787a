/*
 * Walks the app as a user would and saves each screen as a PNG under target/screens, using
 * Robolectric's native graphics on a fixed 360x640dp xhdpi screen. The screens are the launcher's
 * splash, the pack list after the splash delay, the first pack's details, the add sheet from the
 * second row, and the more-apps list. open() builds each next screen from the intent the previous
 * one started. settle() gives background image loading time to post before save() draws the view.
 */
package com.cyvaria.signalstickers;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sheet.AddPackBottomSheet;

import com.cyvaria.snwstickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher does and saves a picture of each screen under target/screens.
 * Not part of the default test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the intent a launcher would send, and its component names the splash.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(intent);
        save(splash.getWindow().getDecorView(), "1-splash");

        // Moves the main looper clock on by 2.5 s so the splash starts the list.
        ShadowLooper.idleMainLooper(2500, MILLISECONDS);
        Activity list = open(shadowOf(splash).getNextStartedActivity());
        save(list.getWindow().getDecorView(), "2-pack-list");

        RecyclerView packs = list.findViewById(R.id.pack_list);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        save(open(shadowOf(list).getNextStartedActivity()).getWindow().getDecorView(), "3-pack-details");

        packs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.addToWhatsApp).performClick();
        settle();
        save(AddPackBottomSheet.instance.getDialog().getWindow().getDecorView(), "4-add-sheet");
        AddPackBottomSheet.instance.dismiss();

        list.findViewById(R.id.more_apps).performClick();
        save(open(shadowOf(list).getNextStartedActivity()).getWindow().getDecorView(), "5-more-apps");
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so open() handles explicit intents only; an
        // implicit one has a null component and fails here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed through, so extras such as the chosen pack reach the activity.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets Glide's threads decode and post their images. */
    static void settle() throws InterruptedException {
        // Twenty rounds of idling plus a 50 ms sleep give background threads about one second in
        // total to post results; anything posted later is missed.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    static void save(View view, String name) throws Exception {
        // The view must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens under the working directory if needed; the result is ignored
        // because an existing folder also returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
