/*
 * Shows one sticker pack, decoded from JSON passed in the starting Intent, and offers two ways to
 * install it. onCreate parses the pack, loads its tray icon from assets and fills a four-column
 * grid through StickerAdapter. onClick either sends the pack to WhatsApp with request code 201 or
 * opens the pack's Signal link. onActivityResult then reports WhatsApp's validation error for that
 * request code.
 */
package com.cyvaria.signalstickers.ui.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.packs.StickerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.cyvaria.signalstickers.StickerContentProvider;
import com.cyvaria.signalstickers.models.StickerPack;
import com.cyvaria.snwstickers.R;

import java.io.File;
import java.io.InputStream;

public class StickerPackDetails extends AppCompatActivity implements View.OnClickListener {
    public StickerAdapter stickerAdapter;
    public LinearLayoutManager layoutManager;
    public FrameLayout addToSignalButton, addToWhatsappButton;
    public TextView authorText, packNameText, packSizeText;
    public StickerPack stickerPack;
    public InputStream trayInputStream;
    public ImageView trayImage;
    public RecyclerView stickerList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pack_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Four columns per row; with 10 stickers the grid shows rows of 4, 4 and 2.
        layoutManager = new GridLayoutManager(this, 4);

        // The starting Intent must carry "packData" as StickerPack JSON; later lines dereference
        // stickerPack without a null check.
        String packData = getIntent().getStringExtra("packData");
        stickerPack = new Gson().fromJson(packData, StickerPack.class);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(layoutManager);

        trayImage = findViewById(R.id.tray_image);
        packNameText = findViewById(R.id.pack_name);
        authorText = findViewById(R.id.author);
        packSizeText = findViewById(R.id.pack_size);
        addToWhatsappButton = findViewById(R.id.add_to_whatsapp_button);

        addToSignalButton = findViewById(R.id.add_to_signal_button);
        addToSignalButton.setOnClickListener(this);

        addToWhatsappButton.setOnClickListener(this);

        try {
            // Asset path is the pack identifier folder plus the tray file name, e.g. identifier
            // "pack1" and file "tray.png" give pack1/tray.png.
            trayInputStream = getAssets().open(stickerPack.identifier + File.separator + stickerPack.tray_image_file);
            // The stream is decoded into a Drawable synchronously here, so Glide receives an
            // in-memory drawable and the sticker_error image covers a failed decode.
            Glide.with(this)
                    .load(Drawable.createFromStream(trayInputStream, null))
                    .placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error)
                    .into(trayImage);
            // Closing is safe at this point because the Drawable was already fully read from the
            // stream on the line above.
            trayInputStream.close();
        } catch (Exception e) {
            // A missing or unreadable tray asset is only logged; the name, size and grid below are
            // still filled in.
            e.printStackTrace();
        }
        packNameText.setText(stickerPack.name);
        authorText.setText(getResources().getString(R.string.app_name));
        // The count comes from the parsed sticker list, e.g. 24 entries show "24 stickers".
        packSizeText.setText(stickerPack.getStickers().size() + " stickers");
        // The identifier lets the adapter locate each sticker's image inside the same asset folder
        // as the tray icon.
        stickerAdapter = new StickerAdapter(this, stickerPack.getStickers(), stickerPack.identifier);
        stickerList.setAdapter(stickerAdapter);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 matches the request code used when starting the WhatsApp intent in onClick; other
        // results are ignored.
        if (requestCode == 201) {
            if (resultCode != Activity.RESULT_OK) {
                // Only a cancelled result with data is checked; a cancel without data or an error
                // extra shows nothing.
                if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Toast.makeText(this, validationError, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_to_whatsapp_button:
                try {
                    Intent intent = new Intent();
                    // The receiving app reads this action plus three extras: the pack id, the
                    // authority of the content provider serving the pack, and the display name.
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", stickerPack.identifier);
                    // The receiver uses this authority to query StickerContentProvider for the
                    // pack's files.
                    intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
                    intent.putExtra("sticker_pack_name", stickerPack.name);
                    try {
                        startActivityForResult(intent, 201);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "WhatsApp Application not installed on this device", Toast.LENGTH_LONG).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case R.id.add_to_signal_button:
                // Opens the pack's link with ACTION_VIEW, so whichever app handles that URI
                // (Signal or a browser) receives it.
                String url = stickerPack.signalAppStickersLink;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return;

            default:
                return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow enabled in onCreate behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, marking all menu selections as handled, including ones
        // other than home.
        return true;
    }
}
