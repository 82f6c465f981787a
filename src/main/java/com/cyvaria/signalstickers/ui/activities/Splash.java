/*
 * Shows the launch screen with a version label and, after a fixed delay, runs SplashNavigator on
 * the main thread.
 */
package com.cyvaria.signalstickers.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.SplashNavigator;

import com.cyvaria.snwstickers.R;

public class Splash extends AppCompatActivity {

    public TextView versionText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        versionText = findViewById(R.id.appVersion);
        versionText.setText("Version 1.3");

        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // here; the delay is 2500 milliseconds.
        new Handler().postDelayed(new SplashNavigator(this), 2500);
    }
}
