/*
 * Reaches StickerContentProvider through ContentResolver with the shipped assets. It checks the
 * metadata of all packs and of one pack, and the sticker rows of ocean with their comma-joined
 * emojis. It also reads the start of an asset file, and checks that an unknown pack gives empty
 * results while an unknown path throws.
 */
package com.cyvaria.signalstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import com.cyvaria.snwstickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {

    /**
     * Going through the application's resolver tests that the provider is registered under
     * AUTHORITY, not only its methods.
     */
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    Cursor query(String path) {
        // Projection, selection and sort are all null, and the provider ignores them anyway.
        return resolver.query(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/" + path), null, null, null, null);
    }

    @Test
    public void servesShippedPacksTheirStickersAndFiles() throws Exception {
        assertEquals(2, query("metadata").getCount());

        Cursor pack = query("metadata/ocean");
        assertEquals(1, pack.getCount());
        pack.moveToFirst();
        assertEquals("Ocean Blue", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                pack.getString(pack.getColumnIndexOrThrow("sticker_pack_publisher")));
        assertEquals("tray.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));

        Cursor stickers = query("stickers/ocean");
        assertEquals(4, stickers.getCount());
        // Position 1 is the second sticker of ocean in contents.json order.
        stickers.moveToPosition(1);
        assertEquals("sticker_2.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        assertEquals("🐳,💙", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));

        Uri file = Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers_asset/ocean/sticker_1.webp");
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(file, "r");
             InputStream in = fd.createInputStream()) {
            // A WebP file starts with the four ASCII bytes RIFF, so this shows that real file
            // bytes are served.
            byte[] riff = new byte[4];
            assertEquals(4, in.read(riff));
            assertEquals("RIFF", new String(riff, "US-ASCII"));
        }
    }

    @Test
    public void unknownPackGivesNoRowsAndUnknownUriThrows() {
        // An unknown identifier gives an empty cursor in both the metadata and the stickers case.
        assertEquals(0, query("metadata/none").getCount());
        assertEquals(0, query("stickers/none").getCount());
        // packs matches no URI pattern, so the provider's IllegalArgumentException reaches the
        // caller.
        assertThrows(IllegalArgumentException.class, () -> query("packs"));
    }
}
