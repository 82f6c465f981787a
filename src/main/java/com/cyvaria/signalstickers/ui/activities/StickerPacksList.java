/*
 * Lists the packs from assets/contents.json in a vertical RecyclerView and sends a chosen pack to
 * WhatsApp or Signal. onCreate reads the packs once into sPacks, then gives the pack list to
 * PackAdapter with this activity as its PackListener. It also wires the more-apps button and
 * builds the interstitial ads object. A WhatsApp request uses request code 201, and
 * onActivityResult shows the reason WhatsApp gives when it cancels. Ad loading outcomes arrive
 * through the AdEventListener methods at the end.
 */
package com.cyvaria.signalstickers.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdEventListener;
import app.ads.InterstitialAds;
import app.packs.PackAdapter;
import app.sheet.AddPackBottomSheet;

import com.cyvaria.signalstickers.StickerContentProvider;
import com.cyvaria.signalstickers.models.SPacks;
import com.cyvaria.signalstickers.models.StickerPack;
import com.cyvaria.snwstickers.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The pack list that the splash opens: one row per pack of assets/contents.json.
 */
public class StickerPacksList extends AppCompatActivity implements PackAdapter.PackListener,
        AddPackBottomSheet.AddPackCallback, AdEventListener {

    /**
     * Filled in onCreate; tests read the packs from here after setup.
     */
    public SPacks sPacks;
    /**
     * Built at the end of onCreate with the interstitial unit id from resources and used by
     * onAdReady.
     */
    public InterstitialAds interstitialAds;

    /**
     * Reads the shipped packs; the sticker provider serves the same ones.
     */
    public static SPacks readPacks(Context context) {
        // Parses the whole of contents.json as UTF-8 into SPacks on each call, with no caching, so
        // the provider and this activity each get their own copy. try-with-resources closes the
        // reader on every path.
        try (Reader reader = new InputStreamReader(context.getAssets().open("contents.json"), "UTF-8")) {
            return new Gson().fromJson(reader, SPacks.class);
        } catch (IOException e) {
            // Failing to open or close the asset becomes an unchecked exception, so onCreate or
            // query fails instead of showing no packs.
            throw new IllegalStateException("contents.json cannot be read", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_packs_list);
        // The packs must be read before the adapter is built on their list.
        sPacks = readPacks(this);
        RecyclerView packList = findViewById(R.id.pack_list);
        packList.setLayoutManager(new LinearLayoutManager(this));
        // this is passed twice, once as the Context and once as the PackListener.
        packList.setAdapter(new PackAdapter(this, sPacks.getSticker_packs(), this));
        findViewById(R.id.more_apps).setOnClickListener(
                v -> startActivity(new Intent(this, AppAdsActivity.class)));
        interstitialAds = new InterstitialAds(this, getString(R.string.interstitial_ad_unit_id));
    }

    @Override
    public void onAddToWhatsApp(StickerPack pack) {
        // The three extras tell WhatsApp the pack identifier, the authority of
        // StickerContentProvider that serves it, and the name to show.
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", pack.name);
        try {
            // Request code 201 links the answer to onActivityResult. If no installed activity
            // handles the action, the exception is turned into a toast instead of a crash.
            startActivityForResult(intent, 201);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp Application not installed on this device", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pack that WhatsApp rejects comes back cancelled with the reason, as in StickerPackDetails.
        if (requestCode == 201 && resultCode == RESULT_CANCELED && data != null) {
            // Only a cancel that carries a validation_error extra is shown; a plain cancel and all
            // other results stay silent.
            String validationError = data.getStringExtra("validation_error");
            if (validationError != null) {
                Toast.makeText(this, validationError, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onAddToSignal(StickerPack pack) {
        // The link comes as it stands from signalAppStickersLink in contents.json.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pack.signalAppStickersLink)));
    }

    @Override
    public void onAdReady() {
        interstitialAds.e();
    }

    @Override
    public void onAdError(int code) {
        // A failed load is only logged with its code; the list stays usable and no retry is made
        // here.
        Log.w("InterstitialAds", "ad failed to load: " + code);
    }
}
