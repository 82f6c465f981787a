/*
 * Screen listing other apps as tappable rows; tapping a row opens that app, or its store page when
 * the app is missing. onCreate inflates the layout, wires the back arrow, tints the status bar and
 * attaches the shared onClick handler to every row. onClick turns the tapped view's id into a
 * package id and hands it to launchPackage, which picks between a launch intent and a market link.
 * The context and activity fields are both set to this in onCreate, and launchPackage depends on
 * activity being set first.
 */
package com.cyvaria.signalstickers.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvaria.snwstickers.R;

public class AppAdsActivity extends AppCompatActivity {

    public Context context;

    /**
     * Set in onCreate; launchPackage calls through this field, so it must not run before onCreate.
     */
    public AppAdsActivity activity;

    public ImageView backButton;

    public TextView adsText;

    /**
     * Fifteen rows, each bound in onCreate to the same onClick method, which tells them apart by
     * view id.
     */
    public LinearLayout waMessageButton, picStarsButton, tapVoiceButton,
            certificateButton, captionPhotosButton, saverCleanerButton, allInOneButton,
            stylishFontButton, reelsSaverButton, instaSaverButton, flowerFrameButton,
            fastBackupButton, textzoAppButton, statusSaverButton, stickerLoveButton;


    // Opens the installed app, or its Play Store page when it is not installed.
    public final void launchPackage(String id){
        // Returns null when the package is not installed or has no launcher entry, which sends
        // control to the store fallback below.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(id);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
            // Starts the store page in its own task rather than stacking it on this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If neither the package nor a market handler exists, startActivity throws
        // ActivityNotFoundException, which nothing here catches.
        activity.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_apps);
        context = this;
        activity = this;

        backButton = findViewById(R.id.imBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
        // theme's default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        }

        adsText=findViewById(R.id.ads_txt);
        // Tapping the heading text shows a short hint that the rows lead to the store.
        adsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AppAdsActivity.this, "Tips: All the contents on this page will redirect you to Google Play\u2122", Toast.LENGTH_SHORT).show();
            }
        });

        stickerLoveButton = findViewById(R.id.app_stickerlove);
        // A method reference to onClick below, shared by all fifteen rows, replaces fifteen
        // separate listener classes.
        stickerLoveButton.setOnClickListener(this::onClick);

        statusSaverButton = findViewById(R.id.app_statussaver);
        statusSaverButton.setOnClickListener(this::onClick);

        textzoAppButton = findViewById(R.id.app_textzo_app);
        textzoAppButton.setOnClickListener(this::onClick);

        fastBackupButton = findViewById(R.id.app_fastbackup);
        fastBackupButton.setOnClickListener(this::onClick);

        flowerFrameButton = findViewById(R.id.app_flowerframe);
        flowerFrameButton.setOnClickListener(this::onClick);

        instaSaverButton = findViewById(R.id.app_instasaver);
        instaSaverButton.setOnClickListener(this::onClick);

        reelsSaverButton = findViewById(R.id.app_reelssaver);
        reelsSaverButton.setOnClickListener(this::onClick);

        stylishFontButton = findViewById(R.id.app_stylishfont);
        stylishFontButton.setOnClickListener(this::onClick);

        allInOneButton = findViewById(R.id.app_allinones);
        allInOneButton.setOnClickListener(this::onClick);

        saverCleanerButton = findViewById(R.id.app_savercleaner);
        saverCleanerButton.setOnClickListener(this::onClick);

        certificateButton = findViewById(R.id.app_certificate);
        certificateButton.setOnClickListener(this::onClick);

        waMessageButton = findViewById(R.id.app_wamessage);
        waMessageButton.setOnClickListener(this::onClick);

        picStarsButton = findViewById(R.id.app_picstars);
        picStarsButton.setOnClickListener(this::onClick);

        captionPhotosButton = findViewById(R.id.app_caption_photos);
        captionPhotosButton.setOnClickListener(this::onClick);

        tapVoiceButton = findViewById(R.id.app_tapvoice);
        tapVoiceButton.setOnClickListener(this::onClick);
    }

    /**
     * Maps the clicked row's view id to one package id, then calls launchPackage once. For
     * example, a tap on app_certificate sets id to the certificate package string and reaches
     * launchPackage with it.
     */
    public void onClick(View v){
        String id;
        switch (v.getId()){
            case R.id.app_stickerlove:
                id = "com.cyvaria.stickerapp";
                break;
            case R.id.app_statussaver:
                id = "com.my.statussaver";
                break;
            case R.id.app_textzo_app:
                id = "com.cyvaria.textonphoto";
                break;
            case R.id.app_fastbackup:
                id = "com.cyvaria.contactbackup";
                break;
            case R.id.app_flowerframe:
                id = "com.softtexsol.photoframe";
                break;
            case R.id.app_instasaver:
                id = "com.cyvaria.instantpostsaver";
                break;
            case R.id.app_reelssaver:
                id = "com.cyvaria.reelsaver";
                break;
            case R.id.app_stylishfont:
                id = "com.cyvaria.stylishtext";
                break;
            case R.id.app_allinones:
                id = "com.cyvaria.allsave";
                break;
            case R.id.app_savercleaner:
                id = "com.cyvaria.statussaver";
                break;
            case R.id.app_certificate:
                id = "com.cyvaria.certificatemaker";
                break;
            case R.id.app_wamessage:
                id = "com.cyvaria.whatsdirect";
                break;
            case R.id.app_picstars:
                id = "com.my.collagemaker";
                break;
            case R.id.app_caption_photos:
                id = "com.cyvaria.captionsforphoto";
                break;
            case R.id.app_tapvoice:
                id = "com.cyvaria.voicecalc";
                break;
            // Any view id not listed returns without launching, so a listener attached to an
            // unknown view does nothing.
            default:
                return;
        }
        launchPackage(id);
    }
}
